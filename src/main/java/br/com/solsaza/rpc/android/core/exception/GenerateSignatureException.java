/*
 * A checked exception that wraps whatever made request signing fail.
 */
package br.com.solsaza.rpc.android.core.exception;

public class GenerateSignatureException extends Exception {

    public GenerateSignatureException(Throwable cause) {
        super(cause);
    }
}
