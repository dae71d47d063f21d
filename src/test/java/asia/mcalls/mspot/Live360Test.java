/*
 * Drives the Live360 screens from log-in through plan, booster, roaming and Wi-Fi purchases, auto
 * top-up and support, checking both the screens and the Live360Routes and State records. live()
 * logs in, taps the Live360 tile and builds M360LiveActivity from the intent the tap started,
 * returning its controller. Tests then call pause().resume() on the controller to make the screen
 * reload. Resuming re-creates the fragments, so fragment() searches every nested fragment manager
 * again on each poll until a shown fragment passes the test's check. Purchases pass through
 * confirm() and answer(), which type the password and press the positive button of the newest
 * dialog whose text matches.
 */
package asia.mcalls.mspot;

import static asia.mcalls.mspot.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.Live360Routes;
import backend.State;

import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.m2care.ActivityAutoTopUpOtherNumber;
import com.example.itp.mmspot.Activity.m2care.CommonConfirmationActivity;
import com.example.itp.mmspot.Activity.m2care.InternetPlanActivity;
import com.example.itp.mmspot.Activity.m2care.M360LiveActivity;
import com.example.itp.mmspot.Activity.m2care.RoamingDayPassActivity;
import com.example.itp.mmspot.Activity.m2care.RoamingDetailActivity;
import com.example.itp.mmspot.Activity.m2care.RoamingPlanActivity;
import com.example.itp.mmspot.Fragment.m2care.DataBalanceFragment;
import com.example.itp.mmspot.Fragment.m2care.M2careFragment;
import com.example.itp.mmspot.Fragment.m2care.RoamingBalanceFragment;
import com.example.itp.mmspot.Fragment.m2care.wifi.WifiBalanceFragment;
import com.example.itp.mmspot.Fragment.m2care.wifi.WifiPurchaseFragment;
import com.example.itp.mmspot.Fragment.support.SupportFragment;
import com.example.itp.mmspot.Fragment.topup.FragmentTopupMyself;
import com.example.itp.mmspot.Activity.m2care.wifi.M2careWifiGuideActivity;
import com.example.itp.mmspot.Activity.m2care.wifi.WifiConfirmActivity;
import com.example.itp.mmspot.Activity.m2care.wifi.WifiDayPassActivity;
import com.example.itp.mmspot.Activity.m2care.wifi.WifiSuccessActivity;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.ActivityAutoTopUp;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.ActivityAutoTopUpConfirmationSuccess;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.ActivityAutoTopUpList;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.ActivityEditAutoTopup;
import com.example.itp.mmspot.Activity.Main_Activity.Topup.ActivityUpdateAutoTopUpConfirmationSuccess;
import com.example.itp.mmspot.Activity.mrs.MCalls360FAQActivity;
import com.example.itp.mmspot.Activity.support.ActivityContactUs;
import com.example.itp.mmspot.Activity.support.Live360UserGuideActivity;
import com.example.itp.mmspot.Util.text.TextInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.keystore.AndroidKeyStoreProvider;

/** Live360 / M2Care from the app's start, against the backend stand-in. */
@RunWith(backend.BackendRunner.class)
public class Live360Test {
    /**
     * Runs before every test, so each one starts from the same fixture lines and balances.
     */
    @Before
    public void setUp() {
        // Installed before log-in, which goes through the keystore.
        AndroidKeyStoreProvider.install();
        // Without the reset, airtime and recurring top-ups bought in one test would change the
        // figures another test expects.
        State.get().reset();
    }

