/*
 * An immutable order snapshot: id, PIX key, total, and the alterValMin and alterValMax bounds, all
 * set once by the constructor and only read back through getters. The boxed fields are stored as
 * passed, without checks, so any of them may be null and callers must allow for that.
 */
package br.com.solsaza.rpc.android.core.data.vo;

/**
 * An order as the change screen shows it. Money is in whole centavos.
 */
public class CompraHistoricoVO {

    private final Long idPedido;
    private final String chavePIX;
    private final Integer valorTotal;
    private final Integer alterValMin;
    private final Integer alterValMax;

    public CompraHistoricoVO(Long idPedido, String chavePIX, Integer valorTotal, Integer alterValMin,
                             Integer alterValMax) {
        this.idPedido = idPedido;
        this.chavePIX = chavePIX;
        this.valorTotal = valorTotal;
        this.alterValMin = alterValMin;
        this.alterValMax = alterValMax;
    }

    public Long getIdPedido() {
        return idPedido;
    }

    public String getChavePIX() {
        return chavePIX;
    }

    public Integer getValorTotal() {
        return valorTotal;
    }

    public Integer getAlterValMin() {
        return alterValMin;
    }

    public Integer getAlterValMax() {
        return alterValMax;
    }
}
