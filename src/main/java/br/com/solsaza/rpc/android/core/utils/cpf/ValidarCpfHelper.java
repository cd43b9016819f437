package br.com.solsaza.rpc.android.core.utils.cpf;

import br.com.solsaza.rpc.android.core.utils.RecargaUtils;

public final class ValidarCpfHelper {

    private ValidarCpfHelper() {
    }

    /** Takes the CPF as typed (masked or not) and checks its two check digits. */
    public static boolean execute(String cpf) {
        String digitos = RecargaUtils.unmaskNumber(cpf);
        if (digitos.length() != 11) {
            return false;
        }
        return digito(digitos, 9) == digitos.charAt(9) - '0' && digito(digitos, 10) == digitos.charAt(10) - '0';
    }

    /** Check digit of the first n digits, weighted n + 1 down to 2. */
    private static int digito(String cpf, int n) {
        int soma = 0;
        for (int i = 0; i < n; i++) {
            soma += (cpf.charAt(i) - '0') * (n + 1 - i);
        }
        int resto = soma * 10 % 11;
        return resto == 10 ? 0 : resto;
    }
}