    /** Logs in, taps the Live360 tile; the opened Live360 screen's controller (null if none opened). */
    static ActivityController<M360LiveActivity> live(String user, String pw) {
        // AppDriver's log-in from the static import; the home screen it returns holds the Live360
        // tile.
        MMspot_Home home = logIn(user, pw);
        // Waits up to 15 s for the dashboard to draw the Live360 tile.
        assertTrue(idleUntil(() -> AppDriver.text(home).contains("Live360"), 15000));
        Dialog ad = dialog();
        // Here the ad is recognised by its close button and closed, so it cannot cover the tile.
        if (ad != null && ad.findViewById(R.id.imageView31) != null) ad.findViewById(R.id.imageView31).performClick();
        // The label is a TextView; its parent chain is walked up to the view that carries the
        // click listener.
        View tile = find(home.getWindow().getDecorView(), "Live360");
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        // Robolectric records the started intent but does not launch the activity.
        tile.performClick();
        Intent[] got = new Intent[1];
        // Each poll takes the next recorded intent, so intents for other screens are used up; a
        // null return means no Live360 screen was started within 3 s, which the blocked-member
        // test relies on.
        if (!idleUntil(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && got[0].getComponent() != null && got[0].getComponent().getClassName().equals(M360LiveActivity.class.getName()), 3000)) return null;
        // setup() creates, starts and resumes the screen with the captured intent, so its extras
        // reach the screen.
        return Robolectric.buildActivity(M360LiveActivity.class, got[0]).setup();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * none matches.
     */
    static View find(View v, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden copies of a
        // label are never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The fragment of class c anywhere under the activity, once it shows. */
    static <F extends Fragment> F fragment(Activity a, Class<F> c) {
        // The check accepts any fragment, so the first shown fragment of class c is returned.
        return fragment(a, c, f -> true);
    }

    /** Waits until a shown fragment of class c passes the check (fragments are re-created on resume); returns it. */
    static <F extends Fragment> F fragment(Activity a, Class<F> c, java.util.function.Predicate<F> check) {
        // A one-element holder, because the lambda can only capture effectively final locals.
        Object[] f = new Object[1];
        assertTrue("no " + c.getSimpleName() + " as expected", idleUntil(() -> {
            // The search runs again on every poll, because pause and resume replace the fragments
            // that an earlier poll would have found.
            f[0] = search(((FragmentActivity) a).getSupportFragmentManager(), c, check);
            return f[0] != null;
        }, 15000));
        // The search returns a plain Fragment, so it is cast back to c.
        return c.cast(f[0]);
    }

    /**
     * Searches each fragment and then its child managers, so fragments nested in pagers or tabs
     * are found.
     */
    static <F extends Fragment> Fragment search(FragmentManager fm, Class<F> c, java.util.function.Predicate<F> check) {
        for (Fragment f : fm.getFragments()) {
            // The support fragment list can hold null entries, which are skipped.
            if (f == null) continue;
            // Needs a view, an added state and no detach, so a stale fragment from before a resume
            // is passed over even when its class matches.
            if (c.isInstance(f) && f.getView() != null && f.isAdded() && !f.isDetached() && check.test(c.cast(f))) return f;
            // When a fragment does not match, its children are searched before its siblings.
            Fragment in = search(f.getChildFragmentManager(), c, check);
            if (in != null) return in;
        }
        return null;
    }

    /** Pulls the fragment's list down to refresh it. */
    static void pull(Fragment f) throws ReflectiveOperationException {
        // The refresh listener is held in a non-public field, so it is read by reflection and
        // called directly, doing what a pull-down gesture would do.
        java.lang.reflect.Field l = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        l.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) l.get(f.getView().findViewById(R.id.swiperefresh))).onRefresh();
    }

