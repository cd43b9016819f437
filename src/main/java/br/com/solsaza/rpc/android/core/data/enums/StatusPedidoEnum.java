/*
 * Maps the server's numeric order status ids 1 to 9 to constants and sorts them into concluded and
 * cancelled groups.
 */
package br.com.solsaza.rpc.android.core.data.enums;

/** An order's status, by the id the server gives it. */
public enum StatusPedidoEnum {

    STATUS_PEDIDO_PROCESSANDO(1),
    STATUS_PEDIDO_AGUARDANDO_PAG(2),
    STATUS_PEDIDO_PAG_EFETUADO(3),
    STATUS_PEDIDO_RECARGA_DISP(4),
    STATUS_PEDIDO_RECARGA_REALIZADA(5),
    STATUS_PEDIDO_FINALIZADO(6),
    STATUS_PEDIDO_CANCELADO(7),
    STATUS_PEDIDO_CANCELADO_POR_TAXA(8),
    STATUS_PEDIDO_PAG_N_AUTORIZADO(9);

    private final int idServer;

    StatusPedidoEnum(int idServer) {
        this.idServer = idServer;
    }

    /** The status with that id, or null when there is none. */
    public static StatusPedidoEnum getByIdServer(Integer idServer) {
        // A linear search over all nine constants; a null id matches none and gives null, while 3
        // gives STATUS_PEDIDO_PAG_EFETUADO.
        for (StatusPedidoEnum status : values()) {
            if (idServer != null && status.idServer == idServer) {
                return status;
            }
        }
        return null;
    }

    /**
     * Ids 3 to 6 count as concluded; ids 1 and 2 are neither concluded nor cancelled.
     */
    public boolean isConcluido() {
        return this == STATUS_PEDIDO_FINALIZADO || this == STATUS_PEDIDO_RECARGA_REALIZADA
                || this == STATUS_PEDIDO_RECARGA_DISP || this == STATUS_PEDIDO_PAG_EFETUADO;
    }

    /**
     * Ids 7, 8 and 9 count as cancelled.
     */
    public boolean isCancelado() {
        return this == STATUS_PEDIDO_CANCELADO || this == STATUS_PEDIDO_CANCELADO_POR_TAXA
                || this == STATUS_PEDIDO_PAG_N_AUTORIZADO;
    }
}
