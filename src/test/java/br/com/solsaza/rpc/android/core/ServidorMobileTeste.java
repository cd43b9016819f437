package br.com.solsaza.rpc.android.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import br.com.solsaza.rpc.android.core.view.R;

import java.util.function.BooleanSupplier;

import mobileserver.MobileServerStub;

/** Starts the stand-in mobile server where the app's settings point, and waits for replies. */
public final class ServidorMobileTeste {

    private ServidorMobileTeste() {
    }

    public static MobileServerStub iniciar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int porta = Uri.parse(context.getString(R.string.url_mobile_server)).getPort();
        return new MobileServerStub(porta, context.getString(R.string.chave_assinatura)).start();
    }

    /** Runs the main looper until the condition holds (a request goes on a background thread). */
    public static void aguardar(BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 500 && !condicao.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condicao.getAsBoolean());
    }
}
