/*
 * Gives every screen shared helpers on AppCompatActivity: opening other screens, AlertDialogs with
 * up to three coloured buttons, a single wait dialog and a no-connection toast. Each
 * dialogGenerico dialog is kept in a list until dismissAllDialog closes those still showing and
 * empties it. The wait dialog is a separate field, so showProgress(true) never stacks a second one
 * and showProgress(false) closes it. onCreate reads the shared application data before any
 * subclass code runs.
 */
package br.com.solsaza.rpc.android.core.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.solsaza.rpc.android.core.app.BaseApplication;
import br.com.solsaza.rpc.android.core.data.vo.AplicacaoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: navigation, dialogs, the wait indicator and the no-connection
 * message.
 */
public class BaseActivity extends AppCompatActivity {

    /** The application's data, set for every screen in onCreate. */
    protected AplicacaoVO mAplicacaoVO;

    /**
     * Grows with each dialogGenerico call; entries leave only through dismissAllDialog.
     */
    private final List<Dialog> mDialogs = new ArrayList<>();
    /**
     * Null whenever no wait dialog is showing.
     */
    private Dialog mWaitDialog;

    /** The three buttons of a dialogGenerico, left to right. */
    public interface OnClickListener {
        /**
         * Called for the positive button, which shows the btnUm text.
         */
        void onClickBtnUmListener(View view);

        /**
         * Called for the negative button, which shows the btnDois text.
         */
        void onClickBtnDoisListener(View view);

        /**
         * Called for the neutral button, which shows the btnTres text.
         */
        void onClickBtnTresListener(View view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAplicacaoActivity(this);
    }

    public void setAplicacaoActivity(Activity activity) {
        // The application context must be a BaseApplication; any other type makes this cast throw.
        mAplicacaoVO = ((BaseApplication) activity.getApplicationContext()).getAplicacaoVO();
    }

    /** Opens a screen with the given extras; finalizar finishes the current one. */
    public void openActivity(Activity activity, Class<? extends Activity> destino, boolean finalizar, Bundle extras) {
        Intent intent = new Intent(activity, destino);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // The current screen is finished only after the new one is started.
        if (finalizar) {
            activity.finish();
        }
    }

    /** A message with an OK button. */
    public void showDialogNFC(String mensagem, boolean cancelavel) {
        // The only button is the positive one, and with no listener a click just closes the
        // dialog.
        dialogGenerico(this, null, null, null, mensagem, null, null, null, null, getString(R.string.ok), null, null,
                null, cancelavel);
    }

    public void falhaLoginInvalido(String mensagem) {
        showDialogNFC(mensagem, true);
    }

    /**
     * Shows a dialog; each null argument is left out. The buttons, named by their texts, call the
     * listener's first, second and third callback, then close the dialog.
     */
    public AlertDialog dialogGenerico(Activity activity, Integer icone, CharSequence titulo, CharSequence subtitulo,
                                      CharSequence mensagem, View view, Integer corBtnUm, Integer corBtnDois,
                                      Integer corBtnTres, CharSequence btnUm, CharSequence btnDois,
                                      CharSequence btnTres, OnClickListener listener, boolean cancelavel) {
        // A subtitle goes on its own line above the message, e.g. subtitulo "Erro" and mensagem
        // "Sem saldo" give "Erro\nSem saldo".
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(titulo)
                .setMessage(subtitulo != null ? TextUtils.concat(subtitulo, "\n", mensagem) : mensagem)
                .setView(view)
                .setCancelable(cancelavel);
        if (icone != null) {
            builder.setIcon(icone);
        }
        // One listener serves all three buttons and dispatches on which button was pressed.
        DialogInterface.OnClickListener clique = (dialog, botao) -> {
            View botaoView = ((AlertDialog) dialog).getButton(botao);
            if (listener == null) {
                return;
            }
            if (botao == DialogInterface.BUTTON_POSITIVE) {
                listener.onClickBtnUmListener(botaoView);
            } else if (botao == DialogInterface.BUTTON_NEGATIVE) {
                listener.onClickBtnDoisListener(botaoView);
            } else {
                listener.onClickBtnTresListener(botaoView);
            }
        };
        if (btnUm != null) {
            builder.setPositiveButton(btnUm, clique);
        }
        if (btnDois != null) {
            builder.setNegativeButton(btnDois, clique);
        }
        if (btnTres != null) {
            builder.setNeutralButton(btnTres, clique);
        }
        // Colours are applied only after show, because getButton gives null before the dialog is
        // shown.
        AlertDialog dialog = builder.show();
        int[] botoes = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        Integer[] cores = {corBtnUm, corBtnDois, corBtnTres};
        for (int i = 0; i < botoes.length; i++) {
            // Skips a button that has no colour or was never added because its text was null.
            if (cores[i] != null && dialog.getButton(botoes[i]) != null) {
                dialog.getButton(botoes[i]).setTextColor(getResources().getColor(cores[i]));
            }
        }
        mDialogs.add(dialog);
        return dialog;
    }

    public void dismissAllDialog() {
        for (Dialog dialog : mDialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Empties the list so dialogs that are already closed are not kept.
        mDialogs.clear();
    }

    /** Shows or hides the wait indicator. */
    public void showProgress(boolean mostrar) {
        if (!mostrar) {
            closeWaitDialog();
        } else if (mWaitDialog == null) {
            mWaitDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.lbl_aguarde)
                    .setView(new ProgressBar(this))
                    .setCancelable(false)
                    .show();
        }
    }

    public void closeWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            // Resetting to null lets the next showProgress(true) build a fresh dialog.
            mWaitDialog = null;
        }
    }

    /** Tells the user there is no connection; longa keeps the message up longer. */
    public void showSnackbarSemConexao(Activity activity, boolean longa) {
        // longa picks LENGTH_LONG, otherwise LENGTH_SHORT.
        Toast.makeText(activity, R.string.msg_sem_conexao, longa ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
