package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.json;
import static backend.Backend.list;

/**
 * Merchants, scan and pay, product orders, discovery and great deals: merchant (by bapid, by
 * discovery spot poi_id, or filtered by categoryid/featured/stateid/keyword with paging by lastrecord), state,
 * bannerBAP, discovery (merchants and spots within 25 km of lat/lon), funconoff, getMerchantNew, thisMonthRedeem.php,
 * api_shop/mproduct|pproduct, mproduct_shipping.php, shipping_state.php, shipping_postcode.php, PaymentProcessShop.php,
 * deal (list, greatdeal_favadd, greatdeal_favdel, redeem, history), and request.php's transTypes 10, 8 and 0
 * ({@link #request(Req)}, put into MoneyRoutes.REQUEST). Seed: seed-shop.json ("merchants": parts whose merchants
 * are paid by transType 0 add theirs there; "spots", "bapstates", "bapbanners", "branches", "products",
 * "shipstates", "postcodes", "deals", "sysmessages"); member keys "mlimit" (monthly redemption limit, default
 * 1000) and "limitcheck" ("1": the limit applies).
 * Tests: {@link #scanDeal} is the merchant scanning a deal's QR code; {@link #limit}, {@link #favourites},
 * {@link #payments}, {@link #orders}, {@link #stock}.
 */
public class ShopRoutes {
    static final String[] ROW = {"id", "name", "regno", "telephone", "address1", "address2", "city", "postcode", "state",
            "country", "lat", "lon", "img", "distance", "featured", "featured_img", "description", "tag", "logo", "limit",
            "bapmessage", "mon", "tue", "wed", "thu", "fri", "sat", "sun", "website", "passwordonly", "acceptcountry"};

    static class Shop {
        final Map<String, JsonObject> merchants = new LinkedHashMap<>();
        final Map<String, Map<String, Integer>> stock = new HashMap<>();
        final Map<String, Set<String>> favs = new HashMap<>();
        final Map<String, Integer> used = new HashMap<>();
        final List<Map<String, String>> redeemed = new ArrayList<>(), payments = new ArrayList<>(), orders = new ArrayList<>();
        int seq;

