package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.json;
import static backend.Backend.list;

/**
 * Vouchers, Mbooster packages and Malindo vouchers: VoucherInfo.php, VoucherListing (list_type 0 new,
 * 1 used, 2 expired; page by page), VoucherTransfer.php (the voucher moves to the other member, who gets a
 * getVoucherNoti.php notice), voucher_bap (catalogue, by search text), VoucherPackage.php, VoucherTransaction.php
 * (MA pays, the package's vouchers are issued), bannermbooster, bannerMalindo, voucherlist (the member's Malindo
 * codes), vouchercheck, voucherreserve, voucherredeem (after the request.php payment to the Malindo merchant).
 * Seed: seed-voucher.json "voucher" (vouchers, packages, banners, catalogue, malindo stock) and the Malindo merchant.
 */
public class VoucherRoutes {
    static class Vouchers {
        final JsonObject seed = State.get().seed("voucher").getAsJsonObject();
        final List<Map<String, String>> all = new ArrayList<>();
        final Map<String, Integer> stock = new HashMap<>();
        /** Malindo reservations by refno: {type, value, msisdn}. */
        final Map<String, Map<String, String>> reserved = new HashMap<>();
        /** Malindo codes per msisdn. */
        final Map<String, List<Map<String, String>>> malindo = new HashMap<>();
        int seq = 3000;

