// Starts the stand-ins of the servers that can't be had here at 127.0.0.1: BackendStandIn on a JDK
// HttpServer that the JVM's HTTP proxy settings point at, and ChecksumStandIn and SmsGatewayStandIn,
// whose URLs are https, on an HttpsServer that a small CONNECT proxy (the JVM's HTTPS proxy) tunnels
// to. The HTTPS certificate is made with the JDK's keytool for the two host names, and the JVM
// trusts it. The app's URLs stay as written and their traffic reaches the stand-ins.
package com.fenvito.kmatka.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIns {
    public static final BackendStandIn backend = new BackendStandIn();
    public static final ChecksumStandIn checksum = new ChecksumStandIn();
    public static final SmsGatewayStandIn smsGateway = new SmsGatewayStandIn();
    private static HttpServer server;
    private static ServerSocket httpsProxy;

    private StandIns() {
    }

    /** Starts the server once; every call points the proxy settings at it again. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/Users/", backend);
            server.createContext("/WebServiceModule/", backend);
            server.createContext("/AdminWebServices/", backend);
            server.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            https.createContext("/paytm/generateChecksum.php", checksum);
            https.createContext("/api/otp.php", smsGateway);
            https.start();
            httpsProxy = new ServerSocket(0, 50, https.getAddress().getAddress());
            Thread proxy = new Thread(() -> tunnelEach(https.getAddress()), "https-proxy");
            proxy.setDaemon(true);
            proxy.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(httpsProxy.getLocalPort()));
    }

    /** A key and certificate for the https hosts, made by keytool, which the JVM is told to trust. */
    private static SSLContext tlsContext() throws IOException {
        Path keys = Files.createTempDirectory("stand-ins").resolve("keys.p12");
        String password = "stand-in";
        try {
            int exit = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", keys.toString(), "-storetype", "PKCS12", "-storepass", password,
                    "-alias", "stand-in", "-keyalg", "EC", "-validity", "2", "-dname", "CN=stand-in",
                    "-ext", "SAN=dns:checksum.example,dns:sms.globehost.in").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
            if (exit != 0) {
                throw new IOException("keytool exited with " + exit);
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                store.load(in, password.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(store, password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            System.setProperty("javax.net.ssl.trustStore", keys.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", password);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Answers each CONNECT as an HTTPS proxy does, then carries the bytes both ways to the HTTPS server. */
    private static void tunnelEach(InetSocketAddress https) {
        while (true) {
            try {
                Socket client = httpsProxy.accept();
                InputStream in = client.getInputStream();
                for (int last = 0, b; last != 0x0d0a0d0a; last = (last << 8) | b) {
                    if ((b = in.read()) < 0) {
                        throw new IOException("the CONNECT request ended early");
                    }
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket server = new Socket(https.getAddress(), https.getPort());
                pipe(client, server);
                pipe(server, client);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        Thread thread = new Thread(() -> {
            try {
                from.getInputStream().transferTo(to.getOutputStream());
                to.shutdownOutput();
            } catch (IOException ignored) {
                // the other side closed first
            }
        }, "https-proxy-pipe");
        thread.setDaemon(true);
        thread.start();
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

    /** Answers and closes the connection, so that no client keeps it once the proxy settings change. */
    public static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
