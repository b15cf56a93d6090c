// Stand-in for the update manager server, which can't be had here: a small HTTP server on loopback
// (JDK com.sun.net.httpserver) that serves the account link (api/update/info), the purchase
// registration (api/mobile/purchase), the licence lookup (api/mobile/purchase-get-license) and the
// licence check (api/mobile/license-check). It parses each JSON request for real and, being a licence
// server, always refuses: unknown login 5703, account not created 5732, no licence 5703.
package updatemanager.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UpdateManagerServer implements AutoCloseable {
    private static final String[] LOGIN = {"Username", "Password", "Component", "Language", "ComputerId",
            "CurrentVersion", "ClientIdentifier"};
    private static final String[] PURCHASE = {"purchaseToken", "osEnvironment", "licenseType", "packageName",
            "customer"};
    private static final String[] LICENSE_LOOKUP = {"purchaseToken"};
    private static final String[] LICENSE_CHECK = {"UserName", "Password", "PurchaseToken", "OsEnvironment",
            "LicenseType"};

    private final HttpServer server;
    private final Map<String, JsonObject> requests = new ConcurrentHashMap<>();

    public UpdateManagerServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/api/update/info", LOGIN, "{\"error\":5703,\"message\":\"Invalid login\"}");
        serve("/api/mobile/purchase", PURCHASE, "{\"error\":5732}");
        serve("/api/mobile/purchase-get-license", LICENSE_LOOKUP, "{\"error\":5703,\"username\":\"\",\"mail\":\"\"}");
        serve("/api/mobile/license-check", LICENSE_CHECK, "{\"error\":5703}");
        server.start();
    }

    /** The base address the app is pointed at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last request body the path received, or null. */
    public JsonObject lastRequest(String path) {
        return requests.get(path);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void serve(String path, String[] keys, String refusal) {
        server.createContext(path, exchange -> {
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    reply(exchange, 405, "{}");
                    return;
                }
                JsonObject body = JsonParser.parseReader(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                for (String key : keys) {
                    if (!body.has(key) || body.get(key).isJsonNull()) {
                        reply(exchange, 400, "{\"error\":5701,\"message\":\"missing " + key + "\"}");
                        return;
                    }
                }
                requests.put(path.substring(1), body);
                reply(exchange, 200, refusal);
            } catch (RuntimeException e) {
                reply(exchange, 400, "{\"error\":5701}");
            }
        });
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
