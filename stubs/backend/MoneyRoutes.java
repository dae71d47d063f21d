package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.Backend.json;
import static backend.Backend.list;

/**
 * Money (reload, top-up, transfer, utility bills, history) and the shared wallet endpoints:
 * request.php (dispatched on transType, then authCode, through {@link #REQUEST}: other parts put their handlers
 * from their own register(); here "4" = top-up (with next_date: an auto top-up, Live360Routes) and "8" =
 * balance), validate, transactionOTP / checkOTP /
 * getSMS.php (the OTP is kept in State part "otp", read it with {@link #otp(String)}), pushnotification,
 * dealercode, getMA.php, favcheck (on HomeRoutes' favourites), getSimCount.php.
 * <p>
 * Balances are the shared members' ma (M-Airtime) and mrs. Every transaction is kept per member in four
 * histories ({@link #record}: "topup", "reload", "payment", "transfer"), served newest first, page by page, by
 * New{TopUp,Reload,Payment,Transfer}History.php. A card / banking / loyalty reload waits at the stand-in's
 * payment page (seed money.gateway) until it is paid there, then credits the wallet. Seed: seed-money.json
 * ("money", two members).
 */
public class MoneyRoutes {
    /** request.php handlers by transType (else by authCode). */
    public static final Map<String, Backend.Route> REQUEST = new HashMap<>();

    static final Map<String, List<String>> KEYS = new HashMap<>();

    static {
        KEYS.put("topup", Arrays.asList("topup_datetime", "topup_amount", "topup_to", "transaction_id", "ref", "topup_type_desc"));
        KEYS.put("reload", Arrays.asList("reload_datetime", "reload_amount", "reload_from", "reload_to", "reload_method",
                "transaction_id", "ref"));
        KEYS.put("payment", Arrays.asList("payment_datetime", "to_company_name", "to_merchant_id", "ref", "total_pay",
                "total_MTR_pay", "transaction_id", "desc1", "desc2", "total_pay_ma", "total_pay_mrs", "sms_ref",
                "sms_total_pay", "sms_total_pay_ma", "total_with_sms_pay"));
        KEYS.put("transfer", Arrays.asList("transfer_datetime", "transfer_amount", "transfer_from", "transfer_to",
                "transaction_id", "ref", "sms_ref", "total_with_sms_pay", "sms_transfer_amount"));
    }

    static class Money {
        final JsonObject seed = State.get().seed("money").getAsJsonObject();
        /** kind -> msisdn -> rows, newest first. */
        final Map<String, Map<String, List<Map<String, Object>>>> hist = new HashMap<>();
        /** Reloads waiting at the payment page, by transaction id. */
        final Map<String, Map<String, String>> pending = new LinkedHashMap<>();
        /** Push notifications sent: {to, type}. */
        final List<Map<String, Object>> pushed = new ArrayList<>();
        int seq = 5000;
    }

    static Money money() {
        return State.get().part("money", Money::new);
    }

    static Map<String, String> otps() {
        return State.get().part("otp", HashMap::new);
    }

    private static final Random RANDOM = new Random();

    /** The transaction OTP last sent to the member (by msisdn, ID or e-mail), or null. */
    public static String otp(String key) {
        State.Member m = AccountRoutes.find(key);
        return m == null ? null : otps().get(m.msisdn);
    }

    /** The push notifications sent so far ({to, type}). */
    public static List<Map<String, Object>> pushed() {
        return money().pushed;
    }

