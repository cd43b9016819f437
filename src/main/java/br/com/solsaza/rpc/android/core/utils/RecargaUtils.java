package br.com.solsaza.rpc.android.core.utils;

import android.app.Activity;

import java.math.BigDecimal;
import java.util.Locale;

public final class RecargaUtils {

    private static final Locale PT_BR = new Locale("pt", "BR");

    private RecargaUtils() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Formats whole centavos as reais: 150000 gives "1.500,00", or "R$ 1.500,00" with the symbol.
     */
    public static String maskValores(int centavos, boolean comSimbolo) {
        String valor = String.format(PT_BR, "%,.2f", BigDecimal.valueOf(centavos, 2));
        return comSimbolo ? "R$ " + valor : valor;
    }

    /** Keeps only the digits: "R$ 1.500,00" gives "150000". */
    public static String unmaskNumber(String texto) {
        return texto.replaceAll("\\D", "");
    }
}
