/*
 * Registers the home, inbox, favourites, payment-tag and profile-edit routes on a Backend, and
 * keeps their data in one Home object that home() fetches or builds through State.part under the
 * key "home". The Home constructor copies each seed dashboard entry into a tile that every series
 * may open unless the seed gives a flag, and turns seed favourites into rows for each member.
 * Inboxes, user logs and payment tags are filled from the seed on the first access for each
 * member. Routes find the member through AccountRoutes, by access token or by posted msisdn. One
 * counter, seq, numbers stamped messages and new favourites, and updates adds the profile-edit
 * handlers to AccountRoutes.UPDATE.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.json;
import static backend.Backend.list;

/**
 * Home, inbox, More, profile and favourites: dashboardIcon, RetrieveProfile.php, token,
 * extend, getVoucherNoti.php, getBalance.php, NewMessage.php, NewRemove(All)Message.php, banner, bannerclick,
 * popupads, theme, favlist/favadd/favdel (every "custom"; rows keep the fields posted), the profile customs of update
 * (myname, email, alternativeno, wechat, line, whatsapp, otpmobileno, avatar, language), userlog, login_history.php,
 * third_party.php, remove_payment.php, checkBindUser, getM2Care.php, usermanual, logout, sysmessage, bulletin.
 * Seed: seed-home.json ("dashboard" [{id, name, variable, location, flag}], "messages", "banners", "popupads",
 * "theme", "usermanual", "sysmessages", "bulletins", "userlog", "partnerlog", "payments", "favourites" [{msisdn, custom,
 * row fields}]; member keys "floating", "mlimit", "plan_name", "plan_status", "mti").
 * Tests: {@link #deny(String)} refuses a tile or tab, {@link #flag(String, int)} shows or hides one,
 * {@link #dashboardOff()} puts the dashboard in maintenance; {@link #message}, {@link #voucherNotice},
 * {@link #favourites} and {@link #payments} reach the member's inbox, voucher notice, favourites and payment tags.
 */
public class HomeRoutes {
    static class Home {
        final JsonArray dashboard = new JsonArray();
        final Map<String, List<Map<String, String>>> inbox = new HashMap<>(), favs = new HashMap<>(),
                payments = new HashMap<>();
        final Map<String, List<Object>> userlog = new HashMap<>();
        final Map<String, String[]> notice = new HashMap<>();
        final Map<String, String> pushToken = new HashMap<>();
        final Map<String, Integer> bannerClicks = new HashMap<>();
        int seq;