    /**
     * The number of rows in the balance list, with -1 when no adapter is set, so an unloaded list
     * is not taken for an empty one.
     */
    static int freebies(Fragment f) {
        RecyclerView.Adapter a = ((RecyclerView) f.getView().findViewById(R.id.recycler_balance)).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    static String text(Fragment f, int id) {
        // Throws when the fragment has no view or no TextView with that id.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Taps row pos of a RecyclerView once it shows. */
    static void tap(Activity a, int id, int pos) {
        // pos indexes the rows currently laid out, not the adapter's positions.
        RecyclerView rv = a.findViewById(id);
        // Waits until at least pos + 1 rows are laid out.
        assertTrue(idleUntil(() -> rv.getChildCount() > pos, 10000));
        View row = rv.getChildAt(pos);
        // The centre of the row in the RecyclerView's own coordinates, since getLeft and getTop
        // are relative to the parent.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, reach the rows as a real tap through
        // the RecyclerView's touch dispatch rather than through performClick.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the tap time to start the next screen.
        idle(300);
    }

    /** Row pos of a RecyclerView, scrolled into view. */
    static View row(RecyclerView rv, int pos) {
        // Unlike tap, this works by adapter position, so rows off screen can be reached after
        // scrolling.
        assertTrue(idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos, 10000));
        rv.scrollToPosition(pos);
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        // The holder exists only once the scroll has laid the row out, so this polls for it.
        assertTrue(idleUntil(() -> (h[0] = rv.findViewHolderForAdapterPosition(pos)) != null, 10000));
        return h[0].itemView;
    }

    /** Waits for an AlertDialog whose texts contain part (one shown later, such as a late home ad, may stand on top);
     * presses its positive button. */
    static void answer(String part) {
        Dialog[] d = new Dialog[1];
        // reduce((a, b) -> b) keeps the last matching dialog, which is the newest shown.
        assertTrue("no dialog with " + part, idleUntil(() -> (d[0] = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(x -> x.isShowing() && AppDriver.text(x).contains(part)).reduce((a, b) -> b).orElse(null)) != null, 10000));
        (d[0] instanceof AlertDialog ? ((AlertDialog) d[0]).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d[0]).getButton(Dialog.BUTTON_POSITIVE)).performClick();
        // Lets whatever the button triggers settle before the caller goes on.
        idle(200);
    }

    /** On the confirmation screen: a wrong password (the server's message) if asked, then the right one. */
    static void confirm(boolean wrong, String pw, String title) {
        // title is text expected in the dialog that follows submitting: the product name on
        // success, or the server's refusal message.
        CommonConfirmationActivity c = reach(CommonConfirmationActivity.class, 10000);
        if (wrong) {
            ((EditText) c.findViewById(R.id.et_password)).setText("nope99");
            c.findViewById(R.id.lly_submit).performClick();
            // The refusal must be answered before the right password is typed on the same screen.
            answer("Invalid password");
        }
        ((EditText) c.findViewById(R.id.et_password)).setText(pw);
        c.findViewById(R.id.lly_submit).performClick();
        answer(title);
    }

