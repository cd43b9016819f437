package br.com.solsaza.rpc.android.core.data.callback;

import br.com.solsaza.rpc.android.core.exception.GenerateSignatureException;
import br.com.solsaza.rpc.android.core.exception.RecargaException;

/**
 * Receives the steps of a request: before it goes, its progress, its reply or error, and last,
 * always, onPostResponse.
 */
public interface CallbackTask<T> {

    void onPreExecute();

    void onProgress(Integer... progress);

    void onPostResponse();

    void onSuccess(T response) throws RecargaException, GenerateSignatureException;

    void onCancel(T response) throws RecargaException;

    void onError(Throwable e, T response) throws RecargaException;
}
