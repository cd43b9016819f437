/*
 * Reports whether the system's active network is connected. It returns false when there is no
 * connectivity service or no active network.
 */
package br.com.solsaza.rpc.android.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class IsNetworkAvailable {

    private IsNetworkAvailable() {
    }

    /** Asks the system whether a network is connected. */
    public static boolean execute(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or a null active network both lead to false.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
