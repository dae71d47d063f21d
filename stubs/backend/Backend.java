package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarFile;

/**
 * Stand-in for the app's backend: HTTP on 127.0.0.1:80 (plain-http calls arrive through -Dhttp.proxyHost, so the
 * request line may hold an absolute URI) and HTTPS on 127.0.0.1:443 (key from -Dbackend.keystore, see gen-net.sh).
 * Routes register by path suffix from every {@code backend.*Routes} class ({@code static void register(Backend)}),
 * found next to this class. Answers come from {@link State}. -Dbackend.log=true logs each request to stderr.
 */
public class Backend {
    public interface Route {
        /** A JSON-able object (Map, List, bean), a String sent as it is, or a {@link Resp}. */
        Object handle(Req r) throws Exception;
    }

    public static final class Resp {
        public final int code;
        public final Object body;

        public Resp(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private static final class Entry {
        final String host, suffix;
        final Route route;

        Entry(String host, String suffix, Route route) {
            this.host = host;
            this.suffix = suffix;
            this.route = route;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final boolean LOG = Boolean.getBoolean("backend.log");
    private static Backend instance;

    private final List<Entry> routes = new ArrayList<>();
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    /** Starts both servers once per JVM (later calls do nothing); returns the running instance. */
    public static synchronized Backend start() {
        if (instance == null) {
            Backend b = new Backend();
            b.registerParts();
            State.get();
            try {
                b.listen();
            } catch (Exception e) {
                b.close();
                throw new IllegalStateException("backend: cannot start on 127.0.0.1:80/443: " + e, e);
            }
            instance = b;
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) instance.close();
        instance = null;
    }

    /** Any host, path ending in "/" + suffix (e.g. "version", "ver28/request.php"). */
    public void on(String suffix, Route route) {
        on(null, suffix, route);
    }

    /** Only for this host (a host route wins over a general one, then the longest suffix wins). */
    public void on(String host, String suffix, Route route) {
        routes.add(new Entry(host, suffix.replaceAll("^/+|/+$", ""), route));
    }

    // JSON helpers
    public static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        return m;
    }

    public static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static Resp status(int code, Object body) {
        return new Resp(code, body);
    }

    private void registerParts() {
        List<String> names = new ArrayList<>();
        try {
            File src = new File(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (src.isDirectory()) {
                String[] files = new File(src, "backend").list();
                if (files != null) names.addAll(Arrays.asList(files));
            } else {
                try (JarFile jar = new JarFile(src)) {
                    for (Enumeration<java.util.jar.JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith("backend/")) names.add(n.substring(8));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend: cannot list route classes", e);
        }
        names.sort(null);
        for (String n : names) {
            if (!n.endsWith("Routes.class") || n.contains("$")) continue;
            try {
                Class.forName("backend." + n.substring(0, n.length() - 6)).getMethod("register", Backend.class).invoke(null, this);
            } catch (Exception e) {
                throw new IllegalStateException("backend: " + n + ".register failed", e);
            }
        }
    }

    private void listen() throws Exception {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        SSLContext tls = tls();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::serve);
            s.setExecutor(pool);
            s.start();
        }
    }

    private void close() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /**
     * Server TLS from Conscrypt when it is on the class path (Robolectric makes Conscrypt the first provider,
     * after which the JDK's own TLS server fails), else from the JDK. Key store and key manager are the JDK's.
     */
    static SSLContext tls() throws Exception {
        String path = System.getProperty("backend.keystore");
        if (path == null) throw new IllegalStateException("-Dbackend.keystore=<gen-net.sh OUTDIR>/stub.p12 is not set");
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pw);
        SSLContext c;
        try {
            Provider p = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
            c = SSLContext.getInstance("TLS", p);
        } catch (Throwable t) {
            c = SSLContext.getInstance("TLS", "SunJSSE");
        }
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    private void serve(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = Req.utf8(in.readAllBytes());
            }
            Req r = new Req(ex.getRequestMethod(), host, path, uri.getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            Entry e = find(host, path);
            int code = 200;
            Object out;
            if (e == null) {
                code = 404;
                out = json("success", 0, "message", "no stand-in for " + path);
                if (!LOG) System.err.println("backend: 404 " + r);
            } else {
                try {
                    synchronized (State.class) {
                        out = e.route.handle(r);
                    }
                } catch (Exception x) {
                    code = 500;
                    out = json("success", 0, "message", String.valueOf(x));
                    System.err.println("backend: 500 " + r);
                    x.printStackTrace();
                }
                if (out instanceof Resp) {
                    code = ((Resp) out).code;
                    out = ((Resp) out).body;
                }
            }
            String text = out == null ? "" : out instanceof String ? (String) out : GSON.toJson(out);
            if (LOG) System.err.println("backend: " + code + " " + r + " -> " + text);
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            String t = text.trim();
            ex.getResponseHeaders().set("Content-Type", (t.startsWith("{") || t.startsWith("[") ? "application/json"
                    : t.startsWith("<") ? "text/html" : "text/plain") + "; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception x) {
            System.err.println("backend: " + x);
        } finally {
            ex.close();
        }
    }

    private Entry find(String host, String path) {
        String p = path.replaceAll("/+$", "");
        Entry best = null;
        for (Entry e : routes) {
            if (e.host != null && !e.host.equals(host)) continue;
            if (!(p.endsWith("/" + e.suffix) || p.equals(e.suffix))) continue;
            if (best == null || (e.host != null && best.host == null)
                    || ((e.host == null) == (best.host == null) && e.suffix.length() > best.suffix.length())) best = e;
        }
        return best;
    }
}
