/*
 * Maps an order status to a color and icon resource pair and passes the pair to the RenderStatus
 * given at construction. initVerificarStatus picks the pair by enum case group: R.color.amarelo
 * for processing or awaiting payment, R.color.verde for completed states, and R.color.vermelho for
 * cancelled or refused ones. It then calls renderLayout.
 */
package br.com.solsaza.rpc.android.core.view.resumo.helper;

import androidx.lifecycle.LifecycleObserver;

import br.com.solsaza.rpc.android.core.data.enums.StatusPedidoEnum;
import br.com.solsaza.rpc.android.core.view.R;

public class StatusPedidoHelper implements LifecycleObserver {

    private RenderStatus mRenderStatus;

    /**
     * These fields hold the last chosen pair, so a status not listed in the switch keeps the
     * previous values. If that happens on the first call, 0 is rendered for both.
     */
    int color = 0;
    int drawableIcon = 0;


    public StatusPedidoHelper(RenderStatus renderStatus) {
        this.mRenderStatus = renderStatus;
    }

    public void initVerificarStatus(StatusPedidoEnum pedidoEnum) {

        // A null status makes this switch throw NullPointerException, so renderLayout is never
        // reached.
        switch (pedidoEnum) {

            case STATUS_PEDIDO_PROCESSANDO:
            case STATUS_PEDIDO_AGUARDANDO_PAG:
                color = R.color.amarelo;
                drawableIcon = R.drawable.ico_aguardando;
                break;
            case STATUS_PEDIDO_FINALIZADO:
            case STATUS_PEDIDO_RECARGA_REALIZADA:
            case STATUS_PEDIDO_RECARGA_DISP:
            case STATUS_PEDIDO_PAG_EFETUADO:
                color = R.color.verde;
                drawableIcon = R.drawable.ico_ok;
                break;
            case STATUS_PEDIDO_CANCELADO:
            case STATUS_PEDIDO_CANCELADO_POR_TAXA:
            case STATUS_PEDIDO_PAG_N_AUTORIZADO:
                color = R.color.vermelho;
                drawableIcon = R.drawable.ico_cancelado;
                break;
        }

        mRenderStatus.renderLayout(color, drawableIcon);

    }
}
