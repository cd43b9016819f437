package br.com.solsaza.rpc.android.core.iteractor.service;

import android.os.AsyncTask;

import br.com.solsaza.ecommerce.dto.ContratoFaculdadeDTO;
import br.com.solsaza.rpc.android.core.app.BaseApplication;
import br.com.solsaza.rpc.android.core.data.callback.CallbackTask;
import br.com.solsaza.rpc.android.core.data.dto.RequestConsultaPedidoEcommerceDTO;
import br.com.solsaza.rpc.android.core.data.enums.TipoServidorEnum;
import br.com.solsaza.rpc.android.core.exception.GenerateSignatureException;
import br.com.solsaza.rpc.android.core.iteractor.ws.client.RestClientWS;

/** The app's calls to the mobile server. */
public class NFCService {

    /** The service keeps nothing: each call is handed the application it runs in. */
    public NFCService(BaseApplication baseApplication) {
    }

    /** Sends a survey; the reply reaches the callback. */
    public void enviaPesquisa(RequestConsultaPedidoEcommerceDTO request, BaseApplication application,
                              CallbackTask<ContratoFaculdadeDTO> callback) throws GenerateSignatureException {
        new RestClientWS<>(application, ContratoFaculdadeDTO.class,
                request, "/pesquisa/enviaPesquisa", TipoServidorEnum.MOBILE_SERVER, callback)
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
