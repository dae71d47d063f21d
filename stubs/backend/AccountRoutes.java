package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static backend.Backend.json;
import static backend.Backend.list;

/**
 * Sign-in and account: login, loginfail, tnc, profile, update (custom "password"; other customs go to
 * {@link #UPDATE}), changepassword (rp_otp / rp_check / rp_change), getUserName.php, checkEmailExist.php,
 * EmailVerification(Gen).php, the SIM and ID check "signup" (and "tac", its code's check), PublicOption.php and SignupForm.
 * <p>
 * Access tokens name their member ("at" + msisdn + "x" + n) and are kept from login until logout ends them, so
 * {@link #member(Req)} finds the member of a request for every part. Each log-in adds a row to the member's login
 * device history ({@link HomeRoutes#userlog}). A member logs in by msisdn (with or without the leading 6), ID or
 * e-mail. Three failed log-ins reported through loginfail lock the member (login error 1) until a password reset;
 * an unverified e-mail refuses the log-in (error 2) and mails a code. Codes that the real server sends by SMS or
 * e-mail are kept here: {@link #tac(String)}, {@link #sms(String)}, {@link #emailCode(String)}. Seed:
 * seed-account.json ("sims", "tnc", "options"; member keys "changepword", "ic", "national" and the profile keys read
 * below).
 */
public class AccountRoutes {
    /** Handlers for update's other "custom" values (profile edits), added by the parts that own them. */
    public static final Map<String, Backend.Route> UPDATE = new HashMap<>();

    static class Acc {
        final Set<String> locked = new HashSet<>();
        final Map<String, String> tac = new HashMap<>(), shortcode = new HashMap<>(), sms = new HashMap<>(),
                emailCode = new HashMap<>();
        final Set<String> sessions = new HashSet<>();
        int tokens;
    }

    static Acc acc() {
        return State.get().part("account", Acc::new);
    }

    private static final Random RANDOM = new Random();

    /** The member whose access token the request carries (field "accesstoken"), or null (token not issued or ended). */
    public static State.Member member(Req r) {
        String t = r.field("accesstoken");
        return acc().sessions.contains(t) ? State.get().member(t.substring(2, t.indexOf('x'))) : null;
    }

    /** The member named by what a user types: msisdn, msisdn without its leading 6, ID or e-mail. */
    public static State.Member find(String key) {
        if (key == null || key.trim().isEmpty()) return null;
        key = key.trim();
        State s = State.get();
        State.Member m = s.member(key);
        if (m == null) m = s.member("6" + key);
        if (m == null) for (State.Member x : s.members.values()) if (key.equalsIgnoreCase(x.email)) return x;
        return m;
    }

    /** The TAC last sent to the member (by msisdn, ID or e-mail) for a password reset, or null. */
    public static String tac(String key) {
        State.Member m = find(key);
        return m == null ? null : acc().tac.get(m.msisdn);
    }

    /** The text of the last SMS sent to the member, or null. */
    public static String sms(String key) {
        State.Member m = find(key);
        return m == null ? null : acc().sms.get(m.msisdn);
    }

    /** The e-mail verification code last sent to the member, or null. */
    public static String emailCode(String key) {
        State.Member m = find(key);
        return m == null ? null : acc().emailCode.get(m.msisdn);
    }

    static String raw(State.Member m, String key, String dflt) {
        JsonElement e = m.raw == null ? null : m.raw.get(key);
        return e == null || e.isJsonNull() ? dflt : e.getAsString();
    }

    static String code() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    static void mailCode(State.Member m) {
        acc().emailCode.put(m.msisdn, code());
    }

    static boolean changepword(State.Member m) {
        return !"0".equals(raw(m, "changepword", "0"));
    }

