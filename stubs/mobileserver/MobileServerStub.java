/*
 * STAND-IN for the app's mobile server (TipoServidorEnum.MOBILE_SERVER), which can't be had here.
 * It serves only the calls the app makes, checks each request's signature (HMAC-SHA256 of the
 * body with the app's key, Base64, in the X-Assinatura header) and fields, and answers from them.
 * Run it with: main(port, key); tests start it in-process.
 */
package mobileserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MobileServerStub {

    private final HttpServer server;
    private final byte[] chave;
    private final Map<String, JsonObject> ultimas = new ConcurrentHashMap<>();

    public MobileServerStub(int porta, String chave) throws IOException {
        this.chave = chave.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        server.createContext("/pesquisa/enviaPesquisa", troca -> atender(troca, this::enviaPesquisa));
        server.createContext("/pedido/alterarPedido", troca -> atender(troca, this::alterarPedido));
    }

    public MobileServerStub start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last request with a valid signature received at that path, or null. */
    public JsonObject ultimaRequisicao(String path) {
        return ultimas.get(path);
    }

    /** Survey: needs the application and the terminal; the reply is the (empty) contract. */
    private JsonObject enviaPesquisa(JsonObject pedido) {
        String falta = faltando(pedido, "idAplicacao", "codigoTerminal");
        return falta == null ? new JsonObject() : null;
    }

    /** Order change: statusTransacao 0 when the request is whole and valid, else what is wrong. */
    private JsonObject alterarPedido(JsonObject pedido) {
        String falta = faltando(pedido, "idPedido", "codigoTerminal", "idAplicacao", "cpfFavorecido", "valor");
        if (falta != null) {
            return resposta(1, "Campo obrigatório não informado: " + falta);
        }
        String chavePix = pedido.get("cpfFavorecido").getAsString();
        if (!chavePix.matches("\\d{11}|\\d{14}")) {
            return resposta(2, "Chave PIX inválida: " + chavePix);
        }
        if (pedido.get("valor").getAsInt() <= 0) {
            return resposta(3, "Valor inválido: " + pedido.get("valor").getAsInt());
        }
        return resposta(0, null);
    }

    private static String faltando(JsonObject pedido, String... campos) {
        for (String campo : campos) {
            JsonElement valor = pedido.get(campo);
            if (valor == null || valor.isJsonNull()) {
                return campo;
            }
        }
        return null;
    }

    private static JsonObject resposta(int status, String descricaoErro) {
        JsonObject resposta = new JsonObject();
        resposta.addProperty("statusTransacao", status);
        resposta.addProperty("descricaoErro", descricaoErro);
        return resposta;
    }

    /** Checks method and signature, then answers; a null answer means the request was refused. */
    private void atender(HttpExchange troca, Function<JsonObject, JsonObject> servico) throws IOException {
        try (troca) {
            if (!"POST".equals(troca.getRequestMethod())) {
                responder(troca, 405, resposta(405, "Use POST"));
                return;
            }
            byte[] corpo = troca.getRequestBody().readAllBytes();
            String assinatura = troca.getRequestHeaders().getFirst("X-Assinatura");
            if (assinatura == null || !MessageDigest.isEqual(assinar(corpo), assinatura.getBytes(StandardCharsets.UTF_8))) {
                responder(troca, 401, resposta(401, "Assinatura inválida"));
                return;
            }
            JsonElement json;
            try {
                json = JsonParser.parseString(new String(corpo, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                json = null;
            }
            if (json == null || !json.isJsonObject()) {
                responder(troca, 400, resposta(400, "Requisição inválida"));
                return;
            }
            ultimas.put(troca.getHttpContext().getPath(), json.getAsJsonObject());
            JsonObject resposta = servico.apply(json.getAsJsonObject());
            if (resposta == null) {
                responder(troca, 400, resposta(400, "Requisição incompleta"));
            } else {
                responder(troca, 200, resposta);
            }
        }
    }

    private byte[] assinar(byte[] corpo) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(chave, "HmacSHA256"));
            return Base64.getEncoder().encode(mac.doFinal(corpo));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void responder(HttpExchange troca, int status, JsonObject resposta) throws IOException {
        byte[] corpo = resposta.toString().getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        troca.sendResponseHeaders(status, corpo.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(corpo);
        }
    }

    /** Arguments: the port and the key that signs the app's requests (the app's settings). */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: MobileServerStub <port> <key>");
            System.exit(2);
        }
        new MobileServerStub(Integer.parseInt(args[0]), args[1]).start();
        System.out.println("mobile server stand-in on 127.0.0.1:" + args[0]);
    }
}
