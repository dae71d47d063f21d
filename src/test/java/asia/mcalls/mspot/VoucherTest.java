/*
 * Exercises the voucher features against the backend State and VoucherRoutes. It covers the
 * voucher list and its new, used and expired pages, transfer to another member, the catalogue
 * reached from a deal, buying packages, buying holiday vouchers and a tile that says stay tuned.
 * Each test logs in through home(), opens a tile or screen and finds views with helpers that wait
 * through idleUntil, so views filled late are still found. settle() idles after each test so late
 * answers land before the next reset. Backend checks read ma through State.get().member(key) and
 * vouchers through VoucherRoutes, keyed by the login with its leading 0 turned into 60.
 */
package asia.mcalls.mspot;

import static asia.mcalls.mspot.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.State;
import backend.VoucherRoutes;

import com.example.itp.mmspot.Activity.Main_Activity.GreatDeals.ActivityGreatDeals;
import com.example.itp.mmspot.Activity.Main_Activity.GreatDeals.ActivityGreatDealsDetails;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Malindo.Activity_Malindo;
import com.example.itp.mmspot.Activity.Main_Activity.Mbooster.MboosterConfirmationActivity;
import com.example.itp.mmspot.Activity.Main_Activity.Mbooster.MboosterPackageActivity;
import com.example.itp.mmspot.Activity.Main_Activity.Mbooster.MboosterPackageDetailActivity;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.ActivityScanRedeemVoucher;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.ActivityVoucherDiscountCode;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.ActivityVoucherList;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.ActivityVoucherTransfer;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.ActivityVoucherTransferConfirmationSuccess;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeemVoucher.VoucherDetails;
import com.example.itp.mmspot.Activity.Main_Activity.Sunflower.Activity_Sunflower;
import com.example.itp.mmspot.Adapter.listview.Listview_Malindo_Voucher;
import com.example.itp.mmspot.Util.text.TextInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import standin.keystore.AndroidKeyStoreProvider;

/** Vouchers, Mbooster packages, Malindo vouchers and the Sunflower tile, from the app's start. */
@RunWith(backend.BackendRunner.class)
public class VoucherTest {
    /**
     * Backend keys of the two members: login 0148880001 is key 60148880001 and 0148880002 is
     * 60148880002. MB is the merchant id that VoucherRoutes.vouchers filters on.
     */
    static final String VIC = "60148880001", PAM = "60148880002", MB = "mbooster_merchant_id";

    @Before
    public void setUp() {
        // Before each test a keystore provider is installed and State is reset, so balances and
        // voucher lists start from the same values.
        AndroidKeyStoreProvider.install();
        State.get().reset();
    }

    /** Lets the answers to the last screen's requests arrive within this test. */
    @After
    public void settle() {
        // Idles in 200 ms steps for 2.5 seconds of wall time; any Throwable from idling is
        // swallowed, so this step never fails a test on its own.
        for (long end = System.currentTimeMillis() + 2500; System.currentTimeMillis() < end; ) {
            try {
                idle(200);
            } catch (Throwable ignored) {
            }
        }
    }

    /** Logs in from the app's start (agreeing to the terms when asked); returns the home screen. */
    static MMspot_Home home(String user, String pw) {
        // Only forwards to logIn.
        return logIn(user, pw);
    }

    /** Waits for a showing dialog with the text. */
    static void waitText(Dialog[] d, String part) {
        assertTrue("no dialog with " + part, idleUntil(() -> {
            // Keeps the first showing dialog with the text in d[0]; the assignment compared with
            // null is true for any listed dialog, so a match ends the wait. Callers that need no
            // dialog pass a fresh array.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && text(x).contains(part)) return (d[0] = x) != null;
            return false;
        }, 10000));
    }

