package br.com.solsaza.rpc.android.core.utils;

import android.util.Log;

public final class RecargaLog {

    private RecargaLog() {
    }

    /** Writes to the Android log: an error when there is a Throwable, else a debug line. */
    public static void logging(String tag, String mensagem, Throwable erro) {
        if (erro != null) {
            Log.e(tag, mensagem, erro);
        } else {
            Log.d(tag, mensagem);
        }
    }
}
