/*
 * A checked exception with a message only; RestClientWS uses it for HTTP errors.
 */
package br.com.solsaza.rpc.android.core.exception;

public class RecargaException extends Exception {

    public RecargaException(String message) {
        super(message);
    }
}
