/*
 * Drives the org.app.mbooster app through its screens under Robolectric and checks both what the
 * screens show and the member records kept in backend.State. Each test resets State and the app's
 * static singletons in reset, then usually goes through login, which walks splash, intro, terms
 * and the main menu to the dashboard. From there tile opens a feature screen, and the small
 * helpers type, click, find and dialogWith fill fields, tap views and wait for dialogs by their
 * text. Money checks read balances back through ma and MboosterRoutes. Activity results, SMS
 * broadcasts, scroll events and the session timer are fed in by hand where no real peer exists.
 */
package asia.mcalls.mspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Arrays;

import backend.MboosterRoutes;
import backend.State;
import org.app.mbooster.MainActivity;
import org.app.mbooster.StatusUpdate;
import org.app.mbooster.dashboard.DashboardActivityV3;
import org.app.mbooster.dashboard.MerchantFragmentV2;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.intro.IntroActivity;
import org.app.mbooster.menu.*;
import org.dorretro.ui.HepUstte;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The older app org.app.mbooster, from its own start (org.app.mbooster.MainActivity) against the stand-in. */
@RunWith(backend.BackendRunner.class)
public class MboosterTest {
    /**
     * Two member numbers known to State; screens that drop the leading 6 show MEI as 0177778888,
     * as transferAndHistory checks.
     */
    static final String ALI = "60123456789", MEI = "60177778888";

    /**
     * Runs before every test so balances, passwords and records changed by one test never reach
     * the next.
     */
    @Before
    public void reset() throws Exception {
        // State is cleared first, then the app's statics, so a singleton rebuilt later binds to
        // the fresh application and data.
        State.get().reset();
        // process-wide singletons of the app that would keep the previous test's application
        for (String f : new String[]{"org.app.mbooster.data.LocalData.mLocalData", "org.app.mbooster.data.MyVolley.mContext",
                "org.app.mbooster.data.MyVolley.mRequestQueue"}) {
            // Each entry is split at its last dot into class and field. For example
            // "org.app.mbooster.data.MyVolley.mContext" gives class org.app.mbooster.data.MyVolley
            // and field mContext.
            java.lang.reflect.Field x = Class.forName(f.substring(0, f.lastIndexOf('.'))).getDeclaredField(f.substring(f.lastIndexOf('.') + 1));
            // The fields are read by reflection, so access is opened before the static value is
            // set to null.
            x.setAccessible(true);
            x.set(null, null);
        }
    }

