/*
 * Drives the app through its real screens from login to check scan-and-pay, product orders, the
 * merchant directory, map discovery and great deals against the in-memory backend. Each test logs
 * in through home(), then uses the helpers below (type, click, tap, tab, scan, pick, waitText) to
 * poll until a view or dialog appears. Backend state lives in State, and ShopRoutes, MoneyRoutes
 * and HomeRoutes seed or read it. setUp clears that state and the static position before each
 * test, and settle lets pending work finish after it.
 */
package asia.mcalls.mspot;

import static asia.mcalls.mspot.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.HomeRoutes;
import backend.MoneyRoutes;
import backend.ShopRoutes;
import backend.State;

import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.BAP.Activity_BAP_New;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.BAP.Merchant_Details;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.BAP.Merchant_List_Vertical;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.Discovery.Discovery_Merchant_List;
import com.example.itp.mmspot.Activity.Main_Activity.GreatDeals.ActivityGreatDeals;
import com.example.itp.mmspot.Activity.Main_Activity.GreatDeals.ActivityGreatDealsDetails;
import com.example.itp.mmspot.Activity.Main_Activity.GreatDeals.ActivityGreatDeals_Fav;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.Activity_Scan;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.ConfirmScanPayActivity;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrDLSActivity;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrScanActivity;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.ScanPayActivity;
import com.example.itp.mmspot.Fragment.BottomFragment.ScanRedeem.FragmentScanRedeem;
import com.example.itp.mmspot.Fragment.FragmentComing;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.keystore.AndroidKeyStoreProvider;

/** Scan and pay, product order, merchants and discovery, great deals; from the app's start. */
@RunWith(backend.BackendRunner.class)
public class ShopTest {
    /**
     * Keys into State.get().member(...), in international form; the logins in home() use the same
     * numbers in local form, starting with 0.
     */
    static final String ALI = "60123456789", DINA = "60181234567";

