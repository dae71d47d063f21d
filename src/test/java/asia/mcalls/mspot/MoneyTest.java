/*
 * Drives the app's money screens end to end under backend.BackendRunner and Robolectric. Each test
 * logs in from the start screen through home(), opens a screen by its home tile or the reload
 * button, fills fields and taps buttons. It then checks the dialogs shown and the balances kept in
 * State. setUp resets State before every test, so each starts from the same balances: the
 * assertions imply 300.00 for MONA and 10.00 for RAVI. Waiting helpers such as shown, shownWith,
 * waitText and reach poll with idleUntil because replies come later. get and post reach the
 * backend directly, to act as a payment page's browser or to seed records before a screen reads
 * them.
 */
package asia.mcalls.mspot;

import static asia.mcalls.mspot.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.HomeRoutes;
import backend.MoneyRoutes;
import backend.State;

import com.example.itp.mmspot.Activity.Main_Activity.History.Activity_history;
import com.example.itp.mmspot.Activity.Main_Activity.History.Fragment_Reload;
import com.example.itp.mmspot.Activity.Main_Activity.History.Fragment_Scan;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Reload.Activity_topup;
import com.example.itp.mmspot.Activity.Main_Activity.Reload.web_view_LR;
import com.example.itp.mmspot.Activity.Main_Activity.Reload.web_view_creditcard;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.Activity_topup_make;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.Activity_topup_mylists;
import com.example.itp.mmspot.Activity.Main_Activity.Transfer.Activity_Transfer;
import com.example.itp.mmspot.Activity.Main_Activity.Transfer.Activity_Transfer_Confimation_Success;
import com.example.itp.mmspot.Activity.Main_Activity.Transfer.Activity_Transfer_MyList;
import com.example.itp.mmspot.Activity.Main_Activity.Transfer.qr_scan;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_ListActivity;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_Main;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_add_favoutire;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_checkout;
import com.example.itp.mmspot.Activity.Main_Activity.Utilities.Utilities_checkout_favoutire;
import com.example.itp.mmspot.Adapter.Common.CommonPagerAdapter;
import com.example.itp.mmspot.Model.Icon.DashboardIconObject;
import com.example.itp.mmspot.Util.text.TextInfo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import standin.keystore.AndroidKeyStoreProvider;

/** Reload, top-up, transfer, utility bills, history: from the app's start, against the stand-in. */
@RunWith(backend.BackendRunner.class)
public class MoneyTest {
    /**
     * The two members in the international form kept by State; screens take the local form, so
     * "0172223334" in a field means RAVI.
     */
    static final String MONA = "60161112223", RAVI = "60172223334";

