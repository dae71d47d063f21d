package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * In-memory state of the backend stand-in, loaded from seed.json (plus any seed-*.json beside it: their top-level
 * keys are added, arrays of the same key appended). {@link #reset()} reloads it; each part keeps its own state
 * in {@link #part}, which reset() drops. Tests reach this same object only when backend.* is not acquired by the
 * Robolectric sandbox (see BackendRunner).
 */
public class State {
    public static class Member {
        public String msisdn, id, password, name, status, email, language;
        public boolean verified;
        public BigDecimal ma, mrs;
        /** The member's seed entry, for keys that a part adds. */
        public transient JsonObject raw;
    }

    public static class App {
        /** Current version, lowest version still allowed (below: forced update), store link. */
        public String version, minVersion, url;
    }

    private static State instance;

    public JsonObject seed;
    public final Map<String, Member> members = new LinkedHashMap<>();
    public App app;
    private final Map<String, Object> parts = new HashMap<>();

    public static synchronized State get() {
        if (instance == null) {
            instance = new State();
            instance.reset();
        }
        return instance;
    }

    public void reset() {
        synchronized (State.class) {
            seed = load();
            members.clear();
            parts.clear();
            for (JsonElement e : seed.getAsJsonArray("members")) {
                Member m = Backend.GSON.fromJson(e, Member.class);
                m.raw = e.getAsJsonObject();
                members.put(m.msisdn, m);
            }
            app = Backend.GSON.fromJson(seed.get("app"), App.class);
        }
    }

    /** The member by msisdn or by ID (ID case-insensitive), or null. */
    public Member member(String key) {
        if (key == null) return null;
        Member m = members.get(key);
        if (m != null) return m;
        for (Member x : members.values()) if (key.equalsIgnoreCase(x.id)) return x;
        return null;
    }

    public void setVersions(String current, String minimum) {
        app.version = current;
        app.minVersion = minimum;
    }

    /** A part's own state, created by init after each reset. */
    @SuppressWarnings("unchecked")
    public <T> T part(String key, Supplier<T> init) {
        return (T) parts.computeIfAbsent(key, k -> init.get());
    }

    /** A top-level section of the seed (fresh after each reset), or null. */
    public JsonElement seed(String key) {
        return seed.get(key);
    }

    /** Compares dotted versions numerically ("2.10" > "2.9"); missing parts count as 0. */
    public static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\D+"), y = b == null ? new String[0] : b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static JsonObject load() {
        File seed = new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        if (!seed.isFile()) {
            try { // <basedir>/target/test-classes -> <basedir>/stubs/backend/seed.json
                File cls = new File(State.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                seed = new File(cls.getParentFile().getParentFile(), "stubs/backend/seed.json");
            } catch (Exception ignored) {
            }
        }
        JsonObject all = read(seed);
        File[] more = seed.getAbsoluteFile().getParentFile().listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
        List<File> extra = more == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(more));
        extra.sort(null);
        for (File f : extra) {
            for (Map.Entry<String, JsonElement> e : read(f).entrySet()) {
                JsonElement old = all.get(e.getKey());
                if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                    ((JsonArray) old).addAll(e.getValue().getAsJsonArray());
                } else {
                    all.add(e.getKey(), e.getValue());
                }
            }
        }
        return all;
    }

    private static JsonObject read(File f) {
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend: cannot read seed " + f.getAbsolutePath(), e);
        }
    }
}
