/*
 * Lets the user change the PIX key (CPF or CNPJ) and the amount of the order held in the
 * application's CompraHistoricoVO, then sends the change to the server. onCreate fills in the
 * current key, current amount and allowed range from that object, and wires the CPF/CNPJ toggle
 * and the buttons. Sending first checks connectivity. validarAlteracoes then compares the fields
 * with the displayed current values, validates what changed and fills cpfCnpjAlteracao and
 * valorAlteracao, which enviaAlteracao reads to build the request. The reply callback shows the
 * outcome, and the success dialog leads back to PedidoActivity.
 */
package br.com.solsaza.rpc.android.core.view.resumo.pix;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.activity.EdgeToEdge;

import br.com.solsaza.ecommerce.lojavirtual.dto.response.ResponseDetalhePedidoDTO;
import br.com.solsaza.rpc.android.core.app.BaseApplication;
import br.com.solsaza.rpc.android.core.data.callback.CallbackTask;
import br.com.solsaza.rpc.android.core.data.callback.CallbackTaskAdapter;
import br.com.solsaza.rpc.android.core.data.enums.TipoServidorEnum;
import br.com.solsaza.rpc.android.core.data.vo.CompraHistoricoVO;
import br.com.solsaza.rpc.android.core.exception.GenerateSignatureException;
import br.com.solsaza.rpc.android.core.exception.RecargaException;
import br.com.solsaza.rpc.android.core.iteractor.ws.client.RestClientWS;
import br.com.solsaza.rpc.android.core.utils.CpfCnpjMasks;
import br.com.solsaza.rpc.android.core.utils.IsNetworkAvailable;
import br.com.solsaza.rpc.android.core.utils.RecargaUtils;
import br.com.solsaza.rpc.android.core.utils.ValidarCNPJ;
import br.com.solsaza.rpc.android.core.utils.cpf.ValidarCpfHelper;
import br.com.solsaza.rpc.android.core.view.BaseActivity;
import br.com.solsaza.rpc.android.core.view.R;
import br.com.solsaza.rpc.android.core.view.home.HomeActivity;
import br.com.solsaza.rpc.android.core.view.pedido.PedidoActivity;
import br.com.solsaza.rpc.security.SecurityRPC;
import br.com.valvodex.model.tp05.dto.RequestAlteraPedidoEcommerceDTO;

import org.apache.commons.lang.StringUtils;

public class AlterarPedidoActivity extends BaseActivity {

    private static final String TAG = "AlterarPedidoActivity";

