package br.com.solsaza.rpc.android.core.view.resumo.validado;

import br.com.solsaza.rpc.android.core.view.BaseActivity;

/** The final status screen of a concluded order. */
public class StatusPedidoCancelOuValidActivity extends BaseActivity {
}
