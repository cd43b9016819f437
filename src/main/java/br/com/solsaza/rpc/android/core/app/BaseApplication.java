package br.com.solsaza.rpc.android.core.app;

import android.app.Application;
import android.view.Window;

import br.com.solsaza.rpc.android.core.data.enums.TipoAplicacaoEnum;
import br.com.solsaza.rpc.android.core.data.vo.AplicacaoVO;
import br.com.solsaza.rpc.android.core.data.vo.CompraHistoricoVO;
import br.com.solsaza.rpc.android.core.view.R;

/**
 * The app's application class: holds the application's data, the terminal code and the order the
 * change screen works on.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private final AplicacaoVO mAplicacaoVO = new AplicacaoVO(TipoAplicacaoEnum.RPC_ANDROID);
    private CompraHistoricoVO mCompraHistoricoVO;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /** Gives the window's navigation bar the app's colour. */
    public void barraNavegacao(Window window) {
        window.setNavigationBarColor(getResources().getColor(R.color.blue));
    }

    /** The terminal code, a setting of the app. */
    public Long getIdTerminal() {
        return (long) getResources().getInteger(R.integer.codigo_terminal);
    }

    public AplicacaoVO getAplicacaoVO() {
        return mAplicacaoVO;
    }

    public CompraHistoricoVO getCompraHistoricoVO() {
        return mCompraHistoricoVO;
    }

    /** Hands the order to the change screen, before it is opened. */
    public void setCompraHistoricoVO(CompraHistoricoVO compraHistoricoVO) {
        this.mCompraHistoricoVO = compraHistoricoVO;
    }
}