    public static void register(Backend b) {
        b.on("login", AccountRoutes::login);
        b.on("loginfail", r -> {
            State.Member m = find(r.field("msisdn"));
            if (m != null) acc().locked.add(m.msisdn);
            return json("success", m == null ? 0 : 1, "message", m == null ? "Unknown user" : "Account locked");
        });
        b.on("tnc", r -> {
            JsonObject t = State.get().seed("tnc").getAsJsonObject().getAsJsonObject(
                    "publictnc".equals(r.field("type")) ? "public" : "member");
            return json("success", 1, "message", "", "tnc_data", list(t));
        });
        b.on("profile", r -> {
            State.Member m = member(r);
            return m == null ? json("success", 0, "message", "Session expired, please log in again") : profile(m);
        });
        b.on("update", r -> {
            String custom = r.field("custom");
            if (!"password".equals(custom)) {
                Backend.Route other = UPDATE.get(custom);
                return other != null ? other.handle(r) : json("success", 0, "message", "Unknown update " + custom);
            }
            State.Member m = member(r);
            String msg;
            if (m == null) msg = "Session expired, please log in again";
            else if (!r.field("cpassword").equals(m.password)) msg = "Current password is incorrect";
            else if (r.field("npassword").length() < 6) msg = "Password must be at least 6 characters";
            else {
                m.password = r.field("npassword");
                m.raw.addProperty("changepword", "0");
                return json("success", 1, "message", "Password updated", "Message", "Password updated");
            }
            return json("success", 0, "message", msg, "Message", msg);
        });
        b.on("changepassword", AccountRoutes::changePassword);
        b.on("getUserName.php", r -> {
            String msisdn = r.field("msisdn");
            State.Member m = find(msisdn);
            if (m != null) return json("name", m.name, "ic", raw(m, "ic", ""), "national", raw(m, "national", "Malaysia"));
            JsonObject sim = sim(msisdn);
            if (sim != null) return json("name", sim.get("name").getAsString(), "ic", sim.get("ic").getAsString());
            return "{\"name\":null,\"ic\":null}";
        });
        b.on("checkEmailExist.php", r -> {
            State.Member m = find(r.field("username"));
            return json("resultCode", m == null ? "1" : "0", "verified", m != null && m.verified ? "1" : "0");
        });
        b.on("EmailVerification.php", r -> {
            State.Member m = find(r.field("username"));
            String c = m == null ? null : acc().emailCode.get(m.msisdn);
            boolean ok = c != null && c.equals(r.field("verification_code"));
            if (ok) {
                m.verified = true;
                acc().emailCode.remove(m.msisdn);
            }
            return json("resultCode", ok ? "1" : "0");
        });
        b.on("EmailVerificationGen.php", r -> {
            State.Member m = find(r.field("username"));
            if (m == null || m.verified) return json("resultCode", "0");
            mailCode(m);
            return json("resultCode", "1");
        });
        b.on("signup", r -> {
            String mobile = r.field("mobileno");
            JsonObject sim = sim(mobile);
            String ic = sim == null ? "" : sim.get("ic").getAsString();
            String msg = sim == null || !sim.get("serial").getAsString().equals(r.field("serialno"))
                    ? "Mobile number and SIM serial number do not match"
                    : ic.length() < 4 || !ic.substring(ic.length() - 4).equalsIgnoreCase(r.field("ic"))
                    ? "Invalid NRIC or Passport. Please contact Acme Customer Care for assistance."
                    : find(mobile) != null ? "This number already has an account, please log in" : null;
            if (msg != null) return json("success", 0, "message", msg);
            String tac = code();
            acc().tac.put("signup" + mobile, tac);
            return json("success", 1, "message", "OK", "mobileno", mobile, "tac", tac);
        });
        b.on("tac", r -> {
            String tac = acc().tac.get(r.field("type") + r.field("mobileno"));
            return tac != null && tac.equals(r.field("otp")) ? json("success", 1, "message", "OK", "otp", tac)
                    : json("success", 0, "message", "Invalid TAC code");
        });
        b.on("PublicOption.php", r -> {
            JsonElement o = State.get().seed("options").getAsJsonObject().get(r.field("type"));
            return json("result", o == null ? list() : o);
        });
        b.on("SignupForm", AccountRoutes::signupForm);
    }

    static JsonObject sim(String mobile) {
        if (mobile == null) return null;
        for (JsonElement e : State.get().seed("sims").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            String m = s.get("msisdn").getAsString();
            if (m.equals(mobile) || m.equals("6" + mobile)) return s;
        }
        return null;
    }

