/*
 * Drives AlterarPedidoActivity against the stub server. It covers what the screen shows for a
 * stored order, switching the key type, navigation, a successful change, a server error, a signing
 * failure, validation errors and a missing network. Each test starts a fresh server in iniciar and
 * stops it in parar. abrir stores a CompraHistoricoVO in BaseApplication before building the
 * activity, because the screen reads the order while it is created. ultimaRequisicao giving null
 * is how the tests prove that nothing was sent.
 */
package br.com.solsaza.rpc.android.core.view.resumo.pix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.solsaza.rpc.android.core.ServidorMobileTeste;
import br.com.solsaza.rpc.android.core.app.BaseApplication;
import br.com.solsaza.rpc.android.core.data.vo.CompraHistoricoVO;
import br.com.solsaza.rpc.android.core.view.R;
import br.com.solsaza.rpc.android.core.view.home.HomeActivity;
import br.com.solsaza.rpc.android.core.view.pedido.PedidoActivity;

import com.google.gson.JsonObject;

import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.List;

import mobileserver.MobileServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlterarPedidoActivityTest {

    /**
     * The server path of the change request; tests read the last body posted there.
     */
    private static final String PEDIDO = "/pedido/alterarPedido";

    private MobileServerStub servidor;
    private AlterarPedidoActivity activity;

    @Before
    public void iniciar() throws Exception {
        servidor = ServidorMobileTeste.iniciar();
    }

    @After
    public void parar() {
        servidor.stop();
    }

    /** Order 123, key 529.982.247-25, R$ 15,00, change allowed from R$ 10,00 to R$ 50,00. */
    private void abrir(Long idPedido) {
        ((BaseApplication) RuntimeEnvironment.getApplication())
                .setCompraHistoricoVO(new CompraHistoricoVO(idPedido, "52998224725", 1500, 1000, 5000));
        // setup() runs the whole creation cycle, so the header and current values are already
        // filled when the tests look.
        activity = Robolectric.buildActivity(AlterarPedidoActivity.class).setup().get();
    }

    private String texto(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private EditText campo(int id) {
        return activity.findViewById(id);
    }

    /**
     * Consumes the intent, so a second call returns the next started screen or null.
     */
    private String aberta() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Returns the message of the latest alert dialog shown so far, or null if none has appeared.
     * The dialog may come from an earlier click when this one only sets a field error.
     */
    private String enviar() {
        activity.findViewById(R.id.btn_enviar_alteracao).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * Reads the message of the latest alert dialog; the waits poll it until the expected text
     * arrives.
     */
    private String dialogo() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void abreComOPedidoEBotoes() {
        abrir(123L);
        // The header is "PEDIDO " followed by the id. The current key and value appear masked, the
        // limits come from the value object, and the amount field starts at the zero mask.
        assertEquals("PEDIDO 123", texto(R.id.text_header_default_id));
        assertEquals("Atual :529.982.247-25", texto(R.id.txt_cpf_cnpj_atual));
        assertEquals("Atual R$ 15,00", texto(R.id.txt_valor_atual));
        assertEquals("Min: R$ 10,00 / Max: R$ 50,00", texto(R.id.txt_max_min));
        assertEquals("R$ 0,00", texto(R.id.tv_valor));

        int branco = activity.getResources().getColor(R.color.white);
        int azul = activity.getResources().getColor(R.color.blue);
        Button cpf = activity.findViewById(R.id.bt_cpf);
        Button cnpj = activity.findViewById(R.id.bt_cnpj);
        // Switching the key type clears what was typed and changes the hint. The chosen button
        // turns white and the other turns blue.
        campo(R.id.edit_cpf_cnpj).setText("123");
        cnpj.performClick();
        assertEquals("", texto(R.id.edit_cpf_cnpj));
        assertEquals("CNPJ", campo(R.id.edit_cpf_cnpj).getHint().toString());
        assertEquals(branco, cnpj.getCurrentTextColor());
        assertEquals(azul, cpf.getCurrentTextColor());
        campo(R.id.edit_cpf_cnpj).setText("123");
        cpf.performClick();
        assertEquals("", texto(R.id.edit_cpf_cnpj));
        assertEquals("CPF", campo(R.id.edit_cpf_cnpj).getHint().toString());
        assertEquals(branco, cpf.getCurrentTextColor());
        assertEquals(azul, cnpj.getCurrentTextColor());

        activity.findViewById(R.id.btn_default_sair_id).performClick();
        assertEquals(HomeActivity.class.getName(), aberta());
        // The back key acts like exit and opens HomeActivity again.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeActivity.class.getName(), aberta());
        activity.findViewById(R.id.btn_voltar).performClick();
        assertEquals(PedidoActivity.class.getName(), aberta());
    }

    @Test
    public void alteracaoValidaChegaAoServidorEOSucessoLevaAoPedido() throws Exception {
        abrir(123L);
        activity.findViewById(R.id.bt_cnpj).performClick();
        campo(R.id.edit_cpf_cnpj).setText("11222333000181");
        // The key is masked as a CNPJ while typed, and "2000" is read as centavos, giving R$
        // 20,00.
        campo(R.id.tv_valor).setText("2000");
        assertEquals("11.222.333/0001-81", texto(R.id.edit_cpf_cnpj));
        assertEquals("R$ 20,00", texto(R.id.tv_valor));

        enviar();
        // Waits for the success dialog, which appears only after the server replies.
        ServidorMobileTeste.aguardar(() -> activity.getString(R.string.msg_alteracao).equals(dialogo()));
        JsonObject recebida = servidor.ultimaRequisicao(PEDIDO);
        assertEquals(123L, recebida.get("idPedido").getAsLong());
        assertEquals(1001L, recebida.get("codigoTerminal").getAsLong());
        assertEquals(1, recebida.get("idAplicacao").getAsInt());
        // The key is sent without its mask and the value in centavos.
        assertEquals("11222333000181", recebida.get("cpfFavorecido").getAsString());
        assertEquals(2000, recebida.get("valor").getAsInt());

        // Confirming the success dialog opens the order screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(PedidoActivity.class.getName(), aberta());
    }

    @Test
    public void pedidoSemIdMostraOErroDoServidor() throws Exception {
        // With a null id the header ends after the space, yet the request still goes out, and the
        // server's error naming idPedido is shown.
        abrir(null);
        assertEquals("PEDIDO ", texto(R.id.text_header_default_id));
        campo(R.id.tv_valor).setText("2000");

        enviar();
        ServidorMobileTeste.aguardar(() -> dialogo().contains("idPedido"));
        // With no new key typed, the order's current key is sent.
        assertEquals("52998224725", servidor.ultimaRequisicao(PEDIDO).get("cpfFavorecido").getAsString());
        assertNull(aberta());
    }

    @Test
    public void soAChaveMudaEOValorAtualSegueInteiro() throws Exception {
        abrir(123L);
        // Only the key changes. The amount field stays at R$ 0,00, and the request carries the
        // order's current 1500 centavos instead of zero.
        campo(R.id.edit_cpf_cnpj).setText("11144477735");

        enviar();
        ServidorMobileTeste.aguardar(() -> activity.getString(R.string.msg_alteracao).equals(dialogo()));
        assertEquals(1500, servidor.ultimaRequisicao(PEDIDO).get("valor").getAsInt());
    }

    @Test
    public void assinaturaQueFalhaAvisaSemTravarATela() {
        abrir(123L);
        campo(R.id.tv_valor).setText("2000");
        // Every HmacSHA256 provider is removed so that signing fails before anything is sent. The
        // original order is kept so each provider can go back to its former position.
        List<Provider> ordem = Arrays.asList(Security.getProviders());
        Provider[] hmac = Security.getProviders("Mac.HmacSHA256");
        for (Provider provider : hmac) {
            Security.removeProvider(provider.getName());
        }
        try {
            assertEquals(activity.getString(R.string.msg_falha_execucao), enviar());
        } finally {
            for (Provider provider : hmac) {
                // insertProviderAt counts positions from 1, hence indexOf + 1. Restoring in
                // finally lets later tests in the same JVM sign again.
                Security.insertProviderAt(provider, ordem.indexOf(provider) + 1);
            }
        }
        // Only the failure message is left on screen: the wait dialog is gone.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // No dialog other than the latest alert may still be showing.
            assertFalse(dialog != ShadowAlertDialog.getLatestAlertDialog() && dialog.isShowing());
        }
        assertNull(servidor.ultimaRequisicao(PEDIDO));
    }

    @Test
    public void chaveOuValorInvalidosNaoEnviam() {
        abrir(123L);
        EditText chave = campo(R.id.edit_cpf_cnpj);
        EditText valor = campo(R.id.tv_valor);

        // A wrong CPF check digit puts the CPF error on the key field.
        chave.setText("52998224724");
        enviar();
        assertEquals(activity.getString(R.string.cpf_error_invalid), chave.getError().toString());

        activity.findViewById(R.id.bt_cnpj).performClick();
        chave.setText("11222333000180");
        enviar();
        assertEquals(activity.getString(R.string.msg_cnpj_invalido), chave.getError().toString());

        // With the key empty only the amount is checked: 5001 centavos is above the 5000 maximum
        // and 999 is below the 1000 minimum. The messages show those limits.
        chave.setText("");
        valor.setText("5001");
        enviar();
        assertEquals("O valor máximo para comprar recarga com PIX é de R$ 50,00", valor.getError().toString());
        valor.setText("999");
        enviar();
        assertEquals("O valor mínimo para comprar recarga com PIX é de R$ 10,00", valor.getError().toString());

        // A key and value equal to the order's current ones are not sent; a dialog shows
        // msg_erro_alteracao instead.
        activity.findViewById(R.id.bt_cpf).performClick();
        chave.setText("52998224725");
        valor.setText("1500");
        assertEquals(activity.getString(R.string.msg_erro_alteracao), enviar());
        assertNull(servidor.ultimaRequisicao(PEDIDO));
    }

    @Test
    public void semRedeAvisaENaoEnvia() {
        abrir(123L);
        ConnectivityManager rede = activity.getSystemService(ConnectivityManager.class);
        // A null active network makes the screen treat the device as offline.
        shadowOf(rede).setActiveNetworkInfo(null);
        campo(R.id.tv_valor).setText("2000");

        enviar();
        // Offline, the screen shows only a toast: no dialog opens and no request is sent.
        assertEquals(activity.getString(R.string.msg_sem_conexao), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(servidor.ultimaRequisicao(PEDIDO));
    }
}
