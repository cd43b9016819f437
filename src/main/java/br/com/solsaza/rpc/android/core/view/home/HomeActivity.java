package br.com.solsaza.rpc.android.core.view.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import br.com.solsaza.rpc.android.core.view.AdMobBridge;
import br.com.solsaza.rpc.android.core.view.BaseActivity;
import br.com.solsaza.rpc.android.core.view.R;

/**
 * The launcher. Holds the app's web part, which shows ads through AdMobBridge, its JavaScript
 * interface.
 */
public class HomeActivity extends BaseActivity {

    /** The name under which the web part finds AdMobBridge. */
    public static final String JS_ADMOB_BRIDGE = "AdMobBridge";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        WebView webView = findViewById(R.id.web_view_home);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new AdMobBridge(this), JS_ADMOB_BRIDGE);
    }
}
