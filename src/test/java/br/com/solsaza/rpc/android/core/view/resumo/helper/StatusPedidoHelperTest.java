/*
 * Runs every StatusPedidoEnum value through StatusPedidoHelper.initVerificarStatus and checks the
 * color and icon it reports through its callback. Two statuses belong to the waiting group and
 * three to the cancelled group. Every other status is expected to get green and the ok icon, so a
 * new enum value counts as ok unless it is added to a set here.
 */
package br.com.solsaza.rpc.android.core.view.resumo.helper;

import static org.junit.Assert.assertArrayEquals;

import br.com.solsaza.rpc.android.core.data.enums.StatusPedidoEnum;
import br.com.solsaza.rpc.android.core.view.R;

import java.util.EnumSet;

import org.junit.Test;

public class StatusPedidoHelperTest {

    @Test
    public void cadaStatusRecebeACorEOIconeDoSeuGrupo() {
        // The lambda writes into this array because it cannot reassign local variables. Each
        // callback overwrites both slots.
        int[] recebido = new int[2];
        StatusPedidoHelper helper = new StatusPedidoHelper((cor, icone) -> {
            recebido[0] = cor;
            recebido[1] = icone;
        });
        EnumSet<StatusPedidoEnum> aguardando = EnumSet.of(StatusPedidoEnum.STATUS_PEDIDO_PROCESSANDO,
                StatusPedidoEnum.STATUS_PEDIDO_AGUARDANDO_PAG);
        EnumSet<StatusPedidoEnum> cancelados = EnumSet.of(StatusPedidoEnum.STATUS_PEDIDO_CANCELADO,
                StatusPedidoEnum.STATUS_PEDIDO_CANCELADO_POR_TAXA, StatusPedidoEnum.STATUS_PEDIDO_PAG_N_AUTORIZADO);

        for (StatusPedidoEnum status : StatusPedidoEnum.values()) {
            helper.initVerificarStatus(status);
            int[] esperado = aguardando.contains(status) ? new int[] {R.color.amarelo, R.drawable.ico_aguardando}
                    : cancelados.contains(status) ? new int[] {R.color.vermelho, R.drawable.ico_cancelado}
                    : new int[] {R.color.verde, R.drawable.ico_ok};
            // The status name labels the failure, so a wrong mapping shows which value caused it.
            assertArrayEquals(status.name(), esperado, recebido);
        }
    }
}
