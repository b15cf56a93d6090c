/*
 * Stand-in for the VPN service's API server (sign-in, server list, protocol list, mirrors), which
 * can't be had here. A small HTTP server on loopback (JDK com.sun.net.httpserver): it serves the
 * lists of its own data file (stubs/vpn-api/lists.json) to requests that carry the access token it
 * was started with, refuses every sign-in (the account is the subscription, and no account is
 * accepted here), and can answer every request with one error code to play a failing first address
 * whose mirror answers instead. Run by itself (main) it listens on the ports of the app's settings
 * (vpn_api_base_url 8480, mirror 8481).
 */
package stub.vpnapi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class VpnApiServer implements AutoCloseable {
    private final HttpServer server;
    private final JsonObject lists;
    private final String acceptedToken;
    private volatile int failureCode;
    private volatile Headers lastHeaders;
    private volatile String lastQuery;

    private VpnApiServer(int port, String acceptedToken) throws IOException {
        this.acceptedToken = acceptedToken;
        this.lists = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/vpn-api/lists.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** Starts on the port (0: any free one); list requests must carry "Bearer " + acceptedToken. */
    public static VpnApiServer start(int port, String acceptedToken) throws IOException {
        return new VpnApiServer(port, acceptedToken);
    }

    public static void main(String[] args) throws IOException {
        String token = args.length > 0 ? args[0] : "stand-in-token";
        start(8480, token);
        start(8481, token);
        System.out.println("VPN API stand-in on http://127.0.0.1:8480/api/ (mirror 8481), token " + token);
    }

    /** The base URL of the API, as AppConfig takes it. */
    public String getBaseUrl() {
        return getRootUrl() + "api/";
    }

    /** The root URL, as a mirror entry takes it. */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** From now on every request is answered with this HTTP code (0: answer normally). */
    public void failWith(int code) {
        failureCode = code;
    }

    public Headers getLastHeaders() {
        return lastHeaders;
    }

    public String getLastQuery() {
        return lastQuery;
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastHeaders = exchange.getRequestHeaders();
        lastQuery = exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getPath();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (failureCode != 0) {
            reply(exchange, failureCode, error(5000, "Unavailable"));
        } else if (path.equals("/api/auth")) {
            reply(exchange, 401, error(1001, "Account not accepted"));
        } else if (!("Bearer " + acceptedToken).equals(authorization)) {
            reply(exchange, 401, error(1001, "Not signed in"));
        } else if (path.equals("/api/servers") || path.equals("/api/protocols")) {
            String name = path.substring("/api/".length());
            JsonObject body = new JsonObject();
            body.add(name, lists.get(name));
            reply(exchange, 200, body.toString());
        } else {
            reply(exchange, 404, error(1404, "Not found"));
        }
    }

    private static String error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error.toString();
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