    /** A view of the dialog fragment shown under tag. */
    static View frag(Activity a, String tag, int id) {
        DialogFragment[] f = new DialogFragment[1];
        // Looks the fragment up by tag on each idle step and waits until its dialog is showing;
        // the view with the id is then taken from that dialog.
        assertTrue("no dialog " + tag, idleUntil(() -> (f[0] = (DialogFragment) ((AppCompatActivity) a)
                .getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getDialog() != null
                && f[0].getDialog().isShowing(), 10000));
        return f[0].getDialog().findViewById(id);
    }

    /** Visible views with the id under root, in tree order. */
    static List<View> all(View root, int id, List<View> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree; matches are added
        // in pre-order.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), id, out);
        return out;
    }

    static View visible(View root, int id, int index) {
        List<View>[] l = new List[1];
        // Waits until at least index+1 visible views carry the id and returns the one at index, so
        // index 1 is the second.
        assertTrue("no view " + id, idleUntil(() -> (l[0] = all(root, id, new ArrayList<>())).size() > index, 10000));
        return l[0].get(index);
    }

    /** Clicks the view showing text (or the nearest ancestor that takes clicks). */
    static void clickText(View root, String text) {
        View[] v = new View[1];
        // Waits for an exact-text match, then climbs parents until one has an OnClickListener, and
        // clicks that one.
        assertTrue("no " + text, idleUntil(() -> (v[0] = withText(root, text)) != null, 10000));
        while (!v[0].hasOnClickListeners()) v[0] = (View) v[0].getParent();
        v[0].performClick();
        idle(300);
    }

    static View withText(View v, String text) {
        // The text must be equal, not merely contained as in TicketTest.withText, and each view's
        // own visibility flag is checked rather than isShown.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static <T extends Activity> T tile(MMspot_Home home, String name, Class<T> c) {
        // Opens the tile by name on the home screen and waits up to 10 seconds for an activity of
        // class c.
        AppDriver.tile(home, name);
        return reach(c, 10000);
    }

    static void waitVisible(Activity a, int id) {
        // findViewById must find the view, or the wait throws.
        assertTrue(idleUntil(() -> a.findViewById(id).getVisibility() == View.VISIBLE, 10000));
    }

    /** Opens the Mbooster vouchers of the voucher list; returns the pager of the new/used/expired pages. */
    static ViewPager mboosterVouchers(ActivityVoucherList l) {
        // The second visible viewgroud in the list opens the vouchers of that merchant; the
        // pager's pages 0, 1 and 2 hold new, used and expired vouchers.
        visible(root(l), R.id.viewgroud, 1).performClick();
        return (ViewPager) visible(root(l), R.id.NoSwipe_fragment, 0);
    }

    static String page(ViewPager p, int i) {
        // Joins the texts under the view of page i's fragment with " | ", so contains checks see
        // every row at once.
        View v = ((FragmentPagerAdapter) p.getAdapter()).getItem(i).getView();
        return String.join(" | ", texts(v));
    }

    @Test
    public void transferVoucherToAnotherMember() {
        // Logs in as member 60148880001 and opens the voucher list from its tile.
        ActivityVoucherList l = tile(home("0148880001", "voucher1"), TextInfo.ACTIVITY_VOUCHER, ActivityVoucherList.class);
        ViewPager p = mboosterVouchers(l);
        clickText(p, "RM 10");
        VoucherDetails d = reach(VoucherDetails.class, 10000);
        // The RM 10 voucher's details show code MB-1001, and the QR dialog on the discount-code
        // screen must show the same code.
        assertTrue(text(d).contains("MB-1001"));
        d.findViewById(R.id.button_redeem).performClick();
        ActivityVoucherDiscountCode code = reach(ActivityVoucherDiscountCode.class, 10000);
        code.findViewById(R.id.layout_qr).performClick();
        assertEquals("MB-1001", ((TextView) frag(code, "qrDialog", R.id.tv_discount_code)).getText().toString());
        // The details screen is still alive under the code screen, so its transfer button is
        // clicked directly.
        d.findViewById(R.id.button_transfer).performClick();
        ActivityVoucherTransfer t = reach(ActivityVoucherTransfer.class, 10000);
        t.findViewById(R.id.button_confirm).performClick(); // no recipient
        waitText(new Dialog[1], TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
        ((EditText) t.findViewById(R.id.editText_m2careID)).setText("0148889999"); // no such member
        ((EditText) t.findViewById(R.id.editText_description)).setText("for Pam");
        t.findViewById(R.id.button_confirm).performClick();
        // An unknown number gets the valid-ID message, built as PLEASE_ENTER_VALID, a space, then
        // M2CARE_ID.
        waitText(new Dialog[1], TextInfo.PLEASE_ENTER_VALID + " " + TextInfo.M2CARE_ID);
        ((EditText) t.findViewById(R.id.editText_m2careID)).setText("0148880002");
        // The second member's number is accepted and leads to the confirmation screen, which names
        // the receiver.
        t.findViewById(R.id.button_confirm).performClick();
        ActivityVoucherTransferConfirmationSuccess c = reach(ActivityVoucherTransferConfirmationSuccess.class, 10000);
        assertTrue(text(c).contains("Pam Public"));
        ((EditText) c.findViewById(R.id.editText_password)).setText("voucher1");
        c.findViewById(R.id.button_ok).performClick();
        // The voucher button becomes visible only after the transfer went through.
        waitVisible(c, R.id.btnVoucher);
        assertTrue(text(c), text(c).contains(TextInfo.TRANSFER_SUCCESSFUL));
        // With status argument "0", the sender is left with 1 voucher of the merchant, and the
        // receiver's first one is MB-1001.
        assertEquals(1, VoucherRoutes.vouchers(VIC, "0", MB).size());
        assertEquals("MB-1001", VoucherRoutes.vouchers(PAM, "0", MB).get(0).get("voucher_code"));
        c.findViewById(R.id.btnVoucher).performClick();
        assertNotNull(reach(ActivityVoucherList.class, 10000));
        home("0148880002", "voucher2"); // the receiver is told at her next log-in
        Dialog[] n = new Dialog[1];
        // The notice dialog names the sender's number; its goto button opens the receiver's list,
        // where RM 10 shows on page 0.
        waitText(n, "0148880001");
        n[0].findViewById(R.id.button_goto).performClick();
        ViewPager pam = mboosterVouchers(reach(ActivityVoucherList.class, 10000));
        assertTrue(idleUntil(() -> page(pam, 0).contains("RM 10"), 10000));
    }

    @Test
    public void listsKeepNewUsedAndExpiredApart() {
        ActivityVoucherList l = tile(home("0148880001", "voucher1"), TextInfo.ACTIVITY_VOUCHER, ActivityVoucherList.class);
        ViewPager p = mboosterVouchers(l);
        // RM 20 must be on the new page, RM 5 on the used page, and RM 8 and RM 7 on the expired
        // page.
        assertTrue(idleUntil(() -> page(p, 0).contains("RM 20") && page(p, 1).contains("RM 5") && page(p, 2).contains("RM 8")
                && page(p, 2).contains("RM 7"), 10000)); // RM 7 has no expiry date
        // No voucher may show on a second page as well.
        assertFalse(page(p, 0).contains("RM 5") || page(p, 0).contains("RM 8") || page(p, 1).contains("RM 8") || page(p, 2).contains("RM 5"));
    }

    @Test
    public void vouchersTab() {
        MMspot_Home h = home("0148880001", "voucher1");
        BottomNavigationView nav = h.findViewById(R.id.bottom_navigation);
        // The bottom navigation item with id 25 is added at run time, so the test waits for it
        // before selecting it.
        assertTrue(idleUntil(() -> nav.getMenu().findItem(25) != null, 10000));
        nav.setSelectedItemId(25);
        // The tab holds the same list inside fly_parent; the second viewgroud opens the pager, as
        // in mboosterVouchers.
        View tab = visible(root(h), R.id.fly_parent, 0);
        visible(tab, R.id.viewgroud, 1).performClick();
        ViewPager p = (ViewPager) visible(tab, R.id.NoSwipe_fragment, 0);
        clickText(p, "RM 20");
        assertTrue(text(reach(VoucherDetails.class, 10000)).contains("MB-1002"));
    }

    @Test
    public void voucherCatalogueFromAGreatDeal() {
        // Registers deal D9, titled Voucher week, before log-in so the deal list includes it.
        VoucherRoutes.catalogueDeal("D9", "Voucher week"); // a deal that opens the voucher catalogue
        MMspot_Home h = home("0148880003", "voucher3"); // great deals are listed for series members
        clickText(root(h), TextInfo.MCALLS_GREATDEALS);
        RecyclerView deals = reach(ActivityGreatDeals.class, 10000).findViewById(R.id.rv_greatdeal);
        item(deals, "Voucher week").findViewById(R.id.viewgroud).performClick();
        reach(ActivityGreatDealsDetails.class, 10000).findViewById(R.id.btn_redeem).performClick();
        ActivityScanRedeemVoucher c = reach(ActivityScanRedeemVoucher.class, 10000);
        RecyclerView rv = c.findViewById(R.id.rv_voucherList);
        // The catalogue starts with 2 vouchers; the search for game must leave 1, at Game Zone Mid
        // Valley.
        assertTrue(idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 10000));
        EditText search = c.findViewById(R.id.inputSearch);
        search.setText("game");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1 && text(c).contains("Game Zone Mid Valley"), 10000));
        // Tapping the voucher's description opens its details.
        clickText(rv, "Arcade credit.");
        assertTrue(text(reach(VoucherDetails.class, 10000)).contains("RM10 game credit"));
        c.findViewById(R.id.btn_my_voucher).performClick();
        assertNotNull(reach(ActivityVoucherList.class, 10000));
    }

    /** A catalogue search that finds nothing, after one that found vouchers, empties the list and says so. */
    @Test
    public void catalogueSearchWithNoMatch() {
        MMspot_Home h = home("0148880003", "voucher3");
        // Opens the catalogue with an explicit intent from the home screen, without going through
        // a deal.
        ActivityScanRedeemVoucher c = (ActivityScanRedeemVoucher) open(new Intent(h, ActivityScanRedeemVoucher.class));
        RecyclerView rv = c.findViewById(R.id.rv_voucherList);
        // First two rows show; the search with no match must then leave no rows and show
        // tv_notfound with the no-record text.
        assertTrue(idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 2, 10000));
        EditText search = c.findViewById(R.id.inputSearch);
        search.setText("no such shop");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView none = c.findViewById(R.id.tv_notfound);
        assertTrue(idleUntil(() -> none.getVisibility() == View.VISIBLE && rv.getChildCount() == 0, 10000));
        assertEquals(TextInfo.NO_RECORD_FOUND, none.getText().toString());
    }

    /** The row of the list showing text (scrolling through it). */
    static View item(RecyclerView rv, String text) {
        View[] v = new View[1];
        int[] i = {0};
        // Checks one adapter position per idle step and returns its row when it is bound and shows
        // the text. After a bound row without the text, the index moves on modulo the item count,
        // so with 3 items it goes 0, 1, 2, 0. The list is scrolled to the current index, and an
        // unbound holder is checked again on the next step.
        boolean ok = idleUntil(() -> {
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) return false;
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i[0]);
            if (h != null && withText(h.itemView, text) != null) return (v[0] = h.itemView) != null;
            if (h != null) i[0] = (i[0] + 1) % rv.getAdapter().getItemCount();
            rv.scrollToPosition(i[0]);
            return false;
        }, 10000);
        assertTrue("no row " + text, ok);
        return v[0];
    }

    /** A view of row i of the list (scrolled to). */
    static View row(RecyclerView rv, int i, int id) {
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        assertTrue("no row " + i, idleUntil(() -> {
            // Waits for more than i items, scrolls to position i and waits until its holder is
            // bound.
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= i) return false;
            rv.scrollToPosition(i);
            return (h[0] = rv.findViewHolderForAdapterPosition(i)) != null;
        }, 10000));
        return h[0].itemView.findViewById(id);
    }

    /** Picks denomination d of package i in the Mbooster list and taps its convert button. */
    static void convert(MboosterPackageActivity m, int i, int d) {
        RecyclerView rv = m.findViewById(R.id.rv_list);
        // The select area opens a dialog of denominations; the d-th visible view_groud in it is
        // picked, then tv_convert on the same row is tapped.
        row(rv, i, R.id.layout_select).performClick();
        visible(dialog().getWindow().getDecorView(), R.id.view_groud, d).performClick();
        row(rv, i, R.id.tv_convert).performClick();
        idle(300);
    }

    @Test
    public void buyMboosterPackage() {
        MboosterPackageActivity m = tile(home("0148880001", "voucher1"), TextInfo.MBOOSTER_MODULE, MboosterPackageActivity.class);
        // Waits until AppDriver.field returns a non-null MAValue on the screen, before any row is
        // used.
        assertTrue(idleUntil(() -> field(m, "MAValue") != null, 10000));
        RecyclerView rv = m.findViewById(R.id.rv_list);
        row(rv, 0, R.id.layout_select).performClick(); // Mbooster Starter for 60, picked first
        visible(dialog().getWindow().getDecorView(), R.id.view_groud, 1).performClick();
        convert(m, 1, 0); // Mbooster Max for 200 M-Airtime
        // Row 1 costs 200, more than the member holds, so the insufficient-balance dialog shows.
        waitText(new Dialog[1], TextInfo.INSUFFICIENT_BALANCE);
        row(rv, 0, R.id.tv_convert).performClick(); // the Starter row converts its own 60
        MboosterPackageDetailActivity d = reach(MboosterPackageDetailActivity.class, 10000);
        d.findViewById(R.id.btn_purchase).performClick();
        MboosterConfirmationActivity c = reach(MboosterConfirmationActivity.class, 10000);
        ((EditText) c.findViewById(R.id.editText_password)).setText("voucher1");
        c.findViewById(R.id.button_ok).performClick();
        waitVisible(c, R.id.btnVoucher);
        // setScale(2) lets 40 equal 40.00, since BigDecimal.equals also compares scale; 40.00 is
        // what remains after the Starter's 60.
        assertEquals(new BigDecimal("40.00"), State.get().member(VIC).ma.setScale(2));
        // The purchase leaves 8 vouchers of the merchant under status "0" for the member.
        assertEquals(8, VoucherRoutes.vouchers(VIC, "0", MB).size());
        c.findViewById(R.id.btnVoucher).performClick();
        ViewPager p = mboosterVouchers(reach(ActivityVoucherList.class, 10000));
        assertTrue(idleUntil(() -> page(p, 0).contains("Mbooster Starter"), 10000));
    }

    @Test
    public void nonBusinessMemberIsRefused() {
        MboosterPackageActivity m = tile(home("0148880002", "voucher2"), TextInfo.MBOOSTER_MODULE, MboosterPackageActivity.class);
        frag(m, "", R.id.iv_close).performClick(); // closing the ad tells a PUBLIC member off
        // The prohibit dialog must follow the closed ad.
        assertNotNull(frag(m, "prohibit", R.id.iv_popup));
        assertTrue(idleUntil(() -> field(m, "MAValue") != null, 10000));
        convert(m, 0, 0); // 20 M-Airtime: enough balance, but not a business member
        m.findViewById(R.id.button_shopping).performClick(); // the Mbooster app is not on this host: its store page
        String data = "";
        // Drains every started intent, asserting that each is implicit (no component), and appends
        // its data URI; the append runs after each assertion.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; data += i.getData())
            assertNull(i.getComponent());
        assertTrue(data, data.contains("details?id=org.app.mbooster"));
        // No conversion took place: the member's ma is still 50.00.
        assertEquals(new BigDecimal("50.00"), State.get().member(PAM).ma.setScale(2));
    }

    @Test
    public void buyMalindoVoucher() {
        // Logs in and opens the holiday voucher tile, whose manage list shows the no-record text
        // before any purchase.
        Activity_Malindo a = tile(home("0148880001", "voucher1"), TextInfo.MALINDO_HOLIDAY, Activity_Malindo.class);
        assertTrue(idleUntil(() -> text(a).contains(TextInfo.NO_RECORD_FOUND), 10000)); // the manage list: no code yet
        a.findViewById(R.id.button_voucher).performClick();
        RecyclerView grid = (RecyclerView) visible(root(a), R.id.gridView, 0);
        // The grid is complete once it holds 10 rows.
        assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10, 10000)); // every stock check answered
        Listview_Malindo_Voucher rows = (Listview_Malindo_Voucher) grid.getAdapter();
        // Row 4 carries the out-of-stock note, while row 0's description stays empty.
        assertTrue(rows.data.get(4).getDescription().contains(TextInfo.MALINDO_OUT_OF_STOCK)); // flight + hotel RM 300
        assertEquals("", rows.data.get(0).getDescription());
        visible(root(a), R.id.layout_main, 0).performClick(); // flight + hotel RM 100
        Dialog[] d = new Dialog[1];
        // Accepting the terms opens the summary dialog, recognized by its textView_MA_MRS view.
        waitText(d, TextInfo.TERMSANDCONDITION);
        ((android.app.AlertDialog) d[0]).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> (d[0] = dialog()) != null && d[0].findViewById(R.id.textView_MA_MRS) != null, 10000));
        Dialog summary = d[0];
        summary.findViewById(R.id.button_ok).performClick(); // no password
        waitText(new Dialog[1], TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
        ((EditText) summary.findViewById(R.id.editText_password)).setText("voucher1");
        summary.findViewById(R.id.button_ok).performClick();
        // The right password brings the success dialog; its OK leads to the dialog with the promo
        // code.
        waitText(d, TextInfo.VOUCHER_REDEMPTION_SUCCESSFUL);
        ((android.app.AlertDialog) d[0]).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitText(d, TextInfo.MALINDO_USE_PROMO_CODE);
        // Exactly one code is stored for the member and shown in the dialog, and the member's ma
        // is left at zero.
        assertEquals(1, VoucherRoutes.malindo(VIC).size());
        assertTrue(text(d[0]).contains(VoucherRoutes.malindo(VIC).get(0).get("code")));
        assertEquals(0, State.get().member(VIC).ma.signum());
        // The notification badge must come to read 1.
        assertTrue(idleUntil(() -> "1".equals(((TextView) a.findViewById(R.id.textView_notification)).getText().toString()), 10000));
    }

    @Test
    public void sunflowerTileSaysStayTuned() {
        Activity_Sunflower s = tile(home("0148880001", "voucher1"), TextInfo.SUNFLOWER, Activity_Sunflower.class);
        // The tile's screen must show the stay-tuned text.
        assertTrue(text(s).contains(TextInfo.STAYTURNED_SUNFLOWER));
    }
}