    /** Amount as the app posts it ("1,000.00", "10"), or null. */
    public static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.replace(",", "").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String fmt(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A new transaction id ("MS" + date + sequence). */
    public static String txid() {
        return "MS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++money().seq);
    }

    /** Takes amount from the member's ma (or mrs); false (nothing taken) when it is short. */
    public static boolean debit(State.Member m, BigDecimal amount, boolean mrs) {
        BigDecimal bal = mrs ? m.mrs : m.ma;
        if (bal.compareTo(amount) < 0) return false;
        if (mrs) m.mrs = bal.subtract(amount);
        else m.ma = bal.subtract(amount);
        return true;
    }

    /** Adds a row (keys of {@link #KEYS} for the kind; missing ones show as "") to the member's history. */
    public static void record(String kind, String msisdn, Map<String, Object> row) {
        money().hist.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(msisdn, k -> new ArrayList<>()).add(0, row);
    }

    public static void register(Backend b) {
        Backend.Route request = r -> {
            Backend.Route h = REQUEST.get(r.field("transType"));
            if (h == null) h = REQUEST.get(r.field("authCode"));
            return h != null ? h.handle(r) : json("resultCode", "1", "description", "Unknown transaction type " + r.field("transType"));
        };
        b.on("request.php", request);
        b.on("request", request);
        REQUEST.put("4", MoneyRoutes::topup);
        REQUEST.put("8", r -> {
            State.Member m = AccountRoutes.find(r.field("fromMSISDN"));
            return m == null ? json("resultCode", "1", "description", "Invalid account")
                    : json("resultCode", "0", "description", "OK", "ma", fmt(m.ma), "mrs", fmt(m.mrs));
        });
        b.on("getMA.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            return m == null ? json("resultCode", "1", "description", "Invalid account") : json("ma", fmt(m.ma));
        });
        b.on("validate", r -> {
            State.Member m = AccountRoutes.member(r);
            if (m == null) return json("success", 0, "message", "Session expired, please log in again");
            boolean ok = m.password.equals(r.field("pword"));
            return json("success", ok ? 1 : 0, "message", ok ? "Password verified" : "Invalid password");
        });
        b.on("transactionOTP", r -> {
            State.Member m = AccountRoutes.member(r);
            if (m == null) return json("success", 0, "message", "Session expired, please log in again");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            otps().put(m.msisdn, code);
            return json("success", 1, "message", "TAC sent to " + m.msisdn, "mobileno", m.msisdn);
        });
        b.on("checkOTP", r -> {
            State.Member m = AccountRoutes.member(r);
            String code = m == null ? null : otps().get(m.msisdn);
            boolean ok = code != null && code.equals(r.field("otp"));
            if (ok) otps().remove(m.msisdn);
            return json("success", ok ? 1 : 0, "message", ok ? "TAC verified" : "Invalid TAC code", "otp", r.field("otp"));
        });
        b.on("getSMS.php", r -> {
            JsonObject sms = money().seed.getAsJsonObject("sms");
            String lang = "CN".equalsIgnoreCase(r.field("language")) ? "CN" : "EN";
            return json("resultCode", "0", "message", String.format(sms.get(lang).getAsString(), r.field("stype")));
        });
        b.on("pushnotification", r -> {
            State.Member m = r.has("phoneno") ? AccountRoutes.find(r.field("phoneno")) : AccountRoutes.member(r);
            if (m == null) return json("success", 0, "message", "Unknown recipient");
            money().pushed.add(json("to", m.msisdn, "type", r.field("type")));
            return json("success", 1, "message", "Notification sent");
        });
        b.on("dealercode", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            if (AccountRoutes.member(r) == null) return json("success", 0, "message", "Session expired, please log in again");
            return m == null ? json("success", 0, "message", "Invalid MMspot ID")
                    : json("success", 1, "message", "OK", "dealercode", m.msisdn);
        });
        b.on("getSimCount.php", r -> {
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            List<Object> out = list();
            String ic = m == null ? "" : AccountRoutes.raw(m, "ic", "");
            if (!ic.isEmpty()) for (State.Member x : State.get().members.values())
                if (x != m && ic.equals(AccountRoutes.raw(x, "ic", ""))) out.add(x.msisdn);
            return json("resultCode", out.isEmpty() ? "0" : "1", "result", out);
        });
        favourites(b);
        reload(b);
        b.on("TransferRequestv2.php", MoneyRoutes::transfer);
        utility(b);
        String[][] hist = {{"NewTopUpHistory.php", "topup"}, {"NewReloadHistory.php", "reload"},
                {"NewPaymentHistory.php", "payment"}, {"NewTransferHistory.php", "transfer"}};
        for (String[] h : hist) b.on(h[0], r -> history(h[1], r));
    }

    static Object history(String kind, Req r) {
        State.Member m = AccountRoutes.find(r.field("dealerCode"));
        List<Map<String, Object>> rows = m == null ? new ArrayList<>()
                : money().hist.getOrDefault(kind, new HashMap<>()).getOrDefault(m.msisdn, new ArrayList<>());
        int per = money().seed.get("perPage").getAsInt();
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(r.field("page")));
        } catch (NumberFormatException ignored) {
        }
        int from = (page - 1) * per;
        if (from >= rows.size()) return json("resultCode", "2", "description", "No record found");
        List<Object> data = list();
        for (Map<String, Object> row : rows.subList(from, Math.min(rows.size(), from + per))) {
            Map<String, Object> o = new LinkedHashMap<>();
            for (String k : KEYS.get(kind)) o.put(k, row.getOrDefault(k, ""));
            data.add(o);
        }
        boolean next = from + per < rows.size();
        return json("total", String.valueOf(rows.size()), "perPage", String.valueOf(per), "currentPage", String.valueOf(page),
                "hasNext", String.valueOf(next), "nextPage", next ? String.valueOf(page + 1) : "", "data", data);
    }

    // ---- top-up (request.php transType 4) ----

    static Object topup(Req r) {
        if (r.has("next_date")) return Live360Routes.recurring(r); // an auto top-up is saved, not run here
        State.Member from = AccountRoutes.find(r.field("fromMSISDN")), to = AccountRoutes.find(r.field("toMSISDN"));
        BigDecimal amt = amount(r.field("topupAmount"));
        boolean mrs = "1".equals(r.field("paymentType"));
        String msg = from == null ? "Invalid account" : to == null ? "Invalid M2Care ID"
                : amt == null || amt.signum() <= 0 ? "Invalid top-up amount" : null;
        if (msg != null) return json("resultCode", "3", "description", msg, "newBalance", "");
        if (!debit(from, amt, mrs))
            return json("resultCode", "2", "description", "Insufficient balance", "newBalance", fmt(mrs ? from.mrs : from.ma));
        to.ma = to.ma.add(amt);
        String tid = txid();
        record("topup", from.msisdn, json("topup_datetime", now(), "topup_amount", fmt(amt), "topup_to", to.msisdn,
                "transaction_id", tid, "ref", r.field("ref"), "topup_type_desc", mrs ? "MRS" : "M-Airtime"));
        return json("resultCode", "0", "description", "Top-up successful", "newBalance", fmt(mrs ? from.mrs : from.ma),
                "transactionID", tid);
    }

    // ---- transfer ----

    static Object transfer(Req r) {
        State.Member from = AccountRoutes.find(r.field("fromMSISDN")), to = AccountRoutes.find(r.field("toMSISDN"));
        BigDecimal amt = amount(r.field("transferAmount"));
        String msg = from == null ? "Invalid account" : to == null ? "Invalid MMspot ID"
                : to == from ? "You cannot transfer to your own account"
                : amt == null || amt.signum() <= 0 ? "Invalid transfer amount" : null;
        if (msg != null) return json("resultCode", "3", "description", msg);
        if (!debit(from, amt, false)) return json("resultCode", "2", "description", "Insufficient balance");
        to.ma = to.ma.add(amt);
        String tid = txid();
        Map<String, Object> row = json("transfer_datetime", now(), "transfer_amount", fmt(amt), "transfer_from", from.msisdn,
                "transfer_to", to.msisdn, "transaction_id", tid, "ref", r.field("ref"), "sms_ref", r.field("refno"),
                "total_with_sms_pay", fmt(amt), "sms_transfer_amount", fmt(amt));
        record("transfer", from.msisdn, row);
        Map<String, Object> in = new LinkedHashMap<>(row); // the receiver's row: "+" marks money in
        in.put("transfer_amount", "+" + fmt(amt));
        in.put("total_with_sms_pay", "+" + fmt(amt));
        record("transfer", to.msisdn, in);
        return json("resultCode", "0", "description", "Transfer successful", "transactionID", tid, "newBalance", fmt(from.ma));
    }

    // ---- reload ----

    static BigDecimal reloadedThisMonth(String msisdn) {
        String month = now().substring(0, 7);
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> row : money().hist.getOrDefault("reload", new HashMap<>()).getOrDefault(msisdn, new ArrayList<>()))
            if (String.valueOf(row.get("reload_datetime")).startsWith(month)) sum = sum.add(amount(String.valueOf(row.get("reload_amount"))));
        return sum;
    }

    static BigDecimal limit(State.Member m) {
        return amount(AccountRoutes.raw(m, "bundle_batch_limit", money().seed.get("reloadLimit").getAsString()));
    }

    static Object reloadRequest(Req r, String method) {
        State.Member m = AccountRoutes.find(r.field("toMSISDN"));
        BigDecimal amt = amount(r.field("reloadAmount"));
        if (m == null) return json("resultCode", "3", "description", "Invalid account");
        if (amt == null || amt.signum() <= 0) return json("resultCode", "3", "description", "Invalid reload amount");
        if (method.equals("Loyalty Rewards") && r.field("mfcID").trim().isEmpty())
            return json("resultCode", "2", "description", "Invalid loyalty rewards username");
        BigDecimal left = limit(m).subtract(reloadedThisMonth(m.msisdn));
        if (amt.compareTo(left) > 0)
            return json("resultCode", "101", "description", "Monthly reload limit exceeded: RM " + fmt(left.max(BigDecimal.ZERO)) + " left this month");
        String tid = txid();
        Map<String, String> p = new HashMap<>();
        p.put("msisdn", m.msisdn);
        p.put("amount", fmt(amt));
        p.put("method", method);
        p.put("ref", r.field("requestRef").isEmpty() ? tid : r.field("requestRef"));
        money().pending.put(tid, p);
        return json("resultCode", "0", "description", "Please complete the payment", "reload_datetime", now(),
                "transaction_id", tid, "url", money().seed.get("gateway").getAsString());
    }

    /** The payment page's "Pay": credits the pending reload; false when there is none. */
    public static boolean payReload(String tid) {
        Map<String, String> p = money().pending.remove(tid);
        State.Member m = p == null ? null : State.get().member(p.get("msisdn"));
        if (m == null) return false;
        BigDecimal amt = amount(p.get("amount"));
        m.ma = m.ma.add(amt);
        // reload_amount in whole ringgit ("100"): the app adds the "+" and ".00"
        record("reload", m.msisdn, json("reload_datetime", now(), "reload_amount", amt.stripTrailingZeros().toPlainString(), "reload_from", p.get("method"),
                "reload_to", m.msisdn, "reload_method", p.get("method"), "transaction_id", tid, "ref", p.get("ref")));
        return true;
    }

    static void reload(Backend b) {
        b.on("ipay88cc_api/NewReloadRequestTransactionOnline.php", r -> reloadRequest(r, "Credit Card"));
        b.on("ipay88_api/NewReloadRequestTransactionOnline.php", r -> reloadRequest(r, "Online Banking"));
        b.on("ipay88unionpay_api/NewReloadRequestTransactionOnline.php", r -> reloadRequest(r, "UnionPay"));
        b.on("NewReloadRequestTransaction.php", r -> reloadRequest(r, "Loyalty Rewards"));
        b.on("NewGetReloadLimit.php", r -> {
            State.Member m = AccountRoutes.find(r.field("toMSISDN"));
            if (m == null) return json("resultCode", "1", "description", "Invalid account");
            BigDecimal done = reloadedThisMonth(m.msisdn);
            return json("resultCode", "0", "description", "OK", "reloadLimit", fmt(limit(m)),
                    "currentReloadAmount", fmt(done), "currentReload", fmt(done));
        });
        b.on("reloadcheck", r -> json("success", 1, "message", "", "reload_returned", money().seed.get("reloadMethods")));
        b.on("reloadplan", r -> json("success", 1, "message", "", "data_returned", money().seed.get("topupPlans")));
        // The payment gateway's page (opened with ?tid=...): Pay credits the reload, then hands back mcalls://success.
        b.on("gateway/pay", r -> {
            Map<String, String> p = money().pending.get(r.field("tid"));
            if (p == null) return "<html><body><p>No such payment</p><a href=\"mcalls://failed\">Back</a></body></html>";
            return "<html><body><p>" + p.get("method") + ": pay RM " + p.get("amount") + " to MMspot " + p.get("msisdn")
                    + "</p><a href=\"confirm?tid=" + r.field("tid") + "\">Pay</a> <a href=\"mcalls://failed\">Cancel</a></body></html>";
        });
        b.on("gateway/confirm", r -> "<html><script>location='mcalls://" + (payReload(r.field("tid")) ? "success" : "failed")
                + "'</script></html>");
    }

    // ---- favcheck (the favourites themselves are HomeRoutes') ----

    static void favourites(Backend b) {
        // success 1: not a favourite yet (the app then offers to add it); 0: already one
        b.on("favcheck", r -> {
            State.Member m = AccountRoutes.member(r);
            if (m == null) return json("success", 0, "message", "Session expired, please log in again");
            boolean known = false;
            for (Map<String, String> f : HomeRoutes.favourites(m.msisdn, r.field("custom")))
                known |= (r.field("contact").equals(f.get("contact")) || r.field("contact").equals(f.get("accno")))
                        && (!r.has("payeecode") || r.field("payeecode").equals(f.get("payeecode")));
            return json("success", known ? 0 : 1, "message", known ? "Already in your favourite list" : "Not in your favourite list");
        });
    }

    // ---- utility bills ----

    static JsonObject payee(String code) {
        for (JsonElement g : money().seed.getAsJsonArray("utilities"))
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("payees"))
                if (p.getAsJsonObject().get("payeecode").getAsString().equals(code)) return p.getAsJsonObject();
        return null;
    }

    /** Why a bill payment cannot go through, or null. */
    static String billProblem(Req r, State.Member m, BigDecimal amt) {
        JsonObject p = payee(r.field("payeecode"));
        if (m == null) return "Invalid account";
        if (p == null) return "Please select a payee";
        if (!r.field("payAcc").matches(p.get("account").getAsString()))
            return "Invalid account number for " + p.get("name").getAsString();
        if (amt == null || amt.signum() <= 0) return "Please enter the utility amount";
        if (m.ma.compareTo(amt) < 0) return "Insufficient balance";
        return null;
    }

    static void utility(Backend b) {
        b.on("utility", r -> {
            if (AccountRoutes.member(r) == null) return json("success", 0, "message", "Session expired, please log in again");
            List<Object> out = list();
            for (JsonElement e : money().seed.getAsJsonArray("utilities")) {
                JsonObject g = e.getAsJsonObject();
                if ("group".equals(r.field("custom"))) {
                    out.add(json("id", g.get("id").getAsString(), "name", g.get("name").getAsString(),
                            "term", g.get("term").getAsString(), "img", g.get("img").getAsString()));
                } else if (g.get("id").getAsString().equals(r.field("groupid"))) {
                    for (JsonElement p : g.getAsJsonArray("payees")) {
                        JsonObject o = p.getAsJsonObject();
                        out.add(json("id", o.get("id").getAsString(), "name", o.get("name").getAsString(),
                                "img", o.get("img").getAsString(), "payeecode", o.get("payeecode").getAsString()));
                    }
                }
            }
            return json("success", 1, "message", "", "list_returned", out);
        });
        // success 0 = the bill can be paid (as the app reads it); otherwise description says why not
        b.on("getUtilitiesValidate.php", r -> {
            String why = billProblem(r, AccountRoutes.find(r.field("fromMSISDN")), amount(r.field("payAmount")));
            return json("success", why == null ? 0 : 1, "description", why == null ? "OK" : why);
        });
        b.on("PaymentBillRequestLatestMRS.php", r -> {
            State.Member m = AccountRoutes.find(r.field("fromMSISDN"));
            BigDecimal amt = amount(r.field("payAmount"));
            String why = billProblem(r, m, amt);
            if (why != null) return json("success", 0, "description", why);
            JsonObject p = payee(r.field("payeecode"));
            debit(m, amt, false);
            String tid = txid(), t = now();
            record("payment", m.msisdn, json("payment_datetime", t, "to_company_name", p.get("name").getAsString(),
                    "to_merchant_id", r.field("payeecode"), "ref", r.field("payRemark"), "total_pay", "-" + fmt(amt),
                    "total_MTR_pay", "0.00", "transaction_id", tid, "desc1", "Bill payment", "desc2", r.field("payAcc"),
                    "total_pay_ma", fmt(amt), "total_pay_mrs", "0.00", "sms_ref", "", "sms_total_pay", "0.00",
                    "sms_total_pay_ma", "0.00", "total_with_sms_pay", "-" + fmt(amt)));
            return json("success", 1, "description", "Bill payment successful", "account", r.field("payAcc"),
                    "amount", fmt(amt), "remark", r.field("payRemark"), "mmsp", tid, "receipt", "R" + tid,
                    "date", t.substring(0, 10), "time", t.substring(11));
        });
    }
}
