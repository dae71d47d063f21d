/*
 * Walks the ticketing flow against the backend State: log in, open the ticketing tile, pick event,
 * quantity, zone, collection and buyer details, then pay. Payment is from the wallet, checked
 * through the member's ma, or on a payment web page. The tests then check the receipt, My
 * Bookings, My Tickets and My History. open() sets the fields t and events, so a test calls it
 * before area() or more(). The helpers chain as area, optionally zone, Next, summary and pay, each
 * waiting with idleUntil for its screen. Web pages are fetched over HTTP, and link taps are
 * replayed by click().
 */
package asia.mcalls.mspot;

import static asia.mcalls.mspot.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import backend.State;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.ticketing.*;
import com.example.itp.mmspot.Util.text.TextInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Buy event tickets from the home tile (free seating paid from the wallet; a numbered seat paid on the iPay page),
 * then find them under My Bookings, My Tickets (with QR) and My History; the refusals show the code's message.
 */
@RunWith(backend.BackendRunner.class)
public class TicketTest {
    /**
     * The ticketing screen kept by open(); more() opens its menu and refusals() waits for dialogs
     * on it.
     */
    Activity_Ticketing t;
    /**
     * The event list found on the ticketing screen; area() and buyTwoTicketsWithWallet tap events
     * in it.
     */
    RecyclerView events;

    @Before
    public void setUp() {
        // Before each test a keystore provider is installed and the backend State is reset, so
        // balances, bookings and ticket counts start from the same values.
        standin.keystore.AndroidKeyStoreProvider.install();
        State.get().reset();
    }

    /** A member with no tickets sees the no-ticket text under My Tickets. */
    @Test
    public void noTicketsYet() {
        open("0161112223", "money1");
        more(1);
        // Menu item 1 is My Ticket; its list arrives asynchronously, so the check waits up to 10
        // seconds and prints the screen's text if the no-ticket text never shows.
        TicketMyTicketActivity mt = reach(TicketMyTicketActivity.class, 10000);
        assertTrue(text(mt), idleUntil(() -> text(mt).contains(TextInfo.TICKET_NO_TICKET), 10000));
    }

    @Test
    public void buyTwoTicketsWithWallet() {
        open("0161112223", "money1");
        TicketAreaActivity area = area(R.id.button_qty_2);
        // Next with the zone left as shown leads to the collection choice; two E-tickets must
        // total RM 100.00 on the summary.
        area.findViewById(R.id.button_next).performClick();
        TicketSummaryActivity s = summary("E-ticket", "100.00");
        AlertDialog pay = pay(s);
        ((EditText) find(pay.getWindow().getDecorView(), EditText.class)).setText("money1");
        // The password goes into the first EditText found in the pay dialog, and the positive
        // button pays from the wallet.
        pay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The result dialog is the one whose text contains 100. Member key 60161112223 is the
        // login 0161112223 with its leading 0 turned into 60, and the 100.00 paid leaves 200.00 in
        // its ma.
        AlertDialog done = (AlertDialog) waitDialog(s, "100");
        assertEquals(new BigDecimal("200.00"), State.get().member("60161112223").ma);
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TicketReceiptActivity r = reach(TicketReceiptActivity.class, 10000);
        // The receipt fills its booking reference after it opens, so the wait is for the TKG
        // reference to appear.
        assertTrue(text(r), idleUntil(() -> text(r).contains("TKG"), 10000));
        more(0);
        Activity b = reach(TicketMyBookingActivity.class, 10000);
        assertTrue(text(b), idleUntil(() -> text(b).contains("Lantern Night Concert x2"), 10000));
        // 2 of the member's 4 for this event are bought: 3 more are refused with the server's message
        tap(events, "Lantern Night Concert");
        // Back on the event list, Join leads to the quantity screen. Two tickets are already
        // bought, and 3 more make 5, over the limit of 4, so the refusal dialog shows and no
        // screen may start.
        next(5000).findViewById(R.id.button_next).performClick();
        Activity q2 = next(5000);
        q2.findViewById(R.id.button_qty_3).performClick();
        q2.findViewById(R.id.button_next).performClick();
        waitDialog(q2, "at most 4 tickets");
        assertNull(shadowOf(q2.getApplication()).getNextStartedActivity());
    }