    @Test
    public void internetPlanBoosterAndRoaming() throws Exception {
        // The fixture member's line starts with RM 40.00 airtime and no data plan.
        ActivityController<M360LiveActivity> c = live("0123456789", "secret1");
        M2careFragment m2 = fragment(c.get(), M2careFragment.class);
        assertTrue(idleUntil(() -> text(m2, R.id.txt_balance).equals("RM 40.00"), 15000));
        DataBalanceFragment data = fragment(c.get(), DataBalanceFragment.class);
        // No plan yet, so no quota is left.
        assertTrue(idleUntil(() -> text(data, R.id.txt_total_quota_left).equals("0GB"), 10000));
        data.getView().findViewById(R.id.btn_get_more).performClick();
        tap(reach(InternetPlanActivity.class, 10000), R.id.recycler_plan, 0);
        // Tries a wrong password first, then buys the first plan on the list.
        confirm(true, "secret1", "Internet 3GB");
        // Pulling down refreshes the same fragment without leaving the screen.
        pull(data); // the same screen pulled down: the plan's freebies show at full strength
        // The plan adds one freebie, drawn at full opacity.
        assertTrue(idleUntil(() -> freebies(data) == 1 && data.getView().findViewById(R.id.view_freebies).getAlpha() == 1f, 10000));
        Live360Routes.Pass plan = Live360Routes.line("60123456789").plan;
        long until = plan.until;
        // Setting the plan's end to 0 makes it expired on the next load.
        plan.until = 0; // the plan runs out: its freebies leave the list
        pull(data);
        assertTrue(idleUntil(() -> freebies(data) == 0, 10000));
        // Restored, so the booster step below still finds an active plan.
        plan.until = until;

        // Pause and resume make the screen reload its balances.
        c.pause().resume(); // with a plan (and its freebies), a booster
        // Airtime falls from 40.00 to 20.00 after the plan.
        assertTrue(idleUntil(() -> text(m2, R.id.txt_balance).equals("RM 20.00"), 15000));
        // The check waits for a re-created fragment that shows the plan and its one freebie row
        // before opening the booster list.
        fragment(c.get(), DataBalanceFragment.class, f -> text(f, R.id.txt_total_plan).equals("Internet 3GB")
                && ((RecyclerView) f.getView().findViewById(R.id.recycler_balance)).getChildCount() == 1)
                .getView().findViewById(R.id.btn_get_more).performClick();
        tap(reach(InternetPlanActivity.class, 10000), R.id.recycler_booster, 0);
        confirm(false, "secret1", "Booster 1GB");
        c.pause().resume();
        // Total quota is the 3GB plan plus the 1GB booster, so 4GB.
        fragment(c.get(), DataBalanceFragment.class, f -> text(f, R.id.txt_booster).equals("1GB") && text(f, R.id.txt_total_quota_left).equals("4GB"));

        // No roaming pass yet, so the roaming fragment shows 0GB.
        RoamingBalanceFragment roam = fragment(c.get(), RoamingBalanceFragment.class, f -> text(f, R.id.txt_total_quota_left).equals("0GB"));
        roam.getView().findViewById(R.id.btn_get_more).performClick();
        // The roaming purchase goes through three screens: plan list, day passes, then detail.
        tap(reach(RoamingPlanActivity.class, 10000), R.id.recycler_plan, 0);
        tap(reach(RoamingDayPassActivity.class, 10000), R.id.recycler_plan, 0);
        reach(RoamingDetailActivity.class, 10000).findViewById(R.id.btn_subscribe).performClick();
        confirm(false, "secret1", "Thailand Day Pass");
        // After the plan, booster and day pass, 5.00 airtime is left on the line.
        assertEquals("5.00", Live360Routes.line("60123456789").airtime.toPlainString());
        c.pause().resume();
        // Only the start of the plan text is fixed, since more text may follow the pass name.
        fragment(c.get(), RoamingBalanceFragment.class, f -> text(f, R.id.txt_total_plan).startsWith("Thailand Day Pass"));
    }

    @Test
    public void boosterNeedsAPlanAndMaintenanceStopsSales() {
        ActivityController<M360LiveActivity> c = live("0123456789", "secret1");
        // Starts with no plan, so the booster below has nothing to add to.
        fragment(c.get(), DataBalanceFragment.class, f -> text(f, R.id.txt_total_quota_left).equals("0GB"))
                .getView().findViewById(R.id.btn_get_more).performClick();
        tap(reach(InternetPlanActivity.class, 10000), R.id.recycler_booster, 0);
        // The server refuses a booster without a plan; its message is the dialog answered here.
        confirm(false, "secret1", "Please subscribe to an internet plan first.");
        // Airtime is untouched after the refusal.
        assertEquals("40.00", Live360Routes.line("60123456789").airtime.toPlainString());
        // Turns maintenance on with a message on the server only.
        Live360Routes.maintenance("Live360 is being upgraded until 6pm.");
        c.pause().resume();
        // After the reload, the maintenance layout shows the server's message in place of the
        // sales screens.
        fragment(c.get(), M2careFragment.class, f -> f.getView().findViewById(R.id.layout_maintenance).getVisibility() == View.VISIBLE
                && text(f, R.id.textView_maintenance).equals("Live360 is being upgraded until 6pm."));
    }

    @Test
    public void publicMemberIsBlocked() {
        // This member's log-in never starts the Live360 screen, so live() returns null.
        assertNull(live("0167778889", "gus123"));
        // A block dialog is shown instead.
        assertTrue(idleUntil(() -> dialog() != null && AppDriver.text(dialog()).contains(TextInfo.LIVE360_BLOCK_BIZ_TITLE), 5000));
    }

