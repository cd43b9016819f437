/*
 * STAND-IN for the ads SDK (com.google.android.gms.ads), which no registry here serves: only the
 * members that AdMobBridge calls. Loads answer on the main thread through the same callbacks.
 */
package com.google.android.gms.ads;

/** Hears a banner's events; every one does nothing unless overridden. */
public abstract class AdListener {

    public void onAdSwipeGestureClicked() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