    @Test
    public void numberedSeatPaidOnIPayThenMyTicketsAndHistory() throws IOException {
        open("0161112223", "money1");
        TicketAreaActivity area = area(R.id.button_qty_1);
        zone(area, 2); // "Seated": numbered seats, picked on the seat map
        area.findViewById(R.id.button_next).performClick();
        TicketZoneActivity z = reach(TicketZoneActivity.class, 10000);
        z.findViewById(R.id.button_next).performClick(); // mistake: no seat picked yet
        // Next with no seat picked must bring up the pick-a-seat dialog before any seat is chosen.
        waitDialog(z, TextInfo.TICKET_PLS_SELECT_SEAT);
        // Seat 2 is picked through the seat map page's link, which the app's WebViewClient
        // handles; the screen's text then names the seat.
        click(z, z.findViewById(R.id.webView), "Seat 2");
        assertTrue(text(z).contains("Seat 2"));
        z.findViewById(R.id.button_next).performClick();
        TicketSummaryActivity s = summary("Counter pick-up", "82.00");
        pay(s).getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // Credit Card: the iPay page
        TicketiPayActivity ip = reach(TicketiPayActivity.class, 10000);
        click(ip, ip.findViewById(R.id.webview), "Pay");
        // Robolectric does not hand an activity's result back to its caller, so the payment page's
        // result code and intent are delivered to the summary by hand. The summary then shows
        // reference TKG101.
        shadowOf(s).receiveResult(ip.getIntent(), shadowOf(ip).getResultCode(), shadowOf(ip).getResultIntent());
        ((AlertDialog) waitDialog(s, "TKG101")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TicketReceiptActivity r = reach(TicketReceiptActivity.class, 10000);
        // The receipt must show reference TKG101 and seat code Z3-2. The card payment leaves ma at
        // 300.00, untouched.
        assertTrue(text(r), idleUntil(() -> text(r).contains("TKG101") && text(r).contains("Z3-2"), 10000));
        assertEquals(new BigDecimal("300.00"), State.get().member("60161112223").ma);
        more(1);
        TicketMyTicketActivity mt = reach(TicketMyTicketActivity.class, 10000);
        RecyclerView l = mt.findViewById(R.id.recycler_event);
        // My Tickets lists the booking as the event name with x1 for one ticket; its status screen
        // has one ticket row, TKG101-1, whose QR image holds a drawable.
        assertTrue(text(mt), idleUntil(() -> withText(l, "Lantern Night Concert x1") != null, 10000));
        tap(l, "Lantern Night Concert x1");
        TicketStatusActivity st = reach(TicketStatusActivity.class, 10000);
        RecyclerView tk = st.findViewById(R.id.recyclerView_ticket);
        assertTrue(text(st), idleUntil(() -> tk.getChildCount() == 1, 10000));
        assertTrue(text(st), text(st).contains("TKG101-1") && text(st).contains("Z3-2"));
        assertNotNull(((ImageView) tk.getChildAt(0).findViewById(R.id.imageView_qrcode)).getDrawable());
        // Item 2 is My History; its detail must show the RM 82.00 total and the buyer's name.
        more(2);
        TicketMyHistoryActivity h = reach(TicketMyHistoryActivity.class, 10000);
        RecyclerView hl = h.findViewById(R.id.recycler_booking);
        assertTrue(idleUntil(() -> withText(hl, "Lantern Night Concert x1") != null, 10000));
        tap(hl, "Lantern Night Concert x1");
        TicketHistoryDetailActivity hd = reach(TicketHistoryDetailActivity.class, 10000);
        assertTrue(text(hd), idleUntil(() -> text(hd).contains("RM 82.00") && text(hd).contains("Mona Payer"), 10000));
    }

    /** A sold-out event, a sold-out zone, a wallet short of the total and a cancelled iPay payment are refused. */
    @Test
    public void refusals() throws IOException {
        // ma is cut to 20.00, below the 100.00 total for two E-tickets, for the wallet refusal
        // further down.
        State.get().member("60161112223").ma = new BigDecimal("20.00");
        open("0161112223", "money1");
        // Harvest Fair is sold out: tapping it shows the sold-out dialog on the ticketing screen
        // and starts no screen.
        tap(list(root(t), "Harvest Fair"), "Harvest Fair");
        waitDialog(t, TextInfo.TICKET_SOLD_OUT);
        assertNull(shadowOf(t.getApplication()).getNextStartedActivity());
        TicketAreaActivity area = area(R.id.button_qty_2);
        zone(area, 1); // VIP has 1 place left
        // With two tickets asked for, a zone with 1 place left is labelled sold out and Next is
        // disabled, since 1 is less than 2.
        assertTrue(text(area), text(area).contains("VIP (RM 120) (Sold Out)"));
        assertFalse(area.findViewById(R.id.button_next).isEnabled());
        zone(area, 0);
        area.findViewById(R.id.button_next).performClick();
        TicketSummaryActivity s = summary("E-ticket", "100.00");
        AlertDialog pay = pay(s);
        // The pay dialog already warns of the low balance, yet the wallet button still submits.
        // The refusal dialog is dismissed, and ma stays at 20.00.
        assertTrue(text(pay), text(pay).contains("Insufficient balance"));
        ((EditText) find(pay.getWindow().getDecorView(), EditText.class)).setText("money1");
        pay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitDialog(s, "Insufficient balance").dismiss();
        assertEquals(new BigDecimal("20.00"), State.get().member("60161112223").ma);
        // Cancel on the payment page yields a result that the summary reports as cancelled.
        pay(s).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TicketiPayActivity ip = reach(TicketiPayActivity.class, 10000);
        click(ip, ip.findViewById(R.id.webview), "Cancel");
        shadowOf(s).receiveResult(ip.getIntent(), shadowOf(ip).getResultCode(), shadowOf(ip).getResultIntent());
        waitDialog(s, "Payment cancelled");
        // the gateway may come back on the http variant of the callback, with the message percent-encoded
        pay(s).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TicketiPayActivity ip2 = reach(TicketiPayActivity.class, 10000);
        WebView w = ip2.findViewById(R.id.webview);
        // The callback URL is the page's api_url extra with every "https" turned into "http".
        // Card%20declined%2C%20try%20again must decode to "Card declined, try again", since %20 is
        // a space and %2C a comma.
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, ip2.getIntent().getStringExtra("api_url").replace("https", "http")
                + "ipay88_failed?message=Card%20declined%2C%20try%20again");
        shadowOf(s).receiveResult(ip2.getIntent(), shadowOf(ip2).getResultCode(), shadowOf(ip2).getResultIntent());
        waitDialog(s, "Card declined, try again");
    }

