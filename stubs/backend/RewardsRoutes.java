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
 * MRS rewards, LongTV and OngPow red packets.
 * <ul>
 * <li>MRS: total_mrs_reward.php, update_reward_popup.php, reward_history.php, my_referral.php, referral_request.php,
 * change_referral.php, my_profile.php, new_my_community.php, community_list.php, new_community.php,
 * contact_reason.php, submit_contact.php, contact_list.php, faq_m.php, guides_m.php, bannerMRS. Totals are summed
 * from the member's reward rows; the community is the seed list plus the members whose "upline" is the member.</li>
 * <li>LongTV: bannerlongtv, longtvplan, longtv (custom setdefault / firsttime on an account = favourite
 * custom "longtv"). The free trial is granted only to an account whose "firsttime" is empty.</li>
 * <li>OngPow: bannerOngpow, ongpowcheck, 6ongpao_monthlylimit, ongpowMyPacket (mypacket / redeem),
 * ongpowPacketList (list / surname), ongpowrecipient (the member's "contact" favourites), request transType 6
 * (through MoneyRoutes.REQUEST: ongType 0 send = sender pays, 1 open = receiver is credited, 2 reject = sender
 * refunded), ongpow (type 0 record the packet, 1 open, 99 undo open, 2 reject), ongpowlist (myongpow / history),
 * ongpowthankyou.</li>
 * </ul>
 * Seed: seed-rewards.json "rewards" (mrs per msisdn, reasons, banners, ongpow, longtv), "favourites" rows and the
 * "merchants" row of the packets' bapid (paid through ShopRoutes' request transType 0).
 */
public class RewardsRoutes {
    static class Rw {
        final List<Map<String, String>> sent = new ArrayList<>();
        final Map<String, Map<String, String>> pending = new HashMap<>();
        final Map<String, List<Map<String, String>>> packets = new HashMap<>();
        int seq;