        Vouchers() {
            for (JsonElement e : seed.getAsJsonArray("vouchers")) {
                Map<String, String> v = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) v.put(f.getKey(), f.getValue().getAsString());
                all.add(complete(v));
            }
            for (Map.Entry<String, JsonElement> s : seed.getAsJsonObject("malindo").getAsJsonObject("stock").entrySet())
                stock.put(s.getKey(), s.getValue().getAsInt());
        }
    }

    static Vouchers v() {
        return State.get().part("voucher", Vouchers::new);
    }

    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static Map<String, String> complete(Map<String, String> v) {
        String c = v.get("voucher_code");
        v.putIfAbsent("transaction_id", "TX-" + c);
        v.putIfAbsent("voucher_desc", "RM" + v.get("voucher_amount") + " " + v.get("voucher_name"));
        v.putIfAbsent("tnc", "<p>One voucher per purchase.</p>");
        v.putIfAbsent("how_to_redeem", "<p>Show code " + c + " at the counter.</p>");
        v.putIfAbsent("contact_info", "<p>03-2100 7000</p>");
        v.putIfAbsent("ev_img", "https://mmspot.example/img/" + c.toLowerCase() + ".png");
        return v;
    }

    /** 0 new, 1 used, 2 expired. */
    static String listType(Map<String, String> v) {
        if (!v.get("used_date").isEmpty()) return "1";
        return v.get("expiry_date").compareTo(TIME.format(new java.util.Date())) < 0 ? "2" : "0";
    }

    /** The member's vouchers of a list type and merchant (any merchant when null). */
    public static List<Map<String, String>> vouchers(String msisdn, String type, String merchant) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> x : v().all)
            if (x.get("owner").equals(msisdn) && listType(x).equals(type) && (merchant == null || x.get("merchant").equals(merchant)))
                out.add(x);
        return out;
    }

    /** The member's Malindo codes. */
    public static List<Map<String, String>> malindo(String msisdn) {
        return v().malindo.computeIfAbsent(msisdn, k -> new ArrayList<>());
    }

    /** Tests: adds a great deal (ShopRoutes' seed "deals") whose JOIN opens the voucher catalogue. */
    public static void catalogueDeal(String id, String name) {
        JsonObject d = new JsonObject();
        for (String[] kv : new String[][]{{"id", id}, {"name", name}, {"name_cn", name}, {"shopmane", "MMspot"}, {"bapid", ""},
                {"variable", "voucher"}, {"desc", name}, {"desc_cn", name}, {"tnc", ""}, {"tnc_cn", ""}, {"quota", "9"}, {"status", "1"}})
            d.addProperty(kv[0], kv[1]);
        State.get().seed("deals").getAsJsonArray().add(d);
    }

    static Map<String, String> byCode(String code) {
        for (Map<String, String> x : v().all) if (x.get("voucher_code").equals(code)) return x;
        return null;
    }

    static String later(int field, int n) {
        Calendar c = Calendar.getInstance();
        c.add(field, n);
        return TIME.format(c.getTime());
    }

    static List<Object> rows(String key) {
        List<Object> out = list();
        for (JsonElement e : v().seed.getAsJsonArray(key)) out.add(e);
        return out;
    }

    public static void register(Backend b) {
        b.on("VoucherInfo.php", r -> {
            JsonObject i = v().seed.getAsJsonObject("images");
            return json("resultCode", "1", "macpiepro_img", i.get("macpiepro_img").getAsString(), "mbooster_img", i.get("mbooster_img").getAsString());
        });
        b.on("VoucherListing", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            if (m == null) return json("success", "0", "message", "Invalid account", "has_next", false, "voucher_list", list());
            List<Map<String, String>> l = vouchers(m.msisdn, r.field("list_type"), r.field("merchant_id"));
            int per = v().seed.get("perPage").getAsInt(), page = 1;
            try {
                page = Math.max(1, Integer.parseInt(r.field("page")));
            } catch (NumberFormatException ignored) {
            }
            int from = Math.min(l.size(), (page - 1) * per), to = Math.min(l.size(), from + per);
            return json("success", "1", "message", "", "total_record", String.valueOf(l.size()), "has_next", to < l.size(),
                    "next_page", String.valueOf(page + 1), "voucher_list", new ArrayList<>(l.subList(from, to)));
        });
        b.on("VoucherTransfer.php", r -> {
            State.Member from = AccountRoutes.find(r.field("from_msisdn")), to = AccountRoutes.find(r.field("to_msisdn"));
            Map<String, String> x = byCode(r.field("voucher_code"));
            String msg = from == null ? "Invalid account" : to == null ? "Invalid MMspot ID" : to == from ? "You cannot transfer a voucher to yourself"
                    : x == null || !x.get("owner").equals(from.msisdn) || !x.get("merchant").equals(r.field("merchant_id")) ? "Voucher not found"
                    : !listType(x).equals("0") ? "This voucher can no longer be transferred" : null;
            if (msg != null) return json("resultCode", "1", "description", msg);
            x.put("owner", to.msisdn);
            x.put("assigned_date", TIME.format(new java.util.Date()));
            HomeRoutes.voucherNotice(to.msisdn, "RM" + x.get("voucher_amount") + " " + x.get("voucher_name") + " from " + from.name, from.msisdn);
            return json("resultCode", "0", "description", "VT" + (++v().seq));
        });
        b.on("voucher_bap", r -> {
            String q = r.field("search").trim().toLowerCase();
            List<Object> out = list();
            for (JsonElement e : v().seed.getAsJsonArray("catalogue")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (!q.isEmpty() && !(o.get("title").getAsString() + " " + o.get("company").getAsString() + " " + o.get("shop").getAsString())
                        .toLowerCase().contains(q)) continue;
                o.addProperty("image", "https://mmspot.example/img/" + o.get("mid").getAsString().toLowerCase() + ".png");
                o.addProperty("km", km(r, o));
                out.add(o);
            }
            return out;
        });
        b.on("bannermbooster", r -> AccountRoutes.member(r) == null ? HomeRoutes.expired()
                : json("success", 1, "bannerlist_returned", rows("banners")));
        b.on("VoucherPackage.php", r -> json("resultCode", "0", "data", rows("packages")));
        b.on("VoucherTransaction.php", VoucherRoutes::buy);
        malindo(b);
    }

    static String km(Req r, JsonObject o) {
        try {
            double la = Math.toRadians(Double.parseDouble(r.field("lat"))), lo = Math.toRadians(Double.parseDouble(r.field("long")));
            double lb = Math.toRadians(o.get("lat").getAsDouble()), lob = Math.toRadians(o.get("lon").getAsDouble());
            double h = Math.pow(Math.sin((lb - la) / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin((lob - lo) / 2), 2);
            return String.format("%.2f", 12742 * Math.asin(Math.sqrt(h)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** VoucherTransaction.php: the denomination of package_id costing package_ma M-Airtime, paid from MA. */
    static Object buy(Req r) {
        State.Member m = AccountRoutes.find(r.field("fromDealerCode"));
        String now = TIME.format(new java.util.Date());
        JsonObject pkg = null, denon = null;
        for (JsonElement e : v().seed.getAsJsonArray("packages"))
            if (e.getAsJsonObject().get("package_id").getAsString().equals(r.field("package_id"))) pkg = e.getAsJsonObject();
        BigDecimal ma = MoneyRoutes.amount(r.field("package_ma"));
        if (pkg != null && ma != null) for (JsonElement e : pkg.getAsJsonArray("package_denon"))
            if (ma.compareTo(MoneyRoutes.amount(e.getAsJsonObject().get("ma_amount").getAsString())) == 0) denon = e.getAsJsonObject();
        if (m == null) return json("resultCode", "1", "description", "Invalid account", "datetime", now);
        if (denon == null) return json("resultCode", "3", "description", "Package not found", "datetime", now);
        if (!MoneyRoutes.debit(m, ma, false)) return json("resultCode", "2", "description", "Insufficient balance", "datetime", now);
        String tid = MoneyRoutes.txid();
        int n = denon.get("quantity").getAsInt();
        for (int i = 0; i < n; i++) {
            Map<String, String> x = new LinkedHashMap<>();
            x.put("voucher_code", "MB-" + (++v().seq));
            x.put("merchant", r.field("toMerchantID"));
            x.put("owner", m.msisdn);
            x.put("voucher_name", pkg.get("package_title").getAsString());
            x.put("voucher_amount", denon.get("denon").getAsString());
            x.put("assigned_date", now);
            x.put("expiry_date", later(Calendar.DAY_OF_MONTH, 90));
            x.put("used_date", "");
            x.put("transaction_id", tid);
            v().all.add(0, complete(x));
        }
        MoneyRoutes.record("payment", m.msisdn, json("payment_datetime", now, "to_company_name", "Mbooster", "to_merchant_id",
                r.field("toMerchantID"), "ref", r.field("reference"), "total_pay", "-" + MoneyRoutes.fmt(ma), "total_MTR_pay", MoneyRoutes.fmt(ma),
                "transaction_id", tid, "total_pay_ma", MoneyRoutes.fmt(ma), "total_pay_mrs", "0.00", "total_with_sms_pay", "-" + MoneyRoutes.fmt(ma)));
        return json("resultCode", "0", "description", n + " vouchers issued", "transactionID", tid, "datetime", now,
                "fromDealerCode", m.msisdn, "totalPay", MoneyRoutes.fmt(ma), "totalMA", MoneyRoutes.fmt(m.ma),
                "MerchantID", r.field("toMerchantID"), "requestRef", r.field("requestRef"), "ref", r.field("reference"));
    }

    static void malindo(Backend b) {
        b.on("bannerMalindo", r -> AccountRoutes.member(r) == null ? HomeRoutes.expired()
                : json("success", 1, "message", "", "Malindobanner", v().seed.getAsJsonObject("malindo").get("banners")));
        b.on("voucherlist", r -> {
            State.Member m = AccountRoutes.member(r);
            if (m == null) return json("success", 0, "message", "Session expired, please log in again", "voucher_list", list());
            return json("success", 1, "message", "", "voucher_list", malindo(m.msisdn));
        });
        b.on("vouchercheck", r -> {
            if (AccountRoutes.member(r) == null) return json("success", 0, "message", "Session expired, please log in again");
            String key = r.field("type") + "-" + r.field("vouchervalue");
            int n = v().stock.getOrDefault(key, 0);
            return n > 0 ? json("success", 1, "Available", n, "message", "", "bapid", v().seed.getAsJsonObject("malindo").get("bapid").getAsString())
                    : json("success", 0, "Available", 0, "message", "RM" + r.field("vouchervalue") + " voucher is out of stock");
        });
        b.on("voucherreserve", r -> {
            State.Member m = AccountRoutes.member(r);
            String key = r.field("type") + "-" + r.field("vouchervalue");
            int n = v().stock.getOrDefault(key, 0);
            if (m == null || n <= 0 || r.field("refno").isEmpty())
                return json("success", 0, "message", m == null ? "Session expired, please log in again" : "RM" + r.field("vouchervalue") + " voucher is out of stock");
            v().stock.put(key, n - 1);
            Map<String, String> x = new HashMap<>();
            x.put("type", r.field("type"));
            x.put("value", r.field("vouchervalue"));
            x.put("msisdn", m.msisdn);
            v().reserved.put(r.field("refno"), x);
            return json("success", 1, "message", "Reserved");
        });
        b.on("voucherredeem", r -> {
            State.Member m = AccountRoutes.member(r);
            Map<String, String> x = v().reserved.remove(r.field("refno"));
            boolean paid = false;
            for (Map<String, String> p : ShopRoutes.payments())
                paid |= p.get("transactionID").equals(r.field("transno")) && m != null && p.get("msisdn").equals(m.msisdn);
            if (x == null || m == null || !x.get("msisdn").equals(m.msisdn)) return json("success", 0, "message", "Reservation not found");
            if (!paid || !"1".equals(r.field("transStatus"))) {
                v().stock.merge(x.get("type") + "-" + x.get("value"), 1, Integer::sum);
                return json("success", 0, "message", "Payment not completed, the voucher was released");
            }
            String code = "MH" + x.get("type") + (++v().seq);
            Map<String, String> c = new LinkedHashMap<>();
            c.put("id", String.valueOf(v().seq));
            c.put("name", "Malindo Holiday");
            c.put("code", code);
            c.put("value", x.get("value"));
            c.put("expiry", later(Calendar.YEAR, 1).substring(0, 10));
            c.put("type", x.get("type"));
            c.put("transno", r.field("transno"));
            c.put("redeemdate", TIME.format(new java.util.Date()));
            malindo(m.msisdn).add(c);
            return json("success", 1, "message", "", "Result", "1", "vouchercode", code);
        });
    }
}
