package br.com.solsaza.rpc.android.core.data.enums;

import android.content.Context;

import br.com.solsaza.rpc.android.core.view.R;

/** The servers the app talks to; each address is a setting of the app. */
public enum TipoServidorEnum {

    MOBILE_SERVER(R.string.url_mobile_server);

    private final int urlResId;

    TipoServidorEnum(int urlResId) {
        this.urlResId = urlResId;
    }

    public String getUrl(Context context) {
        return context.getString(urlResId);
    }
}
