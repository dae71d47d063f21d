package backend;

/**
 * The version gate, POST .../mobile/version (os, version) -> update (int), force ("0" optional, "1" forced), url,
 * version. A posted version equal to or newer than State.app.version needs no update; below app.minVersion the
 * update is forced.
 */
public class VersionRoutes {
    public static void register(Backend b) {
        b.on("version", r -> {
            State.App app = State.get().app;
            String v = r.field("version");
            boolean old = State.compareVersions(v, app.version) < 0;
            boolean forced = State.compareVersions(v, app.minVersion) < 0;
            return Backend.json("update", old ? 1 : 0, "force", forced ? "1" : "0", "url", app.url,
                    "version", app.version);
        });
    }
}
