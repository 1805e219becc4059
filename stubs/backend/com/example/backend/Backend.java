// Stand-in for the TV backend (not the real service). One in-process HTTPS server on 127.0.0.1:443
// answers for every host the app names (stubs/backend/hosts sends them all here); it computes its
// answers from stubs/backend/catalog.json and from state kept in memory.
package com.example.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in server. {@link #start()} starts it once per JVM and returns the running instance;
 * tests that need a fresh one (or a subclass) pass it to {@link #start(Backend)}.
 */
public class Backend {
    static final Path DIR = Path.of("stubs/backend");
    static final Path KEY_STORE = Path.of("target/backend/server.p12");
    static final char[] KEY_STORE_PASSWORD = "changeit".toCharArray();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The running stand-in's stop, kept JVM-wide: a Robolectric sandbox loads these classes apart. */
    private static final String RUNNING = "com.example.backend.running";
    private static Backend running;

    public final Catalog catalog = new Catalog(DIR.resolve("catalog.json"));
    public final DeviceAuth auth = new DeviceAuth(this);
    final Api api = new Api(this);
    final Media media = new Media(this);

    /** What arrived, for tests: every request as "METHOD host/path?query", and the stored bodies. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<JsonObject> heartbeats = new CopyOnWriteArrayList<>();
    public final List<JsonObject> commandResponses = new CopyOnWriteArrayList<>();
    public final List<JsonObject> metrics = new CopyOnWriteArrayList<>();
    public final List<JsonObject> errorReports = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> debugUploads = new CopyOnWriteArrayList<>();

    private final List<Route> routes = new ArrayList<>();
    private HttpsServer server;
    private ExecutorService pool;

    public Backend() {
        auth.addRoutes(routes);
        api.addRoutes(routes);
    }

    /** Starts the stand-in unless one already runs in this JVM; returns the running one. */
    public static synchronized Backend start() {
        return running != null ? running : start(new Backend());
    }

    /**
     * Runs the given instance, stopping another one that runs in this JVM, also one loaded by
     * another class loader (tests use it for fresh state, or for a subclass).
     */
    public static synchronized <T extends Backend> T start(T backend) {
        if (running == backend) return backend;
        synchronized (System.class) {
            if (System.getProperties().get(RUNNING) instanceof AutoCloseable other) {
                try {
                    other.close();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            try {
                backend.listen();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in could not start on 127.0.0.1:443", e);
            }
            System.getProperties().put(RUNNING, (AutoCloseable) backend::stop);
        }
        running = backend;
        return backend;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        if (running == this) running = null;
        System.getProperties().remove(RUNNING);
    }

    /**
     * Whether the subscriber has paid. The stand-in's answer is no, for every subscriber: the
     * subscription stays unpaid, so authenticate ends in 403 "Subscription expired". Only a
     * subclass among the tests (src/test) may answer yes.
     */
    protected boolean isSubscriptionActive(JsonObject subscriber) {
        return false;
    }

    void listen() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEY_STORE)) {
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEY_STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            requests.add(request.method + " " + request.host + request.path
                    + (request.rawQuery == null ? "" : "?" + request.rawQuery));
            if (request.method.equals("HEAD")) {
                // Speed-test ping and reachability checks ask any host for headers only.
                exchange.sendResponseHeaders(200, -1);
            } else if (request.path.startsWith("/api/")) {
                Reply reply;
                synchronized (this) {
                    reply = route(request);
                }
                byte[] body = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.getResponseHeaders().set("Cache-Control", "no-store");
                exchange.sendResponseHeaders(reply.status, body.length);
                exchange.getResponseBody().write(body);
            } else {
                media.serve(request, exchange);
            }
        } catch (Exception e) {
            // The client went away mid-body (speed test, player) or a handler failed.
            if (exchange.getResponseCode() == -1) {
                byte[] body = GSON.toJson(message("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, body.length);
                exchange.getResponseBody().write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private Reply route(Request request) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(request.method)) continue;
            Session session = null;
            if (route.needsToken) {
                session = auth.session(request.header("Authorization"));
                if (session == null) return error(401, "Unauthenticated.");
            }
            return route.handler.handle(request, m, session);
        }
        return pathKnown ? error(405, "Method not allowed") : error(404, "Not found");
    }

    // ---- small helpers shared by the handlers ----

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static Reply error(int status, String text) {
        return new Reply(status, message(text));
    }

    /** One request: method, host, path, query, headers and body, read at once. */
    public static final class Request {
        public final String method, host, path, rawQuery;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;
        private JsonObject json;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
            path = exchange.getRequestURI().getPath();
            rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            body = exchange.getRequestBody().readAllBytes();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object; an empty or non-object body gives an empty object. */
        public JsonObject json() {
            if (json == null) {
                JsonElement e;
                try {
                    e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException ex) {
                    e = null;
                }
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        String string(String key) {
            JsonElement e = json().get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        Integer integer(String key) {
            JsonElement e = json().get(key);
            try {
                return e == null || e.isJsonNull() ? null : e.getAsInt();
            } catch (RuntimeException ex) {
                return null;
            }
        }
    }

    /** A status and a JSON body. */
    record Reply(int status, JsonElement body) {}

    /** Who a token belongs to. */
    public record Session(String token, String mac, int subscriberId, Instant expiresAt) {}

    interface Handler {
        Reply handle(Request request, Matcher path, Session session) throws Exception;
    }

    record Route(String method, Pattern pattern, boolean needsToken, Handler handler) {
        Route(String method, String regex, boolean needsToken, Handler handler) {
            this(method, Pattern.compile(regex), needsToken, handler);
        }
    }

    static void write(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