        /** Seed entries name id, name, variable and location; every series may open them (flag 1, status "1"). */
        Home() {
            int sort = 0;
            for (JsonElement e : State.get().seed("dashboard").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject().deepCopy(), d = new JsonObject();
                String n = o.get("name").getAsString();
                JsonArray allowed = new JsonArray();
                allowed.add("1");
                d.add("alloweduserstatus", allowed);
                d.addProperty("url", "");
                d.addProperty("icon", "");
                d.addProperty("status", "1");
                d.addProperty("bgimage", 2);
                d.addProperty("disableimg", "");
                d.addProperty("starttime", "00:00:00");
                d.addProperty("endtime", "23:59:59");
                sort++;
                for (String k : new String[]{"m", "y", "e", "u", "public", "biz"}) {
                    d.addProperty(k, 1);
                    d.addProperty(k.equals("public") ? "publicsort" : k + "sort", sort);
                }
                for (String[] m : new String[][]{{"message", " is not available for your account"}, {"disablemsg", " is disabled"},
                        {"publicmsg", " is for members only"}, {"bizmsg", " is not available for business accounts"}}) {
                    d.addProperty(m[0], n + m[1]);
                    d.addProperty(m[0].equals("disablemsg") ? "diablemsg_cn" : m[0] + "_cn", n + " 暂不开放");
                }
                for (Map.Entry<String, JsonElement> x : o.entrySet()) d.add(x.getKey(), x.getValue());
                if (o.has("flag")) for (String k : new String[]{"m", "y", "e", "u", "public", "biz"}) d.add(k, o.get("flag"));
                dashboard.add(d);
            }
            JsonElement f = State.get().seed("favourites");
            for (JsonElement e : f == null ? new JsonArray() : f.getAsJsonArray()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) row.put(x.getKey(), x.getValue().getAsString());
                row.putIfAbsent("id", String.valueOf(++seq));
                row.put("created", MoneyRoutes.now());
                favs.computeIfAbsent(row.remove("msisdn"), k -> new ArrayList<>()).add(row);
            }
        }
    }

    static Home home() {
        return State.get().part("home", Home::new);
    }

    /** Refuses the tiles and tabs whose variable (or id) is given: flags 2 and no allowed status. */
    public static void deny(String variable) {
        for (JsonObject o : entries(variable)) o.add("alloweduserstatus", new JsonArray());
        flag(variable, 2);
    }

    /**
     * Sets every series flag of the tiles and tabs whose variable (or id) is given: 1 open, 2 shown but refused,
     * 0 not shown. The bottom bar holds 5 tabs, so the scan tab ("23") starts at 0; flag("19", 0) and
     * flag("23", 1) swap it in for discovery.
     */
    public static void flag(String variable, int flag) {
        for (JsonObject o : entries(variable))
            for (String k : new String[]{"m", "y", "e", "u", "public", "biz"}) o.addProperty(k, flag);
    }

    static List<JsonObject> entries(String variable) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : home().dashboard) {
            JsonObject o = e.getAsJsonObject();
            if (variable.equals(o.get("variable").getAsString()) || variable.equals(o.get("id").getAsString())) l.add(o);
        }
        return l;
    }

    /** Switches the dashboard off: the app then shows its maintenance message. */
    public static void dashboardOff() {
        for (JsonElement e : home().dashboard)
            if ("dashboard".equals(e.getAsJsonObject().get("variable").getAsString())) e.getAsJsonObject().addProperty("status", "0");
    }

    /** The member's inbox (seed "messages" the first time), newest last. */
    public static List<Map<String, String>> inbox(String msisdn) {
        return home().inbox.computeIfAbsent(msisdn, k -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (JsonElement e : State.get().seed("messages").getAsJsonArray()) l.add(strings(e.getAsJsonObject(), k));
            return l;
        });
    }

    /** Adds a message to the member's inbox (title and text used for both languages). */
    public static void message(String msisdn, String title, String text) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("msg", text);
        inbox(msisdn).add(stamp(m));
    }

    /** A voucher sent to the member: getVoucherNoti.php reports it once. */
    public static void voucherNotice(String msisdn, String description, String fromMsisdn) {
        home().notice.put(msisdn, new String[]{description, fromMsisdn});
    }

    /** The member's favourites of one custom ("contact", "utility"...), as stored. */
    public static List<Map<String, String>> favourites(String msisdn, String custom) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> f : home().favs.getOrDefault(msisdn, new ArrayList<>()))
            if (custom.equals(f.get("custom"))) out.add(f);
        return out;
    }

    /** The push token the app registered for the member, or null. */
    public static String pushToken(String msisdn) {
        return home().pushToken.get(msisdn);
    }

    static Map<String, String> strings(JsonObject o, String msisdn) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            m.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        return stamp(m);
    }

    static Map<String, String> stamp(Map<String, String> m) {
        m.put("mnid", String.valueOf(++home().seq));
        m.putIfAbsent("mntid", "1");
        m.putIfAbsent("datetime", MoneyRoutes.now());
        return m;
    }

    static State.Member byToken(Req r) {
        return AccountRoutes.member(r);
    }

    static State.Member byMsisdn(Req r) {
        return AccountRoutes.find(r.field("msisdn"));
    }

    /** A profile key of the member as the app last saved it, or dflt. */
    public static String raw(State.Member m, String key, String dflt) {
        return AccountRoutes.raw(m, key, dflt);
    }

    static Object expired() {
        return Backend.status(401, json("success", 0, "message", "Session expired, please log in again"));
    }

    static JsonArray seedArray(String key) {
        JsonElement e = State.get().seed(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    public static void register(Backend b) {
        b.on("dashboardIcon", r -> byToken(r) == null ? json("success", 0, "message", "Session expired", "partnericon", list())
                : json("success", 1, "message", "", "partnericon", home().dashboard));
        b.on("RetrieveProfile.php", r -> {
            State.Member m = byMsisdn(r);
            if (m == null) return json("resultCode", "0", "description", "Unknown member");
            boolean biz = "BIZ".equals(m.status);
            return json("resultCode", "1", "msisdn", m.msisdn, "fullname", m.name, "email", m.email,
                    "plan", biz ? "BIZ" : m.status, "plan_name", raw(m, "plan_name", biz ? "silver" : ""),
                    "plan_status", raw(m, "plan_status", "active"), "packages", raw(m, "bundle_name", ""));
        });
        b.on("token", r -> {
            State.Member m = byToken(r);
            if (m == null) return expired();
            home().pushToken.put(m.msisdn, r.field("token"));
            return json("success", 1, "message", "Token saved");
        });
        b.on("extend", r -> byToken(r) == null ? expired() : json("success", 1, "message", "Session extended"));
        b.on("logout", r -> {
            State.Member m = byToken(r);
            if (m == null) return expired();
            AccountRoutes.acc().sessions.remove(r.field("accesstoken"));
            home().pushToken.remove(m.msisdn);
            return json("success", 1, "message", "Logged out");
        });
        b.on("getVoucherNoti.php", r -> {
            State.Member m = byMsisdn(r);
            String[] n = m == null ? null : home().notice.remove(m.msisdn);
            return n == null ? json("resultCode", "0") : json("resultCode", "1", "description", n[0], "from_msisdn", n[1]);
        });
        b.on("getBalance.php", r -> {
            State.Member m = byMsisdn(r);
            if (m == null) return json("resultCode", "0", "description", "Unknown member");
            BigDecimal floating = new BigDecimal(raw(m, "floating", "0"));
            return json("resultCode", "1", "ma", MoneyRoutes.fmt(m.ma), "mrs", MoneyRoutes.fmt(m.mrs), "mlimit", raw(m, "mlimit", "1000.00"), "floating", MoneyRoutes.fmt(floating),
                    "total", MoneyRoutes.fmt(m.ma.add(m.mrs).add(floating)));
        });
        b.on("NewMessage.php", r -> {
            State.Member m = byMsisdn(r);
            if (m == null) return json("resultCode", 0, "notification", list());
            boolean cn = "CN".equalsIgnoreCase(r.field("language"));
            List<Object> out = new ArrayList<>();
            for (Map<String, String> x : inbox(m.msisdn))
                out.add(json("mnid", x.get("mnid"), "mntid", x.get("mntid"), "datetime", x.get("datetime"),
                        "mntitle", cn && x.containsKey("title_cn") ? x.get("title_cn") : x.get("title"),
                        "mnmsg", cn && x.containsKey("msg_cn") ? x.get("msg_cn") : x.get("msg")));
            return json("resultCode", 1, "notification", out);
        });
        b.on("NewRemoveMessage.php", r -> {
            for (List<Map<String, String>> l : home().inbox.values())
                if (l.removeIf(x -> x.get("mnid").equals(r.field("mnid")))) return json("resultCode", 1);
            return json("resultCode", 0);
        });
        b.on("NewRemoveAllMessage.php", r -> {
            State.Member m = byMsisdn(r);
            if (m == null) return json("resultCode", 0);
            inbox(m.msisdn).clear();
            return json("resultCode", 1);
        });
        b.on("banner", r -> byToken(r) == null ? expired() : json("success", 1, "bannerlist_returned", seedArray("banners")));
        b.on("bannerclick", r -> {
            if (byToken(r) == null) return expired();
            home().bannerClicks.merge(r.field("bannerid"), 1, Integer::sum);
            return json("success", 1, "message", "OK");
        });
        b.on("popupads", r -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : seedArray("popupads"))
                if (r.field("adtype").equals(e.getAsJsonObject().get("adtype").getAsString())) ads.add(e);
            return byToken(r) == null ? expired() : json("success", ads.size() > 0 ? 1 : 0, "message", "", "datalist_returned", ads);
        });
        b.on("theme", r -> byToken(r) == null ? expired() : json("success", 1, "message", "", "datalist_returned", seedArray("theme")));
        b.on("usermanual", r -> byToken(r) == null ? expired() : json("success", 1, "datalist_returned", seedArray("usermanual")));
        b.on("sysmessage", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seedArray("sysmessages"))
                if (r.field("code").equals(e.getAsJsonObject().get("code").getAsString())) out.add(e);
            return json("success", out.size() > 0 ? 1 : 0, "message", "", "languagelist_returned", out);
        });
        b.on("bulletin", r -> {
            if (byToken(r) == null) return expired();
            JsonArray out = new JsonArray();
            for (JsonElement e : seedArray("bulletins"))
                if (r.field("bulletinid").isEmpty() || r.field("bulletinid").equals(e.getAsJsonObject().get("id").getAsString())) out.add(e);
            return json("success", out.size() > 0 ? 1 : 0, "message", out.size() > 0 ? "" : "No bulletin", "data_returned", out);
        });
        b.on("favlist", r -> {
            State.Member m = byToken(r);
            if (m == null) return expired();
            List<Map<String, String>> l = favourites(m.msisdn, r.field("custom"));
            return json("success", l.isEmpty() ? 0 : 1, "message", l.isEmpty() ? "No favourite" : "", "favlist_returned", l);
        });
        b.on("favadd", HomeRoutes::favadd);
        b.on("favdel", r -> {
            State.Member m = byToken(r);
            if (m == null) return expired();
            List<Map<String, String>> l = home().favs.getOrDefault(m.msisdn, new ArrayList<>());
            boolean gone = l.removeIf(f -> f.get("id").equals(r.field("favid")));
            return json("success", gone ? 1 : 0, "message", gone ? "Favourite deleted" : "Favourite not found");
        });
        b.on("userlog", r -> {
            State.Member m = byToken(r);
            if (m == null) return expired();
            List<Object> l = userlog(m.msisdn);
            int row = r.field("row").matches("\\d+") ? Integer.parseInt(r.field("row")) : l.size();
            return json("success", 1, "message", "", "result", l.subList(0, Math.min(row, l.size())));
        });
        b.on("login_history.php", r -> {
            State.Member m = byMsisdn(r);
            List<JsonElement> l = m == null ? new ArrayList<>() : rows(seedArray("partnerlog"), m.msisdn);
            return json("success", l.isEmpty() ? 0 : 1, "listing", l);
        });
        b.on("third_party.php", r -> {
            State.Member m = byMsisdn(r);
            List<Map<String, String>> l = m == null ? new ArrayList<>() : payments(m.msisdn);
            return json("success", l.isEmpty() ? 0 : 1, "listing", l);
        });
        b.on("remove_payment.php", r -> {
            State.Member m = byMsisdn(r);
            boolean gone = m != null && payments(m.msisdn).removeIf(p -> p.get("id").equals(r.field("id")));
            return json("success", gone ? 1 : 0, "message", gone ? "Payment removed" : "Payment not found");
        });
        b.on("checkBindUser", r -> {
            State.Member m = byMsisdn(r);
            String id = m == null ? "" : raw(m, "mti", "");
            return json("resultCode", id.isEmpty() ? "0" : "1", "memberID", id, "description", id.isEmpty() ? "Not bound" : "");
        });
        b.on("getM2Care.php", r -> {
            State.Member m = byMsisdn(r);
            return json("m2care", m == null ? "" : m.id);
        });
        updates();
    }

    static List<JsonElement> rows(JsonArray a, String msisdn) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : a) if (msisdn.equals(e.getAsJsonObject().get("msisdn").getAsString())) l.add(e);
        return l;
    }

    /** The member's login device history (seed "userlog" the first time), newest first (each log-in adds a row). */
    public static List<Object> userlog(String msisdn) {
        return home().userlog.computeIfAbsent(msisdn, k -> new ArrayList<>(rows(seedArray("userlog"), k)));
    }

    /** The member's payment tags at partners (seed "payments" the first time). */
    public static List<Map<String, String>> payments(String msisdn) {
        return home().payments.computeIfAbsent(msisdn, k -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (JsonElement e : rows(seedArray("payments"), k)) {
                Map<String, String> p = new LinkedHashMap<>();
                for (String f : new String[]{"id", "merchant", "type"}) p.put(f, e.getAsJsonObject().get(f).getAsString());
                l.add(p);
            }
            return l;
        });
    }

    /** A favourite keeps every field posted; a second one with the same contact / account is refused. */
    static Object favadd(Req r) {
        State.Member m = byToken(r);
        if (m == null) return expired();
        String custom = r.field("custom"), key = r.has("accno") ? "accno" : "contact";
        if (r.field(key).trim().isEmpty() || r.field("remark").trim().isEmpty())
            return json("success", 0, "message", "Please fill in required field");
        for (Map<String, String> f : favourites(m.msisdn, custom))
            if (r.field(key).equals(f.get(key))) return json("success", 0, "message", "This favourite already exists");
        Map<String, String> f = new LinkedHashMap<>(r.form);
        f.remove("deviceid");
        f.remove("accesstoken");
        f.put("id", String.valueOf(++home().seq));
        f.put("created", MoneyRoutes.now());
        home().favs.computeIfAbsent(m.msisdn, k -> new ArrayList<>()).add(f);
        return json("success", 1, "message", "Favourite added");
    }

    /** The profile edits of update: each custom writes one profile field. */
    static void updates() {
        Map<String, String[]> fields = new LinkedHashMap<>();
        fields.put("myname", new String[]{"fname", "fullname"});
        fields.put("email", new String[]{"emailadd", "email"});
        fields.put("alternativeno", new String[]{"phoneno", "alternateno"});
        fields.put("wechat", new String[]{"wechatid", "wechat"});
        fields.put("line", new String[]{"lineid", "line"});
        fields.put("whatsapp", new String[]{"whatsappid", "whatsapp"});
        fields.put("otpmobileno", new String[]{"phoneno", "otpmobileno"});
        fields.put("avatar", new String[]{"image", "img"});
        fields.put("language", new String[]{"language", "language"});
        for (Map.Entry<String, String[]> e : fields.entrySet()) {
            String posted = e.getValue()[0], field = e.getValue()[1];
            AccountRoutes.UPDATE.put(e.getKey(), r -> {
                State.Member m = byToken(r);
                if (m == null) return expired();
                String v = r.field(posted).trim(), msg = null;
                if (field.equals("email") && !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) msg = "Invalid e-mail address";
                else if (field.equals("language") && !v.matches("EN|CN")) msg = "Unknown language";
                else if (field.equals("fullname") && v.isEmpty()) msg = "Please fill in your name";
                if (msg != null) return json("success", 0, "message", msg, "Message", msg);
                if (field.equals("fullname")) m.name = v;
                else if (field.equals("email")) m.email = v;
                else if (field.equals("language")) m.language = v;
                else if (field.equals("img")) v = "https://mmspot.example/avatar/" + m.msisdn + ".png";
                m.raw.addProperty(field, v);
                return json("success", 1, "message", "Profile updated", "Message", "Profile updated");
            });
        }
    }
}
