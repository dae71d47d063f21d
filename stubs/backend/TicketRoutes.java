package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.json;

/**
 * Ticketing: events, quantity (a per-member limit per event), zones (quota per zone, held by set_zone /
 * book_seat, given back by release_seat), seats, collection, buyer details, summary, payment (wallet through
 * request.php transType 0 on wallet-api.example, lowering MA with {@link MoneyRoutes#debit}; or the stand-in's
 * iPay page on payments.example), then bookings / tickets (with QR) per member. Seed: seed-ticket.json ("ticket").
 * Each event's api_url is the seed's "api" + event id + "/", so a call names its event by its path.
 */
public class TicketRoutes {
    static class Guest {
        String id, msisdn, event, zone = "", seats = "", collection = "", paid = "", transid = "", method = "";
        int qty;
        final Map<String, String> info = new LinkedHashMap<>();
    }

    static class Tix {
        final JsonObject seed = State.get().seed("ticket").getAsJsonObject();
        final Map<String, Integer> left = new HashMap<>();
        final Map<String, Guest> guests = new LinkedHashMap<>();
        int seq = 100;
    }

    static Tix tix() {
        return State.get().part("ticket", Tix::new);
    }

    static JsonObject event(String id) {
        for (JsonElement e : tix().seed.getAsJsonArray("events"))
            if (e.getAsJsonObject().get("event_id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The event named by the path ".../<event>/<call>". */
    static JsonObject event(Req r) {
        String[] p = r.path.split("/");
        return p.length < 2 ? null : event(p[p.length - 2]);
    }

    static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    static JsonObject zone(JsonObject ev, String id) {
        for (JsonElement z : ev.getAsJsonArray("zones")) if (s(z.getAsJsonObject(), "zone_id").equals(id)) return z.getAsJsonObject();
        return null;
    }

    static int left(JsonObject ev, JsonObject z) {
        return tix().left.computeIfAbsent(s(ev, "event_id") + "/" + s(z, "zone_id"), k -> z.get("quota").getAsInt());
    }

    static void take(Guest g, int n) {
        if (g.zone.isEmpty()) return;
        tix().left.merge(g.event + "/" + g.zone, -n, Integer::sum);
    }

    static Guest guest(Req r) {
        Guest g = tix().guests.get(r.field("guestid"));
        return g != null && (r.field("msisdn").isEmpty() || r.field("msisdn").equals(g.msisdn)) ? g : null;
    }

    /** Whether another guest than g holds seat st of the event's zone. */
    static boolean taken(Guest g, String event, String zone, String st) {
        for (Guest o : tix().guests.values())
            if (o != g && o.event.equals(event) && o.zone.equals(zone) && ("," + o.seats + ",").contains("," + st + ",")) return true;
        return false;
    }

    static Object fail(String msg) {
        return json("success", 0, "message", msg);
    }

    static BigDecimal total(Guest g) {
        JsonObject ev = event(g.event), z = zone(ev, g.zone);
        BigDecimal t = z == null ? BigDecimal.ZERO : new BigDecimal(s(z, "zone_amount")).multiply(BigDecimal.valueOf(g.qty));
        for (JsonElement c : ev.getAsJsonArray("collections"))
            if (s(c.getAsJsonObject(), "collection_id").equals(g.collection)) t = t.add(new BigDecimal(s(c.getAsJsonObject(), "collection_charge")));
        return t;
    }

    static Map<String, Object> order(Guest g) {
        JsonObject ev = event(g.event), z = zone(ev, g.zone);
        List<Object> detail = new ArrayList<>(), buyer = new ArrayList<>();
        if (z != null) detail.add(json("title", s(z, "zone_name"), "price", s(z, "zone_amount"), "quantity", String.valueOf(g.qty),
                "subtotal", MoneyRoutes.fmt(new BigDecimal(s(z, "zone_amount")).multiply(BigDecimal.valueOf(g.qty)))));
        for (Map.Entry<String, String> e : g.info.entrySet()) buyer.add(json("title", e.getKey(), "content", e.getValue()));
        return json("success", 1, "message", "", "total", MoneyRoutes.fmt(total(g)), "confirm_code", g.paid.isEmpty() ? "" : "TK" + g.id,
                "zone_desc", z == null ? "" : s(z, "zone_name"), "seat_desc", g.seats, "quantity", String.valueOf(g.qty),
                "payment_date", g.paid, "event_date", s(ev, "event_date"), "event_venue", s(ev, "event_venue"),
                "detail", detail, "purchaser", buyer);
    }

    static Object pay(Guest g, String transid) {
        g.paid = MoneyRoutes.now();
        g.transid = transid;
        return json("success", 1, "message", "Payment received");
    }

    public static void register(Backend b) {
        String h = "ticketing-d.example";
        Backend.Route events = r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : tix().seed.getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (r.has("type") && !r.field("type").equals(s(ev, "type"))) continue;
                int free = 0;
                for (JsonElement z : ev.getAsJsonArray("zones")) free += left(ev, z.getAsJsonObject());
                String img = "https://ticketing-d.example/img/" + s(ev, "event_id") + ".png", st = free > 0 ? "1" : "0";
                out.add(json("event_id", s(ev, "event_id"), "desc", s(ev, "desc"), "short_desc", s(ev, "short_desc"),
                        "event_date", s(ev, "event_date"), "event_time", s(ev, "event_time"), "event_venue", s(ev, "event_venue"),
                        "image1", img, "image2", img, "api_url", tix().seed.get("api").getAsString() + s(ev, "event_id") + "/",
                        "status_id", st, "status_desc", free > 0 ? "Available" : "Sold Out", "skip_quantity", s(ev, "skip_quantity"),
                        "merchant_code", s(ev, "merchant_code"), "quantity", String.valueOf(free), "tnc", s(ev, "tnc"),
                        "event", s(ev, "desc"), "navtitle", s(ev, "short_desc"), "date", s(ev, "event_date"), "time", s(ev, "event_time"),
                        "location", s(ev, "event_venue"), "image", img, "youth", "0", "sold", free > 0 ? "0" : "1"));
            }
            return json("success", 1, "event", out);
        };
        b.on("event_listing", events);
        b.on(h, "quantity", r -> {
            JsonObject ev = event(r);
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            int q;
            try {
                q = Integer.parseInt(r.field("quantity"));
            } catch (NumberFormatException e) {
                q = 0;
            }
            if (ev == null || m == null) return json("success", 0, "message", "Invalid event", "guestid", "");
            int had = 0;
            for (Guest g : tix().guests.values()) if (g.msisdn.equals(m.msisdn) && g.event.equals(s(ev, "event_id")) && !g.paid.isEmpty()) had += g.qty;
            int lim = ev.get("limit").getAsInt();
            if (q < 1 || had + q > lim)
                return json("success", 0, "message", "Each member may buy at most " + lim + " tickets for this event (you have " + had + ")", "guestid", "");
            Guest g = new Guest();
            g.id = "G" + (++tix().seq);
            g.msisdn = m.msisdn;
            g.event = s(ev, "event_id");
            g.qty = q;
            g.info.put("Name", m.name);
            tix().guests.put(g.id, g);
            return json("success", 1, "message", "", "guestid", g.id);
        });
        b.on(h, "zone_listing", r -> {
            Guest g = guest(r);
            if (g == null) return json("success", 0, "message", "Session expired", "zone", new ArrayList<>());
            JsonObject ev = event(g.event);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : ev.getAsJsonArray("zones")) {
                JsonObject z = e.getAsJsonObject();
                int n = left(ev, z);
                boolean out4 = n < g.qty;
                out.add(json("zone_id", s(z, "zone_id"), "zone_name", s(z, "zone_name"), "zone_amount", s(z, "zone_amount"),
                        "zone_image", "https://ticketing-d.example/img/" + s(z, "zone_id") + ".png",
                        "zone_status", out4 ? "Sold Out" : n + " left", "zone_status_id", out4 ? "4" : "1",
                        "zone_type", s(z, "zone_type"), "zone_type_id", s(z, "zone_type_id")));
            }
            return json("success", 1, "message", "", "zone", out);
        });
        b.on(h, "set_zone", r -> {
            Guest g = guest(r);
            JsonObject z = g == null ? null : zone(event(g.event), r.field("zone"));
            if (z == null) return fail("Invalid zone");
            take(g, -g.qty);
            g.zone = "";
            if (left(event(g.event), z) < g.qty) return fail("Sorry, " + s(z, "zone_name") + " is sold out");
            g.zone = s(z, "zone_id");
            g.seats = "";
            take(g, g.qty);
            return json("success", 1, "message", "");
        });
        // The seat map: each link picks <quantity> free seats in a row, as "#<names>+<ids>" (what TicketZoneActivity reads).
        b.on(h, "seating-area", r -> {
            JsonObject z = zone(event(r), r.field("zone"));
            int q = r.field("quantity").matches("\\d+") ? Integer.parseInt(r.field("quantity")) : 0, n = z == null ? 0 : z.get("quota").getAsInt();
            StringBuilder p = new StringBuilder("<html><body>");
            for (int i = 1; q > 0 && i + q - 1 <= n; i++) {
                StringBuilder names = new StringBuilder(), ids = new StringBuilder();
                boolean free = true;
                for (int j = i; j < i + q; j++) {
                    free &= !taken(null, s(event(r), "event_id"), s(z, "zone_id"), s(z, "zone_id") + "-" + j);
                    names.append(j > i ? ",%20" : "").append("Seat%20").append(j);
                    ids.append(j > i ? "," : "").append(s(z, "zone_id")).append("-").append(j);
                }
                if (free) p.append("<a href=\"#").append(names).append("+").append(ids).append("\">Seat ").append(i).append(q > 1 ? "-" + (i + q - 1) : "").append("</a> ");
            }
            return p.append("</body></html>").toString();
        });
        b.on(h, "book_seat", r -> {
            Guest g = guest(r);
            if (g == null || g.zone.isEmpty()) return fail("Please choose a zone first");
            String[] seats = r.field("seat").split(",");
            if (r.field("seat").trim().isEmpty() || seats.length != g.qty) return fail("Please choose " + g.qty + " seat(s)");
            for (String st : seats) if (taken(g, g.event, g.zone, st)) return fail("Seat " + st + " is taken");
            g.seats = r.field("seat");
            return json("success", 1, "message", "");
        });
        b.on(h, "collection_listing", r -> {
            Guest g = guest(r);
            List<Object> out = new ArrayList<>();
            if (g != null) for (JsonElement e : event(g.event).getAsJsonArray("collections")) {
                JsonObject c = e.getAsJsonObject();
                out.add(json("collection_id", s(c, "collection_id"), "collection_name", s(c, "collection_name"),
                        "collection_charge", s(c, "collection_charge"), "collection_address", s(c, "collection_address"),
                        "collection_image", "https://ticketing-d.example/img/" + s(c, "collection_id") + ".png"));
            }
            return json("success", 1, "message", "", "collection", out);
        });
        b.on(h, "set_collection", r -> {
            Guest g = guest(r);
            if (g == null || g.zone.isEmpty()) return fail("Session expired");
            for (JsonElement c : event(g.event).getAsJsonArray("collections"))
                if (s(c.getAsJsonObject(), "collection_id").equals(r.field("collection"))) {
                    g.collection = r.field("collection");
                    return json("success", 1, "message", "");
                }
            return fail("Please choose a collection method");
        });
        b.on(h, "release_seat", r -> {
            Guest g = guest(r);
            if (g != null && g.paid.isEmpty()) {
                take(g, -g.qty);
                g.zone = "";
                g.seats = "";
            }
            return json("success", 1, "message", "");
        });
        b.on(h, "youth_quantity", r -> fail("No youth tickets for this member"));
        b.on(h, "user_info", r -> {
            Guest g = guest(r);
            State.Member m = AccountRoutes.find(r.field("msisdn"));
            if (m == null) return fail("Invalid account");
            String[] k = {"name", "nric", "address", "city", "postcode", "state", "country", "contact", "email"};
            String[] d = {m.name, AccountRoutes.raw(m, "ic", ""), AccountRoutes.raw(m, "add1", ""), AccountRoutes.raw(m, "city", ""),
                    AccountRoutes.raw(m, "postcode", ""), "", AccountRoutes.raw(m, "country", ""), m.msisdn, m.email};
            Map<String, Object> o = json("success", 1, "message", "", "mmspot_user", "1");
            for (int i = 0; i < k.length; i++) o.put(k[i], g != null && g.info.containsKey(k[i]) ? g.info.get(k[i]) : d[i]);
            return o;
        });
        b.on(h, "set_user_info", r -> {
            Guest g = guest(r);
            if (g == null) return fail("Session expired");
            if (!r.field("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Invalid email address");
            g.info.clear();
            for (String k : new String[]{"name", "nric", "contact", "email", "address", "city", "postcode", "state", "country"})
                g.info.put(k, r.field(k));
            return json("success", 1, "message", "");
        });
        b.on(h, "summary", r -> {
            Guest g = guest(r);
            return g == null ? fail("Session expired") : order(g);
        });
        b.on(h, "order_summary", r -> {
            Guest g = guest(r);
            return g == null ? fail("Session expired") : order(g);
        });
        b.on(h, "set_payment_method", r -> {
            Guest g = guest(r);
            if (g == null || !g.paid.isEmpty()) return fail(g == null ? "Session expired" : "Already paid");
            g.method = r.field("method");
            return json("success", 1, "message", "");
        });
        b.on(h, "ipay88_payment", r -> {
            Guest g = guest(r);
            return g == null ? fail("Session expired")
                    : json("success", 1, "message", "", "payment_url", tix().seed.get("pay").getAsString() + "?guestid=" + g.id);
        });
        // The iPay page (payments.example): Pay marks the booking paid, then goes to <api_url>ipay88_success?message=<ref>+<transid>.
        b.on("payments.example", "ipay/pay", r -> {
            Guest g = tix().guests.get(r.field("guestid"));
            if (g == null) return "<html><body>No such booking</body></html>";
            String api = tix().seed.get("api").getAsString() + g.event + "/";
            return "<html><body><p>iPay88: pay RM " + MoneyRoutes.fmt(total(g)) + "</p><a href=\"confirm?guestid=" + g.id
                    + "\">Pay</a> <a href=\"" + api + "ipay88_failed?message=Payment%20cancelled\">Cancel</a></body></html>";
        });
        b.on("payments.example", "ipay/confirm", r -> {
            Guest g = tix().guests.get(r.field("guestid"));
            if (g == null) return "<html><body>No such booking</body></html>";
            pay(g, MoneyRoutes.txid());
            return "<html><script>location='" + tix().seed.get("api").getAsString() + g.event
                    + "/ipay88_success?message=TK" + g.id + "+" + g.transid + "'</script></html>";
        });
        b.on(h, "mmspot_success", r -> {
            Guest g = guest(r);
            return g == null ? fail("Session expired") : pay(g, r.field("transid"));
        });
        b.on("ticketing-partner.example", "received_payment", r -> {
            Guest g = guest(r);
            return g == null ? fail("Session expired") : json("success", 1, "message", "");
        });
        // Wallet payment to an event's merchant (transType 0); everything else goes on to MoneyRoutes' handlers.
        b.on("wallet-api.example", "request.php", r -> {
            JsonObject ev = null;
            for (JsonElement e : tix().seed.getAsJsonArray("events"))
                if (s(e.getAsJsonObject(), "merchant_code").equals(r.field("toMerchantID"))) ev = e.getAsJsonObject();
            Backend.Route other = MoneyRoutes.REQUEST.get(r.field("transType"));
            if (ev == null || !r.field("transType").equals("0"))
                return other != null ? other.handle(r) : json("resultCode", "1", "description", "Unknown transaction type");
            State.Member m = AccountRoutes.find(r.field("fromDealerCode"));
            BigDecimal amt = MoneyRoutes.amount(r.field("paymentAmount"));
            if (m == null || amt == null || amt.signum() <= 0) return json("resultCode", 1, "description", "Invalid payment");
            if (!MoneyRoutes.debit(m, amt, false)) return json("resultCode", 2, "description", "Insufficient balance");
            String id = MoneyRoutes.txid(), now = MoneyRoutes.now();
            MoneyRoutes.record("payment", m.msisdn, json("payment_datetime", now, "to_company_name", s(ev, "desc"),
                    "to_merchant_id", s(ev, "merchant_code"), "ref", r.field("ref"), "total_pay", "-" + MoneyRoutes.fmt(amt),
                    "total_MTR_pay", MoneyRoutes.fmt(amt), "transaction_id", id, "desc1", r.field("desc1"), "desc2", r.field("desc2"),
                    "total_pay_ma", MoneyRoutes.fmt(amt), "total_pay_mrs", "0.00", "total_with_sms_pay", "-" + MoneyRoutes.fmt(amt)));
            return json("resultCode", 0, "description", "Success", "transactionID", id, "companyName", s(ev, "desc"),
                    "datetime", now, "totalPay", MoneyRoutes.fmt(amt), "totalMA", MoneyRoutes.fmt(amt), "totalMRS", "0.00");
        });
        // My bookings / history (tickets.example: rows open the order) and my tickets (ticketing.example: rows open the QR).
        for (String host : new String[]{"tickets.example", "ticketing.example"})
            b.on(host, "booking_listing", r -> {
                List<Object> out = new ArrayList<>();
                for (Guest g : tix().guests.values())
                    if (g.msisdn.equals(r.field("msisdn")) && !g.paid.isEmpty())
                        out.add(0, json("msisdn", g.msisdn, "desc", s(event(g.event), "desc") + " x" + g.qty, "confirm_code", "TK" + g.id,
                                "payment_date", g.paid, "url", "https://" + host + "/mmspot/app/"
                                        + (host.startsWith("tickets") ? "order_detail" : "ticket_status") + "?guestid=" + g.id));
                return json("success", 1, "message", "", "booking", out);
            });
        b.on("tickets.example", "order_detail", r -> {
            Guest g = tix().guests.get(r.field("guestid"));
            return g == null ? fail("No such booking") : order(g);
        });
        b.on("ticketing.example", "ticket_status", r -> {
            Guest g = tix().guests.get(r.field("guestid"));
            if (g == null) return fail("No such booking");
            Map<String, Object> o = order(g);
            List<Object> st = new ArrayList<>(), tk = new ArrayList<>();
            st.add(json("title", "Event", "content", s(event(g.event), "desc")));
            st.add(json("title", "Status", "content", "Paid " + g.paid));
            String[] seats = g.seats.isEmpty() ? new String[0] : g.seats.split(",");
            for (int i = 0; i < g.qty; i++)
                tk.add(json("serial", "TK" + g.id + "-" + (i + 1), "zone_desc", o.get("zone_desc"),
                        "seat_desc", i < seats.length ? seats[i] : "Free seating", "qrcode", "TK" + g.id + "-" + (i + 1)));
            return json("success", 1, "message", "", "zone_image", "https://ticketing-d.example/img/" + g.zone + ".png", "status", st, "ticket", tk);
        });
    }
}