    /** Logs in, opens the ticketing tile and waits for its events. */
    void open(String user, String pw) {
        // Logs in, taps the ticketing tile and keeps the started activity in t.
        t = (Activity_Ticketing) tile(user, pw, () -> TextInfo.TICKETING);
        // The one-element array lets the lambda hand out the list it finds; the wait ends once a
        // shown RecyclerView has a row naming the event.
        RecyclerView[] rv = new RecyclerView[1];
        assertTrue(text(t), idleUntil(() -> (rv[0] = list(root(t), "Lantern Night Concert")) != null, 10000));
        events = rv[0];
    }

    /** Event → Join → quantity (Next with none picked is refused first) → the area screen with its zones. */
    TicketAreaActivity area(int qty) {
        // Tapping the event starts its detail screen, and that screen's Next (Join) starts the
        // quantity screen.
        tap(events, "Lantern Night Concert");
        Activity ev = next(5000);
        assertTrue(ev instanceof EventDetailActivity);
        ev.findViewById(R.id.button_next).performClick();
        Activity q = reach(TicketQuantityActivity.class, 5000);
        q.findViewById(R.id.button_next).performClick(); // mistake: no quantity chosen yet
        waitDialog(q, TextInfo.TICKET_PLS_SELECT_PEOPLE);
        // The refusal must start no screen; only then is the wanted quantity chosen and Next
        // pressed again.
        assertNull(shadowOf(q.getApplication()).getNextStartedActivity());
        q.findViewById(qty).performClick();
        q.findViewById(R.id.button_next).performClick();
        TicketAreaActivity area = reach(TicketAreaActivity.class, 10000);
        // Waits for the zone text Rock Zone, which the area screen shows once its zones have
        // loaded.
        assertTrue(idleUntil(() -> text(area).contains("Rock Zone"), 10000));
        return area;
    }

    /** Picks row i of the zone list. */
    static void zone(TicketAreaActivity a, int i) {
        // The zone row opens an AlertDialog list; the latest alert dialog is that list, and
        // clickOnItem picks row i, counted from 0.
        a.findViewById(R.id.layout_zone).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        // A short idle lets the screen update its label and Next button from the choice.
        idle(100);
    }

