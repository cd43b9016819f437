/*
 * Finds the views of the order-change screen and keeps its amount field formatted as currency
 * while the user types. The constructor looks each view up once and stores it in a public final
 * field for the activity to use. It then attaches a TextWatcher to the amount field and seeds that
 * field with the mask of zero; because the listener is already attached, the seed also passes
 * through the watcher. On every edit the watcher strips the mask, normalizes the digits and writes
 * back the re-masked amount.
 */
package br.com.solsaza.rpc.android.core.view.resumo.pix;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.solsaza.rpc.android.core.utils.RecargaUtils;
import br.com.solsaza.rpc.android.core.view.R;

/**
 * Views of AlterarPedidoActivity. The value field always holds the masked amount, "R$ 0,00" when
 * nothing is typed: typed digits are centavos.
 */
public class AlterarPedidoHelper {

    /**
     * Caps the number of centavo digits kept. Nine digits stay below Integer.MAX_VALUE
     * (2,147,483,647), so Integer.parseInt on the masked digits cannot overflow: the largest value
     * is 999999999 centavos.
     */
    private static final int MAX_DIGITOS_VALOR = 9;

    public final TextView mTextHeader;
    public final TextView mBtnSair;
    public final EditText mEditFieldCpfCnpj;
    public final TextView txtCpfCnpjAtual;
    public final Button btCpf;
    public final Button btCnpj;
    public final TextView txtValorAtual;
    public final TextView txtMaxMin;
    public final EditText tvValor;
    public final Button mBtVoltar;
    public final Button mBtEnviarAlteracao;

    public AlterarPedidoHelper(View view, Activity activity) {
        mTextHeader = view.findViewById(R.id.text_header_default_id);
        mBtnSair = view.findViewById(R.id.btn_default_sair_id);
        mEditFieldCpfCnpj = view.findViewById(R.id.edit_cpf_cnpj);
        txtCpfCnpjAtual = view.findViewById(R.id.txt_cpf_cnpj_atual);
        btCpf = view.findViewById(R.id.bt_cpf);
        btCnpj = view.findViewById(R.id.bt_cnpj);
        txtValorAtual = view.findViewById(R.id.txt_valor_atual);
        txtMaxMin = view.findViewById(R.id.txt_max_min);
        tvValor = view.findViewById(R.id.tv_valor);
        mBtVoltar = view.findViewById(R.id.btn_voltar);
        mBtEnviarAlteracao = view.findViewById(R.id.btn_enviar_alteracao);

        tvValor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reduces the field to bare digits and drops leading zeros, so an all-zero field
                // becomes empty and maps to 0 below. For example, setting "2000" gives "2000",
                // then 2000 centavos, then "R$ 20,00".
                String digitos = RecargaUtils.unmaskNumber(s.toString()).replaceFirst("^0+", "");
                // Digits beyond the cap are cut from the end, so a tenth digit typed at the end of
                // the field is dropped.
                if (digitos.length() > MAX_DIGITOS_VALOR) {
                    digitos = digitos.substring(0, MAX_DIGITOS_VALOR);
                }
                String valor = RecargaUtils.maskValores(digitos.isEmpty() ? 0 : Integer.parseInt(digitos), true);
                // Masking a masked amount gives it back, so the change made here ends the recursion.
                if (!valor.equals(s.toString())) {
                    tvValor.setText(valor);
                    // Puts the cursor at the end, so the next digit typed is appended and becomes
                    // the lowest centavo.
                    tvValor.setSelection(valor.length());
                }
            }
        });
        // The seed value, "R$ 0,00", goes through the watcher. Re-masking it gives the same text,
        // so the watcher makes no further change.
        tvValor.setText(RecargaUtils.maskValores(0, true));
    }
}
