// Stand-in for the Paytm checksum service (https://checksum.example/paytm/generateChecksum.php),
// which can't be had here. It keeps the parameters posted to it and answers a CHECKSUMHASH that it
// computes from them: the SHA-256 digest of the parameters, sorted by name, in Base64.
package com.fenvito.kmatka.stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChecksumStandIn implements HttpHandler {
    /** The parameters of each request, in the order they came. */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();

    public static String checksumOf(Map<String, String> parameters) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(new TreeMap<>(parameters).toString().getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> parameters = StandIns.formFields(exchange);
        received.add(parameters);
        JsonObject answer = new JsonObject();
        answer.addProperty("ORDER_ID", parameters.get("ORDER_ID"));
        answer.addProperty("CHECKSUMHASH", checksumOf(parameters));
        StandIns.answer(exchange, 200, answer.toString());
    }
}
