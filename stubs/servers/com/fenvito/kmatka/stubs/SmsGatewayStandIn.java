// Stand-in for the SMS gateway (https://sms.globehost.in/api/otp.php), which can't be had here. It
// keeps each message it takes (mobile, message, sender, otp) and answers its status: "success" for
// a message with a mobile and a text, "error" for one without.
package com.fenvito.kmatka.stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsGatewayStandIn implements HttpHandler {
    /** The messages taken, in the order they came. */
    public final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> message = StandIns.fields(exchange.getRequestURI().getRawQuery());
        boolean complete = !message.getOrDefault("mobile", "").isEmpty() && !message.getOrDefault("message", "").isEmpty();
        if (complete) {
            messages.add(message);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", complete ? "success" : "error");
        StandIns.answer(exchange, 200, answer.toString());
    }
}
