/*
 * Answers numbered requests through handlers kept in the static map H, each registered as
 * "request/<number>" and called with the one shared Mb state. Logging in (44) or signing up (63)
 * sets the single session field. Handler 53 hands out a token that 55 removes when it uses it, so
 * each token pays for at most one transfer or top-up. Every payment path runs payCheck() before it
 * subtracts from the member's M-Airtime, then adds a history row at the front of one of four
 * per-number lists (payments, reloads, transfers, top-ups) and a notification. page() serves those
 * lists ten rows per page, starting at page 0. Colour stock is read from the seed the first time a
 * colour is asked for, and only orders (98) lower it afterwards.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static backend.Backend.json;
import static backend.Backend.list;

/**
 * The older app org.app.mbooster: every numbered request of its data.Data posts to
 * https://api.mbooster.example/request/&lt;number&gt; and gets {"status":"success"|"fail", "message", "data", ...}.
 * Balances are the shared members' (ma = M-Airtime, mrs = MRS rewards); the rest (session, access tokens, OTPs,
 * M2care lines, notifications, favourites, history, orders) is this part's own state. Seed: seed-mb.json ("mb").
 * The reload payment page is /request/reload (a stand-in for the card / online-banking gateway).
 */
public class MboosterRoutes {
    static final String HOST = "api.mbooster.example";

    static class Mb {
        final JsonObject seed = State.get().seed("mb").getAsJsonObject();
        String session = "";
        final Set<String> tokens = new HashSet<>();
        final Map<String, String> otp = new HashMap<>();
        final Map<String, BigDecimal> m2care = new HashMap<>();
        final Map<String, List<Map<String, Object>>> notes = new HashMap<>(), favs = new HashMap<>(), plans = new HashMap<>();
        /** msisdn -> [payments, reloads, transfers, top-ups], newest first. */
        final Map<String, List<List<Map<String, Object>>>> hist = new HashMap<>();
        final Map<String, Integer> stock = new HashMap<>();
        int seq = 1000;