        Shop() {
            for (JsonElement e : seed("merchants").getAsJsonArray())
                merchants.put(e.getAsJsonObject().get("id").getAsString().toUpperCase(), e.getAsJsonObject());
            for (Map.Entry<String, JsonElement> p : seed("products").getAsJsonObject().entrySet()) {
                Map<String, Integer> s = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> c : p.getValue().getAsJsonObject().getAsJsonObject("colors").entrySet())
                    s.put(c.getKey(), c.getValue().getAsInt());
                stock.put(p.getKey(), s);
            }
        }
    }

    static Shop shop() {
        return State.get().part("shop", Shop::new);
    }

    static JsonElement seed(String key) {
        return State.get().seed(key);
    }

    static String s(JsonObject o, String key, String dflt) {
        return o.has(key) ? o.get(key).getAsString() : dflt;
    }

    static String month() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /** The member's scan payments this month. */
    static BigDecimal thisMonth(String msisdn) {
        BigDecimal t = BigDecimal.ZERO;
        for (Map<String, String> p : shop().payments)
            if (p.get("msisdn").equals(msisdn) && p.get("datetime").startsWith(month())) t = t.add(new BigDecimal(p.get("amount")));
        return t;
    }

    static BigDecimal limit(State.Member m) {
        return new BigDecimal(AccountRoutes.raw(m, "mlimit", "1000.00"));
    }

    /** Great-circle distance in km, or -1 when the caller sent no position. */
    static double km(Req r, JsonObject o) {
        double lat = dbl(r.field("lat")), lon = dbl(r.field("lon"));
        if (lat == 0 && lon == 0) return -1;
        double la = Math.toRadians(dbl(s(o, "lat", "0"))), lo = Math.toRadians(dbl(s(o, "lon", "0")));
        double h = Math.pow(Math.sin((la - Math.toRadians(lat)) / 2), 2)
                + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin((lo - Math.toRadians(lon)) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A merchant (or spot) as every list reads it: all BAP keys, the distance from the caller. */
    static Map<String, Object> row(JsonObject o, Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = s(o, "id", "");
        for (String k : ROW) m.put(k, "");
        m.put("regno", "RC-" + id);
        m.put("telephone", "03-2100 " + String.format("%04d", Math.abs(id.hashCode()) % 10000));
        m.put("country", "Malaysia");
        for (String k : new String[]{"img", "logo", "featured_img"}) m.put(k, "https://mmspot.example/img/" + id.toLowerCase() + ".png");
        for (String k : new String[]{"mon", "tue", "wed", "thu", "fri", "sat", "sun"}) m.put(k, "09:00 - 22:00");
        m.put("website", "https://mmspot.example/m/" + id.toLowerCase());
        m.put("limit", "1000.00");
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
        double d = km(r, o);
        m.put("distance", d < 0 ? "" : String.format("%.2f km", d));
        m.put("poi_id", o.has("poi_id") ? o.get("poi_id").getAsInt() : 0);
        m.remove("poi");
        return m;
    }

    static JsonObject merchant(String id) {
        return id == null ? null : shop().merchants.get(id.trim().toUpperCase());
    }

    static Object merchants(Req r) {
        if (AccountRoutes.member(r) == null) return HomeRoutes.expired();
        List<Map<String, Object>> out = new ArrayList<>();
        if (r.has("bapid")) {
            JsonObject o = merchant(r.field("bapid"));
            if (o != null) out.add(row(o, r));
            return json("success", 1, "message", "", "data_returned", out);
        }
        String poi = r.field("poi_id"), cat = r.field("categoryid"), st = r.field("stateid"), key = r.field("keyword").toLowerCase();
        for (JsonObject o : shop().merchants.values()) {
            if (!poi.isEmpty() && !poi.equals("0")) {
                if (poi.equals(s(o, "poi", "0"))) out.add(row(o, r));
                continue;
            }
            if (!cat.isEmpty() && !cat.equals("0") && !cat.equals(s(o, "categoryid", ""))) continue;
            if (r.field("featured").equals("1") && !s(o, "featured", "0").equals("1")) continue;
            if (!st.isEmpty() && !st.equals(s(o, "stateid", ""))) continue;
            if (!key.isEmpty() && !s(o, "name", "").toLowerCase().contains(key)) continue;
            out.add(row(o, r));
        }
        out.sort((a, b) -> String.valueOf(a.get("distance")).isEmpty() ? 0
                : Double.compare(dbl(a.get("distance").toString().replace(" km", "")), dbl(b.get("distance").toString().replace(" km", ""))));
        int from = Math.min(out.size(), (int) dbl(r.field("lastrecord")));
        out = new ArrayList<>(out.subList(from, Math.min(out.size(), from + 10)));
        return json("success", out.isEmpty() ? 0 : 1, "message", out.isEmpty() ? "No more merchant" : "", "data_returned", out);
    }

    /** Merchants outside any spot and the spots themselves, within 25 km; a keyword keeps the matching ones. */
    static Object discovery(Req r) {
        if (AccountRoutes.member(r) == null) return HomeRoutes.expired();
        String key = r.field("keyword").toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : shop().merchants.values())
            if (s(o, "poi", "0").equals("0") && km(r, o) <= 25 && s(o, "name", "").toLowerCase().contains(key)) out.add(row(o, r));
        for (JsonElement e : seed("spots").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            boolean hit = s(o, "name", "").toLowerCase().contains(key);
            for (JsonObject m : shop().merchants.values())
                hit |= s(m, "poi", "").equals(s(o, "poi_id", "")) && s(m, "name", "").toLowerCase().contains(key);
            if (hit && km(r, o) <= 25) out.add(row(o, r));
        }
        return json("success", out.isEmpty() ? 0 : 1, "message", out.isEmpty() ? "No merchant nearby" : "", "data_returned", out);
    }

    /**
     * request.php transTypes 10 (limit check: status "Ok" or current/mlimit), 8 (how paymentAmount splits: MRS
     * first, then MA; without paymentAmount the balances) and 0 (pay toMerchantID; recorded as a "payment").
     */
    static Object request(Req r) {
        String t = r.field("transType");
        State.Member m = AccountRoutes.find(t.equals("8") ? r.field("fromMSISDN") : r.field("fromDealerCode"));
        BigDecimal amt = MoneyRoutes.amount(r.field("paymentAmount"));
        if (m != null && t.equals("8") && !r.has("paymentAmount"))
            return json("resultCode", "0", "description", "OK", "ma", MoneyRoutes.fmt(m.ma), "mrs", MoneyRoutes.fmt(m.mrs));
        if (m == null || amt == null || amt.signum() <= 0)
            return json("resultCode", "1", "status", "Failed", "description", m == null ? "Invalid account" : "Invalid amount");
        BigDecimal mrs = amt.min(m.mrs), ma = amt.subtract(mrs);
        if (t.equals("8")) return ma.compareTo(m.ma) > 0 ? json("resultCode", "2", "description", "Insufficient balance")
                : json("resultCode", "0", "description", "OK", "ma", MoneyRoutes.fmt(ma), "mrs", MoneyRoutes.fmt(mrs));
        BigDecimal current = thisMonth(m.msisdn), lim = limit(m);
        boolean over = current.add(amt).compareTo(lim) > 0;
        if (t.equals("10")) return json("resultCode", over ? "4" : "0", "status", over ? "Exceeded" : "Ok",
                "current", MoneyRoutes.fmt(current), "mlimit", MoneyRoutes.fmt(lim));
        JsonObject to = merchant(r.field("toMerchantID"));
        if (to == null) return json("resultCode", "3", "description", "Invalid merchant");
        if (ma.compareTo(m.ma) > 0) return json("resultCode", "2", "description", "Insufficient balance");
        if (over && "1".equals(permission(m))) return json("resultCode", "4", "description", "Exceeded monthly redemption limit");
        MoneyRoutes.debit(m, mrs, true);
        MoneyRoutes.debit(m, ma, false);
        String now = MoneyRoutes.now(), id = MoneyRoutes.txid();
        Map<String, String> p = new LinkedHashMap<>();
        p.put("transactionID", id);
        p.put("msisdn", m.msisdn);
        p.put("merchant", s(to, "id", ""));
        p.put("amount", MoneyRoutes.fmt(amt));
        p.put("datetime", now);
        shop().payments.add(p);
        MoneyRoutes.record("payment", m.msisdn, json("payment_datetime", now, "to_company_name", s(to, "name", ""),
                "to_merchant_id", s(to, "id", ""), "ref", r.field("ref"), "total_pay", "-" + MoneyRoutes.fmt(amt), "total_MTR_pay", MoneyRoutes.fmt(amt),
                "transaction_id", id, "desc1", r.field("desc1"), "desc2", r.field("desc2"), "total_pay_ma", MoneyRoutes.fmt(ma),
                "total_pay_mrs", MoneyRoutes.fmt(mrs), "total_with_sms_pay", "-" + MoneyRoutes.fmt(amt)));
        return json("resultCode", "0", "description", "Success", "transactionID", id, "totalMA", MoneyRoutes.fmt(ma),
                "totalMRS", MoneyRoutes.fmt(mrs), "totalPay", MoneyRoutes.fmt(amt), "companyName", s(to, "name", ""), "datetime", now);
    }

    /** "1": the monthly limit applies to the member (member key "limitcheck"). */
    static String permission(State.Member m) {
        return AccountRoutes.raw(m, "limitcheck", "1");
    }

    static Object product(Req r, String type) {
        JsonElement e = seed("products").getAsJsonObject().get(r.field("pid"));
        JsonObject p = e == null ? null : e.getAsJsonObject();
        if (p == null || !type.equals(s(p, "type", ""))) return json("resultCode", "1", "description", "Product not found");
        List<Object> colors = list();
        for (Map.Entry<String, Integer> c : shop().stock.get(r.field("pid")).entrySet())
            if (c.getValue() > 0) colors.add(json("product_color", c.getKey(), "product_qty", c.getValue()));
        JsonElement b = seed("branches").getAsJsonObject().get(r.field("branch"));
        JsonObject branch = b == null ? null : merchant(b.getAsString());
        return json("resultCode", "0", "product_name", s(p, "product_name", ""), "product_spec", s(p, "product_spec", ""),
                "product_image", s(p, "product_image", ""), "product_cost", s(p, "product_cost", "0"),
                "branch", branch == null ? "" : s(branch, "name", ""), "product_color", colors);
    }

    static Object shipping(Req r) {
        JsonElement e = seed("products").getAsJsonObject().get(r.field("pid"));
        BigDecimal qty = MoneyRoutes.amount(r.field("qty"));
        if (e == null || qty == null) return json("resultCode", "1", "description", "Product not found");
        BigDecimal total = new BigDecimal(s(e.getAsJsonObject(), "product_cost", "0")).multiply(qty);
        JsonElement rate = seed("postcodes").getAsJsonObject().get(r.field("postcode"));
        BigDecimal ship = new BigDecimal(rate == null ? "8.00" : rate.getAsString());
        return json("resultCode", "0", "total_cost", MoneyRoutes.fmt(total), "shipping_cost", MoneyRoutes.fmt(ship), "grand_cost", MoneyRoutes.fmt(total.add(ship)));
    }

    /** Records the order of a paid product (its payment named by paymentGWID) and takes it from stock. */
    static Object order(Req r) {
        String tx = r.field("paymentGWID");
        Map<String, String> pay = null;
        for (Map<String, String> p : shop().payments) if (p.get("transactionID").equals(tx)) pay = p;
        for (Map<String, String> o : shop().orders) if (o.get("paymentGWID").equals(tx)) pay = null;
        Map<String, Integer> stock = shop().stock.get(r.field("productID"));
        int qty = (int) dbl(r.field("qty"));
        Integer left = stock == null ? null : stock.get(r.field("color"));
        if (pay == null || !pay.get("msisdn").equals(r.field("msisdn")))
            return json("resultCode", 1, "description", "Payment not found");
        if (left == null || qty <= 0 || qty > left) return json("resultCode", 2, "description", "Out of stock");
        stock.put(r.field("color"), left - qty);
        Map<String, String> o = new LinkedHashMap<>(r.form);
        shop().orders.add(o);
        return json("resultCode", 0, "description", "Order received");
    }

    /** A deal as the list reads it, with its use, quota state and the member's favourite flag. */
    static Map<String, Object> deal(JsonObject d, State.Member m) {
        Map<String, Object> o = new LinkedHashMap<>();
        String id = s(d, "id", "");
        for (String day : new String[]{"mon", "tue", "wed", "thu", "fri", "sat", "sun"}) {
            o.put("operation_" + day + "_start", "09:00:00");
            o.put("operation_" + day + "_end", "22:00:00");
            o.put("valid_" + day + "_start", day.equals("sun") ? "00:00:00" : "10:00:00");
            o.put("valid_" + day + "_end", day.equals("sun") ? "00:00:00" : "21:00:00");
        }
        o.put("website", "https://mmspot.example/deals/" + id.toLowerCase());
        o.put("contactnumber", "03-2100 5555");
        o.put("img", "https://mmspot.example/img/" + id.toLowerCase() + ".png");
        o.put("day", "1234567");
        o.put("startdate", "2024-01-01");
        o.put("enddate", "2099-12-31");
        o.put("timestart", "00:00:01");
        o.put("timeend", "23:59:59");
        for (String k : new String[]{"m", "y", "u", "e"}) o.put(k, "1");
        o.put("sort", "1");
        for (Map.Entry<String, JsonElement> e : d.entrySet()) o.put(e.getKey(), e.getValue().getAsString());
        int used = shop().used.getOrDefault(id, 0);
        o.put("used", String.valueOf(used));
        o.put("exceedquota", used >= Integer.parseInt(s(d, "quota", "0")) ? "1" : "0");
        o.put("fav", shop().favs.getOrDefault(m.msisdn, new HashSet<>()).contains(id) ? "1" : "0");
        return o;
    }

    static JsonObject dealById(String id) {
        for (JsonElement e : seed("deals").getAsJsonArray()) if (s(e.getAsJsonObject(), "id", "").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static Object deals(Req r) {
        State.Member m = AccountRoutes.member(r);
        if (m == null) return HomeRoutes.expired();
        String action = r.field("action"), id = r.field("dealid");
        JsonObject d = dealById(id);
        Set<String> favs = shop().favs.computeIfAbsent(m.msisdn, k -> new HashSet<>());
        switch (action) {
            case "list":
                List<Object> all = list();
                for (JsonElement e : seed("deals").getAsJsonArray()) all.add(deal(e.getAsJsonObject(), m));
                return json("success", 1, "message", "", "deal", all);
            case "greatdeal_favadd":
            case "greatdeal_favdel":
                if (d == null) return json("success", 0, "message", "Deal not found", "deal", list());
                boolean changed = action.endsWith("add") ? favs.add(id) : favs.remove(id);
                return json("success", changed ? 1 : 0, "message", changed ? "Favourite updated" : "No change", "deal", list());
            case "redeem":
                if (d == null || !"1".equals(s(d, "status", "0"))) return json("success", 0, "message", "This deal is not available", "deal", list());
                if ("1".equals(deal(d, m).get("exceedquota"))) return json("success", 0, "message", "This deal is fully redeemed", "deal", list());
                for (Map<String, String> x : shop().redeemed)
                    if (x.get("msisdn").equals(m.msisdn) && x.get("id").equals(id) && !x.get("status").equals("greatdeal_used"))
                        return json("success", 1, "message", "", "deal", list(x));
                Map<String, String> x = new LinkedHashMap<>();
                x.put("id", id);
                x.put("name", s(d, "name", ""));
                x.put("bapid", s(d, "bapid", ""));
                x.put("desc", s(d, "desc", ""));
                x.put("tnc", s(d, "tnc", ""));
                x.put("individual_quote", "1");
                x.put("totalused", String.valueOf(shop().used.getOrDefault(id, 0)));
                x.put("qrcode", "GD-" + id + "-" + m.msisdn + "-" + (++shop().seq));
                x.put("datetime", MoneyRoutes.now());
                x.put("status", "greatdeal_pending");
                x.put("refresh", "5");
                x.put("msisdn", m.msisdn);
                shop().redeemed.add(x);
                return json("success", 1, "message", "", "deal", list(x));
            case "history":
                List<Object> mine = list();
                for (Map<String, String> y : shop().redeemed) if (y.get("msisdn").equals(m.msisdn)) mine.add(y);
                return json("success", mine.isEmpty() ? 0 : 1, "message", mine.isEmpty() ? "No record" : "", "deal", mine);
            default:
                return json("success", 0, "message", "Unknown action", "deal", list());
        }
    }

    /** The merchant scans a member's deal QR code: the redemption is used and counts against the quota. */
    public static boolean scanDeal(String qrcode) {
        for (Map<String, String> x : shop().redeemed)
            if (x.get("qrcode").equals(qrcode) && !x.get("status").equals("greatdeal_used")) {
                x.put("status", "greatdeal_used");
                shop().used.merge(x.get("id"), 1, Integer::sum);
                return true;
            }
        return false;
    }

    /** Sets the member's monthly redemption limit. */
    public static void limit(String msisdn, String amount) {
        State.get().member(msisdn).raw.addProperty("mlimit", amount);
    }

    /** The deals the member marked as favourite. */
    public static Set<String> favourites(String msisdn) {
        return shop().favs.getOrDefault(msisdn, new HashSet<>());
    }

    public static List<Map<String, String>> payments() {
        return shop().payments;
    }

    public static List<Map<String, String>> orders() {
        return shop().orders;
    }

    /** Sets how many of a product's colour are left (sold elsewhere meanwhile). */
    public static void stock(String pid, String color, int left) {
        shop().stock.get(pid).put(color, left);
    }

    public static void register(Backend b) {
        for (String t : new String[]{"10", "8", "0"}) MoneyRoutes.REQUEST.put(t, ShopRoutes::request);
        b.on("merchant", ShopRoutes::merchants);
        b.on("discovery", ShopRoutes::discovery);
        b.on("state", r -> json("success", 1, "message", "", "data_returned", seed("bapstates")));
        b.on("bannerBAP", r -> AccountRoutes.member(r) == null ? HomeRoutes.expired()
                : json("success", 1, "bannerlist_returned", seed("bapbanners")));
        b.on("funconoff", r -> {
            State.Member m = AccountRoutes.member(r);
            if (m == null) return HomeRoutes.expired();
            return json("success", 1, "message", "", "permission_returned", list(json("permission", permission(m))));
        });
        b.on("getMerchantNew", r -> {
            JsonObject o = merchant(r.field("merchantID"));
            return json("status", o == null ? 0 : 1, "name", o == null ? "" : s(o, "name", ""), "message", o == null ? "Invalid merchant ID" : "");
        });
        b.on("thisMonthRedeem.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            return json("totalAmount", m == null ? "null" : MoneyRoutes.fmt(thisMonth(m.msisdn)));
        });
        b.on("api_shop/mproduct", r -> product(r, "M"));
        b.on("api_shop/pproduct", r -> product(r, "P"));
        b.on("mproduct_shipping.php", ShopRoutes::shipping);
        b.on("shipping_state.php", r -> {
            List<Object> out = list();
            for (JsonElement e : seed("shipstates").getAsJsonArray()) out.add(json("state", e.getAsString()));
            return json("state", out);
        });
        b.on("shipping_postcode.php", r -> {
            List<Object> out = list();
            for (String p : seed("postcodes").getAsJsonObject().keySet()) out.add(json("postcode", p));
            return json("postcode", out);
        });
        b.on("PaymentProcessShop.php", ShopRoutes::order);
        b.on("deal", ShopRoutes::deals);
    }
}