    @Test
    public void wifiDayPassBalanceDevicesAndGuide() {
        ActivityController<M360LiveActivity> c = live("0123456789", "secret1");
        WifiPurchaseFragment buy = fragment(c.get(), WifiPurchaseFragment.class);
        // The how-to link opens the Wi-Fi guide in a web view.
        buy.getView().findViewById(R.id.textView_how_to_purchase).performClick();
        M2careWifiGuideActivity guide = reach(M2careWifiGuideActivity.class, 10000);
        // The guide page loads asynchronously, so this polls for the configured guide address.
        assertTrue(idleUntil(() -> "https://guide.example/live360/wifi-guide.html".equals(
                shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl()), 10000));
        buy.getView().findViewById(R.id.button_get_wifi_pass).performClick();
        tap(reach(WifiDayPassActivity.class, 10000), R.id.recyclerView_wifipass, 0);
        WifiConfirmActivity w = reach(WifiConfirmActivity.class, 10000);
        ((EditText) w.findViewById(R.id.editText_password)).setText("bad");
        w.findViewById(R.id.button_purchase).performClick();
        answer("Invalid password");
        ((EditText) w.findViewById(R.id.editText_password)).setText("secret1");
        w.findViewById(R.id.button_purchase).performClick();
        // The right password leads to the success screen.
        WifiSuccessActivity ok = reach(WifiSuccessActivity.class, 10000);
        ok.findViewById(R.id.button_done).performClick();
        // Its done button finishes it.
        assertTrue(ok.isFinishing());
        // The day pass cost 3.00 of the 40.00 airtime, leaving 37.00.
        assertEquals("37.00", Live360Routes.line("60123456789").airtime.toPlainString());

        // The reload registers this phone as a device on the new voucher.
        c.pause().resume(); // back on Live360: the pass shows and this phone (on the hotspot) logs in to it
        assertTrue(idleUntil(() -> Live360Routes.line("60123456789").vouchers.get(0).devices.size() == 1, 10000));
        // A second reload shows the balance fragment with that device listed.
        c.pause().resume();
        // Waits for a fragment that shows the voucher code and one device row.
        WifiBalanceFragment bal = fragment(c.get(), WifiBalanceFragment.class, f -> text(f, R.id.textView_code).endsWith("WF000001")
                && ((RecyclerView) f.getView().findViewById(R.id.recyclerView_mac)).getChildCount() == 1);
        RecyclerView macs = bal.getView().findViewById(R.id.recyclerView_mac);
        macs.getChildAt(0).findViewById(R.id.button_logout).performClick();
        // Logging the device out is confirmed in a dialog.
        answer(TextInfo.M2CARE_DEVICE_DISCONNECTED);
        // The device is gone from the voucher on the server.
        assertTrue(Live360Routes.line("60123456789").vouchers.get(0).devices.isEmpty());
    }