    @Before
    public void setUp() {
        // Runs first, before any screen of the app starts.
        AndroidKeyStoreProvider.install();
        // Backend members, balances, payments, orders and favourites are shared across the JVM, so
        // each test starts from the seeded state.
        State.get().reset();
        // These statics outlive a test; zero is the value the tests treat as no position, as
        // discoveryNearTheHostsLocation waits for current_lat != 0.
        Activity_Login.current_lat = Activity_Login.current_lot = 0; // a fresh process knows no position
        // Camera is allowed by default so scans go straight to the scanner; the permission tests
        // deny it first and grant it back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Lets the answers to the last screen's requests arrive within this test. */
    @After
    public void settle() {
        // Any Throwable is swallowed, so trailing work after the assertions cannot fail or mask
        // the test's own result.
        try {
            idle(2000);
        } catch (Throwable ignored) {
        }
    }

    /** From the app's start: past the tutorial, the member logs in (Ali when none is named) and agrees to the terms. */
    static MMspot_Home home() {
        // 0123456789 is ALI's number in local form; every balance check on ALI reads the account
        // of this login.
        return home("0123456789", "secret1");
    }

    static MMspot_Home home(String user, String password) {
        // The password must match the backend member, or logIn does not reach the home screen.
        return logIn(user, password);
    }

    /**
     * Sets the text directly, without key events, so text watchers fire but no IME or focus change
     * takes part.
     */
    static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    /**
     * The 300 ms of idling after the click lets the handler's posted work and quick backend
     * replies run before the next step.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(300);
    }

    /**
     * A one-slot array lets the polling lambda keep the dialog it last saw; the match needs a
     * showing dialog whose text contains part, checked for up to 10 s.
     */
    static Dialog waitText(String part) {
        Dialog[] d = new Dialog[1];
        // The dialog is read again on every poll, so a dialog that replaces an earlier one is
        // still found.
        assertTrue("no dialog with " + part, idleUntil(() -> (d[0] = dialog()) != null && d[0].isShowing()
                && text(d[0]).contains(part), 10000));
        return d[0];
    }

    /**
     * Waiting, then dismissing, clears the warning so the next click reaches the screen under it.
     */
    static void warn(String part) {
        waitText(part).dismiss();
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals text; the first
     * such view wins and null means none.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        // Only ViewGroup children are searched, so rows a RecyclerView or ListView has not yet
        // laid out cannot be found.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the row (or tile) whose text is label: the nearest ancestor holding clickable, else the row itself. */
    static void tap(View root, String label, int clickable) {
        // Polls up to 10 s for the label, as lists fill in after their backend reply.
        View[] t = new View[1];
        assertTrue("no " + label, idleUntil(() -> (t[0] = find(root, label)) != null, 10000));
        // With a nonzero clickable, the walk climbs parents until one contains that id; some
        // ancestor of the label must hold it, as for a row holding R.id.imageview.
        View v = t[0];
        while (clickable != 0 && v.findViewById(clickable) == null) v = (View) v.getParent();
        (clickable != 0 ? v.findViewById(clickable) : v).performClick();
        idle(300);
    }

    /** Selects a bottom tab (once the home screen shows it) and returns its fragment. */
    static <T extends Fragment> T tab(MMspot_Home h, int id, Class<T> c) {
        // The bar's items come from the backend's flags, so the requested id may appear only after
        // the home screen's reply.
        BottomNavigationView bar = h.findViewById(R.id.bottom_navigation);
        // Waits also for the home's pagerAdapter field, so that the selection has a pager to
        // switch.
        assertTrue(idleUntil(() -> bar.getMenu().findItem(id) != null && field(h, "pagerAdapter") != null, 10000));
        // Example: id 23 only exists once HomeRoutes.flag("23", 1) is set, as in
        // scanTabWithOtpAndMonthlyLimit.
        bar.setSelectedItemId(id);
        Object[] f = new Object[1];
        assertTrue(idleUntil(() -> {
            // The fragment must have a view before its fields can be read; if several of class c
            // qualify, the last in the manager's list is kept.
            for (Fragment x : h.getSupportFragmentManager().getFragments()) if (c.isInstance(x) && x.getView() != null) f[0] = x;
            return f[0] != null;
        }, 10000));
        return c.cast(f[0]);
    }

    /** The camera scanner started by from reads code; its answer goes back to from. */
    static void scan(Activity from, String code) {
        // The scanner is started for a result from from, so the wait is on from's record of
        // results-intents.
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        assertTrue(idleUntil(() -> (r[0] = shadowOf(from).getNextStartedActivityForResult()) != null, 10000));
        // Also consumes the matching entry in the application's record of started activities, so
        // later lookups there begin after the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The scanner activity is opened on the exact intent that was started, so it sees the same
        // extras.
        QrScanActivity q = (QrScanActivity) open(r[0].intent);
        // Feeds the decoded text as a QR result; the scanner then sets its result code and intent.
        q.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        // Replays that result into from's onActivityResult under the original intent, which is how
        // the code reaches from's form.
        shadowOf(from).receiveResult(r[0].intent, shadowOf(q).getResultCode(), shadowOf(q).getResultIntent());
    }

    static BigDecimal bal(String msisdn, boolean mrs) {
        // mrs chooses the MRS balance; false gives the ma balance, which the scan screen shows as
        // airtime.
        return mrs ? State.get().member(msisdn).mrs : State.get().member(msisdn).ma;
    }

    static boolean is(BigDecimal b, String v) {
        // compareTo ignores scale, so a balance of 470.5 matches "470.50".
        return b.compareTo(new BigDecimal(v)) == 0;
    }

    /** Opens the state picker (tapping again if it does not open) and picks the row at index. */
    static void pick(Activity a, int index) {
        // Up to three taps of the filter, each followed by a poll of up to 3 s for a showing
        // AlertDialog; a ProgressDialog is an AlertDialog subclass and is skipped.
        AlertDialog[] d = new AlertDialog[1];
        for (int i = 0; i < 3 && d[0] == null; i++) {
            click(root(a), R.id.textview_filter);
            idleUntil(() -> {
                for (Dialog x : ShadowDialog.getShownDialogs())
                    if (x instanceof AlertDialog && !(x instanceof ProgressDialog) && x.isShowing()) d[0] = (AlertDialog) x;
                return d[0] != null;
            }, 3000);
        }
        // index counts visible rows of the picker, as getChildAt works on laid-out children.
        ListView rows = d[0].getListView();
        // The index is passed as both position and id, which is what the list's item listener
        // receives.
        rows.performItemClick(rows.getChildAt(index), index, index);
        idle(300);
    }

    @Test
    public void scanAndPayFromTile() {
        // The figures fit ALI starting with MRS 120.50 and MA 500.00: paying 150 uses all 120.50
        // of MRS and 29.50 of MA, leaving 470.50.
        MMspot_Home h = home();
        tap(root(h), TextInfo.SCANREDEEM, R.id.view_ground);
        Activity_Scan s = reach(Activity_Scan.class, 10000);
        assertTrue(idleUntil(() -> ((TextView) s.findViewById(R.id.textView_mairtime)).length() > 0
                && ((TextView) s.findViewById(R.id.textView_MRS)).length() > 0, 10000));
        // Confirm with an empty merchant ID only warns; no backend call is needed for that check.
        click(root(s), R.id.button_confirm);
        warn(TextInfo.PLEASE_ENTER_THE_BAP_ID);
        click(root(s), R.id.button_scan);
        // The code holds merchant ID, amount and reference, separated by bars.
        scan(s, "BAP1001|1000|Table 5");
        assertEquals("BAP1001", ((EditText) s.findViewById(R.id.editText_bapID)).getText().toString());
        // The scanned amount of 1000 is more than the two balances together, so the app refuses it
        // before asking for a password.
        click(root(s), R.id.button_confirm);
        warn(TextInfo.INSUFFICIENT_BALANCE);
        type(root(s), R.id.editText_amount, "150");
        click(root(s), R.id.button_confirm);
        Dialog d = waitText("Kopi Corner"); // password-only merchant
        type(d.getWindow().getDecorView(), R.id.editText_password, "secret1");
        d.findViewById(R.id.button_ok).performClick();
        // Polls until both balances settle: MA 470.50 and MRS exactly zero.
        assertTrue(idleUntil(() -> is(bal(ALI, false), "470.50") && bal(ALI, true).signum() == 0, 10000));
        // A successful payment leaves at least one push message recorded by MoneyRoutes.
        assertTrue(idleUntil(() -> MoneyRoutes.pushed().size() > 0, 5000));
    }

    @Test
    public void scanTabWithOtpAndMonthlyLimit() {
        // A 100.00 monthly limit: 150 exceeds it, while 80 stays within it.
        ShopRoutes.limit(ALI, "100.00");
        HomeRoutes.flag("19", 0); // the scan tab in place of discovery (the bar holds five)
        HomeRoutes.flag("23", 1);
        MMspot_Home h = home();
        // Tab 23 is the scan fragment; its view holds the same form as Activity_Scan.
        View v = tab(h, 23, FragmentScanRedeem.class).getView();
        assertTrue(idleUntil(() -> ((TextView) v.findViewById(R.id.textView_MRS)).length() > 0
                && ((TextView) v.findViewById(R.id.textView_mairtime)).length() > 0, 10000));
        // The limit line must end with 100.0, the limit as the screen formats it.
        assertTrue(idleUntil(() -> ((TextView) v.findViewById(R.id.tv_limit)).getText().toString()
                .matches("Monthly redemption limit:.* 100\\.0"), 10000));
        type(v, R.id.editText_bapID, "BAP1002");
        type(v, R.id.editText_amount, "150");
        type(v, R.id.editText_description, "Booking 7");
        click(v, R.id.button_confirm);
        warn(TextInfo.EXCEEDED_MONTHLY_REDEMPTION);
        type(v, R.id.editText_amount, "80");
        click(v, R.id.button_confirm);
        Dialog d = waitText("Sunrise Travel"); // OTP merchant
        d.findViewById(R.id.button_submit).performClick();
        assertTrue(idleUntil(() -> MoneyRoutes.otp(ALI) != null, 10000));
        // Drops the first character, so the code is one short and the dialog refuses it before
        // sending anything.
        type(d.getWindow().getDecorView(), R.id.editText_password, MoneyRoutes.otp(ALI).substring(1));
        d.findViewById(R.id.button_ok).performClick();
        warn(TextInfo.OTP_MUST_BE_AT_LEAT_6_CHARACTERS);
        // Waits 2.5 s before the second tap on the same OK button.
        idle(2500);
        type(d.getWindow().getDecorView(), R.id.editText_password, MoneyRoutes.otp(ALI));
        d.findViewById(R.id.button_ok).performClick();
        // 80 is paid from MRS alone: 120.50 − 80 = 40.50, while MA stays 500.00.
        assertTrue(idleUntil(() -> is(bal(ALI, true), "40.50") && is(bal(ALI, false), "500.00"), 10000));
        // The first recorded payment names the merchant ID typed into the form.
        assertEquals("BAP1002", ShopRoutes.payments().get(0).get("merchant"));
    }

    /** The first scan asks for the camera; once it is allowed, the scanned code reaches the form. */
    @Test
    public void scanRightAfterCameraPermission() {
        // Denied here, so the scan button must request the camera instead of starting the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MMspot_Home h = home();
        tap(root(h), TextInfo.SCANREDEEM, R.id.view_ground);
        Activity_Scan s = reach(Activity_Scan.class, 10000);
        click(root(s), R.id.button_scan); // asks for the camera first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Request code 1 is passed straight to the activity together with a grant, as if the user
        // allowed it.
        s.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        scan(s, "BAP1001|25|Table 2");
        // The scanned amount fills the form right after the grant.
        assertEquals("25", ((EditText) s.findViewById(R.id.editText_amount)).getText().toString());
        click(root(s), R.id.button_scan);
        // A code with a merchant ID alone must also clear amount and reference left from the
        // previous code.
        scan(s, "BAP1002"); // only a merchant ID: the amount and reference of the last code go
        assertEquals("BAP1002", ((EditText) s.findViewById(R.id.editText_bapID)).getText().toString());
        assertEquals("", ((EditText) s.findViewById(R.id.editText_amount)).getText().toString());
    }

    /** On the scan tab: once the camera is allowed, the first scanned code reaches the form. */
    @Test
    public void scanTabRightAfterCameraPermission() {
        // Denied so that the first tap on the fragment's scan button asks for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Flag 19 off and 23 on give the scan tab in the bar, as in scanTabWithOtpAndMonthlyLimit.
        HomeRoutes.flag("19", 0);
        HomeRoutes.flag("23", 1);
        MMspot_Home h = home();
        View v = tab(h, 23, FragmentScanRedeem.class).getView();
        click(v, R.id.button_scan); // asks for the camera first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The request comes from the home activity hosting the fragment, so its request code is
        // read from the activity's shadow and the grant is delivered there.
        h.onRequestPermissionsResult(shadowOf(h).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The scanner is started from the home activity, so its result goes back there and on to
        // the fragment's form.
        scan(h, "BAP1001|25|Table 2");
        assertEquals("25", ((EditText) v.findViewById(R.id.editText_amount)).getText().toString());
    }

    /** A product code without its branch parts opens no order and does not stop the app. */
    @Test
    public void productCodeWithoutBranch() {
        MMspot_Home h = home();
        tap(root(h), TextInfo.SCANREDEEM, R.id.view_ground);
        Activity_Scan s = reach(Activity_Scan.class, 10000);
        click(root(s), R.id.button_scan);
        // Two parts only: a product code needs the further branch parts, as M|10|3|KL01 in
        // productQrOrder.
        scan(s, "M|10");
        // The scan screen stays open and its form is left empty.
        assertFalse(s.isFinishing());
        assertEquals("", ((EditText) s.findViewById(R.id.editText_bapID)).getText().toString());
    }

    /** From the DLS tile: a code of no known type is refused in a dialog that stays until it is read. */
    @Test
    public void dlsScannerRefusesUnknownCode() {
        MMspot_Home h = home();
        tap(root(h), TextInfo.DLS, R.id.view_ground);
        QrDLSActivity q = reach(QrDLSActivity.class, 10000);
        // The DLS tile opens the scanner itself, so the result is fed to it directly, without
        // scan().
        q.handleResult(new Result("BAP1001|25", null, null, BarcodeFormat.QR_CODE));
        waitText(TextInfo.INVALID);
        // The refusal dialog keeps the scanner open until it is read.
        assertFalse(q.isFinishing());
    }

    /** The merchant check: an unknown ID, then a merchant for visitors only, refusing a Malaysian; nothing is paid. */
    @Test
    public void unknownOrVisitorsOnlyMerchantIsRefused() {
        // DINA starts with MA 80.00, as the check after the refusals shows.
        MMspot_Home h = home("0181234567", "deals1"); // Dina, a Malaysian
        tap(root(h), TextInfo.SCANREDEEM, R.id.view_ground);
        Activity_Scan s = reach(Activity_Scan.class, 10000);
        assertTrue(idleUntil(() -> ((TextView) s.findViewById(R.id.textView_mairtime)).length() > 0
                && ((TextView) s.findViewById(R.id.textView_MRS)).length() > 0, 10000));
        type(root(s), R.id.editText_bapID, "BAP9999");
        type(root(s), R.id.editText_amount, "5");
        type(root(s), R.id.editText_description, "Facial");
        click(root(s), R.id.button_confirm);
        // BAP9999 is unknown to the backend, so the check fails before any payment dialog.
        warn(TextInfo.MESSAGE_INVALID_BAP);
        type(root(s), R.id.editText_bapID, "BAP1003");
        idle(2000); // confirm is off for 2 s after a tap
        click(root(s), R.id.button_confirm);
        // BAP1003 accepts only visitors and DINA is Malaysian, so this merchant refuses her.
        warn("does not accept members of your country");
        // Both refusals leave no payment and an unchanged MA of 80.00.
        assertTrue(ShopRoutes.payments().isEmpty() && is(bal(DINA, false), "80.00"));
        type(root(s), R.id.editText_bapID, "BAP1001");
        type(root(s), R.id.editText_amount, "50");
        idle(2000);
        click(root(s), R.id.button_confirm);
        Dialog d = waitText("Kopi Corner");
        // Set while the password dialog is open, so the app's own balance check has already passed
        // and only the server can refuse.
        State.get().member(DINA).ma = BigDecimal.ZERO; // spent elsewhere meanwhile: the server refuses
        type(d.getWindow().getDecorView(), R.id.editText_password, "deals1");
        d.findViewById(R.id.button_ok).performClick();
        // The failure dialog must not also claim success.
        assertFalse(text(waitText(TextInfo.REDEMPTION_FAILED)).contains(TextInfo.REDEMPTION_SUCCESSFUL));
    }

    @Test
    public void productQrOrder() {
        MMspot_Home h = home();
        tap(root(h), TextInfo.SCANREDEEM, R.id.view_ground);
        Activity_Scan s = reach(Activity_Scan.class, 10000);
        click(root(s), R.id.button_scan);
        // The branch parts make this a product code, so no result goes into the scan form.
        scan(s, "M|10|3|KL01"); // a product code: the scanner opens the order itself
        ScanPayActivity p = reach(ScanPayActivity.class, 10000);
        assertTrue(idleUntil(() -> text(p).contains("Power Bank 10000mAh") && text(p).contains("Black"), 10000));
        click(root(p), R.id.btn_confirm);
        // Confirm with no name warns first; the message is built from PLEASE_ENTER and the
        // lower-cased profile name label.
        warn(TextInfo.PLEASE_ENTER + TextInfo.PROFILE_NAME.toLowerCase());
        type(root(p), R.id.edit_name, "Ali Tester");
        type(root(p), R.id.edit_contact, "0123456789");
        type(root(p), R.id.edit_address, "3 Jalan Gaya");
        type(root(p), R.id.edit_city, "Kota Kinabalu");
        type(root(p), R.id.edit_postcode, "88000");
        click(root(p), R.id.btn_confirm);
        ConfirmScanPayActivity c = reach(ConfirmScanPayActivity.class, 10000);
        // 71.00 is the total shown on the confirm screen.
        assertTrue(idleUntil(() -> text(c).contains("71.00"), 10000)); // 59.00 + 12.00 shipping
        click(root(c), R.id.button_submit);
        // An OTP exists once the submit reached the backend, and its value is read from there.
        assertTrue(idleUntil(() -> MoneyRoutes.otp(ALI) != null, 10000));
        type(root(c), R.id.edit_mmspot_password, MoneyRoutes.otp(ALI));
        click(root(c), R.id.button_ok);
        assertTrue(idleUntil(() -> ShopRoutes.orders().size() == 1, 10000));
        assertEquals("Black", ShopRoutes.orders().get(0).get("color"));
        assertEquals("", ShopRoutes.orders().get(0).get("ostates")); // no state picked: not the label text
        // 71.00 is paid from MRS: 120.50 − 71.00 = 49.50, and MA stays 500.00.
        assertTrue(is(bal(ALI, true), "49.50") && is(bal(ALI, false), "500.00"));
    }

    @Test
    public void productSoldOutWhilePayingIsTold() {
        // The same order as productQrOrder, but stock runs out between the OTP and its
        // confirmation.
        tap(root(home()), TextInfo.SCANREDEEM, R.id.view_ground);
        Activity_Scan s = reach(Activity_Scan.class, 10000);
        click(root(s), R.id.button_scan);
        scan(s, "M|10|3|KL01");
        ScanPayActivity p = reach(ScanPayActivity.class, 10000);
        assertTrue(idleUntil(() -> text(p).contains("Black"), 10000));
        type(root(p), R.id.edit_name, "Ali Tester");
        type(root(p), R.id.edit_contact, "0123456789");
        type(root(p), R.id.edit_address, "3 Jalan Gaya");
        type(root(p), R.id.edit_city, "Kota Kinabalu");
        type(root(p), R.id.edit_postcode, "88000");
        click(root(p), R.id.btn_confirm);
        ConfirmScanPayActivity c = reach(ConfirmScanPayActivity.class, 10000);
        click(root(c), R.id.button_submit);
        assertTrue(idleUntil(() -> MoneyRoutes.otp(ALI) != null, 10000));
        type(root(c), R.id.edit_mmspot_password, MoneyRoutes.otp(ALI));
        // Stock for product 10 in Black drops to zero after the OTP is typed and before OK is
        // tapped.
        ShopRoutes.stock("10", "Black", 0); // the last ones sold elsewhere meanwhile: paid, but the order is refused
        click(root(c), R.id.button_ok);
        // The app must show the out-of-stock message instead of ending silently.
        waitText("Out of stock");
    }

    @Test
    public void merchantDirectory() {
        MMspot_Home h = home();
        // Tab 20 is the merchant directory fragment.
        View v = tab(h, 20, Activity_BAP_New.class).getView();
        tap(v, "Kopi Corner", R.id.imageview); // a featured food merchant
        Merchant_Details d0 = reach(Merchant_Details.class, 10000);
        assertTrue(text(d0).contains("12 Jalan Ampang"));
        click(root(d0), R.id.textView_route); // no position known: Maps starts the route where the phone is
        // The next started activity is the route intent, and its data must hold no start address
        // (saddr), as current_lat and current_lot are still 0.
        assertFalse(shadowOf(d0).getNextStartedActivity().getDataString().contains("saddr"));
        // Finishes the details screen so that the next reach finds a new one.
        d0.finish();
        click(v, R.id.btn_food);
        Merchant_List_Vertical l = reach(Merchant_List_Vertical.class, 10000);
        // −1 is PackageManager.PERMISSION_DENIED, answering the list's request code 101.
        l.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1}); // denied
        assertEquals("Grant permission to get an accurate distance.", ShadowToast.getTextOfLatestToast());
        ListView list = l.findViewById(R.id.merchant_list);
        // Before any state is picked, the food list holds one merchant.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000));
        // Row 0 of the state picker empties the list and shows the no-record text.
        pick(l, 0); // Selangor: no food merchant there
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 0 && text(l).contains(TextInfo.NO_RECORD_FOUND), 10000));
        // Row 1 brings the single food merchant back.
        pick(l, 1); // Kuala Lumpur
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1, 10000));
        // A row view is built from the adapter and clicked, as the list has no laid-out rows to
        // tap.
        list.getAdapter().getView(0, null, list).performClick();
        Merchant_Details d = reach(Merchant_Details.class, 10000);
        assertTrue(text(d).contains("Kopi Corner"));
        GoogleMap[] m = new GoogleMap[1];
        // The details map is read from the screen's Gmap field and must show one marker.
        assertTrue(idleUntil(() -> (m[0] = field(d, "Gmap")) != null && m[0].getMarkers().size() == 1, 10000));
    }

    @Test
    public void merchantRowOpensItsOwnCategory() {
        View v = tab(home(), 20, Activity_BAP_New.class).getView();
        tap(v, "Pulau Pharmacy", R.id.imageview); // a featured healthcare merchant
        Merchant_Details d = reach(Merchant_Details.class, 10000);
        // The category comes from the tapped row, so this healthcare merchant opens with
        // category_id 6.
        assertEquals("6", field(d, "category_id"));
    }

    @Test
    public void discoveryTabWhenLocationRequestIsInterrupted() {
        MMspot_Home h = home();
        BottomNavigationView bar = h.findViewById(R.id.bottom_navigation);
        // The same wait as tab() but without waiting for a fragment, as the permission request
        // comes first.
        assertTrue(idleUntil(() -> bar.getMenu().findItem(19) != null && field(h, "pagerAdapter") != null, 10000));
        bar.setSelectedItemId(19); // no location permission yet: the app asks for it
        // Empty arrays stand for a request ended with no answer; handling them must not throw.
        h.onRequestPermissionsResult(101, new String[0], new int[0]); // the request is interrupted: no results
        // After the empty answer the pager shows page 2.
        assertEquals(2, ((android.support.v4.view.ViewPager) h.findViewById(R.id.mainframe)).getCurrentItem());
    }

    @Test
    public void merchantListAfterInterruptedPermissionRequest() {
        click(tab(home(), 20, Activity_BAP_New.class).getView(), R.id.btn_food);
        Merchant_List_Vertical l = reach(Merchant_List_Vertical.class, 10000);
        // The same empty answer on the merchant list, which must still load its single food
        // merchant.
        l.onRequestPermissionsResult(101, new String[0], new int[0]); // interrupted: no answer given
        ListView list = l.findViewById(R.id.merchant_list);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000));
    }

    @Test
    public void discoveryNearTheHostsLocation() {
        Context app = RuntimeEnvironment.getApplication();
        // Granted before login, so the GPS button can use the location service at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MMspot_Home h = home();
        FragmentComing f = tab(h, 19, FragmentComing.class);
        click(f.getView(), R.id.btn_show_menu); // the menu starts hidden: one tap opens it
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.btn_menu).getVisibility());
        // With current_lat still 0, the first tap asks the location service instead of moving the
        // map.
        click(f.getView(), R.id.GPS_floating); // no position yet: asks the location service
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(3.1400);
        here.setLongitude(101.6900);
        here.setTime(System.currentTimeMillis());
        // The simulated network fix reaches the app's listener and sets current_lat.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        assertTrue(idleUntil(() -> Activity_Login.current_lat != 0, 10000));
        click(f.getView(), R.id.GPS_floating); // again, now that the position is known
        GoogleMap[] m = new GoogleMap[1];
        Marker[] spot = new Marker[1];
        // The markers come from the backend after the second tap, so the map field is read anew on
        // each poll for up to 15 s.
        assertTrue(idleUntil(() -> {
            m[0] = field(f, "map");
            if (m[0] != null) for (Marker k : m[0].getMarkers()) if ("Central Mall".equals(k.getTitle())) spot[0] = k;
            return spot[0] != null;
        }, 15000));
        // Tapping the marker and then its info window opens the merchant list for that spot.
        m[0].tapMarker(spot[0]);
        m[0].tapInfoWindow(spot[0]);
        Discovery_Merchant_List l = reach(Discovery_Merchant_List.class, 10000);
        ListView list = l.findViewById(R.id.merchant_list);
        // The spot's list holds two merchants and names the spot.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
        assertTrue(text(l).contains("Central Mall"));
    }

    @Test
    public void greatDeals() throws Exception {
        // DINA's account is in series U, which gets deals; 0181234567 is her local number.
        MMspot_Home h = home("0181234567", "deals1"); // a member of series U (business accounts get no deals)
        tap(root(h), TextInfo.MCALLS_GREATDEALS, R.id.view_ground);
        ActivityGreatDeals g = reach(ActivityGreatDeals.class, 10000);
        RecyclerView rv = g.findViewById(R.id.rv_greatdeal);
        // Three deals must be listed and the Free upsize row laid out before tapping.
        assertTrue(idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3 && find(rv, "Free upsize") != null, 10000));
        tap(rv, "Free upsize", R.id.iv_star);
        // The star adds deal D1 to DINA's favourites on the backend, and the badge shows 1.
        assertTrue(idleUntil(() -> ShopRoutes.favourites(DINA).contains("D1")
                && ((TextView) g.findViewById(R.id.tv_notification)).getText().toString().equals("1"), 10000));
        tap(rv, "Bowling night", R.id.viewgroud); // no quota left
        ActivityGreatDealsDetails full = reach(ActivityGreatDealsDetails.class, 10000);
        // With no quota left, the redeem button is invisible.
        assertEquals(View.INVISIBLE, full.findViewById(R.id.btn_redeem).getVisibility());
        full.finish();
        // The badge layout opens the favourites list.
        click(root(g), R.id.layout_notification);
        ActivityGreatDeals_Fav fav = reach(ActivityGreatDeals_Fav.class, 10000);
        tap(root(fav), "Free upsize", R.id.viewgroud);
        ActivityGreatDealsDetails d = reach(ActivityGreatDealsDetails.class, 10000);
        // The deal from favourites still has quota, so its redeem button is visible.
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_redeem).getVisibility());
        click(root(d), R.id.btn_redeem);
        Dialog qr = waitText("Free upsize");
        // The QR dialog's image is read back as an ARGB bitmap.
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageView_qrlv)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing decodes the pixels; decode throws when no QR code is found, so the test declares
        // Exception.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // scanDeal returns true once the backend accepts the code as the merchant's scan.
        assertTrue(ShopRoutes.scanDeal(code)); // the merchant scans it
        // The details screen adds a fragment tagged success once the backend reports the
        // redemption.
        assertTrue(idleUntil(() -> d.getSupportFragmentManager().findFragmentByTag("success") != null, 15000));
        // The favourites screen is still alive under the details screen, so its row can be tapped
        // again.
        tap(root(fav), "Free upsize", R.id.iv_star); // unfavourite
        // The second tap on the star removes D1 from the backend favourites.
        assertTrue(idleUntil(() -> !ShopRoutes.favourites(DINA).contains("D1"), 10000));
    }
}
