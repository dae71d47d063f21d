/*
 * Serves the mobile-line, WiFi, support and auto top-up routes from per-member Line records held
 * in the shared State part "live360", each built lazily by line() from the seed the first time a
 * member's number is looked up. Plans, boosters, roaming passes and WiFi vouchers all go through
 * pay(), which first applies refuse() (the line must be "Active" and not past expiry) and then
 * deducts the seed charge from the line's airtime. Usage is never counted, so a balance always
 * equals its quota and a quota angle is 360 whenever it is above zero (for example angle(2048,
 * 2048) gives "360", and angle(0, 0) gives "0"). recurring() builds an auto top-up row and passes
 * it to runDue(), which acts only when the row's status is 1 and its next_date is now or earlier.
 * When it acts, it debits the member through MoneyRoutes, credits the target line and records the
 * top-up, then either ends a single top-up (status 3) or moves next_date on 30 days. A new top-up
 * whose run fails is never stored.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.json;
import static backend.Backend.list;

/**
 * Live360 / M2Care. On the fixed IP (host 203.0.113.10, path /api/...): m2careMaintenance,
 * userAccount, m2careWifi, dataBalance, internetPlan, subscribePlan, subscribeBooster, roamingBalance,
 * roamingCountry, roamingDaypass, subscribeRoaming, wifiDaypass, wifiCreateVoucher, wifiVoucherPurchased,
 * wifiVoucherBalance, wifiDeviceLogout, wifiAutoLogin. Elsewhere: the hotspot gateway's pub/login/params.php,
 * chatbot, mcallsusermanual, wifimanual, m360Email.php, RecurringListing.php, RecurringEdit.php;
 * request.php transType 4 (a new auto top-up) is {@link #recurring(Req)}, dispatched by MoneyRoutes.
 * <p>
 * Each member has a line: M2Care airtime (plans, passes and WiFi vouchers are paid from it and an auto top-up
 * adds to it), its data plan, boosters, roaming passes and WiFi vouchers (up to 3 devices each). An auto top-up
 * that is due (next_date today or earlier) runs when it is saved: MA (paymentType 0) or MRS (1) pays it, the
 * line gets the airtime, it shows in the top-up history (MoneyRoutes), and a repeating one moves 30 days on. Seed: seed-live360.json ("live360").
 */
public class Live360Routes {
    static final String IP = "203.0.113.10";
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    public static class Pass {
        public String id, name, country;
        public int mb;
        public long until;
    }

    public static class Voucher {
        public String code, plan;
        public int days;
        public long from, until;
        public final List<String> devices = new ArrayList<>();
    }

    public static class Line {
        public String msisdn, status;
        public BigDecimal airtime;
        public long expiry;
        public int topups;
        public Pass plan;
        public final List<Pass> boosters = new ArrayList<>(), roaming = new ArrayList<>();
        public final List<Voucher> vouchers = new ArrayList<>();
    }

    static class L3 {
        final Map<String, Line> lines = new LinkedHashMap<>();
        final List<Map<String, String>> recurring = new ArrayList<>(), mails = new ArrayList<>();
        String hotspot, maintenance;
        boolean chatOn;
        int seq;

        L3() {
            JsonObject s = seed();
            hotspot = s.get("hotspot").getAsString();
            chatOn = s.getAsJsonObject("chatbot").get("on").getAsBoolean();
        }
    }

    static L3 l3() {
        return State.get().part("live360", L3::new);
    }

    static JsonObject seed() {
        return State.get().seed("live360").getAsJsonObject();
    }

    // ---- for tests and other parts

    /** The member's line (by msisdn, ID or what a user types), or null for an unknown number. */
    public static Line line(String key) {
        synchronized (State.class) { // tests read it while the server's threads write
        State.Member m = AccountRoutes.find(key);
        if (m == null) return null;
        return l3().lines.computeIfAbsent(m.msisdn, k -> {
            Line l = new Line();
            l.msisdn = k;
            JsonElement e = seed().getAsJsonObject("lines").get(k);
            JsonObject o = e == null ? new JsonObject() : e.getAsJsonObject();
            l.airtime = money(o.has("airtime") ? o.get("airtime").getAsString() : "0");
            l.status = o.has("status") ? o.get("status").getAsString() : "Active";
            l.expiry = System.currentTimeMillis() + 30 * DAY;
            return l;
        });
        }
    }

