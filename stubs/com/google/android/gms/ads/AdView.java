/*
 * STAND-IN for the ads SDK (com.google.android.gms.ads), which no registry here serves: only the
 * members that AdMobBridge calls. Loads answer on the main thread through the same callbacks.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A banner: shows what its layout gives it (a plain placeholder); a load always succeeds. */
public class AdView extends TextView {

    private AdListener adListener;
    private boolean paused;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        paused = false;
        post(() -> {
            if (adListener != null && !paused) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }

    public void pause() {
        paused = true;
    }
}
