/*
 * Exposes ad controls to JavaScript in a WebView, and each bridged method moves its work to the UI
 * thread because bridge calls arrive off it. showBanner finds the layout's banner view, positions
 * it, attaches a listener and loads an ad. That listener makes the banner visible when an ad loads
 * and hides it when loading fails. hideBanner pauses and hides the same view, and showInterstitial
 * loads a full-screen ad and shows it as soon as it arrives.
 */
package br.com.solsaza.rpc.android.core.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import br.com.solsaza.rpc.android.core.utils.RecargaLog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class AdMobBridge {
    private final String TAG = this.getClass().getSimpleName();
    private Activity activity;
    private AdView adViewAnunciosBanner;
    private InterstitialAd interstitialAd;

    /**
     * Sets the process-wide MobileAds configuration, so the test device IDs apply to every ad
     * request made afterward, not only to this bridge's.
     */
    public AdMobBridge(Activity activity) {
        this.activity = activity;

        List<String> testDeviceIds = Arrays.asList("TEST_DEVICE_ID_PLACEHOLDER");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    @JavascriptInterface
    public void showBanner() {
        activity.runOnUiThread(() -> {
            // The view is looked up again on each call rather than kept from earlier calls, so if
            // it is missing the call does nothing.
            adViewAnunciosBanner = activity.findViewById(R.id.adViewAnunciosBannerIonic);

            if (adViewAnunciosBanner != null) {
                // Place the banner 70dp below the vertical middle of the screen
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int offsetInDp = 70;
                // Converts dp to pixels, rounding to the nearest pixel. At density 2.0 this gives
                // 70 * 2 + 0.5 = 140.5, cast to 140, so on a 1920-pixel-tall display the top
                // margin becomes 960 + 140 = 1100.
                int offsetInPixels = (int) (offsetInDp * activity.getResources().getDisplayMetrics().density + 0.5f);
                // The cast assumes the banner's parent gives it margin-capable layout params;
                // otherwise a ClassCastException is thrown.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) adViewAnunciosBanner.getLayoutParams();
                marginLayoutParams.setMargins(0, height / 2 + offsetInPixels, 0, 0);
                adViewAnunciosBanner.setLayoutParams(marginLayoutParams);

                // Attached before loadAd so the listener receives this request's load result,
                // which decides whether the banner is shown.
                listenerAdMob();
                AdRequest adRequest = new AdRequest.Builder().build();
                adViewAnunciosBanner.loadAd(adRequest);
            }
        });
    }
    @JavascriptInterface
    public void hideBanner() {
        activity.runOnUiThread(() -> {
            adViewAnunciosBanner = activity.findViewById(R.id.adViewAnunciosBannerIonic);
            if (adViewAnunciosBanner != null) {
                adViewAnunciosBanner.pause();
                // Only onAdLoaded in listenerAdMob sets the banner visible again, so it reappears
                // only after a later showBanner loads an ad.
                adViewAnunciosBanner.setVisibility(View.GONE);
            }
        });
    }

    @JavascriptInterface
    public void showInterstitial() {
        activity.runOnUiThread(() -> {
            AdRequest adRequest = new AdRequest.Builder().build();
            // A new ad is requested on every call, nothing is kept between calls, and a load
            // failure is ignored.
            InterstitialAd.load(activity, activity.getString(R.string.ID_Anuncio_Intersticial_Ionic), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.show(activity);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }
                    });
        });
    }

    private void listenerAdMob() {
        // Requires adViewAnunciosBanner to be non-null; showBanner calls this only after its null
        // check.
        adViewAnunciosBanner.setAdListener(new AdListener() {
            @Override
            public void onAdSwipeGestureClicked() {
                RecargaLog.logging(TAG, "onAdSwipeGestureClicked----------!", null);
            }

            @Override
            public void onAdClicked() {
                RecargaLog.logging(getClass().getSimpleName(), "onAdClicked()", null);
            }

            @Override
            public void onAdClosed() {
                RecargaLog.logging(getClass().getSimpleName(), "onAdClosed()", null);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                RecargaLog.logging(getClass().getSimpleName(), "onAdFailedToLoad()", null);
                adViewAnunciosBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdImpression() {
                RecargaLog.logging(getClass().getSimpleName(), "onAdImpression()", null);
            }

            @Override
            public void onAdLoaded() {
                RecargaLog.logging(getClass().getSimpleName(), "onAdLoaded()", null);
                adViewAnunciosBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                RecargaLog.logging(getClass().getSimpleName(), "onAdOpened()", null);
            }
        });
    }
}
