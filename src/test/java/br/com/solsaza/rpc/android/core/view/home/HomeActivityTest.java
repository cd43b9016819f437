/*
 * Starts HomeActivity the way the launcher would and drives the AdMobBridge instance that the
 * activity registered on its WebView, checking the native views and dialogs that bridge calls
 * produce. The setup method resolves the launcher intent, builds the activity and takes the bridge
 * out of the WebView by its registered name. Each test then calls a bridge method and idles the
 * main looper before checking views, so work queued on the main thread has run.
 */
package br.com.solsaza.rpc.android.core.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import br.com.solsaza.rpc.android.core.view.AdMobBridge;
import br.com.solsaza.rpc.android.core.view.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity activity;
    private AdMobBridge bridge;

    @Before
    public void abrirPeloLancador() throws Exception {
        Intent lancador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms that the manifest makes HomeActivity the launcher entry point of this package.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(lancador, 0);
        assertEquals(HomeActivity.class.getName(), info.activityInfo.name);

        activity = Robolectric.buildActivity(HomeActivity.class, lancador).setup().get();
        WebView webView = activity.findViewById(R.id.web_view_home);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Taken from the WebView's shadow by JS_ADMOB_BRIDGE, so the test calls the same instance
        // the page would call.
        bridge = (AdMobBridge) shadowOf(webView).getJavascriptInterface(HomeActivity.JS_ADMOB_BRIDGE);
    }

    @Test
    public void bannerApareceAbaixoDoMeioAoCarregarESomeAoEsconder() {
        View banner = activity.findViewById(R.id.adViewAnunciosBannerIonic);
        // No banner is visible before a request to show one.
        assertEquals(View.GONE, banner.getVisibility());

        bridge.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics tela = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(tela);
        // Converts 70 dp to pixels with Android's rounding. At density 2.0, 140.5 truncates to
        // 140, so on a 1600-pixel-tall screen the expected top margin is 800 + 140 = 940.
        int setenta = (int) (70 * activity.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(tela.heightPixels / 2 + setenta, ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, banner.getVisibility());

        bridge.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void intersticialCarregaComOAnuncioConfiguradoEAparece() {
        bridge.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();

        // The interstitial appears as an alert dialog whose message is the configured ad unit
        // string.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(activity.getString(R.string.ID_Anuncio_Intersticial_Ionic),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
