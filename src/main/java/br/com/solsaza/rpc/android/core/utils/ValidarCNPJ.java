package br.com.solsaza.rpc.android.core.utils;

public final class ValidarCNPJ {

    private ValidarCNPJ() {
    }

    /** True for 14 digits whose two last are the check digits of the others. */
    public static boolean isCNPJ(String cnpj) {
        if (cnpj == null || !cnpj.matches("\\d{14}")) {
            return false;
        }
        return digito(cnpj, 12) == cnpj.charAt(12) - '0' && digito(cnpj, 13) == cnpj.charAt(13) - '0';
    }

    /** Check digit of the first n digits: weights 2 to 9 from the right, repeating. */
    private static int digito(String cnpj, int n) {
        int soma = 0;
        for (int i = 0; i < n; i++) {
            soma += (cnpj.charAt(i) - '0') * (2 + (n - 1 - i) % 8);
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }
}