    /** Adds airtime to the line of msisdn (an airtime top-up); false for an unknown number. */
    public static boolean credit(String msisdn, BigDecimal amount) {
        Line l = line(msisdn);
        if (l == null) return false;
        l.airtime = l.airtime.add(amount);
        l.topups++;
        l.expiry = Math.max(l.expiry, System.currentTimeMillis()) + 30 * DAY;
        return true;
    }

    /** The auto top-ups of a member (each row as RecurringListing.php sends it, plus status 2 = deleted). */
    public static List<Map<String, String>> recurringOf(String msisdn) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> e : l3().recurring) if (e.get("from_msisdn").equals(msisdn)) out.add(e);
        return out;
    }

    /** Messages sent through m360Email.php. */
    public static List<Map<String, String>> mails() {
        return l3().mails;
    }

    /** Chat on or off (chatbot). */
    public static void chat(boolean on) {
        l3().chatOn = on;
    }

    /** What the hotspot gateway answers ("mac ip location ppli"), or null when the phone is not on the hotspot. */
    public static void hotspot(String params) {
        l3().hotspot = params;
    }

    /** Puts M2Care under maintenance with this message (null: back in service). */
    public static void maintenance(String message) {
        l3().maintenance = message;
    }

    // ---- helpers

    static BigDecimal money(String s) {
        String d = s == null ? "" : s.replaceAll("[^0-9.]", "");
        return new BigDecimal(d.isEmpty() ? "0" : d).setScale(2, RoundingMode.HALF_UP);
    }

    static String date(long t) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(t));
    }

    static String gb(int mb) {
        return mb % 1024 == 0 ? mb / 1024 + "GB" : new BigDecimal(mb).divide(new BigDecimal(1024), 2, RoundingMode.HALF_UP) + "GB";
    }

    static String angle(long part, long whole) {
        return whole <= 0 ? "0" : String.valueOf(360 * part / whole);
    }

    static boolean active(Pass p) {
        return p != null && p.until > System.currentTimeMillis();
    }

    static JsonObject find(String section, String key, String id) {
        for (JsonElement e : seed().getAsJsonArray(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(id)) return o;
        }
        return null;
    }

    static JsonObject roamingPass(String id) {
        for (JsonElement c : seed().getAsJsonArray("countries")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("passes")) {
                if (p.getAsJsonObject().get("offerId").getAsString().equals(id)) {
                    JsonObject o = p.getAsJsonObject().deepCopy();
                    for (String k : new String[]{"offerCountry", "offerOperator", "offerImage"}) o.add(k, c.getAsJsonObject().get(k));
                    return o;
                }
            }
        }
        return null;
    }

    static Map<String, Object> offer(JsonObject o) {
        return json("offerId", o.get("offerId").getAsString(), "offerName", o.get("offerName").getAsString(),
                "offerValidity", o.get("offerValidity").getAsString(), "offerCharge", o.get("offerCharge").getAsString(),
                "offerQuota", gb(o.get("mb").getAsInt()));
    }

    /** Refusal text when the line cannot buy, else null. */
    static String refuse(Line l) {
        if (l == null) return "This number is not an M2Care line.";
        if (!"Active".equals(l.status) || l.expiry < System.currentTimeMillis())
            return "Your M2Care line is not active. Please top up to reactivate it.";
        return null;
    }

    /** Takes charge from the line's airtime; the refusal text, or null when paid. */
    static String pay(Line l, String charge, String what) {
        String no = refuse(l);
        if (no != null) return no;
        BigDecimal c = money(charge);
        if (l.airtime.compareTo(c) < 0)
            return "Insufficient M2Care balance (RM " + l.airtime + ") for " + what + " (RM " + c + ").";
        l.airtime = l.airtime.subtract(c);
        return null;
    }

    static Pass pass(String id, String name, int mb, long ms) {
        Pass p = new Pass();
        p.id = id;
        p.name = name;
        p.mb = mb;
        p.until = System.currentTimeMillis() + ms;
        return p;
    }

    static Voucher voucher(Line l) {
        Voucher best = null;
        for (Voucher v : l.vouchers) if (v.until > System.currentTimeMillis() && (best == null || v.until > best.until)) best = v;
        return best;
    }

    static Object done(String msg) {
        return msg == null ? null : json("success", 0, "message", msg);
    }

    // ---- routes

    public static void register(Backend b) {
        b.on(IP, "m2careMaintenance", r -> json("maintenance", l3().maintenance == null ? "0" : "1",
                "message", l3().maintenance == null ? "" : l3().maintenance));
        b.on(IP, "m2careWifi", r -> json("wifi_status", "1"));
        b.on(IP, "userAccount", r -> {
            Line l = line(r.field("msisdn"));
            if (l == null) return json("status", "", "message", "Unknown M2Care line");
            return json("status", refuse(l) == null ? "Active" : "Inactive", "balance_expiry", date(l.expiry),
                    "balance_amount", l.airtime.toPlainString(), "balance_digi", l.airtime.toPlainString(),
                    "balance_multiply", "1", "balance_count", String.valueOf(l.topups));
        });
        b.on(IP, "internetPlan", r -> {
            List<Object> plans = list(), boosters = list();
            for (JsonElement e : seed().getAsJsonArray("plans")) plans.add(offer(e.getAsJsonObject()));
            for (JsonElement e : seed().getAsJsonArray("boosters")) boosters.add(offer(e.getAsJsonObject()));
            return json("data_plan", plans, "booster_plan", boosters);
        });
        b.on(IP, "dataBalance", Live360Routes::dataBalance);
        b.on(IP, "subscribePlan", r -> {
            Line l = line(r.field("msisdn"));
            JsonObject o = find("plans", "offerId", r.field("offerId"));
            if (o == null) return json("success", 0, "message", "This plan is no longer offered.");
            if (l != null && active(l.plan))
                return json("success", 0, "message", "You already have " + l.plan.name + " until " + date(l.plan.until) + ".");
            Object no = done(pay(l, o.get("offerCharge").getAsString(), o.get("offerName").getAsString()));
            if (no != null) return no;
            l.plan = pass(o.get("offerId").getAsString(), o.get("offerName").getAsString(), o.get("mb").getAsInt(), o.get("days").getAsInt() * DAY);
            return json("success", 1, "message", l.plan.name + " is active until " + date(l.plan.until) + ".");
        });
        b.on(IP, "subscribeBooster", r -> {
            Line l = line(r.field("msisdn"));
            JsonObject o = find("boosters", "offerId", r.field("offerId"));
            if (o == null) return json("success", 0, "message", "This booster is no longer offered.");
            if (l != null && !active(l.plan)) return json("success", 0, "message", "Please subscribe to an internet plan first.");
            Object no = done(pay(l, o.get("offerCharge").getAsString(), o.get("offerName").getAsString()));
            if (no != null) return no;
            l.boosters.add(pass(o.get("offerId").getAsString(), o.get("offerName").getAsString(), o.get("mb").getAsInt(), o.get("days").getAsInt() * DAY));
            return json("success", 1, "message", o.get("offerName").getAsString() + " added.");
        });
        b.on(IP, "roamingCountry", r -> {
            List<Object> out = list();
            for (JsonElement e : seed().getAsJsonArray("countries")) {
                JsonObject c = e.getAsJsonObject();
                out.add(json("offerCountry", c.get("offerCountry").getAsString(), "offerImage", c.get("offerImage").getAsString(),
                        "offerOperator", c.get("offerOperator").getAsString(), "offerCode", c.get("offerCode").getAsString()));
            }
            return json("country", out);
        });
        b.on(IP, "roamingDaypass", r -> {
            List<Object> out = list();
            JsonObject c = find("countries", "offerCode", r.field("code"));
            if (c != null) for (JsonElement e : c.getAsJsonArray("passes")) {
                JsonObject p = e.getAsJsonObject();
                int hours = p.get("hours").getAsInt();
                out.add(json("offerId", p.get("offerId").getAsString(), "offerName", p.get("offerName").getAsString(),
                        "offerValidity", hours / 24 + (hours == 24 ? " day" : " days"), "offerCharge", p.get("offerCharge").getAsString(),
                        "offerQuota", gb(p.get("mb").getAsInt()), "offerPlan", p.get("offerPlan").getAsString(),
                        "offerHour", String.valueOf(hours), "offerImage", c.get("offerImage").getAsString(),
                        "offerTnc", p.get("offerTnc").getAsString(), "offerCountry", c.get("offerCountry").getAsString(),
                        "offerOperator", c.get("offerOperator").getAsString()));
            }
            return json("daypass", out);
        });
        b.on(IP, "subscribeRoaming", r -> {
            Line l = line(r.field("msisdn"));
            JsonObject o = roamingPass(r.field("offerId"));
            if (o == null) return json("success", 0, "message", "This day pass is no longer offered.");
            Object no = done(pay(l, o.get("offerCharge").getAsString(), o.get("offerPlan").getAsString()));
            if (no != null) return no;
            Pass p = pass(o.get("offerId").getAsString(), o.get("offerPlan").getAsString(), o.get("mb").getAsInt(), o.get("hours").getAsInt() * HOUR);
            p.country = o.get("offerCountry").getAsString();
            l.roaming.add(p);
            return json("success", 1, "message", p.name + " is active until " + date(p.until) + ".");
        });
        b.on(IP, "roamingBalance", r -> {
            Line l = line(r.field("msisdn"));
            List<Object> out = list();
            if (l != null) for (Pass p : l.roaming) {
                if (active(p)) out.add(json("name", p.name, "angle", "360", "balance", gb(p.mb), "quota", gb(p.mb)));
            }
            String no = refuse(l);
            return json("plan_balance", "0GB", "plan_quota_angle", "0", "plan_status", no == null ? "1" : "0",
                    "status_message", no == null ? "" : no, "array", out);
        });
        wifi(b);
        support(b);
        b.on("RecurringListing.php", r -> {
            List<Object> out = list();
            for (Map<String, String> e : recurringOf(r.field("fromMSISDN"))) if (!"2".equals(e.get("status"))) out.add(e);
            return json("resultCode", "0", "description", out.size() + " auto top-up(s)", "data", out);
        });
        b.on("RecurringEdit.php", r -> {
            Map<String, String> e = null;
            for (Map<String, String> x : recurringOf(r.field("fromMSISDN"))) if (x.get("recurring_id").equals(r.field("recurring_id"))) e = x;
            if (e == null || "2".equals(e.get("status"))) return json("resultCode", "1", "description", "Auto top-up not found.");
            if (!"2".equals(r.field("status"))) {
                if (money(r.field("amount")).signum() <= 0 || line(r.field("toMSISDN")) == null)
                    return json("resultCode", "1", "description", "Please enter a valid M2Care ID and amount.");
                e.put("requestref", r.field("requestRef"));
                e.put("type", r.field("type"));
                e.put("amount", money(r.field("amount")).toPlainString());
                e.put("to_msisdn", line(r.field("toMSISDN")).msisdn);
                e.put("next", r.field("next"));
                e.put("next_date", r.field("next_date"));
            }
            e.put("status", r.field("status"));
            String failed = runDue(e);
            return json("resultCode", failed == null ? "0" : "1", "description", failed == null ? "Auto top-up updated" : failed);
        });
    }

    static Object dataBalance(Req r) {
        Line l = line(r.field("msisdn"));
        if (l == null) return json("success", 0, "message", "Unknown M2Care line");
        boolean plan = active(l.plan);
        int bMb = 0;
        long bUntil = 0;
        for (Pass p : l.boosters) {
            if (active(p)) {
                bMb += p.mb;
                bUntil = Math.max(bUntil, p.until);
            }
        }
        int pMb = plan ? l.plan.mb : 0;
        List<Object> free = list();
        if (plan) for (JsonElement e : seed().getAsJsonArray("freebies")) {
            JsonObject f = e.getAsJsonObject();
            free.add(json("balance_name", f.get("balance_name").getAsString(), "balance_amount", f.get("balance_amount").getAsString(),
                    "balance_expiry", date(l.plan.until), "balance_total", f.get("balance_total").getAsString()));
        }
        String no = refuse(l);
        return json("total_balance", gb(pMb + bMb), "total_quota_angle", angle(pMb + bMb, pMb + bMb),
                "total_date", plan ? date(l.plan.until) : "", "plan_name", plan ? l.plan.name : "",
                "plan_quota", gb(pMb), "plan_balance", gb(pMb), "plan_quota_angle", angle(pMb, pMb),
                "booster_quota", gb(bMb), "booster_balance", gb(bMb), "booster_quota_angle", angle(bMb, bMb),
                "plan_date", plan ? date(l.plan.until) : "", "booster_date", bMb > 0 ? date(bUntil) : "",
                "data_plan", plan ? "1" : "0", "booster_plan", bMb > 0 ? "1" : "0", "freebies", plan ? "1" : "0",
                "plan_status", no == null ? "1" : "0", "status_message", no == null ? "" : no, "balance", free);
    }

    static void wifi(Backend b) {
        b.on("pub/login/params.php", r -> l3().hotspot == null ? Backend.status(404, "") : l3().hotspot);
        b.on(IP, "wifiDaypass", r -> json("wifi", seed().getAsJsonArray("wifi")));
        b.on(IP, "wifiCreateVoucher", r -> {
            Line l = line(r.field("mmspot_id"));
            JsonObject o = find("wifi", "plan_code", r.field("plan_code"));
            if (o == null) return json("success", 0, "message", "This WiFi pass is no longer offered.");
            Object no = done(pay(l, o.get("charge").getAsString(), o.get("description").getAsString()));
            if (no != null) return no;
            Voucher v = new Voucher();
            v.code = String.format("WF%06d", ++l3().seq);
            v.plan = o.get("description").getAsString();
            v.days = o.get("validity").getAsInt();
            v.from = System.currentTimeMillis();
            v.until = v.from + v.days * DAY;
            if (!r.field("client_mac").isEmpty()) v.devices.add(r.field("client_mac"));
            l.vouchers.add(v);
            return json("success", 1, "message", "Your WiFi access code is " + v.code);
        });
        b.on(IP, "wifiVoucherPurchased", r -> {
            Line l = line(r.field("mmspot_id"));
            int n = 0;
            if (l != null) for (Voucher v : l.vouchers) if (v.until > System.currentTimeMillis()) n++;
            return json("voucher_balance", n);
        });
        b.on(IP, "wifiVoucherBalance", r -> {
            Line l = line(r.field("mmspot_id"));
            Voucher v = l == null ? null : voucher(l);
            if (v == null) return json("code", "", "valid_from", "", "valid_until", "", "validity", "0", "login", "0",
                    "balance_day", "0", "balance_hour", "0", "angle_day", "0", "angle_hour", "0",
                    "message", "You have no active WiFi pass.", "device", list());
            long left = v.until - System.currentTimeMillis();
            SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);
            String mac = r.field("mac");
            List<Object> devices = list();
            for (String d : v.devices) devices.add(json("mac_address", d));
            return json("code", v.code, "valid_from", f.format(new Date(v.from)), "valid_until", f.format(new Date(v.until)),
                    "validity", String.valueOf(v.days), "login", v.devices.isEmpty() ? "0" : "1",
                    "balance_day", String.valueOf(left / DAY), "balance_hour", String.valueOf(left % DAY / HOUR),
                    "angle_day", angle(left, v.days * DAY), "angle_hour", angle(left % DAY, DAY),
                    "message", !mac.isEmpty() && !v.devices.contains(mac) && v.devices.size() >= 3
                            ? "3 devices are already connected: disconnect one to use this device." : "",
                    "device", devices);
        });
        b.on(IP, "wifiDeviceLogout", r -> {
            for (Line l : l3().lines.values()) for (Voucher v : l.vouchers) {
                if (v.devices.remove(r.field("client_mac"))) return json("success", 1, "message", "Device disconnected");
            }
            return json("success", 0, "message", "Device not found");
        });
        b.on(IP, "wifiAutoLogin", r -> {
            Line l = line(r.field("mmspot_id"));
            Voucher v = l == null ? null : voucher(l);
            String mac = r.field("client_mac");
            if (v == null || mac.isEmpty()) return json("success", 0, "message", "No active WiFi pass");
            if (v.devices.contains(mac)) return json("success", 1, "message", "Already connected");
            if (v.devices.size() >= 3) return json("success", 0, "message", "3 devices are already connected");
            v.devices.add(mac);
            return json("success", 1, "message", "Connected");
        });
    }

    static void support(Backend b) {
        b.on("chatbot", r -> {
            if (AccountRoutes.member(r) == null) return json("success", 0, "message", "Session expired, please log in again");
            return l3().chatOn ? json("success", 1, "message", "")
                    : json("success", 0, "message", seed().getAsJsonObject("chatbot").get("offMessage").getAsString());
        });
        b.on("mcallsusermanual", r -> guide(r, "live360"));
        b.on("wifimanual", r -> guide(r, "wifi"));
        b.on("m360Email.php", r -> {
            if (!"MMSPOT".equals(r.field("token"))) return json("success", 0, "message", "Invalid token");
            if (!r.field("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || r.field("issues").trim().isEmpty())
                return json("success", 0, "message", "Please give your e-mail address and describe the issue.");
            Map<String, String> m = new LinkedHashMap<>();
            for (String k : new String[]{"email", "subject", "issues", "language", "image1", "image2", "image3", "image4"}) {
                if (r.has(k)) m.put(k, r.field(k));
            }
            l3().mails.add(m);
            return json("success", 1, "message", "Thank you. Your enquiry #" + l3().mails.size() + " has been sent.");
        });
    }

    static Object guide(Req r, String kind) {
        if (AccountRoutes.member(r) == null) return json("success", 0, "message", "Session expired, please log in again");
        return json("success", 1, "message", seed().getAsJsonObject("guides").get(kind).getAsString());
    }

    /** request.php transType 4: saves an auto top-up of fromMSISDN for toMSISDN and runs it when it is due. */
    public static Object recurring(Req r) {
        State.Member from = AccountRoutes.find(r.field("fromMSISDN"));
        Line to = line(r.field("toMSISDN"));
        BigDecimal amount = money(r.field("topupAmount"));
        if (from == null || to == null || amount.signum() <= 0)
            return json("resultCode", "1", "description", "Please enter a valid M2Care ID and amount.");
        if (r.field("requestRef").trim().isEmpty()) return json("resultCode", "1", "description", "Please fill in the reference.");
        Map<String, String> e = new LinkedHashMap<>();
        e.put("recurring_id", String.valueOf(++l3().seq));
        e.put("requestref", r.field("requestRef"));
        e.put("language", r.field("language"));
        e.put("type", r.field("type"));
        e.put("amount", amount.toPlainString());
        e.put("from_msisdn", from.msisdn);
        e.put("to_msisdn", to.msisdn);
        e.put("status", "1");
        e.put("next", "1".equals(r.field("type")) ? "0" : "1");
        e.put("next_date", r.field("next_date"));
        e.put("paymentType", r.field("paymentType"));
        String failed = runDue(e);
        if (failed != null) return json("resultCode", "1", "description", failed);
        l3().recurring.add(e);
        return json("resultCode", "0", "description", "Auto top-up saved, reference " + e.get("requestref"));
    }

    /** Runs an auto top-up whose next_date has come; a refusal text, or null. A single one then ends (status 3). */
    static String runDue(Map<String, String> e) {
        if (!"1".equals(e.get("status"))) return null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date next;
        try {
            next = f.parse(e.get("next_date"));
        } catch (Exception x) {
            return "Invalid top-up date " + e.get("next_date");
        }
        if (next.getTime() > System.currentTimeMillis()) return null;
        State.Member m = State.get().member(e.get("from_msisdn"));
        BigDecimal amount = money(e.get("amount"));
        boolean mrs = "1".equals(e.get("paymentType"));
        if (!MoneyRoutes.debit(m, amount, mrs)) return "Insufficient " + (mrs ? "MRS" : "M airtime") + " balance.";
        credit(e.get("to_msisdn"), amount);
        MoneyRoutes.record("topup", m.msisdn, json("topup_datetime", MoneyRoutes.now(), "topup_amount", amount.toPlainString(),
                "topup_to", e.get("to_msisdn"), "transaction_id", MoneyRoutes.txid(), "ref", e.get("requestref"),
                "topup_type_desc", "Auto top-up (" + (mrs ? "MRS" : "M-Airtime") + ")"));
        if ("1".equals(e.get("type"))) e.put("status", "3");
        else e.put("next_date", f.format(new Date(next.getTime() + 30 * DAY)));
        return null;
    }
}