        /** Seeds the favourites this part reads (LongTV accounts, OngPow contacts) unless already there. */
        Rw() {
            JsonElement f = State.get().seed("favourites");
            if (f == null) return;
            for (JsonElement e : f.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String msisdn = o.get("msisdn").getAsString(), custom = o.get("custom").getAsString();
                String key = o.has("accno") ? "accno" : "contact";
                boolean there = false;
                for (Map<String, String> x : HomeRoutes.favourites(msisdn, custom))
                    there |= o.get(key).getAsString().equals(x.get(key));
                if (there) continue;
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> x : o.entrySet())
                    if (!x.getKey().equals("msisdn")) row.put(x.getKey(), x.getValue().getAsString());
                row.put("id", "R" + (++seq));
                row.put("created", MoneyRoutes.now());
                HomeRoutes.home().favs.computeIfAbsent(msisdn, k -> new ArrayList<>()).add(row);
            }
        }
    }

    static Rw rw() {
        HomeRoutes.home(); // created first: Rw's constructor reads it, and parts may not nest
        return State.get().part("rewards", Rw::new);
    }

    static JsonObject cfg(String key) {
        return State.get().seed("rewards").getAsJsonObject().getAsJsonObject(key);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** The member's MRS record (created from the member's "batchname" / "upline" when not seeded). */
    static JsonObject mrs(State.Member m) {
        JsonObject all = cfg("mrs");
        if (!all.has(m.msisdn)) {
            JsonObject o = new JsonObject();
            o.addProperty("batchname", AccountRoutes.raw(m, "batchname", ""));
            o.addProperty("referral", AccountRoutes.raw(m, "upline", ""));
            all.add(m.msisdn, o);
        }
        JsonObject o = all.getAsJsonObject(m.msisdn);
        for (String k : new String[]{"rewards", "community", "requests", "contacts", "referrals"})
            if (!o.has(k)) o.add(k, new JsonArray());
        return o;
    }

    static Object fail(String msg) {
        return json("success", 0, "message", msg, "systemmessage", msg);
    }

    /** Rows from+page*10 of a list, with the paging fields the screens read. */
    static Map<String, Object> page(Req r, String key, List<?> rows) {
        int p = r.field("page").matches("\\d+") ? Integer.parseInt(r.field("page")) : 0, from = p * 10;
        boolean next = rows.size() > from + 10;
        return json("hasNext", next, "nextPage", next ? p + 1 : p, key,
                rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size())));
    }

    static List<JsonElement> newestFirst(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : a) l.add(0, e);
        return l;
    }

    public static void register(Backend b) {
        mrsRoutes(b);
        longTvRoutes(b);
        ongPowRoutes(b);
    }

    // ------------------------------------------------------------------ MRS

    static void mrsRoutes(Backend b) {
        b.on("total_mrs_reward.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            if (m == null) return fail("Unknown member");
            JsonObject o = mrs(m);
            Map<String, BigDecimal> sum = new HashMap<>();
            for (JsonElement e : o.getAsJsonArray("rewards")) {
                JsonObject x = e.getAsJsonObject();
                sum.merge(s(x, "status") + "." + s(x, "type"), num(s(x, "amount")), BigDecimal::add);
            }
            Map<String, List<Object>> arrays = new LinkedHashMap<>();
            BigDecimal[] totals = new BigDecimal[3];
            String[] st = {"awarded", "pending", "earned"};
            for (int i = 0; i < 3; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                totals[i] = BigDecimal.ZERO;
                for (String t : new String[]{"redemption", "topup", "usage"}) {
                    BigDecimal v = i < 2 ? sum.getOrDefault(st[i] + "." + t, BigDecimal.ZERO)
                            : sum.getOrDefault("awarded." + t, BigDecimal.ZERO).add(sum.getOrDefault("pending." + t, BigDecimal.ZERO));
                    row.put(t, MoneyRoutes.fmt(v));
                    totals[i] = totals[i].add(v);
                }
                arrays.put(st[i] + "_array", list(row));
            }
            String popup = s(o, "popup");
            Map<String, Object> out = json("success", 1, "total_rewards_awarded", MoneyRoutes.fmt(totals[0]), "rewards_pending", MoneyRoutes.fmt(totals[1]),
                    "total_rewards_earned", MoneyRoutes.fmt(totals[2]), "show_reward", popup.isEmpty() ? "0" : "1",
                    "reward_amount", popup.isEmpty() ? "0.00" : popup, "reward_message", "No new reward this month",
                    "batchname", s(o, "batchname"));
            out.putAll(arrays);
            return out;
        });
        b.on("update_reward_popup.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            if (m != null) mrs(m).remove("popup");
            return json("success", m == null ? 0 : 1);
        });
        b.on("reward_history.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            List<Object> out = new ArrayList<>();
            if (m != null) for (JsonElement e : newestFirst(mrs(m).getAsJsonArray("rewards"))) {
                JsonObject x = e.getAsJsonObject();
                if (s(x, "status").equals("awarded")) out.add(json("date", s(x, "date"), "reward", s(x, "amount")));
            }
            return json("success", 1, "history", out);
        });
        b.on("my_referral.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            return m == null ? fail("Unknown member") : json("success", 1, "referral", s(mrs(m), "referral"));
        });
        b.on("referral_request.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            return json("success", 1, "request", m == null ? list() : newestFirst(mrs(m).getAsJsonArray("referrals")));
        });
        b.on("change_referral.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            if (m == null) return fail("Unknown member");
            JsonObject o = mrs(m);
            State.Member ref = AccountRoutes.find(r.field("referral"));
            for (JsonElement e : o.getAsJsonArray("referrals"))
                if (s(e.getAsJsonObject(), "status").equals("1")) return fail("You already have a pending request");
            if (r.field("referral").trim().isEmpty() || r.field("remark").trim().isEmpty()) return fail("Please fill in required field");
            if (ref == null) return fail("Referral account not found");
            if (ref == m) return fail("You cannot refer yourself");
            if (ref.msisdn.equals(s(o, "referral"))) return fail("This is already your referral account");
            JsonObject x = new JsonObject();
            x.addProperty("current", s(o, "referral"));
            x.addProperty("requested", ref.msisdn);
            x.addProperty("remark", r.field("remark"));
            x.addProperty("status", "1");
            x.addProperty("datetime", MoneyRoutes.now());
            x.addProperty("document", "");
            x.addProperty("reply_date", "");
            x.addProperty("reply", "");
            o.getAsJsonArray("referrals").add(x);
            return json("success", 1, "message", "Request sent");
        });
        b.on("my_profile.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            if (m == null) return fail("Unknown member");
            StringBuilder a = new StringBuilder();
            for (String k : new String[]{"add1", "add2", "postcode", "city"}) {
                String v = AccountRoutes.raw(m, k, "");
                if (!v.isEmpty()) a.append(a.length() > 0 ? ", " : "").append(v);
            }
            return json("success", 1, "name", m.name, "dob", AccountRoutes.raw(m, "dob", ""), "ic", AccountRoutes.raw(m, "ic", ""),
                    "nationality", AccountRoutes.raw(m, "national", ""), "address", a.toString());
        });
        b.on("new_my_community.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            List<Map<String, String>> all = new ArrayList<>();
            if (m != null) {
                for (JsonElement e : mrs(m).getAsJsonArray("community")) {
                    JsonObject x = e.getAsJsonObject();
                    all.add(member(s(x, "msisdn"), s(x, "kind"), x.get("active").getAsBoolean(), s(x, "redemption"), s(x, "usage")));
                }
                for (State.Member x : State.get().members.values())
                    if (m.msisdn.equals(AccountRoutes.raw(x, "upline", "")))
                        all.add(member(x.msisdn, "mmspot", x.verified, "0.00", "0.00"));
            }
            int[] n = new int[4];
            List<Map<String, String>> shown = new ArrayList<>();
            String type = r.field("type");
            for (Map<String, String> x : all) {
                String kind = x.remove("kind");
                int t = x.get("status").equals("0") ? 3 : kind.equals("mcalls") ? 1 : 2;
                n[0]++;
                n[t]++;
                if (type.isEmpty() || type.equals("1") || type.equals(String.valueOf(t + 1))) shown.add(x);
            }
            Map<String, Object> out = page(r, "community", shown);
            out.put("total_user", String.valueOf(n[0]));
            out.put("total_active_mcalls_user", String.valueOf(n[1]));
            out.put("total_active_mmspot_user", String.valueOf(n[2]));
            out.put("total_inactive_user", String.valueOf(n[3]));
            return out;
        });
        b.on("community_list.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            return page(r, "community", m == null ? list() : newestFirst(mrs(m).getAsJsonArray("requests")));
        });
        b.on("new_community.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            if (m == null) return fail("Unknown member");
            String subject = r.field("subject").trim();
            if (subject.isEmpty()) return fail("Please fill in required field");
            if (m == AccountRoutes.find(subject)) return fail("You cannot add yourself");
            for (JsonElement e : mrs(m).getAsJsonArray("requests")) {
                JsonObject x = e.getAsJsonObject();
                if (s(x, "subject").equals(subject) && s(x, "status").equals("1")) return fail("This request is already pending");
            }
            JsonObject x = new JsonObject();
            x.addProperty("subject", subject);
            x.addProperty("status", "1");
            x.addProperty("document", "");
            x.addProperty("datetime", MoneyRoutes.now());
            mrs(m).getAsJsonArray("requests").add(x);
            return json("success", 1, "message", "Request sent");
        });
        b.on("contact_reason.php", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : State.get().seed("rewards").getAsJsonObject().getAsJsonArray("reasons"))
                out.add(json("reason", e.getAsString()));
            return json("success", 1, "reason", out);
        });
        b.on("submit_contact.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            if (m == null) return fail("Unknown member");
            if (r.field("subject").trim().isEmpty() || r.field("feedback").trim().isEmpty()) return fail("Please fill in required field");
            JsonObject x = new JsonObject();
            x.addProperty("subject", r.field("subject"));
            x.addProperty("feedback", r.field("feedback"));
            x.addProperty("status", "1");
            x.addProperty("datetime", MoneyRoutes.now());
            x.addProperty("reply", "");
            x.addProperty("reply_date", "");
            mrs(m).getAsJsonArray("contacts").add(x);
            return json("success", 1, "message", "Thank you, we will reply soon");
        });
        b.on("contact_list.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            return page(r, "contact", m == null ? list() : newestFirst(mrs(m).getAsJsonArray("contacts")));
        });
        for (String p : new String[]{"faq_m.php", "guides_m.php"})
            b.on(p, r -> "<html><body><h3>" + (p.startsWith("faq") ? "MRS FAQ" : "MRS guide") + " (" + r.field("batch")
                    + ")</h3><p>Rewards are credited monthly.</p></body></html>");
        b.on("bannerMRS", r -> json("success", 1, "message", "", "MRSbanner",
                State.get().seed("rewards").getAsJsonObject().get("banners")));
    }

    static Map<String, String> member(String msisdn, String kind, boolean active, String redemption, String usage) {
        Map<String, String> x = new LinkedHashMap<>();
        x.put("msisdn", msisdn);
        x.put("kind", kind);
        x.put("status", active ? "1" : "0");
        x.put("redemption", redemption);
        x.put("usage", usage);
        x.put("total", MoneyRoutes.fmt(num(redemption).add(num(usage))));
        return x;
    }

    // ------------------------------------------------------------------ LongTV

    static void longTvRoutes(Backend b) {
        b.on("bannerlongtv", r -> {
            rw();
            return json("success", "1", "message", "", "longtvbanner", cfg("longtv").get("banners"));
        });
        b.on("longtvplan", r -> {
            rw();
            State.Member m = AccountRoutes.member(r);
            if (m == null) return fail("Session expired, please log in again");
            return json("success", 1, "message", "", "data_returned", cfg("longtv").get("plans"),
                    "banner1_returned", list(), "banner2_returned", list());
        });
        b.on("longtv", r -> {
            rw();
            State.Member m = AccountRoutes.member(r);
            if (m == null) return fail("Session expired, please log in again");
            List<Map<String, String>> accounts = HomeRoutes.favourites(m.msisdn, "longtv");
            Map<String, String> acc = null;
            for (Map<String, String> a : accounts) if (a.get("id").equals(r.field("favid"))) acc = a;
            if (acc == null) return fail("LongTV account not found");
            if (r.field("custom").equals("setdefault")) {
                for (Map<String, String> a : accounts) a.put("default", a == acc ? "1" : "0");
                return json("success", 1, "message", "Default account set");
            }
            if (r.field("custom").equals("firsttime")) {
                if (!acc.getOrDefault("firsttime", "").isEmpty()) return fail("The free trial of this account was already used");
                int days = Integer.parseInt(s(cfg("longtv"), "trialDays"));
                acc.put("firsttime", MoneyRoutes.now().substring(0, 10));
                acc.put("expiry", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L)));
                return json("success", 1, "message", "Free trial started");
            }
            return fail("Unknown action");
        });
    }

    // ------------------------------------------------------------------ OngPow

    static JsonObject ongpow() {
        return cfg("ongpow");
    }

    static JsonObject catalogue(String id) {
        for (JsonElement e : ongpow().getAsJsonArray("catalogue"))
            if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static String surnameImg(String id) {
        for (JsonElement e : ongpow().getAsJsonArray("surnames"))
            if (s(e.getAsJsonObject(), "id").equals(id)) return s(e.getAsJsonObject(), "img");
        return "";
    }

    /** The member's packets (mypacketid, ongpow_packet_id, addonid, qty), from the seed on first use. */
    static List<Map<String, String>> packets(String msisdn) {
        Rw w = rw();
        return w.packets.computeIfAbsent(msisdn, k -> {
            List<Map<String, String>> l = new ArrayList<>();
            JsonElement seeded = ongpow().getAsJsonObject("packets").get(k);
            if (seeded != null) for (JsonElement e : seeded.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                l.add(packet(s(o, "ongpow_packet_id"), s(o, "addonid"), Integer.parseInt(s(o, "qty"))));
            }
            return l;
        });
    }

    static Map<String, String> packet(String ongpowId, String addonId, int qty) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("mypacketid", "MP" + (++rw().seq));
        p.put("ongpow_packet_id", ongpowId);
        p.put("addonid", addonId);
        p.put("qty", String.valueOf(qty));
        return p;
    }

    static String local(String msisdn) {
        return msisdn.startsWith("6") ? msisdn.substring(1) : msisdn;
    }

    /** Packets sent by the member this month (not rejected), in RM. */
    static BigDecimal sentThisMonth(String msisdn) {
        BigDecimal t = BigDecimal.ZERO;
        String month = MoneyRoutes.now().substring(0, 7);
        for (Map<String, String> x : rw().sent)
            if (x.get("from").equals(msisdn) && !x.get("status").equals("2") && x.get("send_date").startsWith(month))
                t = t.add(new BigDecimal(x.get("value")));
        for (Map<String, String> x : rw().pending.values())
            if (x.get("from").equals(msisdn)) t = t.add(new BigDecimal(x.get("value")));
        return t;
    }

    static Map<String, String> sentPacket(String transid) {
        for (Map<String, String> x : rw().sent) if (x.get("transid").equals(transid)) return x;
        return null;
    }

    static boolean valueAllowed(String v) {
        for (JsonElement e : ongpow().getAsJsonArray("values")) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static void ongPowRoutes(Backend b) {
        b.on("bannerOngpow", r -> json("success", 1, "message", "", "MRSbanner", ongpow().get("banners")));
        b.on("ongpowcheck", r -> {
            State.Member m = AccountRoutes.member(r);
            if (m == null) return fail("Session expired, please log in again");
            String v = r.field("vouchervalue");
            if (!valueAllowed(v)) return json("success", 0, "Available", "0", "message", "RM" + v + " OngPow is not available");
            boolean ok = m.ma.compareTo(new BigDecimal(v)) >= 0;
            return json("success", ok ? 1 : 0, "Available", ok ? "1" : "0",
                    "message", ok ? "" : "Your M-Airtime balance is too low to send an OngPow");
        });
        b.on("6ongpao_monthlylimit", r -> {
            State.Member m = AccountRoutes.find(r.field("fromMSISDN"));
            BigDecimal v = num(r.field("ongAmount")), limit = new BigDecimal(s(ongpow(), "monthlyLimit"));
            if (m == null || v == null) return json("resultCode", "1", "description", "Invalid request");
            if (sentThisMonth(m.msisdn).add(v).compareTo(limit) > 0)
                return json("resultCode", "2", "description", "You have reached your monthly OngPow limit of RM" + limit.toPlainString());
            return json("resultCode", "0", "description", "OK");
        });
        b.on("ongpowMyPacket", r -> {
            State.Member m = AccountRoutes.member(r);
            if (m == null) return fail("Session expired, please log in again");
            if (r.field("custom").equals("redeem")) {
                JsonObject c = catalogue(r.field("packetid"));
                if (c == null) return fail("Packet not found");
                int qty = Integer.parseInt(s(c, "qty"));
                for (Map<String, String> p : packets(m.msisdn))
                    if (p.get("ongpow_packet_id").equals(s(c, "id")) && p.get("addonid").equals(r.field("addonid"))) {
                        p.put("qty", String.valueOf(Integer.parseInt(p.get("qty")) + qty));
                        return json("success", 1, "message", "Packet redeemed");
                    }
                packets(m.msisdn).add(packet(s(c, "id"), r.field("addonid"), qty));
                return json("success", 1, "message", "Packet redeemed");
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, String> p : packets(m.msisdn)) {
                JsonObject c = catalogue(p.get("ongpow_packet_id"));
                if (c == null || p.get("qty").equals("0")) continue;
                out.add(json("packet_id", Integer.parseInt(s(c, "id")), "mypacketid", p.get("mypacketid"),
                        "ongpow_packet_id", s(c, "id"), "name", s(c, "name"), "packetimg", s(c, "close"), "qty", p.get("qty"),
                        "balance", p.get("qty"), "addonid", p.get("addonid"), "addonimg", surnameImg(p.get("addonid"))));
            }
            return json("success", 1, "message", "", "packetlist", out);
        });
        b.on("ongpowPacketList", r -> {
            if (AccountRoutes.member(r) == null) return fail("Session expired, please log in again");
            if (r.field("custom").equals("surname"))
                return catalogue(r.field("ongpowid")) == null ? fail("Packet not found")
                        : json("success", 1, "message", "", "my_ongpow", ongpow().get("surnames"));
            return json("success", 1, "message", "", "my_ongpow", ongpow().get("catalogue"));
        });
        b.on("ongpowrecipient", r -> {
            State.Member m = AccountRoutes.member(r);
            if (m == null) return Backend.status(401, fail("Session expired, please log in again"));
            rw();
            List<Object> out = new ArrayList<>();
            for (Map<String, String> f : HomeRoutes.favourites(m.msisdn, "contact")) {
                State.Member to = AccountRoutes.find(f.get("contact"));
                String error = to == null ? "This number is not an MMspot member" : to == m ? "You cannot send to yourself" : "";
                out.add(json("id", f.get("id"), "remark", f.get("remark"), "contact", local(f.get("contact")), "created", f.get("created"),
                        "sent", error.isEmpty() ? "0" : "1", "error", error));
            }
            return json("success", out.isEmpty() ? 0 : 1, "message", "", "reclist", out);
        });
        MoneyRoutes.REQUEST.put("6", RewardsRoutes::transfer); // request / request.php are MoneyRoutes'
        b.on("ongpow", RewardsRoutes::ongpowRecord);
        b.on("ongpowlist", r -> {
            State.Member m = AccountRoutes.member(r);
            if (m == null) return fail("Session expired, please log in again");
            boolean history = r.field("custom").equals("history");
            List<Object> out = new ArrayList<>();
            for (Map<String, String> x : rw().sent) {
                if (history && x.get("from").equals(m.msisdn)) {
                    out.add(json("id", x.get("id"), "value", x.get("value"), "to", local(x.get("to")), "send_date", x.get("send_date"),
                            "receive_date", x.get("acted_date"), "type", x.get("status"), "refno", x.get("refno"),
                            "transid", x.get("transid"), "greeting", x.get("greeting"),
                            "thankyousent", Integer.parseInt(x.get("thankyousent")), "thankyou", x.get("thankyou")));
                } else if (!history && x.get("to").equals(m.msisdn) && !x.get("status").equals("2")) {
                    State.Member from = State.get().member(x.get("from"));
                    out.add(json("id", x.get("id"), "value", x.get("value"), "from", local(x.get("from")),
                            "sender_name", from == null ? "" : from.name, "receive_date", x.get("send_date"),
                            "open_date", x.get("open_date"), "type", x.get("kind"), "refno", x.get("refno"), "transid", x.get("transid"),
                            "greeting", x.get("greeting"), "thankyousent", Integer.parseInt(x.get("thankyousent")),
                            "img", x.get("img"), "addonimg", x.get("addonimg")));
                }
            }
            return json("success", 1, "message", "", "my_ongpow", out);
        });
        b.on("ongpowthankyou", r -> {
            State.Member m = AccountRoutes.member(r);
            Map<String, String> x = sentPacket(r.field("transid"));
            if (m == null || x == null || !x.get("to").equals(m.msisdn) || !x.get("refno").equals(r.field("refno")))
                return fail("OngPow not found");
            if (r.field("thankyou").trim().isEmpty()) return fail("Please fill in required field");
            if (x.get("thankyousent").equals("1")) return fail("You have already said thank you");
            x.put("thankyousent", "1");
            x.put("thankyou", r.field("thankyou"));
            return json("success", 1, "message", "", "systemmessage", "Your thank-you note was sent");
        });
    }

    /** Tests: an OngPow of value RM sent from one member to another (the sender pays, as in the app's send). */
    public static void send(String from, String to, String value, String greeting) {
        Rw w = rw();
        State.Member f = State.get().member(from);
        f.ma = f.ma.subtract(new BigDecimal(value));
        Map<String, String> x = new LinkedHashMap<>();
        for (String[] kv : new String[][]{{"from", from}, {"to", to}, {"value", value}, {"id", String.valueOf(++w.seq)},
                {"refno", "ONGPOW" + w.seq}, {"transid", "OP" + w.seq}, {"greeting", greeting}, {"kind", "0"},
                {"img", s(catalogue("1"), "close")}, {"addonimg", ""}, {"send_date", MoneyRoutes.now()}, {"open_date", ""}, {"acted_date", ""},
                {"status", "0"}, {"thankyousent", "0"}, {"thankyou", ""}, {"paid", ""}})
            x.put(kv[0], kv[1]);
        w.sent.add(x);
    }

    /** Tests: the OngPows a member received or sent (live rows: from, to, value, status 0/1/2, thankyou...). */
    public static List<Map<String, String>> sent() {
        return rw().sent;
    }

    /** Tests: the member's packets (ongpow_packet_id, addonid, qty). */
    public static List<Map<String, String>> myPackets(String msisdn) {
        return packets(msisdn);
    }

    /** Tests: the shop takes a catalogue packet (by name) out; running the result puts it back. */
    public static Runnable withdraw(String name) {
        JsonArray c = ongpow().getAsJsonArray("catalogue");
        for (int i = 0; i < c.size(); i++)
            if (s(c.get(i).getAsJsonObject(), "name").equals(name)) {
                JsonElement e = c.remove(i);
                return () -> c.add(e);
            }
        return () -> { };
    }

    /** request (transType 6): ongType 0 takes the value from the sender, 1 pays it to the receiver, 2 returns it. */
    static Object transfer(Req r) {
        Rw w = rw();
        State.Member from = AccountRoutes.find(r.field("fromMSISDN")), to = AccountRoutes.find(r.field("toMSISDN"));
        String type = r.field("ongType"), v = r.field("ongAmount");
        if (type.equals("0")) {
            BigDecimal amount = num(v);
            String msg = from == null ? "Invalid sender" : to == null ? "The recipient is not an MMspot member"
                    : to == from ? "You cannot send an OngPow to yourself" : amount == null || !valueAllowed(v) ? "Invalid amount"
                    : from.ma.compareTo(amount) < 0 ? "Insufficient M-Airtime balance"
                    : sentThisMonth(from.msisdn).add(amount).compareTo(new BigDecimal(s(ongpow(), "monthlyLimit"))) > 0
                    ? "Monthly OngPow limit reached" : null;
            if (msg != null) return json("resultCode", "1", "description", msg);
            from.ma = from.ma.subtract(amount);
            String tid = "OP" + (++w.seq);
            Map<String, String> p = new HashMap<>();
            p.put("from", from.msisdn);
            p.put("to", to.msisdn);
            p.put("value", v);
            w.pending.put(tid, p);
            return json("resultCode", "0", "description", "Success", "tid", tid, "amount", v, "from", from.msisdn, "to", to.msisdn);
        }
        Map<String, String> x = sentPacket(r.field("ongTID"));
        if (x == null || to == null || !x.get("to").equals(to.msisdn)) return json("resultCode", "1", "description", "OngPow not found");
        if (!x.get("paid").isEmpty()) return json("resultCode", "1", "description", "This OngPow was already settled");
        State.Member payee = type.equals("1") ? to : type.equals("2") ? State.get().member(x.get("from")) : null;
        if (payee == null) return json("resultCode", "1", "description", "Unknown OngPow action");
        payee.ma = payee.ma.add(new BigDecimal(x.get("value")));
        x.put("paid", type);
        return json("resultCode", "0", "description", "Success", "tid", x.get("transid"), "amount", x.get("value"));
    }

    /** ongpow: type 0 records a paid packet for its receiver, 1 opens it, 99 undoes an open, 2 rejects it. */
    static Object ongpowRecord(Req r) {
        State.Member m = AccountRoutes.member(r);
        if (m == null) return fail("Session expired, please log in again");
        Rw w = rw();
        String type = r.field("type"), tid = r.field("transid");
        if (type.equals("0")) {
            Map<String, String> p = w.pending.get(tid);
            if (p == null || !p.get("from").equals(m.msisdn)) return fail("Transaction not found");
            Map<String, String> mine = null;
            for (Map<String, String> x : packets(m.msisdn)) if (x.get("mypacketid").equals(r.field("mypacketid"))) mine = x;
            if (mine == null || Integer.parseInt(mine.get("qty")) < 1) return fail("You have no packet left, please redeem one");
            mine.put("qty", String.valueOf(Integer.parseInt(mine.get("qty")) - 1));
            w.pending.remove(tid);
            JsonObject c = catalogue(mine.get("ongpow_packet_id"));
            Map<String, String> x = new LinkedHashMap<>(p);
            x.put("id", String.valueOf(++w.seq));
            x.put("refno", r.field("refno"));
            x.put("transid", tid);
            x.put("greeting", r.field("message"));
            x.put("kind", s(c, "type").equals("surname") ? "1" : "0");
            x.put("img", s(c, "close"));
            x.put("addonimg", surnameImg(mine.get("addonid")));
            x.put("send_date", MoneyRoutes.now());
            x.put("open_date", "");
            x.put("acted_date", "");
            x.put("status", "0");
            x.put("thankyousent", "0");
            x.put("thankyou", "");
            x.put("paid", "");
            w.sent.add(x);
            return json("success", 1, "message", "OngPow sent", "systemmessage", "OngPow sent", "sender", m.msisdn,
                    "receiver", x.get("to"), "sendermessage", x.get("greeting"), "value", x.get("value"), "refno", x.get("refno"),
                    "transid", tid);
        }
        Map<String, String> x = sentPacket(tid);
        if (x == null || !x.get("to").equals(m.msisdn) || !x.get("refno").equals(r.field("refno"))) return fail("OngPow not found");
        if (type.equals("1") || type.equals("2")) {
            if (!x.get("status").equals("0")) return fail("This OngPow was already " + (x.get("status").equals("1") ? "opened" : "rejected"));
            x.put("status", type);
            x.put("acted_date", MoneyRoutes.now());
            if (type.equals("1")) x.put("open_date", x.get("acted_date"));
            return json("success", 1, "message", "", "systemmessage", type.equals("1") ? "OngPow opened" : "OngPow rejected");
        }
        if (type.equals("99") && x.get("paid").isEmpty()) {
            x.put("status", "0");
            x.put("acted_date", "");
            x.put("open_date", "");
            return json("success", 1, "message", "", "systemmessage", "");
        }
        return fail("Unknown OngPow action");
    }
}