    private AlterarPedidoHelper mViewHolder;
    private BaseApplication mBaseApplication;
    /**
     * Starts true to match onCreate's initial styling, which highlights the CPF button. The two
     * toggles switch it, and validaCpfCnpj reads it.
     */
    private boolean isCPF = true;
    private CompraHistoricoVO mCompraHistoricoVO;
    /**
     * Set by validarAlteracoes and read by enviaAlteracao, so they only ever hold values from the
     * latest send attempt.
     */
    private String cpfCnpjAlteracao;
    private String valorAlteracao;
    /**
     * The CNPJ digits without dots, slashes or hyphens. It is set only on the CNPJ validation path
     * and cleared by each toggle.
     */
    private String valorCpfCnpj;
    private Long mIdUsuario = 0L;
    private Integer mTipoEnvio = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_alterar_pedido);

        mBaseApplication = (BaseApplication) getApplicationContext();
        // This object must be filled before the screen opens, because onCreate reads its PIX key,
        // total and min/max limits directly.
        mCompraHistoricoVO = mBaseApplication.getCompraHistoricoVO();
        mViewHolder = new AlterarPedidoHelper(getWindow().getDecorView(), this);

        // The header is set only when the activity is valid. A null idPedido shows an empty order
        // number.
        if (RecargaUtils.isActivityValid(this)) {
            mViewHolder.mTextHeader.setText(mBaseApplication.getString(R.string.lbl_pedido_header, (mCompraHistoricoVO.getIdPedido() != null ? mBaseApplication.getCompraHistoricoVO().getIdPedido().toString() : "")));

        }

        // Exit goes through onBackPressed, which this class overrides to open HomeActivity.
        mViewHolder.mBtnSair.setOnClickListener(v -> {
            onBackPressed();
        });

        // The watcher from CpfCnpjMasks formats the entry as it is typed.
        mViewHolder.mEditFieldCpfCnpj.addTextChangedListener(CpfCnpjMasks.insert(mViewHolder.mEditFieldCpfCnpj, mBaseApplication));
        // validarAlteracoes strips the 7-character prefix "Atual :" with substring(7) to recover
        // the masked current key, so changing this text breaks that comparison.
        mViewHolder.txtCpfCnpjAtual.setText("Atual :" + CpfCnpjMasks.mask(mCompraHistoricoVO.getChavePIX().toString()));
        mViewHolder.btCpf.setTextColor(getResources().getColor(R.color.white));
        mViewHolder.btCpf.setBackground(getResources().getDrawable(R.drawable.bg_rect_blueface_corner));
        mViewHolder.btCnpj.setTextColor(getResources().getColor(R.color.blue));
        mViewHolder.btCnpj.setBackground(getResources().getDrawable(R.drawable.bg_rect_white_brdblue));

        // Each toggle clears the field and valorCpfCnpj, swaps the highlighted style and sets
        // isCPF, so text typed in one mode is never validated under the other.
        mViewHolder.btCpf.setOnClickListener(v -> {

            mViewHolder.mEditFieldCpfCnpj.setText("");
            mViewHolder.mEditFieldCpfCnpj.setHint(R.string.hint_cpf);
            mViewHolder.btCpf.setTextColor(getResources().getColor(R.color.white));
            mViewHolder.btCpf.setBackground(getResources().getDrawable(R.drawable.bg_rect_blueface_corner));
            mViewHolder.btCnpj.setBackground(getResources().getDrawable(R.drawable.bg_rect_white_brdblue));
            mViewHolder.btCnpj.setTextColor(getResources().getColor(R.color.blue));
            valorCpfCnpj = "";
            isCPF = true;
            mViewHolder.mEditFieldCpfCnpj.requestFocus();
        });

        mViewHolder.btCnpj.setOnClickListener(v -> {

            mViewHolder.mEditFieldCpfCnpj.setText("");
            mViewHolder.mEditFieldCpfCnpj.setHint(R.string.hint_cnpj);
            mViewHolder.btCnpj.setTextColor(getResources().getColor(R.color.white));
            mViewHolder.btCnpj.setBackground(getResources().getDrawable(R.drawable.bg_rect_blueface_corner));
            mViewHolder.btCpf.setBackground(getResources().getDrawable(R.drawable.bg_rect_white_brdblue));
            mViewHolder.btCpf.setTextColor(getResources().getColor(R.color.blue));
            valorCpfCnpj = "";
            isCPF = false;
            mViewHolder.mEditFieldCpfCnpj.requestFocus();
        });

        // validarAlteracoes reads this text back with substring(9), which skips the 6-character
        // "Atual " plus the first three characters of the masked amount. The same three characters
        // are skipped from tvValor with substring(3).
        mViewHolder.txtValorAtual.setText("Atual " + RecargaUtils.maskValores(mCompraHistoricoVO.getValorTotal().intValue(), true));
        // Shows the same limits that validaValor enforces.
        mViewHolder.txtMaxMin.setText("Min: " + RecargaUtils.maskValores(mCompraHistoricoVO.getAlterValMin().intValue(), true) + " / Max: " + RecargaUtils.maskValores(mCompraHistoricoVO.getAlterValMax().intValue(), true));

        mViewHolder.mBtVoltar.setOnClickListener(v -> {
            setOnClickVoltarListener(v);
        });

        mViewHolder.mBtEnviarAlteracao.setOnClickListener(v -> {
            setOnClickEnviarListener(v);
        });


    }

    /**
     * CPF mode passes the field's text as typed to ValidarCpfHelper, while CNPJ mode strips the
     * formatting first and checks valorCpfCnpj. On failure the field gets an error message and
     * focus, and false is returned.
     */
    private boolean validaCpfCnpj() {
        if (isCPF) {
            if (!ValidarCpfHelper.execute(mViewHolder.mEditFieldCpfCnpj.getText().toString())) {
                mViewHolder.mEditFieldCpfCnpj.setError(getString(R.string.cpf_error_invalid));
                mViewHolder.mEditFieldCpfCnpj.requestFocus();
                return false;
            }
        }

        if (!isCPF) {
            removeFormatCpfCnpj();

            if (!ValidarCNPJ.isCNPJ(valorCpfCnpj)) {
                mViewHolder.mEditFieldCpfCnpj.setError(getString(R.string.msg_cnpj_invalido));
                mViewHolder.mEditFieldCpfCnpj.requestFocus();

                return false;
            }
        }

        return true;
    }

    /**
     * Removes only '.', '/' and '-'. For example, "12.345.678/9012-34" becomes "12345678901234".
     */
    private void removeFormatCpfCnpj() {

        valorCpfCnpj = mViewHolder.mEditFieldCpfCnpj.getText().toString();

        valorCpfCnpj = valorCpfCnpj.replace(".", "");
        valorCpfCnpj = valorCpfCnpj.replace("/", "");
        valorCpfCnpj = valorCpfCnpj.replace("-", "");

    }

    /**
     * Compares the unmasked entry with getAlterValMax and getAlterValMin and puts the matching
     * message on tvValor. With a max of 50000, an entry of 60000 gets the maximum message and
     * false; a value equal to a limit passes.
     */
    private boolean validaValor() {

        if (Integer.parseInt(RecargaUtils.unmaskNumber(mViewHolder.tvValor.getText().toString())) > mCompraHistoricoVO.getAlterValMax().intValue() || Integer.parseInt(RecargaUtils.unmaskNumber(mViewHolder.tvValor.getText().toString())) < mCompraHistoricoVO.getAlterValMin().intValue()) {
            if (Integer.parseInt(RecargaUtils.unmaskNumber(mViewHolder.tvValor.getText().toString())) > mCompraHistoricoVO.getAlterValMax().intValue()) {
                mViewHolder.tvValor.setError("O valor máximo para comprar recarga com PIX é de " + RecargaUtils.maskValores(mCompraHistoricoVO.getAlterValMax().intValue(), true));
            } else if (Integer.parseInt(RecargaUtils.unmaskNumber(mViewHolder.tvValor.getText().toString())) < mCompraHistoricoVO.getAlterValMin().intValue()) {
                mViewHolder.tvValor.setError("O valor mínimo para comprar recarga com PIX é de " + RecargaUtils.maskValores(mCompraHistoricoVO.getAlterValMin().intValue(), true));
            }
            mViewHolder.tvValor.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Without a network connection, only the no-connection snackbar shows, and nothing is
     * validated or sent.
     */
    private void setOnClickEnviarListener(View view) {

        if (!IsNetworkAvailable.execute(this)) {
            showSnackbarSemConexao(this, true);
            return;
        }

        validarAlteracoes();

    }

    /**
     * Resets both outgoing values, then counts an input as changed only when it is non-empty (key)
     * or above zero (amount) and differs from the displayed current value. A changed input that
     * fails validation ends the attempt, leaving its field error showing.
     */
    private void validarAlteracoes() {
        boolean alteracaoCpfCnpj = false;
        boolean alteracaoValor = false;
        cpfCnpjAlteracao = "";
        valorAlteracao = "";

        if (mViewHolder.mEditFieldCpfCnpj.getText().toString().length() > 0) {
            // Compares the masked entry with the masked current key, so entering the same key
            // again counts as no change.
            if (!mViewHolder.mEditFieldCpfCnpj.getText().toString().equals(mViewHolder.txtCpfCnpjAtual.getText().toString().substring(7))) {
                if (validaCpfCnpj()) {
                    alteracaoCpfCnpj = true;
                } else {
                    return;
                }
            }
        }

        // An amount of 0 skips the amount comparison and validation entirely.
        if (Integer.parseInt(RecargaUtils.unmaskNumber(mViewHolder.tvValor.getText().toString())) > 0) {
            if (!mViewHolder.tvValor.getText().toString().substring(3).equals(mViewHolder.txtValorAtual.getText().toString().substring(9))) {
                if (validaValor()) {
                    alteracaoValor = true;
                } else {
                    return;
                }
            }
        }

        // When only one input changed, the other is taken from the current values, so the request
        // always carries both a key and an amount. With no change at all, the msg_erro_alteracao
        // dialog shows instead.
        if (alteracaoCpfCnpj || alteracaoValor) {
            if (alteracaoCpfCnpj) {
                cpfCnpjAlteracao = CpfCnpjMasks.unmask(mViewHolder.mEditFieldCpfCnpj.getText().toString());
            } else {
                cpfCnpjAlteracao = CpfCnpjMasks.unmask(mViewHolder.txtCpfCnpjAtual.getText().toString().substring(7));
            }

            if (alteracaoValor) {
                valorAlteracao = RecargaUtils.unmaskNumber(mViewHolder.tvValor.getText().toString().trim());
            } else {
                valorAlteracao = RecargaUtils.unmaskNumber(mViewHolder.txtValorAtual.getText().toString().substring(9));
            }

            enviaAlteracao();

        } else {
            showDialogNFC(getString(R.string.msg_erro_alteracao), true);
        }
    }

    /**
     * Builds the request from the terminal code, application id, order id and the two values set
     * by validarAlteracoes, which must run first.
     */
    private void enviaAlteracao() {
        RestClientWS mRestClientWS;

        RequestAlteraPedidoEcommerceDTO mRequest = new RequestAlteraPedidoEcommerceDTO();
        // Long.valueOf throws NumberFormatException if gTC returns text that is not a number.
        mRequest.codigoTerminal = Long.valueOf(SecurityRPC.gTC());
        mRequest.idAplicacao = mAplicacaoVO.getTipoAplicacaoEnum().getIdAplicacao();
        mRequest.idPedido = mCompraHistoricoVO.getIdPedido();
        mRequest.cpfFavorecido = cpfCnpjAlteracao;
        // valorAlteracao holds the digits left by unmaskNumber, so it parses to the plain amount
        // behind the masked text.
        mRequest.valor = Integer.parseInt(valorAlteracao);

        // Shown before the call. onSuccess hides it, and onPostResponse closes the wait dialog; if the
        // request cannot be signed it is hidden at once and nothing is sent.
        showProgress(true);

        try {
            mRestClientWS = new RestClientWS(mBaseApplication, ResponseDetalhePedidoDTO.class,
                    mRequest, "/pedido/alterarPedido",
                    TipoServidorEnum.MOBILE_SERVER, alterarPedidoRequestTask());

        } catch (GenerateSignatureException e) {
            e.printStackTrace();
            showProgress(false);
            showDialogNFC(getString(R.string.msg_falha_execucao), true);
            return;
        }
        // executa o WS no executor serial
        mRestClientWS.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Each override calls the adapter's default through super first, then reports the outcome in a
     * dialog.
     */
    protected CallbackTask<ResponseDetalhePedidoDTO> alterarPedidoRequestTask() {
        return new CallbackTaskAdapter<ResponseDetalhePedidoDTO>() {
            @Override
            public void onSuccess(ResponseDetalhePedidoDTO response) throws RecargaException, GenerateSignatureException {
                super.onSuccess(response);

                showProgress(false);

                // A null reply shows the server-unavailable message. statusTransacao 0 shows the
                // success dialog; any other value shows descricaoErro, or the generic failure text
                // when that is empty.
                if (response != null) {
                    if (response.statusTransacao.intValue() != 0) {
                        if (StringUtils.isNotEmpty(response.descricaoErro)) {
                            showDialogNFC(response.descricaoErro, true);
                        } else {
                            showDialogNFC(getString(R.string.msg_falha_execucao), true);
                        }

                    } else {
                        showDialog(getString(R.string.msg_alteracao));
                    }
                } else {
                    showDialogNFC(getString(R.string.msg_comunicacao_com_servidor_nao_disponivel), true);
                }
            }

            @Override
            public void onError(Throwable error, ResponseDetalhePedidoDTO response) throws RecargaException {
                super.onError(error, response);

                // The server's descricaoErro is preferred whenever a reply with that text arrives
                // alongside the error.
                if (response != null && StringUtils.isNotEmpty(response.descricaoErro)) {
                    showDialogNFC(response.descricaoErro, true);
                } else {
                    showDialogNFC(getString(R.string.msg_falha_execucao), true);
                }
            }

            @Override
            public void onPostResponse() {
                closeWaitDialog();
            }
        };
    }

    /**
     * Back always leads to HomeActivity instead of the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        openActivity(this, HomeActivity.class, true, null);
    }

    /**
     * Closes any open dialogs before showing msg as HTML with an OK label. The first button's
     * handler opens PedidoActivity; the second and third only dismiss.
     */
    protected void showDialog(String msg) {
        dismissAllDialog();
        dialogGenerico(this, null, null, null, Html
                .fromHtml(msg), null, null, null, null, getString(R.string.ok), null, null, new BaseActivity.OnClickListener() {
            @Override
            public void onClickBtnUmListener(View view) {
                dismissAllDialog();
                openActivity(AlterarPedidoActivity.this, PedidoActivity.class, true, null);
            }

            @Override
            public void onClickBtnDoisListener(View view) {
                dismissAllDialog();
            }

            @Override
            public void onClickBtnTresListener(View view) {
                dismissAllDialog();
            }

        }, true);
    }

    /**
     * Voltar returns to PedidoActivity, while exit and back go to HomeActivity.
     */
    public void setOnClickVoltarListener(View view) {
        openActivity(this, PedidoActivity.class, true, null);
    }
}
