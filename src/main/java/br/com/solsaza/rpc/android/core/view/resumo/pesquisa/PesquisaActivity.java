/*
 * Screen that sends the pesquisa request for this terminal and returns to the order screen.
 * onCreate enlarges the header layout by 30dp and pushes the scroll view down by the same amount.
 * It also wires exit to HomeActivity, Voltar to PedidoActivity, and OK to enviaPesquisa.
 * enviaPesquisa hands a request built from the application id and terminal code to NFCService,
 * with a callback that opens PedidoActivity on a non-null reply and logs failures.
 * retornoConsultaStatus builds a separate callback for an order status reply.
 */
package br.com.solsaza.rpc.android.core.view.resumo.pesquisa;

import android.os.Bundle;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.solsaza.ecommerce.dto.ContratoFaculdadeDTO;
import br.com.solsaza.ecommerce.lojavirtual.dto.response.ResponseConsultaPedidoLojaVirtualDTO;
import br.com.solsaza.rpc.android.core.app.BaseApplication;
import br.com.solsaza.rpc.android.core.data.callback.CallbackTask;
import br.com.solsaza.rpc.android.core.data.dto.RequestConsultaPedidoEcommerceDTO;
import br.com.solsaza.rpc.android.core.data.enums.StatusPedidoEnum;
import br.com.solsaza.rpc.android.core.exception.GenerateSignatureException;
import br.com.solsaza.rpc.android.core.exception.RecargaException;
import br.com.solsaza.rpc.android.core.iteractor.service.NFCService;
import br.com.solsaza.rpc.android.core.utils.RecargaLog;
import br.com.solsaza.rpc.android.core.view.BaseActivity;
import br.com.solsaza.rpc.android.core.view.R;
import br.com.solsaza.rpc.android.core.view.home.HomeActivity;
import br.com.solsaza.rpc.android.core.view.pedido.PedidoActivity;
import br.com.solsaza.rpc.android.core.view.resumo.validado.StatusPedidoCancelOuValidActivity;

import org.apache.commons.lang.StringUtils;

public class PesquisaActivity extends BaseActivity {

    /**
     * Log tag taken from the runtime class name and used by every RecargaLog call in this class.
     */
    private final String TAG = this.getClass().getSimpleName();