    /** A TextInfo text as shown (its HTML tags dropped). */
    static String h(String html) {
        // TextInfo strings hold HTML, and the screens render it, so comparisons go through the
        // same conversion to get the plain text a view would hold.
        return Html.fromHtml(html).toString();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the id
        // is absent from the activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, so no key events or input filters run, only text-change listeners.
     */
    static void type(Object where, int id, String s) {
        ((EditText) find(where, id)).setText(s);
    }

    /**
     * Fails with the id in the message when the view is missing, rather than with a bare
     * NullPointerException.
     */
    static void click(Object where, int id) {
        View v = find(where, id);
        assertNotNull("no view " + id, v);
        v.performClick();
        // Idles the main looper 300 ms after every tap so dialogs, started activities and quick
        // network replies can settle before the next step.
        AppDriver.idle(300);
    }

    /**
     * Chooses the lookup by the container's type. Anything that is neither an Activity nor a
     * Dialog is cast to View, so any other object throws ClassCastException.
     */
    static View find(Object where, int id) {
        return where instanceof Activity ? ((Activity) where).findViewById(id) : where instanceof Dialog
                ? ((Dialog) where).findViewById(id) : ((View) where).findViewById(id);
    }

    /** Waits for a showing dialog whose texts contain s. */
    static Dialog dialogWith(String s) {
        // The failure message is built before waiting, so it names the dialog showing at the
        // start. The condition needs a dialog that is showing and whose collected texts contain s,
        // polled for up to 10000 ms.
        assertTrue("no dialog with " + s + " (last: " + AppDriver.text(AppDriver.dialog()) + ")", AppDriver.idleUntil(() ->
                AppDriver.dialog() != null && AppDriver.dialog().isShowing() && AppDriver.text(AppDriver.dialog()).contains(s), 10000));
        // Returns the dialog current after the wait, the one that met the condition.
        return AppDriver.dialog();
    }

    /** Splash, intro, terms, main menu, log-in; a wrong password is refused first. */
    static DashboardActivityV3 login(String msisdn, String password) {
        // Each test that logs in starts from MainActivity, the splash, rather than opening the
        // menu directly.
        AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The intro is given up to 10 seconds because it opens only after the splash delay.
        IntroActivity intro = AppDriver.reach(IntroActivity.class, 10000);
        // The first intro page must show the first title before paging.
        assertEquals(h(TextInfo.intro_title1), text(intro, R.id.txt_title));
        ((ViewPager) intro.findViewById(R.id.viewpager_intro)).setCurrentItem(4);
        // Page index 4 is the one whose skip button becomes visible, asserted on the next line
        // before tapping it.
        AppDriver.idle(300);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btn_skip).getVisibility());
        click(intro, R.id.btn_skip);
        // Continuing in the terms dialog, found by its agree text, is what opens the main menu.
        click(dialogWith(h(TextInfo.tnc_agree)), R.id.btn_topup_continue);
        MainMenuActivity menu = AppDriver.reach(MainMenuActivity.class, 5000);
        type(menu, R.id.edit_login_email, msisdn);
        // An "x" is added so the first attempt is always refused. The refusal dialog must appear
        // and be closed before the right password is tried.
        type(menu, R.id.edit_login_pwd, password + "x");
        click(menu, R.id.btn_login);
        click(dialogWith("Invalid mobile number or password"), R.id.btn_ok);
        type(menu, R.id.edit_login_pwd, password);
        click(menu, R.id.btn_login);
        // The dashboard loads several values over the network, so callers get it only after a
        // further second of idling.
        DashboardActivityV3 d = AppDriver.reach(DashboardActivityV3.class, 10000);
        AppDriver.idle(1000);
        return d;
    }

    static BigDecimal ma(String msisdn) {
        // Reads the balance straight from State, so asserts see what the backend booked, not what
        // a screen shows.
        return State.get().member(msisdn).ma;
    }

    /** Opens a dashboard tile (a view of MainFragmentV2) and the screen it starts. */
    static <T extends Activity> T tile(DashboardActivityV3 d, int id, Class<T> c) {
        // The id is a dashboard tile, and the activity of class c must start within 5 seconds or
        // reach fails.
        click(d, id);
        return AppDriver.reach(c, 5000);
    }

    /** Types the password into the confirmation dialog that shows s, and confirms. */
    static void confirmWithPassword(String s, int field, String password) {
        // Waits for the confirmation dialog by text s, then types into field inside that dialog.
        // Callers pass different field ids because the dialogs differ.
        Dialog dl = dialogWith(s);
        type(dl, field, password);
        click(dl, R.id.btn_ok);
    }

    /**
     * Sends amount from the logged-in member to member to with the description lunch, and leaves
     * the transfer screen closed.
     */
    static void transfer(DashboardActivityV3 d, String to, String amount, String password) {
        TransferActivity t = tile(d, R.id.btn_transfer, TransferActivity.class);
        type(t, R.id.edittext_topup_merchatid_value, to);
        click(t, R.id.btn_confirm);
        // Confirming with no amount must first be refused with the amount error.
        click(dialogWith(h(TextInfo.dialog_error_amount)), R.id.btn_ok);
        type(t, R.id.transfer_txt_input_amount, amount);
        type(t, R.id.edit_topup_txt_description, "lunch");
        click(t, R.id.btn_confirm);
        // The confirmation must show the payee's name, and MEI's is Mei Booster.
        confirmWithPassword("Mei Booster", R.id.edittext_topup_merchatid_value, password);
        dialogWith(h(TextInfo.success_msg));
        // The screen is finished so the caller is back on the dashboard for its next tile.
        t.finish();
    }

    @Test
    public void startIntroMenuLoginDashboard() {
        // The balance is set before login so the dashboard shows 321.40, not the default.
        State.get().member(ALI).ma = new java.math.BigDecimal("321.40");
        DashboardActivityV3 d = login(ALI, "secret1");
        // The amount arrives asynchronously, so it is polled instead of read once.
        assertTrue(AppDriver.idleUntil(() -> text(d, R.id.dash_txt_amount).equals("321.40"), 5000));
        assertEquals(ALI, text(d, R.id.dash_txt_mobile_no));
        assertEquals("Ali Tester", text(d, R.id.dash_txt_profile_name));
        // The MRS balance of 120.50 matches the awarded total that mrsRewards shows for the same
        // member.
        assertTrue(AppDriver.idleUntil(() -> text(d, R.id.dash_txt_mrs_bal).equals("120.50"), 5000));
        assertEquals(View.VISIBLE, d.findViewById(R.id.slide_banner).getVisibility());
    }

    @Test
    public void topUpM2care() {
        DashboardActivityV3 d = login(ALI, "secret1");
        TopUpActivity t = tile(d, R.id.btn_topup, TopUpActivity.class);
        click(t, R.id.btn_confirm);
        // Confirming with an empty id is refused first.
        click(dialogWith(h(TextInfo.dialog_error_m2careid)), R.id.btn_ok);
        // The own-number button fills the id with the logged-in number.
        click(t, R.id.btn_mym2careid);
        assertEquals(ALI, text(t, R.id.edittext_topup_merchatid_value));
        click(t, R.id.btn_request_amout);
        Dialog list = dialogWith("RM 30");
        ((LinearLayout) list.findViewById(R.id.dialog_body)).getChildAt(1).findViewById(R.id.dialog_items).performClick();
        assertEquals("RM 30", text(t, R.id.topup_txt_select_amount));
        click(t, R.id.btn_confirm);
        confirmWithPassword(h(TextInfo.topup_confirmation), R.id.edittext_topup_merchatid_value, "secret1");
        dialogWith(h(TextInfo.success_msg));
        // 500.00 less 30 gives 470.00. The same start of 500.00 follows from transferAndHistory,
        // where 487.50 remains after 12.50.
        assertEquals(new BigDecimal("470.00"), ma(ALI));
        // 45.00 is 15.00, the line balance seen in m2carePlans, plus the 30 topped up.
        assertEquals(new BigDecimal("45.00"), MboosterRoutes.m2care(ALI));
    }

    @Test
    public void transferAndHistory() {
        DashboardActivityV3 d = login(ALI, "secret1");
        transfer(d, MEI, "12.50", "secret1");
        assertEquals(new BigDecimal("487.50"), ma(ALI));
        assertEquals(new BigDecimal("92.50"), ma(MEI));
        NewHistoryActivity hist = tile(d, R.id.btn_history, NewHistoryActivity.class);
        // The first history page has no record for this member.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.text(hist).contains(h(TextInfo.no_record)), 5000));
        ((ViewPager) hist.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page index 2 lists the transfer as a debit of -12.50 to MEI's number without its leading
        // 6.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.text(hist).contains("-12.50"), 5000));
        assertTrue(AppDriver.text(hist).contains("0177778888"));
    }

    /** Eleven payments: the history shows ten, and scrolling to the end twice before page 2 arrives adds the eleventh once. */
    @Test
    public void historyPagesOnce() throws Exception {
        // Eleven payments of 1 to merchant M1001 are booked by fetching the backend URL directly,
        // each with its own ref r0 to r10, before the app is opened.
        for (int i = 0; i < 11; i++) get(new java.net.URL("https://api.mbooster.example/request/102?fromDealerCode=" + ALI + "&toMerchantID=M1001&paymentAmount=1&ref=r" + i));
        NewHistoryActivity hist = tile(login(ALI, "secret1"), R.id.btn_history, NewHistoryActivity.class);
        ListView lv = ((ViewPager) hist.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.history_list);
        // The first page holds ten rows even though eleven payments exist.
        assertTrue(AppDriver.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10, 5000));
        // Selecting the tenth row and forcing a measure and layout at the list's current size
        // makes the list report its scroll position as at the end.
        lv.setSelection(9); // scrolled to the end: the list's layout reports it, and one more scroll comes before page 2
        // Exact measure specs keep the current width and height, so the relayout only updates the
        // scroll state.
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
        // Calls the app's scroll listener again with first visible 9, 1 visible and 10 in total. 9
        // + 1 equals 10, so this is a second end-of-list report before page 2 has arrived.
        org.robolectric.util.ReflectionHelpers.<android.widget.AbsListView.OnScrollListener>getField(lv, "mOnScrollListener").onScroll(lv, 9, 1, 10);
        AppDriver.idle(2000);
        // Both end reports led to one page-2 load, so only the eleventh row is added: 11, not 12
        // or 21.
        assertEquals(11, lv.getAdapter().getCount());
    }

    @Test
    public void notifications() {
        DashboardActivityV3 d = login(ALI, "secret1");
        transfer(d, MEI, "5", "secret1");
        // Resuming the dashboard by hand makes it fetch the notification count again after the
        // transfer.
        new android.app.Instrumentation().callActivityOnResume(d); // back on the dashboard
        assertTrue(AppDriver.idleUntil(() -> text(d, R.id.txt_notification_count).equals("1"), 5000));
        click(d, R.id.notification_layout);
        NotificationActivity n = AppDriver.reach(NotificationActivity.class, 5000);
        ListView lv = n.findViewById(R.id.notification_list);
        assertTrue(AppDriver.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1, 5000));
        // Builds row 0 from the adapter directly, since the list may not have laid it out.
        View row = lv.getAdapter().getView(0, null, lv);
        assertTrue(AppDriver.texts(row).toString().contains("transferred to Mei Booster"));
        row.findViewById(R.id.delete_btn).performClick();
        assertTrue(AppDriver.idleUntil(() -> text(n, R.id.txt_no_notification).equals("No notification."), 5000));
        // Once the last row is deleted, the list shows no children, so no stale row remains to be
        // tapped.
        assertEquals(0, lv.getChildCount()); // the deleted row is gone from the list, not left to be tapped
    }

    @Test
    public void payMerchant() {
        DashboardActivityV3 d = login(ALI, "secret1");
        PaymentActivity p = tile(d, R.id.btn_scanpay, PaymentActivity.class);
        type(p, R.id.edittext_topup_merchatid_value, "M1001");
        type(p, R.id.transfer_txt_input_amount, "20");
        click(p, R.id.btn_confirm);
        click(dialogWith(h(TextInfo.payment_desc_error)), R.id.btn_ok);
        type(p, R.id.edit_topup_txt_description, "Table 5");
        click(p, R.id.btn_confirm);
        confirmWithPassword("Kopi Corner", R.id.edittext_topup_merchatid_value, "secret1");
        dialogWith(h(TextInfo.payment_success));
        // 500.00 less the 20 paid gives 480.00.
        assertEquals(new BigDecimal("480.00"), ma(ALI));
    }

    @Test
    public void scanProductAndOrder() {
        DashboardActivityV3 d = login(ALI, "secret1");
        PaymentActivity p = tile(d, R.id.btn_scanpay, PaymentActivity.class);
        click(p, R.id.btn_scanbarcode);
        // Clearing the plainly started activity leaves the for-result scan request next in the
        // queue.
        shadowOf(p).getNextStartedActivity(); // the scanner screen itself is not opened here
        Intent scan = shadowOf(p).getNextStartedActivityForResult().intent;
        // Returns a scan result by hand. The code M|P100 leads to the product screen, while P| in
        // scanProductCodeWithoutId leads nowhere.
        shadowOf(p).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "M|P100"));
        ScanPayActivity s = AppDriver.reach(ScanPayActivity.class, 5000);
        assertTrue(AppDriver.idleUntil(() -> text(s, R.id.txt_name).equals("Power Bank 10000mAh"), 5000));
        click(s, R.id.btn_confirm);
        // Confirming with the shipping fields empty is refused first.
        click(dialogWith(h(TextInfo.please_enter)), R.id.btn_ok);
        type(s, R.id.edit_name, "Ali");
        type(s, R.id.edit_contact, "0123456789");
        type(s, R.id.edit_address, "1 Jalan Satu");
        type(s, R.id.edit_city, "Kota Kinabalu");
        type(s, R.id.edit_postcode, "88000");
        click(s, R.id.txt_quantity);
        ((LinearLayout) dialogWith("3").findViewById(R.id.dialog_body)).getChildAt(1).findViewById(R.id.dialog_items).performClick();
        click(s, R.id.btn_confirm);
        ConfirmScanPayActivity c = AppDriver.reach(ConfirmScanPayActivity.class, 5000);
        // The order total is shown as M-Airtime 2,515.00.
        assertTrue(AppDriver.idleUntil(() -> text(c, R.id.txt_amount).equals("M-Airtime 2,515.00"), 5000));
        // The balance is raised just before paying so it covers the 2,515.00 total. 3000.00 less
        // 2,515.00 leaves the 485.00 asserted below.
        State.get().member(ALI).ma = new BigDecimal("3000.00");
        type(c, R.id.edit_mmspot_password, "secret1");
        click(c, R.id.btn_confirm);
        // A successful payment finishes the confirm screen.
        assertTrue(AppDriver.idleUntil(c::isFinishing, 5000));
        assertEquals(new BigDecimal("485.00"), ma(ALI));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // Its result carries the total as formatted text with a thousands comma.
        assertEquals("2,515.00", shadowOf(c).getResultIntent().getStringExtra("totalPay"));
        // The shipping block joins the typed fields by line. The state SELANGOR with a trailing
        // space comes from the screen, not from the test.
        assertEquals("Ali\n0123456789\n1 Jalan Satu\nKota Kinabalu 88000\nSELANGOR ", text(c, R.id.txt_shipping));
        // Passes the confirm screen's result to the payment screen, which then shows the success
        // dialog with its time title.
        shadowOf(p).receiveResult(new Intent(p, ScanPayActivity.class), Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals(h(TextInfo.dialog_time), ((TextView) find(dialogWith(h(TextInfo.scanpay_success)), R.id.txt_time_title)).getText().toString());
    }

    /** A scanned product code with no product id ("P|") leaves the payment screen as it is. */
    @Test
    public void scanProductCodeWithoutId() {
        // Checks that a scanned code with no product id opens no further screen.
        PaymentActivity p = tile(login(ALI, "secret1"), R.id.btn_scanpay, PaymentActivity.class);
        click(p, R.id.btn_scanbarcode);
        shadowOf(p).getNextStartedActivity();
        Intent scan = shadowOf(p).getNextStartedActivityForResult().intent;
        shadowOf(p).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "P|"));
        // After the scan request is used up, nothing else was started, so a bad code leaves the
        // screen where it is.
        assertEquals(null, shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void payBill() {
        DashboardActivityV3 d = login(ALI, "secret1");
        UtilityActivity u = tile(d, R.id.btn_merchant, UtilityActivity.class);
        GridView g = u.findViewById(R.id.grid_view);
        // The payee grid loads four items before one can be picked.
        assertTrue(AppDriver.idleUntil(() -> g.getAdapter().getCount() == 4, 5000));
        // Position 1 is ASTRO, as asserted on the payee name.
        g.performItemClick(null, 1, 1);
        PayBillActivity b = AppDriver.reach(PayBillActivity.class, 5000);
        assertEquals("ASTRO", text(b, R.id.utilities_txt_payee_name));
        type(b, R.id.edit_utilities_account, "1234567890");
        type(b, R.id.edit_utilities_amount, "600");
        type(b, R.id.edit_utilities_reference, "June");
        click(b, R.id.btn_confirm);
        // The refusal text is max_amount followed by the limit, 500.00, so 600 is over it.
        click(dialogWith(h(TextInfo.max_amount) + "500.00"), R.id.btn_ok);
        type(b, R.id.edit_utilities_amount, "50");
        click(b, R.id.btn_confirm);
        confirmWithPassword(h(TextInfo.bill_confirmation), R.id.edittext_bill_merchatid_value, "secret1");
        // Success is detected by a dialog that shows the account number.
        dialogWith("1234567890");
        // 500.00 less 50 gives 450.00.
        assertEquals(new BigDecimal("450.00"), ma(ALI));
    }

    /** A bill amount typed with a decimal comma ("12,50") is paid as 12.50. */
    @Test
    public void payBillWithDecimalComma() {
        // Checks that an amount typed with a comma is paid as a decimal amount.
        UtilityActivity u = tile(login(ALI, "secret1"), R.id.btn_merchant, UtilityActivity.class);
        GridView g = u.findViewById(R.id.grid_view);
        assertTrue(AppDriver.idleUntil(() -> g.getAdapter().getCount() == 4, 5000));
        g.performItemClick(null, 1, 1);
        PayBillActivity b = AppDriver.reach(PayBillActivity.class, 5000);
        type(b, R.id.edit_utilities_account, "1234567890");
        // 12,50 must be taken as 12.50. 500.00 less 12.50 gives the 487.50 asserted below.
        type(b, R.id.edit_utilities_amount, "12,50");
        click(b, R.id.btn_confirm);
        confirmWithPassword(h(TextInfo.bill_confirmation), R.id.edittext_bill_merchatid_value, "secret1");
        dialogWith("1234567890");
        assertEquals(new BigDecimal("487.50"), ma(ALI));
    }

    @Test
    public void favourites() {
        DashboardActivityV3 d = login(ALI, "secret1");
        OptionActivity o = tile(d, R.id.btn_acc, OptionActivity.class);
        click(o, R.id.btn_option_utility);
        FavouriteListActivity f = AppDriver.reach(FavouriteListActivity.class, 5000);
        // A new member starts with no favourites, so the empty notice shows.
        assertTrue(AppDriver.idleUntil(() -> f.findViewById(R.id.txt_no_favourite).getVisibility() == View.VISIBLE, 5000));
        click(f, R.id.btn_add_favourite);
        AddToFavouriteActivity a = AppDriver.reach(AddToFavouriteActivity.class, 5000);
        GridView g = a.findViewById(R.id.grid_view);
        // The add-favourite grid lists three payees, where the bill grid lists four.
        assertTrue(AppDriver.idleUntil(() -> g.getAdapter().getCount() == 3, 5000));
        g.performItemClick(null, 1, 1);
        FavouriteUtilityActivity u = AppDriver.reach(FavouriteUtilityActivity.class, 5000);
        type(u, R.id.edit_utilities_account, "SY-778");
        click(u, R.id.btn_add);
        // Adding without a reference is refused first.
        click(dialogWith(h(TextInfo.dialog_error_util_reference)), R.id.btn_ok);
        type(u, R.id.edit_utilities_reference, "Home water");
        click(u, R.id.btn_add);
        assertTrue(AppDriver.idleUntil(u::isFinishing, 5000));
        // Under Robolectric a finished activity's result reaches no caller, so each result is
        // passed back by hand: first from the utility screen to the picker, then from the picker
        // to the list.
        shadowOf(a).receiveResult(u.getIntent(), shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
        // On getting the result, the picker finishes itself.
        assertTrue(a.isFinishing());
        shadowOf(f).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        ListView lv = f.findViewById(R.id.list_favourite);
        // The list now holds the one favourite, shown with its account SY-778.
        assertTrue(AppDriver.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1, 5000));
        assertTrue(AppDriver.texts(lv.getAdapter().getView(0, null, lv)).toString().contains("SY-778"));
    }

    @Test
    public void merchantSearch() {
        DashboardActivityV3 d = login(ALI, "secret1");
        click(d, R.id.btn_promo);
        assertTrue(AppDriver.idleUntil(() -> merchants() == 3, 5000));
        // The merchant fragment keeps its view in a static field, which is why the search fields
        // are reached through it.
        type(MerchantFragmentV2.view, R.id.edit_search, "zzz");
        click(MerchantFragmentV2.view, R.id.btn_search);
        // An unknown term shows the no-merchant text somewhere in the dashboard.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.text(d).contains(h(TextInfo.no_merchant)), 5000));
        type(MerchantFragmentV2.view, R.id.edit_search, "kopi");
        click(MerchantFragmentV2.view, R.id.btn_search);
        assertTrue(AppDriver.idleUntil(() -> merchants() == 1 && AppDriver.text(d).contains("Kopi Corner"), 5000));
    }

    /** Rows in the merchant list of the page shown (-1 while there is none). */
    static int merchants() {
        // Returns -1 until the fragment and its pager exist, so callers can poll from before the
        // tab opens.
        ViewPager vp = MerchantFragmentV2.view == null ? null : MerchantFragmentV2.view.findViewById(R.id.viewpager);
        if (vp == null) return -1;
        for (int i = 0; i < vp.getChildCount(); i++) {
            ListView l = vp.getChildAt(i).findViewById(R.id.history_list);
            // Only a visible list with an adapter counts. The first such child of the pager gives
            // the count.
            if (l != null && l.getAdapter() != null && l.getVisibility() == View.VISIBLE) return l.getAdapter().getCount();
        }
        return -1;
    }

    @Test
    public void mrsRewards() {
        DashboardActivityV3 d = login(ALI, "secret1");
        MrsActivity m = tile(d, R.id.btn_register, MrsActivity.class);
        assertTrue(AppDriver.idleUntil(() -> text(m, R.id.txt_total_pending).equals("1.23"), 5000));
        assertEquals("120.50", text(m, R.id.txt_total_awarded));
        // The earned total is pending plus awarded: 1.23 + 120.50 = 121.73.
        assertEquals("121.73", text(m, R.id.txt_total_earned));
        // its community (Mei: active, with an M2care line), as the MRS screen's hidden community button opens it
        MrsCommunityActivity c = (MrsCommunityActivity) AppDriver.open(new Intent(m, MrsCommunityActivity.class));
        // The community counts one user, who is active and has an M2care line, and none of the
        // other kind.
        assertTrue(AppDriver.idleUntil(() -> text(c, R.id.txt_total_user).equals("1"), 5000));
        assertEquals("1", text(c, R.id.txt_total_mcalls_user));
        assertEquals("0", text(c, R.id.txt_total_mmspot_user));
        RecyclerView.Adapter a = ((RecyclerView) c.findViewById(R.id.recycler_community)).getAdapter();
        // Creates and binds row 0 by hand with view type 0, since the recycler may not have laid
        // rows out.
        RecyclerView.ViewHolder row = a.createViewHolder(c.findViewById(R.id.recycler_community), 0);
        a.bindViewHolder(row, 0);
        assertTrue(AppDriver.texts(row.itemView).containsAll(Arrays.asList(MEI, h(TextInfo.active))));
    }

    @Test
    public void language() {
        DashboardActivityV3 d = login(ALI, "secret1");
        OptionActivity o = tile(d, R.id.btn_acc, OptionActivity.class);
        click(o, R.id.btn_option_language);
        LanguageActivity l = AppDriver.reach(LanguageActivity.class, 5000);
        click(l, R.id.btn_option_chinese);
        // The language choice opens a new dashboard, so the new one is looked up rather than the
        // old one reused.
        DashboardActivityV3 cn = AppDriver.reach(DashboardActivityV3.class, 5000);
        assertEquals(h(org.app.mbooster.data.TextCN.CN_dash_home), text(cn, R.id.txt_btn_home));
        assertEquals("CN", TextInfo.getLanguage(cn));
    }

    @Test
    public void signUp() {
        AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The second skip button on the first intro page skips the paging done in login.
        click(AppDriver.reach(IntroActivity.class, 10000), R.id.btn_skip2);
        click(dialogWith(h(TextInfo.tnc_agree)), R.id.btn_topup_continue);
        click(AppDriver.reach(MainMenuActivity.class, 5000), R.id.btn_sign_up);
        SignupActivity s = AppDriver.reach(SignupActivity.class, 5000);
        type(s, R.id.edit_login_email, "60188889999");
        // The second field holds the SIM serial, and this first serial is refused. The terms
        // dialog shows on every submit, before the serial check.
        type(s, R.id.edit_login_pwd, "8960099988877766600");
        click(s, R.id.btn_login);
        click(dialogWith(h(TextInfo.tnc_agree)), R.id.btn_topup_continue);
        click(dialogWith("SIM serial number"), R.id.btn_ok);
        type(s, R.id.edit_login_pwd, "8960099988877766655");
        click(s, R.id.btn_login);
        click(dialogWith(h(TextInfo.tnc_agree)), R.id.btn_topup_continue);
        PasswordActivity p = AppDriver.reach(PasswordActivity.class, 5000);
        type(p, R.id.edit_login_email, "goh123");
        type(p, R.id.edit_login_pwd, "goh124");
        click(p, R.id.btn_login);
        // Two different passwords are refused with the mismatch title.
        click(dialogWith(h(TextInfo.password_notmatch_title)), R.id.btn_ok);
        type(p, R.id.edit_login_pwd, "goh123");
        click(p, R.id.btn_login);
        EmailActivity e = AppDriver.reach(EmailActivity.class, 5000);
        type(e, R.id.edit_login_email, "goh@mail.example");
        // The email is typed twice, in both fields, as an entry and its confirmation.
        type(e, R.id.edit_login_pwd, "goh@mail.example");
        click(e, R.id.btn_login);
        MobiNoActivity m = AppDriver.reach(MobiNoActivity.class, 5000);
        type(m, R.id.edit_login_email, "0123334444");
        click(m, R.id.btn_login);
        MainMenuActivity menu = AppDriver.reach(MainMenuActivity.class, 5000);
        // The member is created under the number typed first. Its password and email are checked
        // in State before the app logs in with them.
        State.Member goh = State.get().member("60188889999");
        assertEquals("goh123", goh.password);
        assertEquals("goh@mail.example", goh.email);
        // The main menu comes back with the new number already filled in.
        assertEquals("60188889999", text(menu, R.id.edit_login_email));
        type(menu, R.id.edit_login_pwd, "goh123");
        click(menu, R.id.btn_login);
        DashboardActivityV3 d = AppDriver.reach(DashboardActivityV3.class, 10000);
        assertTrue(AppDriver.idleUntil(() -> text(d, R.id.dash_txt_profile_name).equals("GOH SIGNUP"), 5000));
    }

    @Test
    public void m2carePlans() {
        DashboardActivityV3 d = login(ALI, "secret1");
        UserProfileActivity u = tile(d, R.id.btn_user_profile, UserProfileActivity.class);
        click(u, R.id.profile_txt_mcallbal);
        NewM2CareActivity m = AppDriver.reach(NewM2CareActivity.class, 5000);
        assertTrue(AppDriver.idleUntil(() -> text(m, R.id.txt_balance).equals("RM 15.00"), 5000));
        for (int plan : new int[]{1, 0}) { // 5GB costs 20.00, more than the line holds; then 1GB for 5.00
            click(m, R.id.btn_get_more);
            InternetPlanActivity ip = AppDriver.reach(InternetPlanActivity.class, 5000);
            android.support.v7.widget.RecyclerView rv = ip.findViewById(R.id.recycler_plan);
            // The plan list holds two plans. Each pass opens it again because the screen is
            // finished at the end of the pass.
            assertTrue(AppDriver.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 5000));
            // Scrolls the plan into view so findViewByPosition returns a laid-out row.
            rv.scrollToPosition(plan);
            AppDriver.idle(500);
            View row = rv.getLayoutManager().findViewByPosition(plan);
            // The touch point is the centre of the row in the recycler's coordinates.
            float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
            // A down and an up event at the same point, 50 ms apart, make a tap that the list's
            // touch listener treats as a click.
            rv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            rv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            PlanDetailActivity p = AppDriver.reach(PlanDetailActivity.class, 5000);
            click(p, R.id.btn_subscribe);
            confirmWithPassword("Subscription Confirmation", R.id.txt_mmspot_pass, "secret1");
            // Plan 1 is refused, so its detail screen stays open and is finished by hand. Plan 0
            // succeeds and finishes the screen itself.
            if (plan == 1) {
                click(dialogWith("Insufficient M2care balance"), R.id.btn_ok);
                p.finish();
            } else {
                assertTrue(AppDriver.idleUntil(p::isFinishing, 5000));
            }
            ip.finish();
        }
        // Only the 5.00 plan was charged: 15.00 less 5.00 leaves 10.00.
        assertEquals(new BigDecimal("10.00"), MboosterRoutes.m2care(ALI));
        TextView pwd = u.findViewById(R.id.profile_txt_pwd); // the profile shows the password masked
        // Fails if the password view has no transformation or if its transformed text reads as the
        // plain password, ignoring case.
        assertFalse(pwd.getTransformationMethod() == null || pwd.getTransformationMethod().getTransformation(pwd.getText(), pwd).toString().equalsIgnoreCase("secret1"));
    }

    /** The session rule: a minute after the dashboard closes the stored password is wiped, and a screen that comes back opens the main menu. */
    @Test
    public void sessionEndsAMinuteAfterTheDashboard() {
        DashboardActivityV3 d = login(ALI, "secret1");
        TopUpActivity t = tile(d, R.id.btn_topup, TopUpActivity.class);
        // Starts the session countdown directly.
        org.app.mbooster.data.DeviceInfo.reCountTimer(d); // as DashboardActivityV3.onDestroy does
        // At 59 seconds the stored password is still there.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(59));
        assertEquals("secret1", org.app.mbooster.data.DeviceInfo.loadData("password", t));
        // Two more seconds, 61 in all, pass the one-minute mark, and the password is wiped to an
        // empty string.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("", org.app.mbooster.data.DeviceInfo.loadData("password", t));
        // Resuming the top-up screen after the wipe must send the member to the main menu.
        new android.app.Instrumentation().callActivityOnResume(t);
        AppDriver.reach(MainMenuActivity.class, 5000);
    }

    /** The app sent to the background from a screen (home pressed): a minute later the stored password is wiped. */
    @Test
    public void sessionEndsAMinuteAfterTheAppGoesToBackground() {
        TopUpActivity t = tile(login(ALI, "secret1"), R.id.btn_topup, TopUpActivity.class);
        // Reports the app's own process as cached, so a check of the running processes sees the
        // app as in the background.
        android.app.ActivityManager.RunningAppProcessInfo p = new android.app.ActivityManager.RunningAppProcessInfo();
        p.pid = android.os.Process.myPid();
        p.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((android.app.ActivityManager) t.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(p));
        // Stopping the screen is what triggers that background check.
        new android.app.Instrumentation().callActivityOnStop(t);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        // After 61 seconds the password is wiped without the dashboard closing.
        assertEquals("", org.app.mbooster.data.DeviceInfo.loadData("password", t));
    }

    /** Leaving the splash before its three seconds: nothing opens after it. */
    @Test
    public void splashLeftEarlyOpensNothing() {
        // Runs the splash through its whole lifecycle at once, leaving before its delay ends.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Four seconds passes the three-second delay, so a pending start, if one survived the
        // destroy, would have run by now.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Reload: the payment page (the gateway stand-in) is fetched and paid, and its mcalls://success ends the web screen. */
    @Test
    public void reloadAirtime() throws Exception {
        DashboardActivityV3 d = login(ALI, "secret1");
        // Checks a credit-card reload: 5 is refused as below the minimum, then 50 goes through the
        // payment web page.
        ReloadActivity r = tile(d, R.id.btn_reload_now, ReloadActivity.class);
        type(r, R.id.edit_reload_amount, "5");
        click(r, R.id.radio_creditcard);
        click(r, R.id.btn_confirm);
        click(dialogWith(h(TextInfo.min_amount)), R.id.btn_ok);
        type(r, R.id.edit_reload_amount, "50");
        click(r, R.id.btn_confirm);
        WebViewActivity w = AppDriver.reach(WebViewActivity.class, 5000);
        android.webkit.WebView web = w.findViewById(R.id.webView);
        // Takes the URL the web screen loaded, so the same page can be fetched outside the
        // WebView.
        java.net.URL page = new java.net.URL(shadowOf(web).getLastLoadedUrl());
        // Keeps only the first href value starting with pay? from the fetched page. The (?s) flag
        // lets .* cross line breaks.
        String pay = get(page).replaceAll("(?s).*href=\"(pay\\?[^\"]*)\".*", "$1");
        // The relative link is resolved against the page URL. Following it pays and returns a page
        // that names the success URL.
        assertTrue(get(new java.net.URL(page, pay)).contains("mcalls://success"));
        // The WebView runs no page script under Robolectric, so the success URL is handed to the
        // app's client by hand.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mcalls://success");
        dialogWith(h(TextInfo.success_msg));
        // 500.00 plus the 50 reloaded gives 550.00, shown after the screen refreshes.
        assertTrue(AppDriver.idleUntil(() -> text(r, R.id.txt_balance).equals("550.00"), 5000));
    }

    static String get(java.net.URL url) throws Exception {
        // Reads the whole body as UTF-8, and try-with-resources closes the stream even if the read
        // fails.
        try (java.io.InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** A forgotten password: the OTP comes by SMS, which StatusUpdate passes to the waiting screen. */
    @Test
    public void passwordResetBySms() throws Exception {
        AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(AppDriver.reach(IntroActivity.class, 10000), R.id.btn_skip2);
        click(dialogWith(h(TextInfo.tnc_agree)), R.id.btn_topup_continue);
        click(AppDriver.reach(MainMenuActivity.class, 5000), R.id.btn_forgot_pwd);
        PasswordResetActivity r = AppDriver.reach(PasswordResetActivity.class, 5000);
        type(r, R.id.edit_reset_mobileno, MEI);
        click(r, R.id.btn_submit);
        PasswordResetTACActivity t = AppDriver.reach(PasswordResetTACActivity.class, 5000);
        String otp = MboosterRoutes.otp(MEI);
        // Types a six-digit code that differs from the real OTP, so the first submit is always
        // refused.
        type(t, R.id.edit_reset_mobileno, otp.equals("111111") ? "222222" : "111111");
        click(t, R.id.btn_submit);
        click(dialogWith(h(TextInfo.reset_dialog_error_msg)), R.id.btn_ok);
        // A broadcast shaped like an incoming SMS whose pdus extra holds one PDU built by pdu,
        // with the real OTP in its text.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu("60300", "Your OTP:" + otp)});
        // The receiver is called directly with the reset screen as context, and the OTP it passes
        // on takes the screen to the new-password step.
        new StatusUpdate().onReceive(t, sms);
        PasswordActivityOTP p = AppDriver.reach(PasswordActivityOTP.class, 5000);
        type(p, R.id.edit_login_email, "fresh88");
        type(p, R.id.edit_login_pwd, "fresh88");
        click(p, R.id.btn_login);
        dialogWith(h(TextInfo.success_changed));
        // The new password is stored for MEI in State.
        assertEquals("fresh88", State.get().member(MEI).password);
    }

    /** An SMS-DELIVER PDU in the GSM 7-bit alphabet (ASCII letters and digits). */
    static byte[] pdu(String from, String body) {
        // The PDU is assembled byte by byte. ByteArrayOutputStream.write keeps only the low 8 bits
        // of each int, so a sender or body longer than 255 characters would wrap its length byte.
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        o.write(0);
        o.write(4);
        // The length written is the count of sender digits, not of bytes.
        o.write(from.length());
        o.write(0x81);
        // Digits go two per byte with the pair swapped. An odd count is padded with F: 60300
        // becomes 60300F, read as pairs 06, 03, F0 and written as 0x06, 0x03, 0xF0.
        String f = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < f.length(); i += 2) o.write(Integer.parseInt("" + f.charAt(i + 1) + f.charAt(i), 16));
        o.write(0);
        o.write(0);
        // Seven fixed bytes, the last different from the rest, come between the header and the
        // body length.
        for (int i = 0; i < 7; i++) o.write(i == 6 ? 0x23 : 0x11);
        // The body length is its character count. Each character takes 7 bits, so this is not a
        // byte count.
        o.write(body.length());
        int acc = 0, bits = 0;
        for (char c : body.toCharArray()) {
            // Each character is masked to 7 bits and placed above the bits still held. Anything
            // outside ASCII loses its high bits.
            acc |= (c & 0x7f) << bits;
            bits += 7;
            // Whole bytes are written low first as soon as 8 bits are held. For Yo, Y (0x59) gives
            // 7 bits. Adding o (0x6f) gives 0x37D9 with 14 bits, so 0xD9 is written and 0x37 is
            // held with 6 bits.
            while (bits >= 8) {
                o.write(acc & 0xff);
                acc >>= 8;
                bits -= 8;
            }
        }
        // The bits left over, 0x37 in that example, go out as a last partial byte.
        if (bits > 0) o.write(acc & 0xff);
        return o.toByteArray();
    }

    /** The overlay service, started the way the host would: it adds its window to the window manager. */
    @Test
    public void overlayService() {
        // Creating the service is enough for it to add its window.
        HepUstte s = Robolectric.buildService(HepUstte.class).create().get();
        android.view.WindowManager wm = (android.view.WindowManager) s.getSystemService(android.content.Context.WINDOW_SERVICE);
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        assertFalse(views.isEmpty());
        assertNotNull(views.get(views.size() - 1).findViewById(R.id.imageView));
        // The overlay is the last view added. The same view must be gone from the window manager
        // once the service is destroyed.
        View hud = views.get(views.size() - 1);
        s.onDestroy();
        assertFalse(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews().contains(hud));
    }

    /** The QR dialog refuses an empty number and takes its progress dialog down with it. */
    @Test
    public void qrDialogEmptyNumber() {
        // A bare Activity is enough as a host, since the dialog helper is static.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        org.app.mbooster.util.Utils.showQrDialog(a, "");
        AppDriver.idle(300);
        // With an empty number the progress dialog, the last dialog shown, must already be
        // dismissed.
        assertFalse(AppDriver.dialog().isShowing());
    }

    /** A category's items fill its grid and the loading dialog goes away. */
    @Test
    public void categoryItemsCloseTheLoadingDialog() {
        // Category 1 has two items, and the loading dialog must be closed once they fill the grid.
        Activity m = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("cat_id", "1").putExtra("title", "Gadgets"));
        GridView g = m.findViewById(R.id.gridView1);
        assertTrue(AppDriver.idleUntil(() -> g.getAdapter() != null && g.getAdapter().getCount() == 2, 5000));
        assertFalse(AppDriver.dialog().isShowing());
    }

    /** A category with no items: the request fails and the no-result panel shows. */
    @Test
    public void categoryWithoutItemsShowsNoResult() {
        // Category 9 has no items, so the request fails and the screen shows its no-result panel.
        Activity m = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("cat_id", "9").putExtra("title", "Toys"));
        assertTrue(AppDriver.idleUntil(() -> m.findViewById(R.id.no_result).getVisibility() == View.VISIBLE, 5000));
    }

    /** A store link in a page, on a device with no store app, does not crash the web screens. */
    @Test
    public void storeLinkWithoutStoreApp() {
        // With activity checking on, Robolectric throws when an intent resolves to no activity.
        // The test passes only if both web screens handle the store link without that exception
        // escaping.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<? extends Activity> c : Arrays.asList(WebViewActivity.class, WebViewActivityV3.class)) {
            // Both web screens are opened with the same page and title, and each is handed a store
            // link by hand.
            Activity w = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), c).putExtra("url", "https://api.mbooster.example/").putExtra("title", "Rate us"));
            android.webkit.WebView web = w.findViewById(R.id.webView);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=org.app.mbooster");
        }
    }

    /** A store link in a shop page opens the store instead of loading in the page. */
    @Test
    public void storeLinkInShopPageOpensStore() {
        // A store link in the shop page must be taken over by the app, which returns true, and
        // start an activity for that link.
        Activity w = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), WebviewActivityV2.class).putExtra("url", "https://api.shop.example/site/promotion").putExtra("title", "Shop"));
        android.webkit.WebView web = w.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=org.app.mbooster"));
        assertEquals("market://details?id=org.app.mbooster", shadowOf(w).getNextStartedActivity().getDataString());
    }

    /** A page error that arrives after the shop page was replaced by another tab does not crash the app. */
    @Test
    public void pageErrorAfterShopPageLeft() {
        Activity w = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), WebviewActivityV2.class).putExtra("url", "https://api.shop.example/site/promotion").putExtra("title", "Shop"));
        android.webkit.WebView web = w.findViewById(R.id.webView);
        // Switching tab through btn_acc leaves the shop page. The late error callback must then
        // run without throwing.
        click(w, R.id.btn_acc);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup failed", "https://api.shop.example/site/promotion");
    }

    /** Search results: an item with none left shows its status box, also in a row that showed an item in stock. */
    @Test
    public void searchShowsOutOfStock() {
        // An empty keyword and tag list the two products, the power bank and the earphones.
        Activity s = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", "").putExtra("tag_id", "").putExtra("title", "Search"));
        GridView g = s.findViewById(R.id.gridView1);
        assertTrue(AppDriver.idleUntil(() -> g.getAdapter() != null && g.getAdapter().getCount() == 2, 5000));
        assertFalse(AppDriver.dialog().isShowing());
        // A row built fresh for an item in stock hides its status box.
        View row = g.getAdapter().getView(0, null, g); // the power bank, 4 left
        assertEquals(View.GONE, row.findViewById(R.id.box_status).getVisibility());
        // The same row, reused for an item with none left, must show the status box again rather
        // than keep the hidden state.
        row = g.getAdapter().getView(1, row, g); // the earphones, none left, in the same row
        assertEquals(View.VISIBLE, row.findViewById(R.id.box_status).getVisibility());
    }

    /** A grid row that showed the five-star earphones, reused for the four-star power bank, has its fifth star unselected. */
    @Test
    public void gridRowReusedForLowerRating() {
        // One set of extras serves all three screens. Each screen reads the extras it needs, and
        // MoreActivity uses cat_id 1.
        Intent search = new Intent().putExtra("keyword", "").putExtra("tag_id", "").putExtra("title", "Search").putExtra("cat_id", "1");
        for (Class<? extends Activity> c : Arrays.asList(MoreActivity.class, SearchActivity.class, SearchActivityV2.class)) {
            // The shared intent is copied for each screen, so setClass never changes the template.
            Activity s = AppDriver.open(new Intent(search).setClass(RuntimeEnvironment.getApplication(), c));
            GridView g = s.findViewById(R.id.gridView1);
            assertTrue(AppDriver.idleUntil(() -> g.getAdapter() != null && g.getAdapter().getCount() == 2, 5000));
            // Builds a row for position 1, the five-star earphones, then reuses it for position 0,
            // the four-star power bank.
            View row = g.getAdapter().getView(0, g.getAdapter().getView(1, null, g), g);
            // The fifth star must not keep the selected drawable. The screen's class name is the
            // failure message, so a failure names the screen.
            assertFalse(c.getSimpleName(), shadowOf(((android.widget.ImageView) row.findViewById(R.id.star5)).getDrawable()).getCreatedFromResId() == R.drawable.starselectedicon);
        }
    }
}
