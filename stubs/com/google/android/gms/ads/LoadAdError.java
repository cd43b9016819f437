/*
 * STAND-IN for the ads SDK (com.google.android.gms.ads), which no registry here serves: only the
 * members that AdMobBridge calls. Loads answer on the main thread through the same callbacks.
 */
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
