/*
 * STAND-IN for the ads SDK (com.google.android.gms.ads), which no registry here serves: only the
 * members that AdMobBridge calls. Loads answer on the main thread through the same callbacks.
 */
package com.google.android.gms.ads;

public final class MobileAds {

    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    /** Process-wide: applies to every request made after it. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