    /** Collection c → buyer details (the address and an email with a hyphen in its domain typed in) → the summary showing the total. */
    static TicketSummaryActivity summary(String c, String total) {
        TicketCollectActivity col = reach(TicketCollectActivity.class, 10000);
        RecyclerView rv = col.findViewById(R.id.recyclerView_collection);
        // Waits for the adapter and more than one collection row, so the option named c can be
        // tapped.
        assertTrue(idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 1, 10000));
        tap(rv, c);
        TicketDetailActivity d = reach(TicketDetailActivity.class, 10000);
        // The detail screen fills in the name by itself, so a non-empty name shows its data has
        // arrived before the other fields are typed.
        assertTrue(idleUntil(() -> ((EditText) d.findViewById(R.id.editText_name)).getText().length() > 0, 10000));
        int[] ids = {R.id.editText_address, R.id.editText_city, R.id.editText_postcode, R.id.editText_state, R.id.editText_country, R.id.editText_email};
        String[] vals = {"1 Jalan Damai", "Kuala Lumpur", "50000", "WP", "Malaysia", "mona@pay-mail.example"};
        // ids and vals are paired by index, so both arrays must keep the same order and length.
        for (int i = 0; i < ids.length; i++) ((EditText) d.findViewById(ids[i])).setText(vals[i]);
        d.findViewById(R.id.button_next).performClick();
        TicketSummaryActivity s = reach(TicketSummaryActivity.class, 10000);
        // The summary must show "RM " followed by the given total, for example RM 100.00.
        assertTrue(idleUntil(() -> text(s).contains("RM " + total), 10000));
        return s;
    }

    /** Confirm on the summary: the payment choice (wallet with password, or Credit Card). */
    static AlertDialog pay(TicketSummaryActivity s) {
        // Clears Robolectric's record of shown dialogs, so waitDialog cannot return an earlier
        // payment dialog; refusals() calls pay three times on one summary.
        ShadowDialog.reset();
        s.findViewById(R.id.button_confirm).performClick();
        // The payment choice is recognized by the event name in its text.
        return (AlertDialog) waitDialog(s, "Lantern Night");
    }

    /** Item i of the ticketing More menu (My Booking, My Ticket, My History). */
    void more(int i) {
        // Opens the More popup, then calls its item listener directly with item i instead of
        // touching the menu.
        t.findViewById(R.id.ticketing_more).performClick();
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().getItem(i));
    }

    /** The stand-in's page at the web view's URL. */
    static String page(WebView w) throws IOException {
        // Drops any #fragment from the last loaded URL and reads the whole response; with the \\A
        // delimiter, next() returns the stream as one token.
        try (Scanner sc = new Scanner(new URL(shadowOf(w).getLastLoadedUrl().split("#")[0]).openStream()).useDelimiter("\\A")) {
            return sc.next();
        }
    }

    /** Taps link s on w's page as its browser would: the app's client may take the URL, else it loads (and its script redirect). */
    static void click(Activity a, WebView w, String s) throws IOException {
        // s goes into the pattern unquoted, so regex metacharacters in it take effect. The matched
        // href is resolved against the current page's URL.
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + s + "</a>").matcher(page(w));
        assertTrue(s, m.find());
        String url = new URL(new URL(shadowOf(w).getLastLoadedUrl()), m.group(1)).toString();
        // Each URL is offered to the app's WebViewClient first. If the client does not take it and
        // the activity is still open, the page is loaded and a location='...' script redirect in
        // it is followed as written. The loop ends when a page has no redirect. A URL with # is
        // loaded but not fetched, so it ends the loop.
        while (url != null && !shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url) && !a.isFinishing()) {
            shadowOf(w).performSuccessfulPageLoadClientCallbacks();
            w.loadUrl(url);
            Matcher r = Pattern.compile("location='([^']*)'").matcher(url.contains("#") ? "" : page(w));
            url = r.find() ? r.group(1) : null;
        }
        // Lets the app run what the client or the page started.
        idle(300);
    }

    /**
     * Logs in, taps the tile by name and returns the next started activity; the supplier is read
     * only after logIn returns.
     */
    static Activity tile(String user, String pw, java.util.function.Supplier<String> name) {
        MMspot_Home home = logIn(user, pw);
        AppDriver.tile(home, name.get());
        return next(10000);
    }

    /** The shown TextView under v whose text contains s. */
    static View withText(View v, String s) {
        // Searches the shown views depth-first and returns the first TextView whose text contains
        // s, so a short s also matches longer labels.
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = withText(((ViewGroup) v).getChildAt(i), s);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Depth-first search returning v itself or its first descendant of type c, or null when there
     * is none.
     */
    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T r = find(((ViewGroup) v).getChildAt(i), c);
            if (r != null) return r;
        }
        return null;
    }

    /** The shown RecyclerView under v with a row showing s. */
    static RecyclerView list(View v, String s) {
        // Returns the first shown RecyclerView in depth-first order with a row containing s; lists
        // without a match are searched for nested lists.
        if (v instanceof RecyclerView && v.isShown() && withText(v, s) != null) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i), s);
            if (r != null) return r;
        }
        return null;
    }

    /** Taps the row of rv showing s (the app's RecyclerItemClickListener reads touches). */
    static void tap(RecyclerView rv, String s) {
        // When no shown row contains s, withText returns null and the climb throws. Otherwise the
        // climb goes from the TextView to the row that is a direct child of rv.
        View row = withText(rv, s);
        while (row.getParent() != rv) row = (View) row.getParent();
        // A down and an up 50 ms apart, 5 pixels inside the row's top-left corner, read as a
        // single tap.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    static Dialog waitDialog(Activity a, String part) {
        Dialog[] d = new Dialog[1];
        assertTrue("no dialog with " + part + " on " + text(a), idleUntil(() -> {
            // Every recorded dialog is checked on each idle step; when several match, the last one
            // in the record is kept.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && text(x).contains(part)) d[0] = x;
            return d[0] != null;
        }, 10000));
        return d[0];
    }
}
