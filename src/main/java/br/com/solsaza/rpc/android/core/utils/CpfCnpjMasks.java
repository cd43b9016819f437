package br.com.solsaza.rpc.android.core.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import br.com.solsaza.rpc.android.core.utils.maskedittext.Utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Masks a PIX key: up to 11 digits as a CPF, more as a CNPJ. */
public final class CpfCnpjMasks {

    private static final String MASCARA_CPF = "###.###.###-##";
    private static final String MASCARA_CNPJ = "##.###.###/####-##";
    private static final Set<String> SEPARADORES = new HashSet<>(Arrays.asList(".", "-", "/"));

    private CpfCnpjMasks() {
    }

    public static String mask(String chave) {
        String digitos = RecargaUtils.unmaskNumber(chave);
        return Utils.mask(digitos.length() > 11 ? MASCARA_CNPJ : MASCARA_CPF, digitos);
    }

    public static String unmask(String texto) {
        return Utils.unmask(texto, SEPARADORES);
    }

    /** Masks the field while it is typed; a deletion is left as it is, so separators can go. */
    public static TextWatcher insert(final EditText editText, Context context) {
        return new TextWatcher() {
            private String anterior = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String texto = s.toString();
                if (texto.length() < anterior.length()) {
                    anterior = texto;
                    return;
                }
                // The mask is idempotent, so the change made here ends the recursion at once.
                anterior = mask(texto);
                if (!anterior.equals(texto)) {
                    editText.setText(anterior);
                    editText.setSelection(anterior.length());
                }
            }
        };
    }
}
