// Stands in for the app's own backend, which can't be had: a small HTTP server on 127.0.0.1 that
// answers the paths the app posts to (/Api.php/<Controller>/<action>) with the app's envelope
// {"state":0,"msg":"...","obj":...} from its own store. Each area adds its paths in its own class.
package affine.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * start creates one shared instance per JVM: the constructor calls Areas.register, listen binds a
 * free port on daemon threads, and root() is then published in the affine.server system property.
 * serve collapses repeated slashes and merges query parameters with form-encoded body parameters
 * into one map; body values overwrite query values with the same key. /Api.php paths are matched
 * by lower-cased action: a path in down gives 503 and an unknown one 404. A Page result is sent as
 * raw HTML, a Refused or Msg sends its own state and msg, and any other result gets state 0 with
 * msg 成功. Other paths go to the raw handler with the longest matching prefix: a byte array is sent
 * as octet-stream and null as 404. An uncaught RuntimeException gives 500.
 */
public class AffineServer {
    /** A request: its path's action, its form and query parameters and its raw body. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> p;
        public final byte[] body;

        Call(String method, String path, Map<String, String> p, byte[] body) {
            this.method = method;
            this.path = path;
            this.p = p;
            this.body = body;
        }

        public String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }
    }

    /** A failure the app shows: non-zero state with its msg. */
    public static class Refused extends RuntimeException {
        final int state;

        public Refused(String msg) {
            this(1, msg);
        }

        public Refused(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static AffineServer running;

    public final Store store = new Store();
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> raw = new HashMap<>();
    /** Paths under /Api.php, in lower case, that answer 503 as a server that is down; tests fill it. */
    public final Set<String> down = ConcurrentHashMap.newKeySet();
    private HttpServer http;

    /** Starts one server for this JVM and points the app's setting (affine.server) at it. */
    public static synchronized AffineServer start() {
        if (running == null) {
            try {
                running = new AffineServer();
                running.listen();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("affine.server", running.root());
        }
        return running;
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds a member (tests and the start use it as an existing account). */
    public Map<String, Object> member(String phone, String name) {
        return Members.create(store, phone, name);
    }

    /** Registers a path under /Api.php, e.g. "/Affinity/getStartup"; case is ignored. */
    public void on(String path, Handler handler) {
        api.put(path.toLowerCase(), handler);
    }

    /** Registers a path outside /Api.php whose handler writes its own bytes (files, pages). */
    public void onRaw(String prefix, Handler handler) {
        raw.put(prefix, handler);
    }

    private AffineServer() {
        Areas.register(this);
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "affine-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static void log(String line) {
        System.out.println("[server] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> p = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), p);
            }
            Call call = new Call(ex.getRequestMethod(), path, p, body);
            if (path.startsWith("/Api.php/")) {
                String action = path.substring("/Api.php".length());
                if (down.contains(action.toLowerCase())) {
                    reply(ex, 503, "text/plain", new byte[0]);
                    return;
                }
                Handler h = api.get(action.toLowerCase());
                Map<String, Object> out = new LinkedHashMap<>();
                if (h == null) {
                    log("no such path " + action);
                    reply(ex, 404, "text/plain", ("no such path " + action).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                try {
                    Object obj = h.handle(call);
                    if (obj instanceof Page) {
                        log(action + " " + p.keySet() + " -> page");
                        reply(ex, 200, "text/html;charset=utf-8", ((Page) obj).html.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    out.put("state", obj instanceof Msg ? ((Msg) obj).state : 0);
                    out.put("msg", obj instanceof Msg ? ((Msg) obj).msg : "成功");
                    out.put("obj", obj instanceof Msg ? ((Msg) obj).obj : obj);
                } catch (Refused r) {
                    out.put("state", r.state);
                    out.put("msg", r.getMessage());
                    out.put("obj", null);
                }
                log(action + " " + p.keySet() + " -> " + out.get("state") + " " + out.get("msg"));
                reply(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String longest = null;
            for (String prefix : raw.keySet()) {
                if (path.startsWith(prefix) && (longest == null || prefix.length() > longest.length())) {
                    longest = prefix;
                }
            }
            if (longest != null) {
                Object r = raw.get(longest).handle(call);
                if (r instanceof byte[]) {
                    reply(ex, 200, "application/octet-stream", (byte[]) r);
                } else if (r != null) {
                    reply(ex, 200, "text/html;charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 404, "text/plain", new byte[0]);
                }
                return;
            }
            reply(ex, 404, "text/plain", new byte[0]);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An answer with its own message, and its own state where the app reads one beside the data. */
    public static class Msg {
        final int state;
        final String msg;
        final Object obj;

        public Msg(String msg, Object obj) {
            this(0, msg, obj);
        }

        public Msg(int state, String msg, Object obj) {
            this.state = state;
            this.msg = msg;
            this.obj = obj;
        }
    }

    /** An answer the app shows in a WebView: plain HTML instead of the envelope. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                into.put(k, v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