    static Object login(Req r) {
        State.Member m = find(r.field("username"));
        Acc a = acc();
        if (m == null || !m.password.equals(r.field("password")))
            return json("success", 0, "error", 0, "message", "Invalid user ID or password");
        if (a.locked.contains(m.msisdn))
            return json("success", 0, "error", 1, "message", "Your account is locked after 3 failed log-ins. Please reset your password.");
        if (!m.verified) {
            if (!a.emailCode.containsKey(m.msisdn)) mailCode(m);
            return json("success", 0, "error", 2, "message", "Please verify your e-mail address " + m.email);
        }
        String expire = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L));
        String token = "at" + m.msisdn + "x" + (++a.tokens);
        a.sessions.add(token);
        HomeRoutes.userlog(m.msisdn).add(0, json("brand", r.field("deviceMade"), "model", r.field("deviceModel"),
                "datetime", MoneyRoutes.now(), "city", r.field("city"), "country", r.field("country")));
        return json("success", 1, "error", 0, "message", "Login successful", "deviceid", r.field("deviceid"),
                "accesstoken", token, "expire", expire,
                "changepword", changepword(m) ? 1 : 0);
    }

    static Map<String, Object> profile(State.Member m) {
        Map<String, Object> p = json("success", 1, "message", "", "fullname", m.name,
                "registeredname", raw(m, "registeredname", m.name), "mobileno", m.msisdn, "email", m.email,
                "language", "CN".equalsIgnoreCase(m.language) ? "Chinese" : "English",
                "usertype", m.status, "series", raw(m, "series", "M"), "status", raw(m, "userstatus", "1"),
                "status_color", raw(m, "status_color", "BIZ".equals(m.status) ? "F5A623" : "9B9B9B"));
        for (String k : new String[]{"alternateno", "wechat", "whatsapp", "line", "dob", "img", "gender", "add1", "add2",
                "postcode", "city", "country", "bundle_name", "bundle_batch_limit", "minma", "floatingpopup"})
            p.put(k, raw(m, k, k.equals("minma") || k.equals("floatingpopup") ? "0" : ""));
        if (p.get("img").equals("")) p.put("img", "https://mmspot.example/avatar/" + m.msisdn + ".png");
        return p;
    }

    static Object changePassword(Req r) {
        State.Member m = find(r.field("mobileno"));
        Acc a = acc();
        String action = r.field("action").toLowerCase(), msg;
        if (m == null) {
            msg = "User ID not found";
        } else if (action.equals("rp_otp")) {
            String tac = code();
            a.tac.put(m.msisdn, tac);
            a.shortcode.put(m.msisdn, r.field("shortcode"));
            a.sms.put(m.msisdn, "MMspot password reset, ref " + r.field("shortcode") + ". Your TAC is " + tac);
            return json("success", 1, "message", r.field("shortcode"));
        } else if (a.tac.get(m.msisdn) == null || !a.tac.get(m.msisdn).equals(r.field("otp"))
                || !r.field("shortcode").equals(a.shortcode.get(m.msisdn))) {
            msg = "Invalid TAC code";
        } else if (action.equals("rp_check")) {
            return json("success", 1, "message", "TAC verified");
        } else if (action.equals("rp_change") && r.field("npassword").length() >= 6) {
            m.password = r.field("npassword");
            a.tac.remove(m.msisdn);
            a.locked.remove(m.msisdn);
            m.raw.addProperty("changepword", "0");
            return json("success", 1, "message", "Password changed", "Message", "Password changed");
        } else {
            msg = action.equals("rp_change") ? "Password must be at least 6 characters" : "Unknown action";
        }
        return json("success", 0, "message", msg, "Message", msg);
    }

    static Object signupForm(Req r) {
        String email = r.field("email").trim(), contact = r.field("alternative_number").trim();
        String msisdn = contact.startsWith("0") ? "6" + contact : contact;
        State s = State.get();
        if (email.isEmpty() || msisdn.isEmpty() || r.field("password").length() < 6 || find(email) != null
                || s.members.containsKey(msisdn) || r.field("name").isEmpty())
            return json("resultCode", "0", "description", "Registration failed");
        State.Member m = new State.Member();
        m.msisdn = msisdn;
        m.id = msisdn;
        m.email = email;
        m.password = r.field("password");
        m.name = r.field("name");
        m.status = "PUBLIC";
        m.language = "EN";
        m.verified = false;
        m.ma = BigDecimal.ZERO;
        m.mrs = BigDecimal.ZERO;
        m.raw = new JsonObject();
        m.raw.addProperty("msisdn", msisdn);
        m.raw.addProperty("ic", r.field("idNumber"));
        m.raw.addProperty("national", r.field("nationality"));
        m.raw.addProperty("gender", r.field("gender"));
        m.raw.addProperty("dob", r.field("yyyy") + "-" + r.field("mm") + "-" + r.field("dd"));
        m.raw.addProperty("add1", r.field("address_1"));
        m.raw.addProperty("postcode", r.field("postcode"));
        m.raw.addProperty("city", r.field("city"));
        m.raw.addProperty("country", r.field("country"));
        s.members.put(msisdn, m);
        mailCode(m);
        return json("resultCode", "1", "description", "Registered");
    }
}
