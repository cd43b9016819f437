/*
 * Exercises PesquisaActivity: its header text and layout sizes, the exit and back buttons, and the
 * OK button both with the stub server running and with none. The OK tests use ServidorMobileTeste.
 * One test starts the stub where the app's settings point and reads the last request it got. The
 * other starts no server and waits for the activity to log an exception.
 */
package br.com.solsaza.rpc.android.core.view.resumo.pesquisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import br.com.solsaza.rpc.android.core.ServidorMobileTeste;
import br.com.solsaza.rpc.android.core.view.R;
import br.com.solsaza.rpc.android.core.view.home.HomeActivity;
import br.com.solsaza.rpc.android.core.view.pedido.PedidoActivity;

import com.google.gson.JsonObject;

import mobileserver.MobileServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PesquisaActivityTest {

    /**
     * getNextStartedActivity consumes the intent it returns, so each call yields the next started
     * screen, or null when there is none.
     */
    private static String aberta(PesquisaActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void abreComTituloCabecalhoMaisAltoEBotoes() {
        PesquisaActivity activity = Robolectric.buildActivity(PesquisaActivity.class).setup().get();
        float densidade = activity.getResources().getDisplayMetrics().density;
        // 30 dp in rounded pixels. The header must be 56 dp plus this, and the scroll view's top
        // margin must match, so the content starts right below the taller header.
        int trinta = (int) (30 * densidade + 0.5f);

        assertEquals("PESQUISA", ((TextView) activity.findViewById(R.id.text_header_default_id)).getText().toString());
        assertEquals((int) (56 * densidade + 0.5f) + trinta, activity.findViewById(R.id.constraintLayout73).getLayoutParams().height);
        View scroll = activity.findViewById(R.id.scroll_view_pesquisa);
        assertEquals((int) (56 * densidade + 0.5f) + trinta, ((android.view.ViewGroup.MarginLayoutParams) scroll.getLayoutParams()).topMargin);

        // Exit opens HomeActivity and finishes this screen.
        activity.findViewById(R.id.btn_default_sair_id).performClick();
        assertEquals(HomeActivity.class.getName(), aberta(activity));
        assertTrue(activity.isFinishing());

        // A fresh activity is built because the first one is already finishing.
        PesquisaActivity outra = Robolectric.buildActivity(PesquisaActivity.class).setup().get();
        outra.findViewById(R.id.btn_voltar).performClick();
        assertEquals(PedidoActivity.class.getName(), aberta(outra));
    }

    @Test
    public void okEnviaAplicacaoETerminalEAbreOPedido() throws Exception {
        MobileServerStub servidor = ServidorMobileTeste.iniciar();
        try {
            PesquisaActivity activity = Robolectric.buildActivity(PesquisaActivity.class).setup().get();
            activity.findViewById(R.id.btn_ok).performClick();
            // The request runs on a background thread, so the test waits until the activity has
            // queued the next screen.
            ServidorMobileTeste.aguardar(() -> shadowOf(activity).peekNextStartedActivity() != null);

            assertEquals(PedidoActivity.class.getName(), aberta(activity));
            JsonObject recebida = servidor.ultimaRequisicao("/pesquisa/enviaPesquisa");
            assertEquals(1, recebida.get("idAplicacao").getAsInt());
            assertEquals(1001L, recebida.get("codigoTerminal").getAsLong());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            servidor.stop();
        }
    }

    @Test
    public void semServidorATelaFicaEOErroVaiAoLog() throws Exception {
        PesquisaActivity activity = Robolectric.buildActivity(PesquisaActivity.class).setup().get();
        activity.findViewById(R.id.btn_ok).performClick();
        // With no server listening the call fails. The test waits until a log entry with a
        // throwable appears under the tag PesquisaActivity.
        ServidorMobileTeste.aguardar(() -> ShadowLog.getLogsForTag("PesquisaActivity").stream().anyMatch(l -> l.throwable != null));

        // A failed send leaves the user on the survey screen.
        assertNull(aberta(activity));
        assertFalse(activity.isFinishing());
    }
}
