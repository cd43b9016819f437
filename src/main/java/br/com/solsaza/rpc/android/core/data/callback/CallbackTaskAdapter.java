/*
 * Gives every CallbackTask step an empty body, so a caller subclasses it and writes only the steps
 * it reacts to. Any step left alone does nothing and throws nothing, including onCancel and
 * onError, so ignored errors pass silently.
 */
package br.com.solsaza.rpc.android.core.data.callback;

import br.com.solsaza.rpc.android.core.exception.GenerateSignatureException;
import br.com.solsaza.rpc.android.core.exception.RecargaException;

/** A CallbackTask that does nothing, to override only what is needed. */
public class CallbackTaskAdapter<T> implements CallbackTask<T> {

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onProgress(Integer... progress) {
    }

    @Override
    public void onPostResponse() {
    }

    @Override
    public void onSuccess(T response) throws RecargaException, GenerateSignatureException {
    }

    @Override
    public void onCancel(T response) throws RecargaException {
    }

    @Override
    public void onError(Throwable e, T response) throws RecargaException {
    }
}