    @Test
    public void autoTopUpAddListEditDelete() {
        ActivityController<M360LiveActivity> c = live("0123456789", "secret1");
        fragment(c.get(), M2careFragment.class).getView().findViewById(R.id.btn_topUp).performClick();
        ActivityAutoTopUp top = reach(ActivityAutoTopUp.class, 10000);
        FragmentTopupMyself me = fragment(top, FragmentTopupMyself.class);
        // Picks the first amount by adapter position.
        row(me.getView().findViewById(R.id.rv_amount), 0).performClick();
        ((android.widget.RadioButton) me.getView().findViewById(R.id.rb_repeat)).setChecked(true);
        me.getView().findViewById(R.id.button_confirm).performClick();
        // Confirming without a reference is refused on the screen.
        answer(TextInfo.PLEASE_FILL_IN_REFERENCE);
        ((EditText) me.getView().findViewById(R.id.et_reference)).setText("Mum");
        me.getView().findViewById(R.id.button_confirm).performClick();
        Fragment[] pick = new Fragment[1];
        // The payment-method picker is a child fragment under the tag "selectMaMRS", and its
        // buttons live in its view.
        assertTrue(idleUntil(() -> (pick[0] = me.getChildFragmentManager().findFragmentByTag("selectMaMRS")) != null && pick[0].getView() != null, 10000));
        // Pays from the member's balance, not from MRS.
        pick[0].getView().findViewById(R.id.button_mairtime).performClick();
        ActivityAutoTopUpConfirmationSuccess conf = reach(ActivityAutoTopUpConfirmationSuccess.class, 10000);
        ((EditText) conf.findViewById(R.id.editText_password)).setText("secret1");
        conf.findViewById(R.id.button_ok).performClick();
        // One recurring top-up is now on the server.
        assertTrue(idleUntil(() -> Live360Routes.recurringOf("60123456789").size() == 1, 10000));
        // Airtime rises from the 40.00 seen at the start to 50.00.
        assertEquals("50.00", Live360Routes.line("60123456789").airtime.toPlainString());
        // The member's balance after paying.
        assertEquals("490.00", State.get().member("60123456789").ma.toPlainString());

        // Opens the list of recurring top-ups.
        me.getView().findViewById(R.id.tv_edit_auto_topup).performClick();
        ActivityAutoTopUpList list = reach(ActivityAutoTopUpList.class, 10000);
        RecyclerView rows = list.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> rows.getChildCount() == 1, 10000));
        rows.getChildAt(0).findViewById(R.id.tv_edittopup).performClick();
        ActivityEditAutoTopup edit = reach(ActivityEditAutoTopup.class, 10000);
        // Chooses the second amount; the server then stores "30.00".
        row(edit.findViewById(R.id.rv_amount), 1).performClick();
        ((EditText) edit.findViewById(R.id.et_reference)).setText("Mum monthly");
        // Both balance labels must be filled before confirming.
        assertTrue(idleUntil(() -> ((TextView) edit.findViewById(R.id.textView_mairtime)).length() > 0
                && ((TextView) edit.findViewById(R.id.textView_MRS)).length() > 0, 10000));
        edit.findViewById(R.id.button_confirm).performClick();
        ActivityUpdateAutoTopUpConfirmationSuccess upd = reach(ActivityUpdateAutoTopUpConfirmationSuccess.class, 10000);
        ((EditText) upd.findViewById(R.id.editText_password)).setText("secret1");
        upd.findViewById(R.id.button_ok).performClick();
        // The edited reference is stored on the server.
        assertTrue(idleUntil(() -> "Mum monthly".equals(Live360Routes.recurringOf("60123456789").get(0).get("requestref")), 10000));
        assertEquals("30.00", Live360Routes.recurringOf("60123456789").get(0).get("amount"));

        // Edit mode; the row's edit icon reveals its delete button.
        list.findViewById(R.id.tv_edit).performClick(); // delete mode: swipe the row open, delete it
        assertTrue(idleUntil(() -> rows.getChildCount() == 1, 5000));
        rows.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Deleting sets the record's status to "2" rather than removing it, and the list then
        // shows its no-record view.
        assertTrue(idleUntil(() -> "2".equals(Live360Routes.recurringOf("60123456789").get(0).get("status")), 10000));
        assertTrue(idleUntil(() -> list.findViewById(R.id.tv_norecord).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void topUpForAnotherNumber() {
        // This member holds a second line under the same IC.
        ActivityController<M360LiveActivity> c = live("0138889990", "hana12");
        fragment(c.get(), M2careFragment.class).getView().findViewById(R.id.btn_topUp).performClick();
        ActivityAutoTopUp top = reach(ActivityAutoTopUp.class, 10000);
        ((android.support.design.widget.TabLayout) top.findViewById(R.id.tabs)).getTabAt(1).select();
        ActivityAutoTopUpOtherNumber pick = reach(ActivityAutoTopUpOtherNumber.class, 10000);
        android.widget.ListView numbers = pick.findViewById(R.id.lv_number);
        // One other number is listed.
        assertTrue(idleUntil(() -> numbers.getChildCount() == 1, 10000)); // Hana's other line (same IC): Gus
        numbers.getChildAt(0).performClick();
        // Choosing a number finishes the picker with a result.
        assertTrue(pick.isFinishing());
        // Robolectric does not deliver activity results on its own, so the picker's result is
        // passed to the top-up screen by hand.
        shadowOf(top).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // Waits for the fragment that shows the chosen number.
        FragmentTopupMyself other = fragment(top, FragmentTopupMyself.class, f -> text(f, R.id.tv_number).equals("0167778889"));
        row(other.getView().findViewById(R.id.rv_amount), 0).performClick();
        ((EditText) other.getView().findViewById(R.id.et_reference)).setText("For Gus");
        other.getView().findViewById(R.id.button_confirm).performClick();
        Fragment[] method = new Fragment[1];
        assertTrue(idleUntil(() -> (method[0] = other.getChildFragmentManager().findFragmentByTag("selectMaMRS")) != null && method[0].getView() != null, 10000));
        method[0].getView().findViewById(R.id.button_mairtime).performClick();
        ActivityAutoTopUpConfirmationSuccess conf = reach(ActivityAutoTopUpConfirmationSuccess.class, 10000);
        ((EditText) conf.findViewById(R.id.editText_password)).setText("hana12");
        conf.findViewById(R.id.button_ok).performClick();
        // The other line now holds 15.00 airtime.
        assertTrue(idleUntil(() -> Live360Routes.line("60167778889").airtime.toPlainString().equals("15.00"), 10000));
        // The payer's balance after paying.
        assertEquals("70.00", State.get().member("60138889990").ma.toPlainString());
    }

    @Test
    public void supportContactGuideFaqChatbotDls() {
        ActivityController<M360LiveActivity> c = live("0123456789", "secret1");
        M360LiveActivity a = c.get();
        ((android.support.design.widget.BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(2);
        // Selecting that bottom navigation item shows the support fragment.
        SupportFragment s = fragment(a, SupportFragment.class);
        RecyclerView dls = s.getView().findViewById(R.id.rv_dls);
        // The support list must hold rows before its buttons are used.
        assertTrue(idleUntil(() -> dls.getChildCount() > 0, 10000));

        button(s, TextInfo.MCALLS_360_SUPPORT_CONTACT);
        ActivityContactUs contact = reach(ActivityContactUs.class, 10000);
        // Submitting an empty form is refused with the required-field prompt.
        contact.findViewById(R.id.tv_submit).performClick();
        answer(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
        ((EditText) contact.findViewById(R.id.et_subject)).setText("No data");
        ((EditText) contact.findViewById(R.id.editText_content)).setText("My plan shows 0GB");
        ((EditText) contact.findViewById(R.id.et_email)).setText("ali@mail.example.my");
        contact.findViewById(R.id.tv_submit).performClick();
        // The server replies with an enquiry number, and the form closes.
        answer("enquiry #1");
        assertTrue(contact.isFinishing());
        // The subject and email are stored on the server.
        assertEquals("No data", Live360Routes.mails().get(0).get("subject"));
        assertEquals("ali@mail.example.my", Live360Routes.mails().get(0).get("email"));

        button(s, TextInfo.MCALLS_360_SUPPORT_USER_GUIDE);
        Live360UserGuideActivity guide = reach(Live360UserGuideActivity.class, 10000);
        // The guide page loads asynchronously, so this polls for its address.
        assertTrue(idleUntil(() -> "https://guide.example/live360/user-guide.html".equals(
                shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl()), 10000));
        button(s, TextInfo.MCALLS_360_SUPPORT_FAQ);
        MCalls360FAQActivity faq = reach(MCalls360FAQActivity.class, 10000);
        // Only the start of the FAQ address is fixed; query parameters may follow.
        assertTrue(shadowOf((WebView) faq.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("https://info.example/faqm"));

        // Turns live chat off on the server.
        Live360Routes.chat(false);
        button(s, TextInfo.MCALLS_360_SUPPORT_CHATBOT);
        // The chatbot button then shows an offline dialog.
        assertTrue(idleUntil(() -> dialog() != null && dialog().isShowing() && AppDriver.text(dialog()).contains("Live chat is offline"), 10000));
    }

    static void button(Fragment f, String label) {
        // The label is found as a TextView, then its parent chain is walked up to the view that
        // handles the click.
        View v = find(f.getView(), label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Clicks the ancestor carrying the click listener, since the label TextView itself may
        // have none.
        v.performClick();
    }
}
