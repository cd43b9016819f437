/*
 * Builds the URL, JSON body and signature when it is constructed, then posts on a background
 * thread and hands the result over on the main thread. doInBackground records any failure in erro,
 * plus a parsed error body, and returns null. onPostExecute uses that state to call either onError
 * or onSuccess, and then always calls onPostResponse. Because the signature is made in the
 * constructor, a signing failure reaches the caller before the task is ever started.
 */
package br.com.solsaza.rpc.android.core.iteractor.ws.client;

import android.os.AsyncTask;
import android.util.Base64;

import br.com.solsaza.rpc.android.core.app.BaseApplication;
import br.com.solsaza.rpc.android.core.data.callback.CallbackTask;
import br.com.solsaza.rpc.android.core.data.enums.TipoServidorEnum;
import br.com.solsaza.rpc.android.core.exception.GenerateSignatureException;
import br.com.solsaza.rpc.android.core.exception.RecargaException;
import br.com.solsaza.rpc.android.core.utils.RecargaLog;
import br.com.solsaza.rpc.android.core.view.R;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Posts a request, as signed JSON, to a server's address plus a path and hands the parsed reply,
 * or the error, to the callback; onPostResponse comes last, always.
 */
public class RestClientWS<T> extends AsyncTask<Object, Integer, T> {

    /** Header that carries the request's signature: HMAC-SHA256 of the body, in Base64. */
    public static final String HEADER_ASSINATURA = "X-Assinatura";

    private static final String TAG = "RestClientWS";
    /**
     * In milliseconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 15000;
    private static final Gson GSON = new Gson();

    private final Class<T> responseClass;
    private final String url;
    private final String body;
    private final String assinatura;
    private final CallbackTask<T> callback;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute on the main thread;
     * a non-null value selects onError.
     */
    private Throwable erro;
    private T respostaErro;

    public RestClientWS(BaseApplication application, Class<T> responseClass, Object request, String path,
                        TipoServidorEnum servidor, CallbackTask<T> callback) throws GenerateSignatureException {
        this.responseClass = responseClass;
        // A plain join of the configured server address and the path, e.g. the mobile server
        // address followed by /pesquisa/enviaPesquisa.
        this.url = servidor.getUrl(application) + path;
        this.body = GSON.toJson(request);
        this.assinatura = assinar(body, application.getString(R.string.chave_assinatura));
        this.callback = callback;
    }

    private static String assinar(String body, String chave) throws GenerateSignatureException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(chave.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // NO_WRAP keeps the Base64 text on a single line, as an HTTP header value needs.
            return Base64.encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // An IllegalArgumentException from the key spec is wrapped as well, so callers handle
            // one checked type.
            throw new GenerateSignatureException(e);
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before any network work starts.
        callback.onPreExecute();
    }

    @Override
    protected T doInBackground(Object... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty(HEADER_ASSINATURA, assinatura);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Any status of 400 or more reads the error stream. Its body is parsed into the reply
            // type too, so onError receives the server's error fields.
            if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
                String json = ler(connection.getErrorStream());
                erro = new RecargaException("HTTP " + status + ": " + json);
                respostaErro = GSON.fromJson(json, responseClass);
                return null;
            }
            return GSON.fromJson(ler(connection.getInputStream()), responseClass);
        } catch (Exception e) {
            // Keeps an HTTP error already recorded, for example when parsing the error body then
            // throws, so that the status and body are what get reported.
            if (erro == null) {
                erro = e;
            }
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, success or failure, once a connection was opened.
                connection.disconnect();
            }
        }
    }

    private static String ler(InputStream in) throws IOException {
        // The error stream can be null when there is no body; this yields an empty string.
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until the stream ends, then decodes the whole body as
            // UTF-8.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    @Override
    protected void onPostExecute(T response) {
        try {
            if (erro != null) {
                callback.onError(erro, respostaErro);
            } else {
                callback.onSuccess(response);
            }
        } catch (RecargaException | GenerateSignatureException e) {
            // An exception thrown by the callback is logged together with the URL and is not
            // rethrown.
            RecargaLog.logging(TAG, "Falha ao tratar a resposta de " + url, e);
        } finally {
            // Placed in finally, so it runs after onError or onSuccess even when they throw.
            callback.onPostResponse();
        }
    }
}
