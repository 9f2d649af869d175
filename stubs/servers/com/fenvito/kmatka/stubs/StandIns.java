// Starts the stand-ins of the servers that can't be had here (BackendStandIn, ChecksumStandIn,
// SmsGatewayStandIn) on one JDK HttpServer at 127.0.0.1, and points the JVM's HTTP proxy at it:
// the app's URLs stay as written and their traffic reaches the stand-ins.
package com.fenvito.kmatka.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandIns {
    public static final BackendStandIn backend = new BackendStandIn();
    public static final ChecksumStandIn checksum = new ChecksumStandIn();
    public static final SmsGatewayStandIn smsGateway = new SmsGatewayStandIn();
    private static HttpServer server;

    private StandIns() {
    }

    /** Starts the server once; every call points the proxy settings at it again. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/Users/", backend);
            server.createContext("/WebServiceModule/", backend);
            server.createContext("/AdminWebServices/", backend);
            server.createContext("/paytm/generateChecksum.php", checksum);
            server.createContext("/api/otp.php", smsGateway);
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** The fields of a form body or a query string, decoded. */
    static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    static Map<String, String> formFields(HttpExchange exchange) throws IOException {
        return fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
