package br.com.solsaza.rpc.android.core.view.pedido;

import br.com.solsaza.rpc.android.core.view.BaseActivity;

/** The order screen, which the survey and change screens go back to. */
public class PedidoActivity extends BaseActivity {
}
