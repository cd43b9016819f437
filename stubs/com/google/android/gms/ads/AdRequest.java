/*
 * STAND-IN for the ads SDK (com.google.android.gms.ads), which no registry here serves: only the
 * members that AdMobBridge calls. Loads answer on the main thread through the same callbacks.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