        Mb() {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("m2care").entrySet())
                m2care.put(e.getKey(), new BigDecimal(e.getValue().getAsString()));
        }
    }

    static Mb mb() {
        return State.get().part("mb", Mb::new);
    }

    /** The OTP last sent to a number for a password reset (the real server sends it by SMS). */
    public static String otp(String msisdn) {
        return mb().otp.get(msisdn);
    }

    public static BigDecimal m2care(String msisdn) {
        return mb().m2care.get(msisdn);
    }

    interface Handler {
        Object handle(Req r, Mb s) throws Exception;
    }

    private static final Map<Integer, Handler> H = new LinkedHashMap<>();
    private static final Random RANDOM = new Random();

    public static void register(Backend b) {
        for (Map.Entry<Integer, Handler> e : H.entrySet())
            b.on(HOST, "request/" + e.getKey(), r -> e.getValue().handle(r, mb()));
        b.on(HOST, "request/reload", r -> "<html><body><p>Pay RM " + r.field("amount") + " by " + r.field("method")
                + "</p><a href=\"pay?" + r.form.entrySet().stream().map(x -> x.getKey() + "=" + x.getValue())
                .reduce((x, y) -> x + "&" + y).orElse("") + "\">Pay</a> <a href=\"mcalls://failed\">Cancel</a></body></html>");
        b.on(HOST, "request/pay", r -> {
            State.Member m = find(r.field("msisdn"));
            BigDecimal amt = money(r.field("amount"));
            if (m == null || amt == null || amt.signum() <= 0) return "<html><script>location='mcalls://failed'</script></html>";
            m.ma = m.ma.add(amt);
            String tx = tx(mb());
            hist(mb(), m.msisdn, 1, "reload_from", r.field("method").equals("card") ? "Credit Card" : "Online Banking",
                    "transaction_id", tx, "ref", r.field("method"), "reload_datetime", MoneyRoutes.now(), "reload_amount", fmt(amt));
            note(mb(), m.msisdn, "Reload", "M-Airtime reloaded RM " + fmt(amt), tx);
            return "<html><script>location='mcalls://success'</script></html>";
        });
    }

    static Map<String, Object> ok(Object data, Object... more) {
        Map<String, Object> m = json("status", "success", "message", "", "data", data);
        for (int i = 0; i + 1 < more.length; i += 2) m.put(String.valueOf(more[i]), more[i + 1]);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        return json("status", "fail", "message", msg);
    }

    /** By msisdn (with or without the leading 6), ID or e-mail. */
    static State.Member find(String key) {
        if (key == null || key.trim().isEmpty()) return null;
        key = key.trim();
        State.Member m = State.get().member(key);
        if (m == null) m = State.get().member("6" + key);
        if (m == null) for (State.Member x : State.get().members.values()) if (key.equalsIgnoreCase(x.email)) return x;
        return m;
    }

    static String raw(State.Member m, String key) {
        return AccountRoutes.raw(m, key, "");
    }

    static Map<String, Object> profile(State.Member m) {
        return json("id", m.id, "name", m.name, "msisdn", m.msisdn, "airtime", fmt(m.ma), "email", m.email == null ? "" : m.email,
                "pic_url", raw(m, "img"), "bill_address", raw(m, "add1"), "bill_city", raw(m, "city"), "bill_state", raw(m, "state"),
                "bill_postcode", raw(m, "postcode"), "bill_country", raw(m, "country"), "reg_name1", raw(m, "reg_name1"),
                "alternate_no", raw(m, "alternateno"), "batchname", raw(m, "batchname"));
    }

    static BigDecimal money(String s) {
        try {
            BigDecimal v = new BigDecimal(s.replace(",", "").trim());
            return v.scale() > 2 ? null : v;
        } catch (Exception e) {
            return null;
        }
    }

    static String fmt(BigDecimal v) {
        return v == null ? "0.00" : v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String tx(Mb s) {
        return "MB" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++s.seq);
    }

    static List<Map<String, Object>> rows(Map<String, List<Map<String, Object>>> m, String msisdn) {
        return m.computeIfAbsent(msisdn, k -> new ArrayList<>());
    }

    static void hist(Mb s, String msisdn, int kind, Object... kv) {
        List<List<Map<String, Object>>> h = s.hist.computeIfAbsent(msisdn, k -> new ArrayList<>());
        while (h.size() < 4) h.add(new ArrayList<>());
        h.get(kind).add(0, json(kv));
    }

    static void note(Mb s, String msisdn, String title, String msg, String tx) {
        rows(s.notes, msisdn).add(0, json("mnid", String.valueOf(++s.seq), "mntitle", title, "mnmsg", msg,
                "mntype", tx == null ? "1" : "2", "mntid", tx == null ? "" : tx, "datetime", MoneyRoutes.now(), "read", false));
    }

    static List<Object> arr(String key) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : mb().seed.getAsJsonArray(key)) out.add(Backend.GSON.fromJson(e, Object.class));
        return out;
    }

    static JsonObject product(String id) {
        for (JsonElement e : mb().seed.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(id.trim())) return e.getAsJsonObject();
        return null;
    }

    static JsonObject merchant(String id) {
        for (JsonElement e : mb().seed.getAsJsonArray("merchants"))
            if (e.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(id.trim())) return e.getAsJsonObject();
        return null;
    }

    /** Colour stock, counted down by orders. */
    static int stock(Mb s, JsonObject p, String color) {
        for (JsonElement c : p.getAsJsonArray("colors")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("product_color").getAsString().equalsIgnoreCase(color))
                return s.stock.computeIfAbsent(p.get("id").getAsString() + "/" + color, k -> o.get("product_qty").getAsInt());
        }
        return p.getAsJsonArray("colors").size() == 0 ? Integer.MAX_VALUE : 0;
    }

    /** [price, shipping, total] of an order: East Malaysia postcodes (8, 9) ship for 15.00, others 5.00, Pavo 0. */
    static BigDecimal[] price(JsonObject p, int qty, String postcode, String type) {
        BigDecimal price = money(p.get("price").getAsString()).multiply(BigDecimal.valueOf(qty));
        BigDecimal ship = type.equalsIgnoreCase("Pavo") ? BigDecimal.ZERO
                : postcode.startsWith("8") || postcode.startsWith("9") ? new BigDecimal("15.00") : new BigDecimal("5.00");
        return new BigDecimal[]{price, ship, price.add(ship)};
    }

    static String comma(BigDecimal v) {
        return String.format("%,.2f", v);
    }

    /** Checks amount, balance and password; null when the payment may go ahead. */
    static String payCheck(State.Member m, BigDecimal amt, String password) {
        if (m == null) return "Session expired, please log in again.";
        if (amt == null || amt.signum() <= 0) return "Invalid amount.";
        if (password != null && !password.equals(m.password)) return "Incorrect password.";
        if (m.ma.compareTo(amt) < 0) return "Insufficient M-Airtime balance.";
        return null;
    }

    static Map<String, Object> page(List<Map<String, Object>> all, String page) {
        int p;
        try {
            p = Math.max(0, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            p = 0;
        }
        if (all.isEmpty()) return fail("No record");
        int from = Math.min(all.size(), p * 10), to = Math.min(all.size(), from + 10);
        return ok(new ArrayList<>(all.subList(from, to)), "total", String.valueOf(all.size()),
                "hasNext", String.valueOf(to < all.size()), "nextPage", String.valueOf(p + 1));
    }

    static List<Map<String, Object>> histOf(Mb s, String msisdn, int kind) {
        List<List<Map<String, Object>>> h = s.hist.get(msisdn);
        return h == null ? new ArrayList<>() : h.get(kind);
    }

    static Map<String, Object> merchants(Req r, String type) {
        List<Object> out = new ArrayList<>();
        String k = r.field("keyword").trim().toLowerCase();
        for (JsonElement e : mb().seed.getAsJsonArray("merchants")) {
            JsonObject o = e.getAsJsonObject();
            if ((type == null || o.get("user_company_type").getAsString().equalsIgnoreCase(type))
                    && o.get("user_company").getAsString().toLowerCase().contains(k))
                out.add(Backend.GSON.fromJson(o, Object.class));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : out) rows.add((Map<String, Object>) o);
        return page(rows, r.field("page"));
    }

    static Map<String, Object> products(Req r) {
        List<Object> out = new ArrayList<>();
        String k = r.field("keyword").trim().toLowerCase(), tag = r.field("tag_id").trim(), cat = r.field("id").trim();
        for (JsonElement e : mb().seed.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            String t = o.get("tag_id").getAsString();
            if (o.get("title").getAsString().toLowerCase().contains(k) && (tag.isEmpty() || tag.equals("null") || tag.equals(t))
                    && (cat.isEmpty() || cat.equals(t))) {
                Map<String, Object> m = (Map<String, Object>) Backend.GSON.fromJson(o, Object.class);
                int left = 0;
                for (JsonElement c : o.getAsJsonArray("colors"))
                    left += stock(mb(), o, c.getAsJsonObject().get("product_color").getAsString());
                m.put("stock", String.valueOf(left));
                m.put("quatity", String.valueOf(left));
                out.add(m);
            }
        }
        return out.isEmpty() ? fail("No result") : ok(out);
    }

    static {
        // 44 log-in / password check: email (msisdn, ID or e-mail), password
        H.put(44, (r, s) -> {
            State.Member m = find(r.field("email"));
            if (m == null || !r.field("password").equals(m.password)) return fail("Invalid mobile number or password.");
            s.session = m.msisdn;
            return ok(profile(m));
        });
        H.put(45, (r, s) -> products(r));
        H.put(48, (r, s) -> products(r));
        // 46 points, 47 orders count: id = user id
        H.put(46, (r, s) -> {
            State.Member m = find(r.field("id"));
            return m == null ? fail("Invalid user") : ok(json("point", m.mrs.multiply(BigDecimal.TEN).setScale(0, RoundingMode.DOWN).toPlainString(),
                    "value", fmt(m.mrs)));
        });
        H.put(47, (r, s) -> {
            State.Member m = find(r.field("id"));
            return m == null ? fail("Invalid user") : ok(String.valueOf(histOf(s, m.msisdn, 0).stream().filter(x -> "order".equals(x.get("kind"))).count()));
        });
        // 53 access token for the next transfer / top-up
        H.put(53, (r, s) -> {
            if (find(s.session) == null) return fail("Session expired, please log in again.");
            String t = "tk" + Long.toHexString(RANDOM.nextLong());
            s.tokens.add(t);
            return ok(t);
        });
        H.put(54, (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Object a : arr("amounts")) out.add(json("id", a, "name", "RM " + a));
            return ok(out);
        });
        // 56 checks a transfer (3001) or merchant payment (1001) before it is confirmed; with a password, checks that too
        H.put(56, (r, s) -> {
            State.Member m = find(r.field("user_id"));
            String why = payCheck(m, money(r.field("value")), r.field("password").isEmpty() ? null : r.field("password"));
            if (why != null) return fail(why);
            if (r.field("code").equals("1001")) {
                JsonObject mer = merchant(r.field("receiver"));
                return mer == null ? fail("Invalid B.A.P.'s ID.") : ok(mer.get("user_company").getAsString());
            }
            State.Member to = find(r.field("receiver"));
            if (to == null) return fail("Invalid MMspot ID.");
            if (to == m) return fail("You cannot transfer to your own account.");
            return ok(to.name);
        });
        // 55 carries out a transfer (3001) or an M2care top-up (4001); needs a fresh token and the password
        H.put(55, (r, s) -> {
            State.Member m = find(r.field("user_id"));
            BigDecimal amt = money(r.field("value"));
            if (!s.tokens.remove(r.field("access_token"))) return fail("Session expired, please try again.");
            String why = payCheck(m, amt, r.field("password"));
            if (why != null) return fail(why);
            String tx = tx(s), rcv = r.field("receiver").trim();
            if (r.field("code").equals("4001")) {
                m.ma = m.ma.subtract(amt);
                s.m2care.merge(rcv, amt, BigDecimal::add);
                hist(s, m.msisdn, 3, "topup_to", rcv, "transaction_id", tx, "ref", r.field("description"), "topup_datetime", MoneyRoutes.now(), "topup_amount", "-" + fmt(amt));
                note(s, m.msisdn, "Top-Up", "RM " + fmt(amt) + " topped up to " + rcv, tx);
                return ok(tx);
            }
            State.Member to = find(rcv);
            if (to == null || to == m) return fail("Invalid MMspot ID.");
            m.ma = m.ma.subtract(amt);
            to.ma = to.ma.add(amt);
            hist(s, m.msisdn, 2, "transfer_to", to.msisdn, "transaction_id", tx, "ref", r.field("description"), "transfer_datetime", MoneyRoutes.now(), "transfer_amount", "-" + fmt(amt));
            hist(s, to.msisdn, 2, "transfer_from", m.msisdn, "transaction_id", tx, "ref", r.field("description"), "transfer_datetime", MoneyRoutes.now(), "transfer_amount", fmt(amt));
            note(s, m.msisdn, "Transfer", "RM " + fmt(amt) + " transferred to " + to.name, tx);
            note(s, to.msisdn, "Transfer", "RM " + fmt(amt) + " received from " + m.name, tx);
            return ok(tx);
        });
        H.put(57, (r, s) -> {
            State.Member m = find(r.field("user_id"));
            return m == null ? fail("Invalid user") : ok(fmt(m.ma));
        });
        // 58 SIM registration details, 60 nationalities, 61 states, 62 cities of a state (cid)
        H.put(58, (r, s) -> {
            State.Member m = find(s.session);
            if (m == null) return fail("Session expired, please log in again.");
            if (r.field("contact_id_number").trim().isEmpty()) return fail("Please enter your ID number.");
            for (String k : new String[]{"contact_address_1", "contact_city", "contact_state", "contact_post", "contact_country"})
                m.raw.addProperty(k.replace("contact_", "reg_"), r.field(k));
            m.raw.addProperty("reg_name1", m.name);
            return ok("Registration submitted.");
        });
        H.put(60, (r, s) -> ok(Backend.GSON.fromJson(s.seed.getAsJsonObject("regions").get("nationality"), Object.class)));
        H.put(61, (r, s) -> ok(Backend.GSON.fromJson(s.seed.getAsJsonObject("regions").get("states"), Object.class)));
        H.put(62, (r, s) -> {
            JsonElement c = s.seed.getAsJsonObject("regions").getAsJsonObject("cities").get(r.field("cid"));
            return c == null ? fail("No city") : ok(Backend.GSON.fromJson(c, Object.class));
        });
        // 63 sign-up: username (mobile number), sim_no (its SIM serial)
        H.put(63, (r, s) -> {
            String no = r.field("username").trim();
            if (find(no) != null) return fail("This mobile number is already registered.");
            for (JsonElement e : s.seed.getAsJsonArray("sims")) {
                JsonObject sim = e.getAsJsonObject();
                if ((sim.get("msisdn").getAsString().equals(no) || sim.get("msisdn").getAsString().equals("6" + no))
                        && sim.get("serial").getAsString().equals(r.field("sim_no").trim())) {
                    State.Member m = new State.Member();
                    m.msisdn = m.id = sim.get("msisdn").getAsString();
                    m.name = sim.get("name").getAsString();
                    m.password = "";
                    m.status = "PUBLIC";
                    m.language = "EN";
                    m.verified = true;
                    m.ma = BigDecimal.ZERO;
                    m.mrs = BigDecimal.ZERO;
                    m.raw = new JsonObject();
                    State.get().members.put(m.msisdn, m);
                    s.session = m.msisdn;
                    return ok(profile(m));
                }
            }
            return fail("Invalid mobile number or SIM serial number.");
        });
        // 64 profile update: userid plus any of password, email, alternate_no, name
        H.put(64, (r, s) -> {
            State.Member m = find(r.field("userid"));
            if (m == null) return fail("Session expired, please log in again.");
            if (r.has("password") && r.field("password").length() < 6) return fail("Password must be at least 6 characters.");
            if (r.has("email") && !r.field("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Invalid e-mail address.");
            if (r.has("alternate_no") && !r.field("alternate_no").matches("\\d*")) return fail("Invalid mobile number.");
            if (r.has("password")) m.password = r.field("password");
            if (r.has("email")) m.email = r.field("email");
            if (r.has("alternate_no")) m.raw.addProperty("alternateno", r.field("alternate_no"));
            if (r.has("name") && !r.field("name").isEmpty()) m.raw.addProperty("reg_name1", r.field("name"));
            return ok(profile(m));
        });
        // 66 sends a reset OTP, 67 checks it, 68 sets the new password
        H.put(66, (r, s) -> {
            State.Member m = find(r.field("msisdn"));
            if (m == null) return fail("Invalid mobile number.");
            s.otp.put(m.msisdn, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok("OTP sent.");
        });
        H.put(67, (r, s) -> {
            State.Member m = find(r.field("msisdn"));
            return m != null && r.field("otp").equals(s.otp.get(m.msisdn)) ? ok("OTP verified.") : fail("Invalid OTP.");
        });
        H.put(68, (r, s) -> {
            State.Member m = find(r.field("msisdn"));
            if (m == null || !r.field("otp").equals(s.otp.get(m.msisdn))) return fail("Invalid OTP.");
            if (!r.field("password").equals(r.field("password_repeat"))) return fail("Passwords do not match.");
            if (r.field("password").length() < 6) return fail("Password must be at least 6 characters.");
            m.password = r.field("password");
            s.otp.remove(m.msisdn);
            return ok("Password changed.");
        });
        // 69 the older history list: user_id, month_year (MM-yyyy)
        H.put(69, (r, s) -> {
            State.Member m = find(r.field("user_id"));
            if (m == null) return fail("Invalid user");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : histOf(s, m.msisdn, 2))
                if (String.valueOf(x.get("transfer_datetime")).substring(0, 7).equals(ym(r.field("month_year"))))
                    out.add(json("Transaction ID", x.get("transaction_id"), "Date", x.get("transfer_datetime"), "Amount", x.get("transfer_amount"),
                            "Description", x.get("ref"), "Sender", x.containsKey("transfer_from") ? x.get("transfer_from") : m.msisdn,
                            "Receiver", x.containsKey("transfer_to") ? x.get("transfer_to") : m.msisdn));
            return out.isEmpty() ? fail("No record") : ok(out);
        });
        H.put(70, (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("merchants")) {
                JsonObject o = e.getAsJsonObject();
                out.add(json("user_company", o.get("user_company").getAsString(), "user_address1", o.get("user_address").getAsString(),
                        "user_address2", "", "user_image", o.get("user_image").getAsString()));
            }
            return ok(out);
        });
        H.put(72, (r, s) -> ok(arr("banners")));
        // 73 M2care balance of the signed-in member's own line
        H.put(73, (r, s) -> find(s.session) == null ? fail("Session expired") : ok(list(json("amount", "RM " + fmt(s.m2care.get(s.session))))));
        // 74 checks an M2care number before a top-up
        H.put(74, (r, s) -> {
            if (find(r.field("user_id")) == null) return fail("Session expired, please log in again.");
            return r.field("msisdn").trim().matches("6?01\\d{8,9}") ? ok("OK") : fail("Invalid M2care number.");
        });
        H.put(75, (r, s) -> {
            State.Member m = find(r.field("userid"));
            return m == null ? fail("Invalid user") : ok(profile(m));
        });
        // 76 bill payment: fromMSISDN, payTo (1 Astro, 2 Syabas, 3 TNB), payAcc, payAmount, payRemark
        H.put(76, (r, s) -> {
            State.Member m = find(r.field("fromMSISDN"));
            BigDecimal amt = money(r.field("payAmount"));
            String why = payCheck(m, amt, null);
            if (why != null) return fail(why);
            String payee = r.field("payTo").equals("1") ? "ASTRO" : r.field("payTo").equals("2") ? "SYABAS" : r.field("payTo").equals("3") ? "TNB" : null;
            if (payee == null || r.field("payAcc").trim().isEmpty()) return fail("Invalid payee account.");
            m.ma = m.ma.subtract(amt);
            String tx = tx(s), at = MoneyRoutes.now();
            hist(s, m.msisdn, 0, "to_company_name", payee, "transaction_id", tx, "ref", r.field("payAcc"), "payment_datetime", at, "total_pay", "-" + fmt(amt));
            note(s, m.msisdn, "Bill Payment", payee + " bill RM " + fmt(amt) + " paid", tx);
            return ok(json("pay_to", payee, "mmsp", m.msisdn, "account", r.field("payAcc"), "amount", fmt(amt), "receipt", tx,
                    "reference", r.field("payRemark"), "date", at.substring(0, 10), "time", at.substring(11)));
        });
        // 77 notifications (marks them read), 78 unread count, 79 delete one (mnid), 80 delete all
        H.put(77, (r, s) -> {
            List<Map<String, Object>> n = rows(s.notes, r.field("msisdn"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : n) {
                Map<String, Object> c = new LinkedHashMap<>(x);
                c.remove("read");
                out.add(c);
                x.put("read", true);
            }
            return out.isEmpty() ? fail("No notification.") : ok(out);
        });
        H.put(78, (r, s) -> ok(String.valueOf(rows(s.notes, r.field("msisdn")).stream().filter(x -> !(Boolean) x.get("read")).count())));
        H.put(79, (r, s) -> {
            for (List<Map<String, Object>> n : s.notes.values())
                if (n.removeIf(x -> x.get("mnid").equals(r.field("mnid")))) return ok("true");
            return ok("false");
        });
        H.put(80, (r, s) -> {
            rows(s.notes, r.field("msisdn")).clear();
            return ok("true");
        });
        // 84-87 history pages (payments, reloads, transfers, top-ups): msisdn, page
        for (int k = 0; k < 4; k++) {
            int kind = k;
            H.put(84 + k, (r, s) -> page(histOf(s, r.field("msisdn"), kind), r.field("page")));
        }
        // 90-92 merchants (all, online, offline): keyword, page
        H.put(90, (r, s) -> merchants(r, null));
        H.put(91, (r, s) -> merchants(r, "Online"));
        H.put(92, (r, s) -> merchants(r, "Offline"));
        H.put(93, (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Object x : arr("states")) out.add(json("state", x));
            return ok(out);
        });
        H.put(94, (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Object x : arr("postcodes")) out.add(json("postcode", x));
            return ok(out);
        });
        // 95 / 96 a scanned product (M| and P| codes): product_id
        Handler product = (r, s) -> {
            JsonObject p = product(r.field("product_id"));
            if (p == null) return fail("Product not found.");
            List<Object> colors = new ArrayList<>();
            for (JsonElement c : p.getAsJsonArray("colors")) {
                String color = c.getAsJsonObject().get("product_color").getAsString();
                int left = stock(s, p, color);
                if (left > 0) colors.add(json("product_color", color, "product_qty", String.valueOf(left)));
            }
            return ok(colors, "name", p.get("title").getAsString(), "spec", p.get("spec").getAsString(),
                    "image", p.get("images").getAsString(), "price", p.get("price").getAsString());
        };
        H.put(95, product);
        H.put(96, product);
        // 97 prices an order: product_id, quantity, postcode, type
        H.put(97, (r, s) -> {
            JsonObject p = product(r.field("product_id"));
            int q = r.field("quantity").matches("\\d+") ? Integer.parseInt(r.field("quantity")) : 0;
            if (p == null || q < 1) return fail("Invalid order.");
            BigDecimal[] v = price(p, q, r.field("postcode"), r.field("type"));
            return ok(list(), "price", comma(v[0]), "shipping", comma(v[1]), "total", comma(v[2]), "msisdn", r.field("msisdn"));
        });
        // 98 places the order, paid from M-Airtime (the total is worked out here, not taken from the app)
        H.put(98, (r, s) -> {
            State.Member m = find(r.field("msisdn"));
            JsonObject p = product(r.field("product_id"));
            int q = r.field("quantity").matches("\\d+") ? Integer.parseInt(r.field("quantity")) : 0;
            if (p == null || q < 1) return fail("Invalid order.");
            String color = r.field("color");
            boolean colored = p.getAsJsonArray("colors").size() > 0;
            if (colored && stock(s, p, color) < q) return fail("Sorry, this product is out of stock.");
            BigDecimal[] v = price(p, q, r.field("postcode"), r.field("type"));
            String why = payCheck(m, v[2], null);
            if (why != null) return fail(why);
            m.ma = m.ma.subtract(v[2]);
            if (colored) s.stock.put(p.get("id").getAsString() + "/" + color, stock(s, p, color) - q);
            String tx = tx(s), at = MoneyRoutes.now();
            hist(s, m.msisdn, 0, "kind", "order", "to_company_name", "MBooster Store", "transaction_id", tx, "ref", p.get("title").getAsString() + " X " + q,
                    "payment_datetime", at, "total_pay", "-" + fmt(v[2]));
            note(s, m.msisdn, "Order", p.get("title").getAsString() + " X " + q + " ordered", tx);
            return ok(list(), "transactionID", tx, "companyName", "MBooster Store", "datetime", at, "totalPay", comma(v[2]));
        });
        // 99 favourite bill accounts, 100 add one (type, account, remark), 101 delete one (mfid)
        H.put(99, (r, s) -> ok(new ArrayList<>(rows(s.favs, r.field("msisdn")))));
        H.put(100, (r, s) -> {
            if (find(r.field("msisdn")) == null) return fail("Session expired, please log in again.");
            List<Map<String, Object>> f = rows(s.favs, r.field("msisdn"));
            for (Map<String, Object> x : f)
                if (x.get("mftype").equals(r.field("type")) && x.get("mfacc").equals(r.field("account").trim()))
                    return fail("This account is already in your favourites.");
            f.add(json("mfid", String.valueOf(++s.seq), "mftype", r.field("type"), "mfacc", r.field("account").trim(), "mfremark", r.field("remark")));
            return ok("Success");
        });
        H.put(101, (r, s) -> rows(s.favs, r.field("msisdn")).removeIf(x -> x.get("mfid").equals(r.field("mfid"))) ? ok("Success") : fail("Favourite not found."));
        // 102 pays a merchant: fromDealerCode (msisdn), toMerchantID, paymentAmount, desc1, ref
        H.put(102, (r, s) -> {
            State.Member m = find(r.field("fromDealerCode"));
            JsonObject mer = merchant(r.field("toMerchantID"));
            BigDecimal amt = money(r.field("paymentAmount"));
            String why = payCheck(m, amt, null);
            if (why != null) return fail(why);
            if (mer == null) return fail("Invalid B.A.P.'s ID.");
            m.ma = m.ma.subtract(amt);
            String tx = tx(s);
            hist(s, m.msisdn, 0, "to_company_name", mer.get("user_company").getAsString(), "transaction_id", tx, "ref", r.field("ref"),
                    "payment_datetime", MoneyRoutes.now(), "total_pay", "-" + fmt(amt));
            note(s, m.msisdn, "Payment", "RM " + fmt(amt) + " paid to " + mer.get("user_company").getAsString(), tx);
            return ok(json("transactionID", tx, "totalPay", fmt(amt)));
        });
        H.put(103, (r, s) -> {
            State.Member m = find(r.field("msisdn"));
            return m == null ? fail("Invalid user") : ok(fmt(m.mrs));
        });
        H.put(104, (r, s) -> {
            State.Member m = find(r.field("msisdn"));
            return m == null ? fail("Unknown number") : ok(m.name);
        });
        H.put(105, (r, s) -> ok(arr("utilities")));
        // 106 MRS rewards of a member, 107 its community (members whose upline it is; pending / earned: its active members
        // with an M2care line (Mcalls users) / without one (MMspot users))
        H.put(106, (r, s) -> {
            State.Member m = find(r.field("msisdn"));
            if (m == null) return fail("Invalid user");
            BigDecimal pending = BigDecimal.ZERO;
            for (State.Member x : State.get().members.values())
                if (m.msisdn.equals(raw(x, "upline"))) pending = pending.add(x.mrs.multiply(new BigDecimal("0.10")));
            String a = fmt(m.mrs), p = fmt(pending), e = fmt(m.mrs.add(pending));
            return ok(list(), "awarded", a, "pending", p, "earned", e, "batchname", raw(m, "batchname"),
                    "awarded_list", list(json("redemption", a, "topup", "0.00", "usage", "0.00")),
                    "pending_list", list(json("redemption", "0.00", "topup", p, "usage", "0.00")),
                    "earned_list", list(json("redemption", a, "topup", p, "usage", "0.00")));
        });
        H.put(107, (r, s) -> {
            State.Member m = find(r.field("msisdn"));
            if (m == null) return fail("Invalid user");
            List<Object> team = new ArrayList<>();
            int mcalls = 0, mmspot = 0;
            for (State.Member x : State.get().members.values())
                if (m.msisdn.equals(raw(x, "upline"))) {
                    boolean active = x.ma.signum() > 0;
                    team.add(json("msisdn", x.msisdn, "username", x.name, "status", active ? "1" : "0", "point", fmt(x.mrs)));
                    if (active && s.m2care.containsKey(x.msisdn)) mcalls++;
                    else if (active) mmspot++;
                }
            return team.isEmpty() ? fail("No community member.") : ok(list(), "awarded", String.valueOf(team.size()),
                    "pending", String.valueOf(mcalls), "earned", String.valueOf(mmspot),
                    "batchname", raw(m, "batchname"), "awarded_list", team, "pending_list", list(), "earned_list", list());
        });
        // 108 M2care line, 109 its usage, 110 plans on offer (data: plans, balance: boosters), 111 subscribe (msisdn, offerId; the password was checked by 44)
        H.put(108, (r, s) -> {
            String no = r.field("msisdn");
            if (!s.m2care.containsKey(no)) return fail("Not an M2care number.");
            List<Object> plan = new ArrayList<>(), booster = new ArrayList<>();
            for (Map<String, Object> x : rows(s.plans, no))
                (Boolean.TRUE.equals(x.get("booster")) ? booster : plan).add(json("plan_name", x.get("offerName"), "balance_quota", x.get("offerQuota"), "reset_date", x.get("until")));
            return ok(list(), "balance", fmt(s.m2care.get(no)), "freebies", "0", "free_call", "0", "free_sms", "0", "freebies_expiry", "",
                    "account_status", "Active", "account_expiry", "2099-12-31", "account_active", "1", "simreg_name", "", "plan", plan, "booster", booster);
        });
        H.put(109, (r, s) -> {
            String no = r.field("msisdn");
            if (!s.m2care.containsKey(no)) return fail("Not an M2care number.");
            Map<String, Object> plan = null, booster = null;
            for (Map<String, Object> x : rows(s.plans, no)) if (Boolean.TRUE.equals(x.get("booster"))) booster = x; else plan = x;
            Map<String, Object> o = ok(list(), "simreg_name", "", "data_plan", plan == null ? "0" : "1", "booster_plan", booster == null ? "0" : "1",
                    "account_status", "Active", "total_quota", plan == null ? "0GB" : plan.get("offerQuota"), "total_balance", plan == null ? "0GB" : plan.get("offerQuota"),
                    "total_quota_angle", "100", "plan_name", plan == null ? "" : plan.get("offerName"), "plan_quota", plan == null ? "" : plan.get("offerQuota"),
                    "plan_balance", plan == null ? "" : plan.get("offerQuota"), "plan_quota_angle", "100", "booster_quota", booster == null ? "" : booster.get("offerQuota"),
                    "booster_balance", booster == null ? "" : booster.get("offerQuota"), "booster_quota_angle", "100", "plan_date", plan == null ? "" : plan.get("until"),
                    "booster_date", booster == null ? "" : booster.get("until"), "balance_amount", fmt(s.m2care.get(no)), "balance_expiry", "2099-12-31",
                    "freebies", "0", "total_date", plan == null ? "" : plan.get("until"));
            o.put("balance", list(json("balance_name", "Main", "balance_amount", fmt(s.m2care.get(no)), "balance_expiry", "2099-12-31", "balance_total", fmt(s.m2care.get(no)))));
            return o;
        });
        H.put(110, (r, s) -> {
            if (!s.m2care.containsKey(r.field("msisdn"))) return fail("Not an M2care number.");
            List<Object> plans = new ArrayList<>(), boosters = new ArrayList<>();
            for (Object o : arr("plans")) (Boolean.TRUE.equals(((Map<String, Object>) o).get("booster")) ? boosters : plans).add(o);
            return ok(plans, "balance", boosters);
        });
        H.put(111, (r, s) -> {
            State.Member m = find(r.field("msisdn"));
            String no = r.field("msisdn");
            Map<String, Object> offer = null;
            for (Object o : arr("plans")) if (((Map<String, Object>) o).get("offerId").equals(r.field("offerId"))) offer = (Map<String, Object>) o;
            if (m == null || offer == null || !s.m2care.containsKey(no)) return fail("Invalid plan.");
            BigDecimal charge = money(String.valueOf(offer.get("offerCharge")));
            if (s.m2care.get(no).compareTo(charge) < 0) return fail("Insufficient M2care balance.");
            s.m2care.put(no, s.m2care.get(no).subtract(charge));
            offer.put("until", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000)));
            List<Map<String, Object>> p = rows(s.plans, no);
            boolean b = Boolean.TRUE.equals(offer.get("booster"));
            p.removeIf(x -> Boolean.TRUE.equals(x.get("booster")) == b);
            p.add(offer);
            note(s, m.msisdn, "M2care", offer.get("offerName") + " subscribed", null);
            return ok("success");
        });
        // 112 the launch pop-up: shown while the member has a message waiting (raw "mrs_popup")
        H.put(112, (r, s) -> {
            State.Member m = find(r.field("msisdn"));
            return m != null && !raw(m, "mrs_popup").isEmpty() ? json("status", "success", "message", raw(m, "mrs_popup")) : fail("");
        });
    }

    /** "MM-yyyy" or "yyyy-MM" to "yyyy-MM". */
    static String ym(String s) {
        String[] p = s.split("[-/]");
        return p.length == 2 ? (p[0].length() == 4 ? p[0] + "-" + p[1] : p[1] + "-" + p[0]) : s;
    }
}
