package br.com.solsaza.rpc.security;

import br.com.solsaza.rpc.android.core.app.BaseApplication;

public final class SecurityRPC {

    private SecurityRPC() {
    }

    /** The terminal code: the value of BaseApplication.getIdTerminal(). */
    public static long gTC() {
        return BaseApplication.getInstance().getIdTerminal();
    }
}