    /**
     * Runs before each test: the keystore provider must be in place before any login stores keys,
     * and the reset puts every balance, OTP and favourite back to its start.
     */
    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
        State.get().reset();
    }

    /** Lets the answers to the last screen's requests arrive within this test. */
    @After
    public void settle() {
        // Any error while idling is swallowed, so this teardown never replaces the test's own pass
        // or failure.
        try {
            idle(2000);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Logs in as MONA by the local form of her number and the password "money1", which the
     * password dialogs in these tests also accept.
     */
    static MMspot_Home home() {
        return home("0161112223", "money1");
    }

    /** From the app's start: logs in (agreeing to the terms when asked) and returns the home screen. */
    static MMspot_Home home(String id, String password) {
        return logIn(id, password);
    }

    /** Taps the home tile of a dashboard variable and returns the screen it opens. */
    static <T extends Activity> T tile(MMspot_Home home, String variable, Class<T> c) {
        // A one-slot array, because the lambda may only capture effectively final variables but
        // must hand the found list out; the wait then needs the adapter to hold at least one tile.
        RecyclerView[] r = new RecyclerView[1];
        assertTrue("no home tiles", idleUntil(() -> (r[0] = home.findViewById(R.id.rv_dashboard_icon)) != null
                && r[0].getAdapter() != null && r[0].getAdapter().getItemCount() > 0, 15000));
        RecyclerView rv = r[0];
        // Reads the adapter's "data" field by reflection to find which position carries the wanted
        // variable, since a tile's view does not show it.
        List<DashboardIconObject> data = field(rv.getAdapter(), "data");
        for (int i = 0; i < data.size(); i++) {
            if (!variable.equals(data.get(i).getVariable())) continue;
            // Scrolls first and idles so the row is laid out; otherwise
            // findViewHolderForAdapterPosition can return null for an off-screen position.
            rv.scrollToPosition(i);
            idle(200);
            rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.view_ground).performClick();
            return reach(c, 10000);
        }
        // Only reached when no tile in the list has this variable.
        throw new AssertionError("no tile " + variable);
    }

    /** The showing dialog whose texts contain part (waits for it). */
    static Dialog shown(String part) {
        // Scans from the newest shown dialog back, so when several match, the latest one is
        // returned; the assignment inside the test is never null, so a match always ends the wait
        // with true.
        Dialog[] d = new Dialog[1];
        assertTrue("no dialog with " + part, idleUntil(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            for (int i = all.size() - 1; i >= 0; i--)
                if (all.get(i).isShowing() && text(all.get(i)).contains(part)) return (d[0] = all.get(i)) != null;
            return false;
        }, 10000));
        return d[0];
    }

    /** The showing dialog that holds a view of this id (waits for it). */
    static Dialog shownWith(int id) {
        Dialog[] d = new Dialog[1];
        assertTrue("no dialog with view " + id, idleUntil(() -> {
            // Walks every shown dialog and keeps overwriting, so the last match in the list wins.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && x.findViewById(id) != null) d[0] = x;
            return d[0] != null;
        }, 10000));
        return d[0];
    }

    /** Presses a button of an alert dialog (framework or support). */
    static void press(Dialog d, int which) {
        // Only the two AlertDialog kinds are handled; any other Dialog passed here fails with a
        // ClassCastException.
        click(d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which));
    }

    static void click(View v) {
        // Idles 300 ms after the tap so handlers posted by the click run before the caller looks
        // at the screen.
        v.performClick();
        idle(300);
    }

    static void waitText(Activity a, int id, String s) {
        // Polls for up to 10 s until the TextView holds exactly s; a mere prefix or a different
        // format such as "300" does not match "300.00".
        assertTrue("text " + s, idleUntil(() -> s.equals(((TextView) a.findViewById(id)).getText().toString()), 10000));
    }

    /** The network drops and comes back: the screen says so once, as its receiver is registered once. */
    static void noNetworkOnce(Activity a) {
        // Keeps the current network info so it can be put back after the drop.
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast is sent by hand, because setting the info alone does not notify the
        // screen's receiver.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(300);
        // Counts only showing no-network dialogs that belong to a, so dialogs left by earlier
        // screens are not counted; a second receiver would show a second dialog and make n 2.
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialog contexts are often wrappers, so the loop unwraps base contexts until it meets
            // a or a non-wrapper.
            Context c = d.getContext(); // the screen that shows it, under its theme wrappers
            while (c instanceof ContextWrapper && c != a) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == a && text(d).contains(TextInfo.NO_NETWORK)) n++;
        }
        assertEquals(1, n);
        // Restores the saved info, but sends no broadcast for the return.
        shadowOf(cm).setActiveNetworkInfo(up);
    }

    /**
     * Reads the member's ma balance straight from State, bypassing the screens, so the asserts see
     * what the backend actually booked.
     */
    static BigDecimal ma(String msisdn) {
        return State.get().member(msisdn).ma;
    }

    @Test
    public void transfer() {
        // Starts from MONA's 300.00, which the screen must show before anything is typed.
        Activity_Transfer t = tile(home(), "transfer", Activity_Transfer.class);
        waitText(t, R.id.textView_mairtime, "300.00");
        noNetworkOnce(t);
        // Confirming before an ID is chosen must produce the please-enter-ID dialog, which is
        // dismissed so the later dialog searches do not find it.
        click(t.findViewById(R.id.button_confirm)); // no ID yet
        shown(TextInfo.PLEASE_ENTER + TextInfo.MMSPOT_ID).dismiss();
        pickRavi(t, Activity_Transfer_MyList.class);
        type(t, R.id.editText_transfer, "25");
        type(t, R.id.editText_description, "lunch");
        click(t.findViewById(R.id.button_confirm));
        Activity_Transfer_Confimation_Success c = reach(Activity_Transfer_Confimation_Success.class, 10000);
        // The confirmation screen must show the payee's name, his local number and the formatted
        // amount 25.00.
        assertTrue(text(c), text(c).contains("Ravi Receiver") && text(c).contains("0172223334") && text(c).contains("25.00"));
        click(c.findViewById(R.id.button_submit)); // the stand-in sends a TAC
        // The TAC is read back from the backend's OTP record, so the test does not depend on any
        // message delivery.
        assertTrue(idleUntil(() -> MoneyRoutes.otp(MONA) != null, 10000));
        EditText tac = c.findViewById(R.id.editText_password);
        tac.setText("12345"); // too short: the app refuses it, nothing moves
        click(c.findViewById(R.id.button_ok));
        shown(TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS).dismiss();
        // The refused five-digit TAC must leave MONA's balance untouched at 300.00.
        assertEquals(new BigDecimal("300.00"), ma(MONA));
        tac.setText(MoneyRoutes.otp(MONA));
        // Lets more than two seconds pass after the refused press before button_ok is pressed
        // again.
        idle(2100);
        click(c.findViewById(R.id.button_ok));
        // btnVoucher turning visible marks the finished transfer; only then are the balances
        // checked.
        assertTrue(idleUntil(() -> c.findViewById(R.id.btnVoucher).getVisibility() == View.VISIBLE, 10000));
        assertTrue(text(c), text(c).contains(TextInfo.TRANSFER_SUCCESSFUL));
        // 300.00 − 25 = 275.00 for MONA and 10.00 + 25 = 35.00 for RAVI.
        assertEquals(new BigDecimal("275.00"), ma(MONA));
        assertEquals(new BigDecimal("35.00"), ma(RAVI));
        // Asks the history endpoint for RAVI's side, which must show the incoming +25.00 from MONA
        // with the description typed earlier.
        String got = post("https://api.example/api/API/app_api_v2/ver28/NewTransferHistory.php", "dealerCode=" + RAVI);
        assertTrue(got, got.contains("+25.00") && got.contains(MONA) && got.contains("lunch"));
        // The backend must have recorded a push notice of type transferto addressed to RAVI.
        assertTrue(idleUntil(() -> MoneyRoutes.pushed().toString().contains("to=" + RAVI + ", type=transferto"), 5000));
    }

    /** Scanning the recipient's QR right after the camera is allowed (the scanner needs its "scan" extra). */
    @Test
    public void scanRecipientAfterCameraPermission() {
        Activity_Transfer t = tile(home(), "transfer", Activity_Transfer.class);
        // The first tap only asks for the camera; the scanner opens after the grant below.
        click(t.findViewById(R.id.button_scan)); // asks for the camera first
        shadowOf(t.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Request code 1 is passed by hand, because Robolectric does not call back the permission
        // result on its own.
        t.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        qr_scan q = reach(qr_scan.class, 5000);
        // The scanner must be started with "scan" set to "transfer" to know which screen asked.
        assertEquals("transfer", q.getIntent().getStringExtra("scan"));
        // Feeding a QR result with the local number must fill the transfer screen's ID field and
        // close the scanner.
        q.handleResult(new Result("0172223334", null, null, BarcodeFormat.QR_CODE));
        assertEquals("0172223334", ((EditText) t.findViewById(R.id.editText_m2careID)).getText().toString());
        assertTrue(q.isFinishing());
    }

    @Test
    public void topUp() {
        // MONA starts with 300.00 in ma and 40.00 in MRS, and both are shown on this screen.
        Activity_topup_make m = tile(home(), "topup", Activity_topup_make.class);
        waitText(m, R.id.textView_mairtime, "300.00");
        waitText(m, R.id.textView_MRS, "40.00");
        noNetworkOnce(m);
        click(m.findViewById(R.id.button_confirm)); // no reference
        shown(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).dismiss();
        // an unknown M2Care ID
        type(m, R.id.editText_m2careID, "0199999999");
        type(m, R.id.editText_description, "gift");
        // Index 1 of the package list is RM 30.
        pick(m, 1); // RM 30
        click(m.findViewById(R.id.button_confirm));
        shown(TextInfo.PLEASE_ENTER_VALID + " " + TextInfo.M2CARE_ID).dismiss();
        pickRavi(m, Activity_topup_mylists.class);
        // RM 500 is more than either balance
        pick(m, 3);
        click(m.findViewById(R.id.button_confirm));
        press(shown(TextInfo.INSUFFICIENT_BALANCE), DialogInterface.BUTTON_POSITIVE);
        pick(m, 1);
        click(m.findViewById(R.id.button_confirm));
        // Choosing button_mairtime pays from ma, which then opens the summary dialog with the
        // password field.
        click(shown(TextInfo.WILL_BE_DEDUCT_FROM).findViewById(R.id.button_mairtime));
        Dialog sum = shownWith(R.id.editText_password);
        ((EditText) sum.findViewById(R.id.editText_password)).setText("wrong1");
        click(sum.findViewById(R.id.button_ok));
        // A wrong password must bring the backend's "Invalid password" text and not the success
        // text.
        assertFalse(text(shown("Invalid password")).contains(TextInfo.TOPUP_SUCCESSFUL));
        ((EditText) sum.findViewById(R.id.editText_password)).setText("money1");
        // Waits more than two seconds before button_ok is pressed a second time.
        idle(2100);
        click(sum.findViewById(R.id.button_ok));
        shown(TextInfo.TOPUP_SUCCESSFUL);
        // 300.00 − 30 = 270.00 for MONA and 10.00 + 30 = 40.00 for RAVI, and the screen must
        // refresh its ma figure to 270.00.
        assertEquals(new BigDecimal("270.00"), ma(MONA));
        assertEquals(new BigDecimal("40.00"), ma(RAVI));
        waitText(m, R.id.textView_mairtime, "270.00");
    }

    /** The reload screen from the home screen's reload button, once its payment methods are listed. */
    static Activity_topup reload(MMspot_Home home, int methods) {
        // Waits for the home layout, then idles a second more before tapping, so the reload
        // button's handler is in place.
        assertTrue(idleUntil(() -> home.findViewById(R.id.imageView_reload) != null, 15000));
        idle(1000);
        click(home.findViewById(R.id.imageView_reload));
        Activity_topup t = reach(Activity_topup.class, 10000);
        RecyclerView rv = t.findViewById(R.id.rv_paymentMethod);
        // methods is the number of payment methods expected for this member: 4 for a MEMBER, 5 for
        // a BIZ member with loyalty rewards.
        assertTrue(idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == methods, 10000));
        return t;
    }

    @Test
    public void reload() throws Exception {
        // MONA is a MEMBER, so four methods are listed.
        Activity_topup t = reload(home(), 4); // a MEMBER: no loyalty rewards
        waitText(t, R.id.textView_mairtime, "300.00");
        RecyclerView rv = t.findViewById(R.id.rv_paymentMethod);
        click(t.findViewById(R.id.button_confirm)); // no amount
        shown(TextInfo.PLEASE_ENTER_RELOAD_AMOUNT_AND_SELECT_PAYMENT_METHOD).dismiss();
        type(t, R.id.editText_reload_airtime_amount, "100");
        click(t.findViewById(R.id.button_confirm)); // no method
        shown(TextInfo.PLEASE_SELECT_PAYMENT_METHOD).dismiss();
        // Position 3 is switched off in the backend and must show its maintenance dialog instead
        // of proceeding.
        click(rv.findViewHolderForAdapterPosition(3).itemView); // Alipay: off
        shown("Alipay reload is under maintenance").dismiss();
        click(rv.findViewHolderForAdapterPosition(0).itemView); // credit card
        click(t.findViewById(R.id.button_confirm));
        web_view_creditcard w = reach(web_view_creditcard.class, 10000);
        WebView wv = w.findViewById(R.id.webview);
        // The gateway page that the WebView loaded is fetched as a browser would; it must ask for
        // the 100 typed above as RM 100.00.
        String url = shadowOf(wv).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://topup.example/gateway/pay?tid="));
        assertTrue(get(url).contains("pay RM 100.00"));
        // the card holder pays on the gateway's page, which then leads to mcalls://success
        assertTrue(get(url.replace("/pay?", "/confirm?")).contains("mcalls://success"));
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "mcalls://success");
        shown(TextInfo.RELOAD_SUCCESSFUL);
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // 300.00 + 100 = 400.00.
        assertEquals(new BigDecimal("400.00"), ma(MONA));
        // A fresh reload screen from the same intent, so its information dialog reads the new
        // reload history.
        Activity_topup again = (Activity_topup) open(t.getIntent());
        click(again.findViewById(R.id.imageView_information));
        // The information dialog is the DialogFragment tagged "reload" and must list the 100.00
        // just reloaded.
        assertTrue(idleUntil(() -> again.getSupportFragmentManager().findFragmentByTag("reload") != null
                && text(((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("reload")).getDialog())
                .contains(" 100.00"), 10000));
        // the monthly limit (RM 1000) leaves RM 900: a bigger reload is refused with the server's reason
        RecyclerView rv2 = again.findViewById(R.id.rv_paymentMethod);
        // This screen is a new instance, so its method list is waited for again before tapping.
        assertTrue(idleUntil(() -> rv2.getAdapter() != null && rv2.getAdapter().getItemCount() == 4, 10000));
        click(rv2.findViewHolderForAdapterPosition(0).itemView);
        type(again, R.id.editText_reload_airtime_amount, "950");
        click(again.findViewById(R.id.button_confirm));
        // With RM 1000 a month and 100 already used, 1000 − 100 = 900 remains; 950 exceeds it, and
        // the server's reason is shown while the balance stays at 400.00.
        shown("RM 900.00 left");
        assertEquals(new BigDecimal("400.00"), ma(MONA));
    }

    /** A BIZ member also reloads from loyalty rewards (NewReloadRequestTransaction.php), paid in web_view_LR. */
    @Test
    public void loyaltyReloadForBiz() throws Exception {
        // Logs in as RAVI, a BIZ member, whose list has the fifth method at position 4.
        Activity_topup t = reload(home("0172223334", "money2"), 5);
        click(((RecyclerView) t.findViewById(R.id.rv_paymentMethod)).findViewHolderForAdapterPosition(4).itemView);
        type(t, R.id.editText_reload_airtime_amount, "50");
        // The loyalty method needs its username, so a confirm without it is refused.
        click(t.findViewById(R.id.button_confirm)); // no loyalty username
        shown(TextInfo.PLEASE_ENTER + " " + TextInfo.LOYALTY_REWARDS_USERNAME).dismiss();
        type(t, R.id.editText_loyalty_username, "ravi.lr");
        click(t.findViewById(R.id.button_confirm));
        WebView wv = reach(web_view_LR.class, 10000).findViewById(R.id.webview);
        String url = shadowOf(wv).getLastLoadedUrl();
        // The loyalty payment page must name the amount and RAVI's number.
        assertTrue(get(url).contains("Loyalty Rewards: pay RM 50.00 to MMspot " + RAVI));
        assertTrue(get(url.replace("/pay?", "/confirm?")).contains("mcalls://success"));
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "mcalls://success");
        shown(TextInfo.RELOAD_SUCCESSFUL);
        // 10.00 + 50 = 60.00 for RAVI.
        assertEquals(new BigDecimal("60.00"), ma(RAVI));
    }

    /** UnionPay: a lone "." is refused with a warning; the card page is asked for by the live reload screen, which shows its result. */
    @Test
    public void unionPayResultReachesTheReloadScreen() throws Exception {
        Activity_topup t = reload(home(), 4);
        // Position 2 is the card method that this test follows through a new reload screen.
        click(((RecyclerView) t.findViewById(R.id.rv_paymentMethod)).findViewHolderForAdapterPosition(2).itemView); // UnionPay
        // A lone "." is no amount, so the same please-enter dialog as an empty field must appear.
        type(t, R.id.editText_reload_airtime_amount, ".");
        click(t.findViewById(R.id.button_confirm));
        shown(TextInfo.PLEASE_ENTER_RELOAD_AMOUNT_AND_SELECT_PAYMENT_METHOD).dismiss();
        while (shadowOf(t).getNextStartedActivityForResult() != null) ;
        type(t, R.id.editText_reload_airtime_amount, "20");
        click(t.findViewById(R.id.button_confirm));
        // With a valid amount the screen finishes itself, which the wait confirms.
        assertTrue(idleUntil(t::isFinishing, 10000));
        // Checks that the finishing screen starts nothing with request code 1001, the code used
        // for the card page.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(t).getNextStartedActivityForResult()) != null; )
            assertNotEquals("a closing screen gets no result", 1001, r.requestCode);
        Activity_topup fresh = reach(Activity_topup.class, 10000);
        // The new reload screen is the one that starts the card page with code 1001.
        ShadowActivity.IntentForResult pay = shadowOf(fresh).getNextStartedActivityForResult();
        assertEquals(1001, pay.requestCode);
        // The card page is opened by hand from that intent, because Robolectric does not launch it
        // by itself.
        web_view_creditcard w = (web_view_creditcard) open(pay.intent);
        WebView wv = w.findViewById(R.id.webview);
        assertTrue(get(shadowOf(wv).getLastLoadedUrl().replace("/pay?", "/confirm?")).contains("mcalls://success"));
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "mcalls://success");
        // Hands the card page's result back to the new screen, which must then show the success
        // dialog; 300.00 + 20 = 320.00.
        shadowOf(fresh).receiveResult(pay.intent, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
        shown(TextInfo.TRANSACTION_SUCCESSFUL);
        assertEquals(new BigDecimal("320.00"), ma(MONA));
    }

    @Test
    public void utilityBill() {
        Utilities_Main u = tile(home(), "utilities", Utilities_Main.class);
        GridView g = u.findViewById(R.id.gridView);
        // Three bill categories are listed; position 2 is Water.
        assertTrue(idleUntil(() -> g.getAdapter() != null && g.getAdapter().getCount() == 3, 10000));
        click(g.getAdapter().getView(2, null, g)); // Water
        Utilities_ListActivity l = reach(Utilities_ListActivity.class, 10000);
        // Idles a second so the list screen has loaded before its add button is tapped.
        idle(1000);
        click(l.findViewById(R.id.tv_add));
        Utilities_add_favoutire a = reach(Utilities_add_favoutire.class, 10000);
        type(a, R.id.etNumber, "1234567890");
        type(a, R.id.etReference, "home");
        // Number and reference alone are refused, because a payee must also be chosen.
        click(a.findViewById(R.id.buttonConfirm)); // no payee chosen
        shown(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).dismiss();
        click(a.findViewById(R.id.layout_select_payee));
        // The payee picker is found by its imageView26 view; its list must hold two payees, and
        // position 0 is City Water.
        Dialog pd = shownWith(R.id.imageView26);
        ListView pl = pd.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> pl.getAdapter() != null && pl.getAdapter().getCount() == 2, 10000));
        pl.performItemClick(null, 0, 0); // City Water
        click(a.findViewById(R.id.buttonConfirm));
        // Saving the favourite asks for the login password in a dialog found by its ivExit view.
        Dialog pw = shownWith(R.id.ivExit);
        ((EditText) pw.findViewById(R.id.editText_password)).setText("money1");
        click(pw.findViewById(R.id.buttonOk));
        // The saved favourite's reference "home" must show in a dialog.
        shown("home");
        a.finish();
        // back on the list: the new payee, then pay a bill to it
        l.finish();
        Utilities_ListActivity l2 = (Utilities_ListActivity) open(l.getIntent());
        ListView rec = l2.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> rec.getAdapter() != null && rec.getAdapter().getCount() == 1, 10000));
        click(rec.getAdapter().getView(0, null, rec));
        Utilities_checkout c = reach(Utilities_checkout.class, 10000);
        waitText(c, R.id.textView_m_airtime, "300.00");
        // The checkout screen must show MONA's 300.00 and its single no-network dialog before
        // paying.
        noNetworkOnce(c);
        click(c.findViewById(R.id.buttonConfirm)); // no amount
        shown(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).dismiss();
        type(c, R.id.etAmount, "12.50");
        click(c.findViewById(R.id.buttonConfirm));
        // The bill summary dialog is found by its submit button, which sends the TAC.
        Dialog sum = shownWith(R.id.button_submit);
        click(sum.findViewById(R.id.button_submit)); // sends the TAC
        assertTrue(idleUntil(() -> MoneyRoutes.otp(MONA) != null, 10000));
        ((EditText) sum.findViewById(R.id.editText_password)).setText(MoneyRoutes.otp(MONA));
        click(sum.findViewById(R.id.buttonOk));
        // Polls until the ma balance equals 287.50, that is 300.00 − 12.50; compareTo ignores
        // scale.
        assertTrue(idleUntil(() -> ma(MONA).compareTo(new BigDecimal("287.50")) == 0, 10000));
        // The paid account number must appear in the receipt dialog.
        shown("1234567890");
        type(c, R.id.etAmount, "12.50"); // again, with the balance spent elsewhere meanwhile: refused
        click(c.findViewById(R.id.buttonConfirm));
        Dialog sum2 = shownWith(R.id.button_submit);
        click(sum2.findViewById(R.id.button_submit));
        assertTrue(idleUntil(() -> MoneyRoutes.otp(MONA) != null, 10000));
        ((EditText) sum2.findViewById(R.id.editText_password)).setText(MoneyRoutes.otp(MONA));
        // Sets MONA's balance to 1 after the TAC is typed but before OK, so the server refuses the
        // second 12.50 with its insufficient-balance reason.
        State.get().member(MONA).ma = BigDecimal.ONE;
        click(sum2.findViewById(R.id.buttonOk));
        assertFalse(text(shown("Insufficient balance")).contains(TextInfo.UTILITIES_SUCCESSFUL));
        // Edit, tap the payee, then its Delete: favdel, and the list is empty again
        Object before = rec.getAdapter();
        click(l2.findViewById(R.id.tv_edit));
        assertTrue(idleUntil(() -> rec.getAdapter() != before, 10000));
        // The row's view is built once and kept, so its Delete view is on the same row that was
        // tapped.
        View row = rec.getAdapter().getView(0, null, rec);
        click(row);
        click(row.findViewById(R.id.tvDelete));
        shown(TextInfo.DELETE);
        // The backend must no longer hold a utility favourite for MONA, and the list must empty
        // once it reloads.
        assertTrue(HomeRoutes.favourites(MONA, "utility").isEmpty());
        assertTrue(idleUntil(() -> rec.getAdapter().getCount() == 0, 10000));
    }

    @Test
    public void savedPayeeCheckoutTakesOnlyTheRightPassword() {
        MMspot_Home h = home();
        // Opens the saved-payee checkout directly with the payee's name and number as extras,
        // skipping the list screens.
        Utilities_checkout_favoutire f = (Utilities_checkout_favoutire) open(new Intent(h, Utilities_checkout_favoutire.class)
                .putExtra("name", "City Water").putExtra("number", "1234567890"));
        type(f, R.id.etAmount, "12.50");
        type(f, R.id.etReference, "home");
        click(f.findViewById(R.id.buttonConfirm));
        Dialog pw = shownWith(R.id.editText_password);
        ((EditText) pw.findViewById(R.id.editText_password)).setText("money2");
        click(pw.findViewById(R.id.buttonOk));
        // A wrong password shows only a toast and keeps the password dialog open for another try.
        assertTrue(idleUntil(() -> "Invalid password".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(pw.isShowing());
        ((EditText) pw.findViewById(R.id.editText_password)).setText("money1");
        click(pw.findViewById(R.id.buttonOk));
        // With the right password the dialog closes and a dialog with RM 12.50 appears.
        shown("RM 12.50");
        assertFalse(pw.isShowing());
    }

    @Test
    public void history() throws Exception {
        // Seeds history through the backend: MONA sends 1 to 5 to RAVI, then RAVI sends 6 back,
        // giving six transfers in all.
        for (int i = 1; i <= 6; i++) // the last one Ravi sends back
            post("https://payments.example/api/API/app_api_v2/ver28/TransferRequestv2.php", "fromMSISDN=" + (i < 6 ? MONA : RAVI)
                    + "&toMSISDN=" + (i < 6 ? RAVI : MONA) + "&transferAmount=" + i + "&ref=t" + i + "&requestRef=Transfer");
        post("https://wallet.example/api/API/app_api_v2/ver28/request.php", "transType=4&fromMSISDN=" + MONA
                + "&toMSISDN=" + RAVI + "&paymentType=1&topupAmount=10.00&ref=gift");
        // Starts a reload of 100 for MONA and pulls transaction_id out of the JSON answer with a
        // regex; without a match the whole answer would stay.
        String tid = post("https://topup.example/api/API/ipay88cc_api/NewReloadRequestTransactionOnline.php", "toMSISDN=" + MONA
                + "&reloadAmount=100").replaceAll(".*\"transaction_id\":\"(\\w+)\".*", "$1");
        get("https://topup.example/gateway/confirm?tid=" + tid);
        // A 19.90 bill payment from ma, which tab 1 must list once.
        post("https://wallet.example/api/API/app_api_v2/ver28/PaymentBillRequestLatestMRS.php", "fromMSISDN=" + MONA
                + "&payeecode=WTR01&payAcc=1234567890&payAmount=19.90&payRemark=home");
        Activity_history h = tile(home(), "history", Activity_history.class);
        ViewPager vp = h.findViewById(R.id.viewpager);
        // Each tab's list is reached through the pager adapter's fragment view; tab 0 lists
        // reloads.
        ListView rl = ((CommonPagerAdapter) vp.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
        assertTrue(idleUntil(() -> rl.getAdapter() != null && rl.getAdapter().getCount() == 1, 10000));
        // Tapping the reload row opens its details, which must show 100.00.
        click(rl.getAdapter().getView(0, null, rl)); // its details
        assertTrue(texts(shown(TextInfo.RELOAD_AMOUNT).getWindow().getDecorView()).contains("100.00"));
        vp.setCurrentItem(1);
        idle(500);
        ListView sl = ((CommonPagerAdapter) vp.getAdapter()).getItem(1).getView().findViewById(R.id.listview);
        assertTrue(idleUntil(() -> sl.getAdapter() != null && sl.getAdapter().getCount() == 1, 10000));
        // The bill row must show the amount both alone and with the M-airtime label.
        assertTrue(texts(sl.getAdapter().getView(0, null, sl)).containsAll(Arrays.asList("-19.90", "-19.90 " + TextInfo.M_AIRTIME)));
        vp.setCurrentItem(3);
        idle(500);
        ListView tl = ((CommonPagerAdapter) vp.getAdapter()).getItem(3).getView().findViewById(R.id.listview);
        // 5 a page: the second page comes when the end of the list shows
        assertTrue(idleUntil(() -> tl.getAdapter() != null && tl.getAdapter().getCount() == 5, 15000));
        // Selecting the fifth row brings the end of the list into view, which loads the second
        // page: 5 + 1 = 6 rows.
        tl.setSelection(4);
        assertTrue(idleUntil(() -> tl.getAdapter().getCount() == 6, 15000));
        // The first row is the newest transfer, the 6 from RAVI, shown as incoming.
        assertTrue(texts(tl.getAdapter().getView(0, null, tl)).containsAll(Arrays.asList("+6.00", RAVI)));
        vp.setCurrentItem(2);
        idle(500);
        ListView pl = ((CommonPagerAdapter) vp.getAdapter()).getItem(2).getView().findViewById(R.id.listview);
        assertTrue(idleUntil(() -> pl.getAdapter() != null && pl.getAdapter().getCount() == 1, 10000));
        // a rotation rebuilds the retained history lists: each still lists its one row, not its first page twice
        ActivityController<Activity_history> c = Robolectric.buildActivity(Activity_history.class, h.getIntent()).setup();
        assertTrue(idleUntil(() -> rows(c.get(), Fragment_Reload.class) == 1 && rows(c.get(), Fragment_Scan.class) == 1, 10000));
        c.recreate();
        // After recreate(), waits for both lists to refill, then idles a further second so that
        // any repeated first page would have arrived before counting.
        assertTrue(idleUntil(() -> rows(c.get(), Fragment_Reload.class) > 0 && rows(c.get(), Fragment_Scan.class) > 0, 10000));
        idle(1000);
        assertEquals(1, rows(c.get(), Fragment_Reload.class));
        assertEquals(1, rows(c.get(), Fragment_Scan.class));
    }

    /** The rows listed by the history tab of this class (0 before its list has an adapter). */
    static int rows(Activity_history h, Class<? extends Fragment> tab) {
        // The first fragment of the tab's class that has a view decides the count; none gives 0.
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (!tab.isInstance(f) || f.getView() == null) continue;
            ListView l = f.getView().findViewById(R.id.listview);
            return l.getAdapter() == null ? 0 : l.getAdapter().getCount();
        }
        return 0;
    }

    /** A GET from the stand-in (what the payment page's browser would load). */
    static String get(String url) throws Exception {
        // The \A delimiter makes the whole body one token; an empty body yields "".
        try (java.util.Scanner s = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Adds Ravi to my contacts, then picks him from the screen's "my list", which hands him back to its ID field. */
    static void pickRavi(Activity a, Class<? extends Activity> list) {
        // Adds RAVI as MONA's contact through the backend with the access token the app saved at
        // login, so "my list" holds exactly one row.
        post("https://www.provider.example/mobile/281/favadd", "deviceid=d&accesstoken="
                + a.getSharedPreferences("loginPrefs", 0).getString("accesstoken", "") + "&custom=contact&remark=Ravi&contact=" + RAVI);
        click(a.findViewById(R.id.button_mylist));
        // The list is opened by hand from the intent the screen started, because Robolectric does
        // not launch it by itself.
        Intent asked = shadowOf(a).getNextStartedActivity();
        Activity l = open(asked);
        assertTrue(list.isInstance(l));
        ListView lv = l.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1, 10000));
        click(lv.getAdapter().getView(0, null, lv));
        // Tapping the row must close the list and leave its result.
        assertTrue(l.isFinishing());
        // The result is handed back by hand, and must put RAVI's local number into the ID field.
        shadowOf(a).receiveResult(asked, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        assertEquals("0172223334", ((EditText) a.findViewById(R.id.editText_m2careID)).getText().toString());
    }

    /** Opens the amount list and picks a package. */
    static void pick(Activity_topup_make m, int i) {
        click(m.findViewById(R.id.layout_select_topup));
        // The package dialog is found by its "RM 10" entry, which is index 0.
        Dialog d = shown("RM 10");
        RecyclerView rv = d.findViewById(R.id.rv_package);
        // Idles so the packages are laid out before one is tapped.
        idle(200);
        click(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.view_groud));
    }

    /** A form POST to the stand-in (what another screen of the app would send). */
    static String post(String url, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            // Setting doOutput makes HttpURLConnection send a POST, with the form as its body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
            // Reading the reply is what sends the request; the body is read whole in the same way
            // as get.
            try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            // Wraps any failure in AssertionError so callers need no throws clause and the test
            // fails with the cause attached.
            throw new AssertionError(e);
        }
    }
}