    AppCompatTextView tituloTela;
    AppCompatTextView mBtnSair;
    AppCompatButton mBtnOk;
    AppCompatButton mBtnVoltar;
    private BaseApplication mBaseApplication;
    private NFCService mNFCService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pesquisa);
        setAplicacaoActivity(this);

        // Converts a 30dp margin to pixels, where adding 0.5 rounds before truncation. At density
        // 2.0, 30 * 2.0 + 0.5 = 60.5 becomes 60 px; at 1.5, 45.5 becomes 45 px.
        ConstraintLayout layout = findViewById(R.id.constraintLayout73);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        int topMargem = 30;
        final float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (topMargem * scale + 0.5f);
        // The header grows by these pixels and the scroll view's top margin grows by the same
        // amount, so the scroll view starts below the taller header.
        params.height += pixels;
        layout.setLayoutParams(params);

        ScrollView scroll = findViewById(R.id.scroll_view_pesquisa);
        ConstraintLayout.LayoutParams paramsScroll = (ConstraintLayout.LayoutParams) scroll.getLayoutParams();
        paramsScroll.topMargin += pixels;
        scroll.setLayoutParams(paramsScroll);

        // The application object supplies the navigation bar setup, the terminal id and the
        // context for NFCService.
        mBaseApplication = (BaseApplication) getApplicationContext();
        mBaseApplication.barraNavegacao(getWindow());

        mNFCService = new NFCService(mBaseApplication);

        tituloTela = findViewById(R.id.text_header_default_id);
        tituloTela.setText("PESQUISA");

        mBtnSair = findViewById(R.id.btn_default_sair_id);
        // Exit goes to HomeActivity, while the Voltar button below goes to PedidoActivity.
        mBtnSair.setOnClickListener(v -> openActivity(PesquisaActivity.this, HomeActivity.class, true, null));

        mBtnOk = findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(v -> enviaPesquisa());

        mBtnVoltar = findViewById(R.id.btn_voltar);
        mBtnVoltar.setOnClickListener(v -> openActivity(PesquisaActivity.this, PedidoActivity.class, true, null));

    }

    /**
     * Builds the request from the application id in mAplicacaoVO and the terminal code. The reply
     * arrives through the callback below, whose success path returns to PedidoActivity.
     */
    private void enviaPesquisa() {

        RequestConsultaPedidoEcommerceDTO request = new RequestConsultaPedidoEcommerceDTO();
        request.idAplicacao = mAplicacaoVO.getTipoAplicacaoEnum().getIdAplicacao();
        request.codigoTerminal = mBaseApplication.getIdTerminal();

        try {
            // Only onSuccess, onCancel and onError act; the pre-execute, progress and
            // post-response hooks do nothing.
            mNFCService.enviaPesquisa(request, mBaseApplication, new CallbackTask<ContratoFaculdadeDTO>() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onProgress(Integer... progress) {

                }

                @Override
                public void onPostResponse() {

                }

                @Override
                public void onSuccess(ContratoFaculdadeDTO response) {
                    // A null reply is ignored and the user stays on this screen. Any non-null
                    // reply navigates, whatever it contains.
                    if (response != null) {
                        try {
                            openActivity(PesquisaActivity.this, PedidoActivity.class, true, null);
                        } catch (Exception e) {
                            // An exception thrown while opening the next screen is logged instead
                            // of escaping the callback.
                            RecargaLog.logging(TAG, "Falha assinar contrato da Faculdade!", e);
                        }
                    }
                }

                @Override
                public void onCancel(ContratoFaculdadeDTO response) {
                    // onCancel logs the reply's string form, while onError logs the throwable's
                    // message together with the throwable.
                    RecargaLog.logging(TAG, "ERRO: " + response, null);
                }

                @Override
                public void onError(Throwable e, ContratoFaculdadeDTO response) {
                    RecargaLog.logging(TAG, "ERRO: " + e.getMessage(), e);
                }
            });
        } catch (GenerateSignatureException e) {
            // If the request cannot be signed, nothing is sent. The user is sent back to
            // PedidoActivity and the error is logged.
            openActivity(this, PedidoActivity.class, true, null);
            RecargaLog.logging(TAG, "ERRO: " + e.getMessage(), e);
        }

    }

    /**
     * Builds a callback for an order status reply. A nonzero statusTransacao goes to
     * falhaLoginInvalido with the server's descricaoErro, or with R.string.msg_falha_execucao when
     * that text is empty. Status 0 maps idStatus through StatusPedidoEnum.getByIdServer.
     */
    private CallbackTask<ResponseConsultaPedidoLojaVirtualDTO> retornoConsultaStatus(final BaseActivity activity) {

        return new CallbackTask<ResponseConsultaPedidoLojaVirtualDTO>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onProgress(Integer... progress) {

            }

            @Override
            public void onPostResponse() {

            }

            @Override
            public void onSuccess(ResponseConsultaPedidoLojaVirtualDTO response) {
                if (response != null) {
                    int status = response.statusTransacao.intValue();

                    // Only statusTransacao 0 counts as success. For example, 3 with an empty
                    // descricaoErro shows the generic failure string.
                    if (status != 0) {
                        String descricaoErro = StringUtils.isNotEmpty(response.descricaoErro) ? response.descricaoErro : getResources().getString(R.string.msg_falha_execucao);
                        falhaLoginInvalido(descricaoErro);
                    } else {
                        // A concluded order opens StatusPedidoCancelOuValidActivity. Statuses that
                        // are neither concluded nor cancelled get no action.
                        StatusPedidoEnum statusPedidoEnum = StatusPedidoEnum.getByIdServer(response.idStatus);
                        if (statusPedidoEnum.isConcluido()) {
                            openActivity(PesquisaActivity.this, StatusPedidoCancelOuValidActivity.class, true, null);
                        } else if (statusPedidoEnum.isCancelado()) {
                            activity.runOnUiThread(() -> {
                                //TODO: Popup informando o motivo do cancelamento
                            });
                        }
                    }
                }
            }


            @Override
            public void onCancel(ResponseConsultaPedidoLojaVirtualDTO response) throws RecargaException {

            }

            @Override
            public void onError(Throwable e, ResponseConsultaPedidoLojaVirtualDTO response) throws RecargaException {

            }
        };
    }


}
