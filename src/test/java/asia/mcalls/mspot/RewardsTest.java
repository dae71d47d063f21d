/*
 * Drives the app from login through its rewards, LongTv and packet screens under Robolectric, with
 * a local backend whose shared State each test seeds or changes directly. Each test logs in, opens
 * one home tile with tile, then moves between screens with reach and the small view helpers below,
 * and checks both the screens and the backend records. find, click and clickText find a view by
 * its text and click a sibling in the same row. waitDialog and answer work on shown dialogs, menu
 * picks a popup item, and rows counts a RecyclerView's items. The backend is reset before every
 * test, so tests can change members, favourites and packets without affecting each other.
 */
package asia.mcalls.mspot;

import static asia.mcalls.mspot.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import backend.HomeRoutes;
import backend.RewardsRoutes;
import backend.State;

import com.daimajia.slider.library.SliderAdapter;
import com.example.itp.mmspot.Activity.Main_Activity.Longtv.Activity_LongTv;
import com.example.itp.mmspot.Activity.Main_Activity.Longtv.Activity_LongTvFeaturePlan;
import com.example.itp.mmspot.Activity.Main_Activity.Longtv.LongTvAccountDetails;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Activity_add_new_favourite;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.Activity_OngPackets;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.OngPow_MyList;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.OngPow_Redemption;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.OngPow_SelectOngPow;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.OngPow_Select_Surname;
import com.example.itp.mmspot.Activity.Main_Activity.OngPow.OngPow_SendMessageActivity;
import com.example.itp.mmspot.Activity.mrs.*;
import com.example.itp.mmspot.Util.text.TextInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.math.BigDecimal;
import java.util.Map;

import standin.keystore.AndroidKeyStoreProvider;

/** MRS rewards / referral / community / contact us, LongTV with its free trial, OngPow; from the app's start. */
@RunWith(backend.BackendRunner.class)
public class RewardsTest {
    /**
     * Backend member keys in 60-prefixed form. The tests log in with the local form, and
     * ChangeReferralActivity is expected to show a typed local number in this form.
     */
    static final String ALI = "60123456789", KAI = "60165554444";

    @Before
    public void setUp() {
        // Installs the keystore provider and resets the shared backend State before each test.
        // Several tests change balances, favourites and packets straight through State, so each
        // test depends on this reset.
        AndroidKeyStoreProvider.install();
        State.get().reset();
    }

    /** Logs in from the app's start and opens the home tile with this label; returns the screen it starts. */
    static Activity tile(String user, String pw, java.util.function.Supplier<String> name) {
        // logIn runs before name.get(), so the label is read only after the app has started.
        MMspot_Home home = logIn(user, pw);
        // The qualified call is required: the static tile declared here hides the statically
        // imported AppDriver.tile, so an unqualified call would not resolve to it.
        AppDriver.tile(home, name.get()); // the texts are set once the app has started
        return next(10000);
    }

    /** The first shown view of the type (with this exact text, if given) under root. */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so text on a hidden ViewPager
        // page or a gone layout is never matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // With a text given, the root is cast to TextView, so type must then be TextView or a
        // subclass. The match is exact, so the label "RM15" does not match "RM150".
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString())))
            return type.cast(root);
        // The search is depth-first in child order, and the first match is returned. For example,
        // find(decor, EditText.class, null) gives the first visible EditText of a dialog.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // A null from a child means there is no match in that branch, and the search goes
                // on to the next sibling.
                T t = find(((ViewGroup) root).getChildAt(i), type, text);
                if (t != null) return t;
            }
        // Null also covers a non-group leaf that does not match.
        return null;
    }

    /** Clicks the view with this id in the nearest row (ancestor) of v that holds one. */
    static void click(View v, int id) {
        while (v.findViewById(id) == null) v = (View) v.getParent();
        // The walk goes up until an ancestor's subtree holds the id. For example, from an account
        // number TextView it stops at that account's row and clicks that row's view_groud rather
        // than the first one on the screen. If no ancestor holds the id, the walk ends in an
        // exception.
        v.findViewById(id).performClick();
        // The short idle lets the click's posted work run before the caller goes on.
        idle(300);
    }

    /** Waits for the text under root, then clicks the view with this id in its row. */
    static void clickText(View root, String text, int id) {
        // A one-element array because the lambda may only capture effectively final locals. It
        // carries the found view out of the polled condition.
        View[] v = new View[1];
        // Polls for up to ten seconds. On failure, the message lists every text under root, plus
        // the text of the current dialog if there is one.
        if (!idleUntil(() -> (v[0] = find(root, TextView.class, text)) != null, 10000))
            throw new AssertionError("no " + text + " in " + texts(root) + " dialog " + (dialog() == null ? "" : text(dialog())));
        click(v[0], id);
    }

    /**
     * Polls the shown dialogs for up to ten seconds until one that is still showing contains the
     * given text, and fails the test if none does.
     */
    static Dialog waitDialog(String part) {
        Dialog[] d = new Dialog[1];
        assertTrue("no dialog with " + part, idleUntil(() -> {
            // Every poll scans the whole list, and a later match overwrites an earlier one, so
            // when several showing dialogs match, the last one in the list wins.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && text(x).contains(part)) d[0] = x;
            return d[0] != null;
        }, 10000));
        return d[0];
    }

    static void answer(Dialog d, String input) {
        // A null input leaves the dialog's fields alone. Otherwise the first visible EditText gets
        // the text. The empty string is typed as-is, to test empty-input handling.
        if (input != null) find(d.getWindow().getDecorView(), EditText.class, null).setText(input);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cast allows only framework AlertDialogs. The support-library AlertDialog in
        // sendOngPow is a different class and is clicked there directly.
        idle(300);
    }

    static void menu(Activity a, String item) {
        // The popup is not searched for on screen. The shadow's most recent popup is taken, and
        // the matching item's listener is called directly.
        a.findViewById(R.id.mrs_more).performClick();
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < p.getMenu().size(); i++) {
            MenuItem m = p.getMenu().getItem(i);
            // An exact title match is required. No match does nothing, and duplicate titles would
            // each fire.
            if (m.getTitle().toString().equals(item)) shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(m);
        }
    }

    static int rows(Activity a, int id) {
        RecyclerView.Adapter ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        // Gives 0 while the adapter is not set yet, so callers polling with idleUntil keep waiting
        // instead of failing on a null adapter.
        return ad == null ? 0 : ad.getItemCount();
    }

    @Test
    public void rewardsReferralAndCommunity() {
        MrsActivity m = (MrsActivity) tile("0123456789", "secret1", () -> TextInfo.MRS);
        // The reward dialog must be dismissed before the total is read and the menu is used,
        // because it covers the screen.
        Dialog award = waitDialog("8.80"); // the new reward pops up once
        award.findViewById(R.id.btn_ok).performClick();
        assertTrue(idleUntil(() -> ((TextView) m.findViewById(R.id.txt_total_earned)).getText().toString().equals("10.30"), 8000));

        menu(m, TextInfo.MY_ACCOUNT);
        MrsMyAccountActivity acc = reach(MrsMyAccountActivity.class, 8000);
        assertTrue(idleUntil(() -> ((EditText) acc.findViewById(R.id.edittext_referral_acc)).getText().toString().equals("60177778888"), 8000));
        acc.findViewById(R.id.btn_change_referral).performClick();
        ChangeReferralActivity c = reach(ChangeReferralActivity.class, 8000);
        c.findViewById(R.id.btn_submit).performClick();
        // Submitting with an empty referral must be refused with the required-field dialog before
        // anything is sent.
        waitDialog(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).dismiss();
        type(c, R.id.edittext_referral, "0165554444");
        type(c, R.id.edittext_remark, "Kai introduced me");
        c.findViewById(R.id.btn_submit).performClick();
        // The referral list must show exactly the one entry just made, with the typed local number
        // shown in its 60-prefixed form.
        assertTrue(idleUntil(() -> rows(c, R.id.recycler_referral) == 1 && text(c).contains(KAI), 8000));

        menu(m, TextInfo.MY_COMMUNITY);
        MrsMyCommunityActivity mc = reach(MrsMyCommunityActivity.class, 8000);
        assertTrue(idleUntil(() -> rows(mc, R.id.recycler_community) == 3, 8000)); // two seeded + Mei, whose upline is Ali
        mc.findViewById(R.id.btn_inactive).performClick();
        // The inactive filter narrows the same three members to one.
        assertTrue(idleUntil(() -> rows(mc, R.id.recycler_community) == 1, 8000));
        mc.findViewById(R.id.btn_add_community).performClick();
        UpdateCommunityActivity u = reach(UpdateCommunityActivity.class, 8000);
        assertTrue(idleUntil(() -> rows(u, R.id.recycler_community) == 1, 8000));
        u.findViewById(R.id.btn_add_community).performClick();
        NewCommunityActivity n = reach(NewCommunityActivity.class, 8000);
        type(n, R.id.edittext_subject, "60111000009");
        n.findViewById(R.id.btn_submit).performClick();
        // NewCommunityActivity finishes on success. Robolectric does not return its result to the
        // caller on its own.
        assertTrue(idleUntil(n::isFinishing, 8000));
        // Hands the finished activity's result code and intent back to UpdateCommunityActivity
        // through its shadow, using the intent it started for result, so its result handler
        // reloads the list.
        shadowOf(u).receiveResult(shadowOf(u).getNextStartedActivityForResult().intent, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
        assertTrue(idleUntil(() -> rows(u, R.id.recycler_community) == 2 && text(u).contains("60111000009"), 8000));
    }

    @Test
    public void historyAndContactUs() {
        MrsActivity m = (MrsActivity) tile("0123456789", "secret1", () -> TextInfo.MRS);
        // The reset State shows the reward dialog again in this test, so it is closed first.
        waitDialog("8.80").findViewById(R.id.btn_ok).performClick();
        menu(m, TextInfo.HISTORY);
        MrsHistoryActivity h = reach(MrsHistoryActivity.class, 8000);
        // The history screen must show exactly two entries, with one of them showing the amount
        // given.
        assertTrue(idleUntil(() -> rows(h, R.id.recycler_history) == 2 && text(h).contains("5.60"), 8000));
        menu(m, TextInfo.CONTACT_US);
        MrsContactUsActivity cu = reach(MrsContactUsActivity.class, 8000);
        assertTrue(idleUntil(() -> text(cu).contains("Credited on 2024-02-03"), 8000));
        cu.findViewById(R.id.btn_add_contact).performClick();
        NewContactUsActivity n = reach(NewContactUsActivity.class, 8000);
        // The second submit below only succeeds after a reason has been picked from the list.
        n.findViewById(R.id.btn_submit).performClick(); // no reason picked
        waitDialog(TextInfo.MRS_PLS_SELECT_REASON).dismiss();
        assertTrue(idleUntil(() -> org.robolectric.util.ReflectionHelpers.getField(n, "dialogAdapter") != null, 8000)); // the reason list
        // Clicking the reason row opens a list AlertDialog, which is taken as the latest one the
        // shadow has recorded.
        n.findViewById(R.id.reason_layout).performClick();
        AlertDialog pick = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(pick != null && pick.isShowing() && pick.getListView() != null);
        // Picks the second reason, at index 1.
        shadowOf(pick).clickOnItem(1);
        type(n, R.id.edittext_message, "Referral not updated");
        n.findViewById(R.id.btn_submit).performClick();
        assertTrue(idleUntil(n::isFinishing, 8000));
        // The same by-hand result hand-off as for the community screen, here to
        // MrsContactUsActivity.
        shadowOf(cu).receiveResult(shadowOf(cu).getNextStartedActivityForResult().intent, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
        assertTrue(idleUntil(() -> rows(cu, R.id.recycler_contact) == 2 && text(cu).contains("Referral not updated"), 8000));
        menu(m, TextInfo.FAQS);
        assertNotNull(reach(MrsWebViewActivity.class, 8000));
    }

    /** From the app's start to the RM15 plan of a LongTV account (page 0: the default account, LTV10001). */
    static Activity_LongTvFeaturePlan longTvPlan(int page, String accno) {
        Activity_LongTv lt = (Activity_LongTv) tile("0123456789", "secret1", () -> "LongTV");
        // Both accounts must be in the pager before a page is chosen. Otherwise setCurrentItem
        // could act on an empty adapter.
        ViewPager accounts = lt.findViewById(R.id.vp_account);
        assertTrue(idleUntil(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 2, 8000));
        accounts.setCurrentItem(page);
        // The account number is searched across the whole screen. Because find skips views that
        // are not visible, this picks the account's tile and not a hidden page.
        clickText(root(lt), accno, R.id.view_groud);
        LongTvAccountDetails d = reach(LongTvAccountDetails.class, 8000);
        // The search is limited to the plan pager, so only the plan list is searched for "RM15".
        clickText(d.findViewById(R.id.vp_plan), "RM15", R.id.iv_background);
        return reach(Activity_LongTvFeaturePlan.class, 8000);
    }

    /** Rejecting the plan offers the trial; OK asks the server for it. True when the result says it was granted. */
    static boolean takeTrial(Activity_LongTvFeaturePlan f) {
        // Rejecting a plan on an account with no trial shows the "free" DialogFragment. The idle
        // lets that fragment be committed, because findFragmentByTag gives null before the commit.
        f.findViewById(R.id.button_reject).performClick();
        idle(500);
        ((DialogFragment) f.getSupportFragmentManager().findFragmentByTag("free")).getDialog()
                .findViewById(R.id.button_ok).performClick();
        // Holds the joined text of the result fragment so it can be checked after the poll ends.
        String[] shown = new String[1];
        // Any fragment whose view text mentions "Redemption" is taken as the result, whether it is
        // the success or the server's refusal.
        assertTrue(idleUntil(() -> f.getSupportFragmentManager().getFragments().stream().anyMatch(x -> x.getView() != null
                && (shown[0] = text2(x.getView())).contains("Redemption")), 8000));
        // Gives true only when the result text contains the success wording.
        return shown[0].contains(TextInfo.REDEMPTION_SUCCESSFUL);
    }

    @Test
    public void longTvFreeTrialOnlyWhenNoneTaken() {
        Activity_LongTvFeaturePlan f = longTvPlan(1, "LTV10002"); // the second account has had no trial
        f.findViewById(R.id.button_confirm).performClick(); // pay instead: no password typed
        idle(500);
        // The first fragment is taken as the payment dialog opened by confirm.
        DialogFragment pay = (DialogFragment) f.getSupportFragmentManager().getFragments().get(0);
        pay.getDialog().findViewById(R.id.button_ok).performClick();
        waitDialog(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).dismiss();
        // The payment dialog is dismissed so that the later fragment scan in takeTrial does not
        // pick up its text.
        pay.dismiss();
        assertTrue(takeTrial(f));
        // Index 1 of the longtv favourites is the second account, as the accno check shows. A
        // non-empty firsttime means the server recorded the trial.
        Map<String, String> acc = HomeRoutes.favourites(ALI, "longtv").get(1);
        assertEquals("LTV10002", acc.get("accno"));
        assertFalse(acc.get("firsttime").isEmpty());
    }

    @Test
    public void longTvTrialTakenMeanwhileIsRefused() {
        Activity_LongTvFeaturePlan f = longTvPlan(1, "LTV10002");
        // The backend changes after the plan screen has loaded, so the app still offers the trial
        // and the server must be the one to refuse it.
        HomeRoutes.favourites(ALI, "longtv").get(1).put("firsttime", "2024-01-01"); // taken on another device
        assertFalse(takeTrial(f)); // the server's refusal is shown, not a success
        // The refused request must not overwrite the earlier trial record.
        assertEquals("2024-01-01", HomeRoutes.favourites(ALI, "longtv").get(1).get("firsttime"));
    }

    @Test
    public void longTvPlansPageToTheLast() {
        Activity_LongTv lt = (Activity_LongTv) tile("0123456789", "secret1", () -> "LongTV");
        clickText(root(lt), "LTV10001", R.id.view_groud);
        com.tmall.ultraviewpager.UltraViewPager plans = reach(LongTvAccountDetails.class, 8000).findViewById(R.id.ultra_viewpager);
        plans.setCurrentItem(4); // the first plan's page leaves the pager
        idle(300);
        // The pager must stay on the last page instead of jumping back.
        assertEquals(4, plans.getCurrentItem());
    }

    @Test
    public void longTvNoTrialOfferAfterOne() {
        Activity_LongTvFeaturePlan f = longTvPlan(0, "LTV10001"); // had its trial in 2023
        f.findViewById(R.id.button_reject).performClick();
        // With a trial already taken, rejecting only finishes the screen, and no "free" dialog
        // fragment is ever added.
        assertTrue(f.isFinishing());
        assertNull(f.getSupportFragmentManager().findFragmentByTag("free"));
    }

    @Test
    public void monthlyLimitStopsSending() {
        // A backend send made before login counts toward ALI's monthly total, so the next send
        // from the app hits the limit.
        RewardsRoutes.send(ALI, KAI, "100", "Big one");
        Activity_OngPackets op = (Activity_OngPackets) tile("0123456789", "secret1", () -> TextInfo.ONG_PACKETS);
        RecyclerView received = op.findViewById(R.id.listview);
        assertTrue(idleUntil(() -> received.getAdapter() != null, 8000));
        op.findViewById(R.id.button_send_ongpow).performClick();
        idle(500);
        op.findViewById(R.id.imageView_mair5).performClick();
        waitDialog("monthly OngPow limit");
        // No screen is started and the balance is unchanged, so the refusal happens before the
        // packet is chosen or paid for.
        assertNull(shadowOf(op.getApplication()).getNextStartedActivity());
        assertEquals(new BigDecimal("400.00"), State.get().member(ALI).ma);
    }

    @Test
    public void leavingSendTabBeforeChecksAnswer() {
        State.get().member(ALI).ma = new BigDecimal("30.00"); // RM50 and RM100 come back unavailable
        Activity_OngPackets op = (Activity_OngPackets) tile("0123456789", "secret1", () -> TextInfo.ONG_PACKETS);
        RecyclerView received = op.findViewById(R.id.listview);
        assertTrue(idleUntil(() -> received.getAdapter() != null, 8000));
        op.findViewById(R.id.button_send_ongpow).performClick();
        // Runs the main looper's queued tasks once, without the timed waits of idle, so the tab is
        // on screen while its checks are still open.
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the send tab is shown and asks about its six amounts
        op.findViewById(R.id.button_my_ongpow).performClick(); // back to My OngPow before they answer
        idle(3000);
        // After the late answers arrive, the send tab's amount views must not reappear on the My
        // OngPow tab, and the activity must stay alive.
        assertNull(op.findViewById(R.id.imageView_mair50));
        assertFalse(op.isFinishing());
    }

    @Test
    public void leavingSendTabBeforeLimitAnswers() {
        Activity_OngPackets op = (Activity_OngPackets) tile("0123456789", "secret1", () -> TextInfo.ONG_PACKETS);
        RecyclerView received = op.findViewById(R.id.listview);
        assertTrue(idleUntil(() -> received.getAdapter() != null, 8000));
        op.findViewById(R.id.button_send_ongpow).performClick();
        assertTrue(idleUntil(() -> op.findViewById(R.id.imageView_mair10) != null, 5000));
        op.findViewById(R.id.imageView_mair10).performClick(); // the monthly limit is asked
        op.findViewById(R.id.button_my_ongpow).performClick(); // back to My OngPow before it answers
        idle(3000);
        // The late limit answer must not start the packet selection screen after the user has left
        // the tab.
        assertNull(shadowOf(op.getApplication()).getNextStartedActivity());
        assertFalse(op.isFinishing());
    }

    static String text2(View v) {
        // Joins all texts under v with " | " into one string, so takeTrial can check a whole
        // fragment's wording with one contains.
        return String.join(" | ", texts(v));
    }

    @Test
    public void sendOngPow() {
        Activity_OngPackets op = (Activity_OngPackets) tile("0123456789", "secret1", () -> TextInfo.ONG_PACKETS);
        RecyclerView received = op.findViewById(R.id.listview);
        assertTrue(idleUntil(() -> received.getAdapter() != null, 8000)); // the My OngPow tab has loaded
        op.findViewById(R.id.button_send_ongpow).performClick();
        // The amount views exist only once the send tab has loaded.
        assertTrue(idleUntil(() -> op.findViewById(R.id.imageView_mair5) != null, 5000));
        op.findViewById(R.id.imageView_mair10).performClick();
        OngPow_SelectOngPow sel = reach(OngPow_SelectOngPow.class, 8000);
        // view_ground in the "Golden Horse" row opens the greeting screen for that packet.
        clickText(root(sel), "Golden Horse", R.id.view_ground);
        OngPow_SendMessageActivity msg = reach(OngPow_SendMessageActivity.class, 8000);
        msg.findViewById(R.id.button_thankyou).performClick(); // no greeting typed
        // The required-field dialog proves an empty greeting is refused before the list of
        // recipients opens.
        waitDialog(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).dismiss();
        type(msg, R.id.editText_message, "Happy new year");
        msg.findViewById(R.id.button_thankyou).performClick();
        OngPow_MyList list = reach(OngPow_MyList.class, 8000);
        list.findViewById(R.id.textView_add).performClick(); // Ravi is added through the app
        Activity_add_new_favourite add = reach(Activity_add_new_favourite.class, 8000);
        type(add, R.id.editText_contact, "0172223334");
        type(add, R.id.editText_name, "Ravi");
        add.findViewById(R.id.button_confirm).performClick();
        ((android.support.v7.app.AlertDialog) waitDialog("Favourite added")).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(add::isFinishing, 5000));
        // Going back to the greeting and pressing thank you again opens a new OngPow_MyList, which
        // is found with reach below.
        list.findViewById(R.id.imageView_back).performClick(); // back to the greeting and on again: the list reloads
        msg.findViewById(R.id.button_thankyou).performClick();
        ListView lv = reach(OngPow_MyList.class, 8000).findViewById(R.id.listView);
        // The reloaded list must hold three favourites, including the one just added.
        assertTrue(idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3, 8000));
        View ravi = lv.getAdapter().getView(2, null, lv); // the list shows one row here
        assertTrue(texts(ravi).toString(), texts(ravi).contains("0172223334"));
        ravi.findViewById(R.id.view_layout).performClick();
        // Sending is confirmed by typing the login password into the confirmation dialog.
        answer(waitDialog(TextInfo.ONGPOW_CONFIRMATION), "secret1");
        waitDialog(TextInfo.ONGPOW_SUCCESSFULLY);
        assertEquals(new BigDecimal("490.00"), State.get().member(ALI).ma);
        // The backend record of the send must carry the 60-prefixed recipient and the typed
        // greeting, and the sender's packet count must be 1 after the send.
        Map<String, String> sent = RewardsRoutes.sent().get(0);
        assertEquals("60172223334", sent.get("to"));
        assertEquals("Happy new year", sent.get("greeting"));
        assertEquals("1", RewardsRoutes.myPackets(ALI).get(0).get("qty"));
    }

    @Test
    public void openAndThank() {
        // The packet is sent to KAI through the backend before KAI logs in with KAI's own
        // password.
        RewardsRoutes.send(ALI, KAI, "5", "Happy new year");
        Activity_OngPackets op = (Activity_OngPackets) tile("0165554444", "secret10", () -> TextInfo.ONG_PACKETS);
        clickText(root(op), "Happy new year", R.id.layout_select);
        Dialog got = waitDialog(TextInfo.ONGPOW_SAY_THANK_YOU);
        // Opening the packet must credit KAI's balance to the asserted amount before the thank-you
        // flow starts.
        assertTrue(idleUntil(() -> State.get().member(KAI).ma.compareTo(new BigDecimal("15")) == 0, 8000));
        // Confirms the thank-you prompt with no text, which leads to the note dialog.
        answer(got, null);
        answer(waitDialog(TextInfo.ONGPOW_SEND_A_THANK_YOU_NOTE), ""); // an empty note
        waitDialog(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).dismiss();
        // After the empty note is refused, the packet is opened again to send a real note.
        clickText(root(op), "Happy new year", R.id.layout_select);
        answer(waitDialog(TextInfo.ONGPOW_SAY_THANK_YOU), null);
        answer(waitDialog(TextInfo.ONGPOW_SEND_A_THANK_YOU_NOTE), "Thank you Ali");
        // The note is stored on the same sent record, and status must then read "1".
        assertTrue(idleUntil(() -> "Thank you Ali".equals(RewardsRoutes.sent().get(0).get("thankyou")), 8000));
        assertEquals("1", RewardsRoutes.sent().get(0).get("status"));
        assertEquals(1, ((RecyclerView) op.findViewById(R.id.listview)).getItemDecorationCount()); // reloaded twice, one divider
        // Calls onResume again, as when the user comes back to the screen. Banners loaded again
        // must replace the old ones, not be added to them.
        new android.app.Instrumentation().callActivityOnResume(op); // back on the screen: its one banner is loaded again
        idle(1000);
        assertEquals(1, ((SliderAdapter) field(op.findViewById(R.id.slider), "mSliderAdapter")).getCount());
    }

    @Test
    public void redeemPacket() {
        Activity_OngPackets op = (Activity_OngPackets) tile("0123456789", "secret1", () -> TextInfo.ONG_PACKETS);
        assertTrue(idleUntil(() -> op.findViewById(R.id.button_my_collection) != null, 5000));
        op.findViewById(R.id.button_my_collection).performClick();
        OngPow_SelectOngPow sel = reach(OngPow_SelectOngPow.class, 8000);
        clickText(root(sel), TextInfo.MORE, R.id.view_ground);
        OngPow_Redemption red = reach(OngPow_Redemption.class, 8000);
        // withdraw removes the packet from the backend and gives a Runnable that restores it. It
        // runs after the confirmation screen has loaded, so the app still lists the packet.
        Runnable back = RewardsRoutes.withdraw("Golden Horse"); // withdrawn meanwhile: the refusal shows, no success
        clickText(root(red), "Golden Horse", R.id.view_ground);
        answer(waitDialog(TextInfo.REDEMPTION_CONFIRMATION), null);
        waitDialog("Packet not found").dismiss();
        // Checks every shown dialog so that no success dialog appeared next to the refusal.
        for (Dialog x : ShadowDialog.getShownDialogs()) assertFalse(x.isShowing() && text(x).contains(TextInfo.REDEMPTION_SUCCESSFUL));
        // Restores the packet so that the second attempt goes through.
        back.run();
        clickText(root(red), "Golden Horse", R.id.view_ground); // free: no M-Airtime to pay
        answer(waitDialog(TextInfo.REDEMPTION_CONFIRMATION), null);
        // The backend count must reach 7 after the free redemption.
        assertTrue(idleUntil(() -> RewardsRoutes.myPackets(ALI).get(0).get("qty").equals("7"), 8000));
        new android.app.Instrumentation().callActivityOnResume(sel); // back on the packet grid: it shows the new count
        // The grid's text is the failure message, so a wrong count shows what was on screen.
        assertTrue(text(sel), idleUntil(() -> text(sel).contains("7/7"), 8000));
    }

    @Test
    public void paidSurnamePacketNotRecordedIsTold() {
        Activity_OngPackets op = (Activity_OngPackets) tile("0123456789", "secret1", () -> TextInfo.ONG_PACKETS);
        assertTrue(idleUntil(() -> op.findViewById(R.id.button_my_collection) != null, 5000));
        op.findViewById(R.id.button_my_collection).performClick();
        clickText(root(reach(OngPow_SelectOngPow.class, 8000)), TextInfo.MORE, R.id.view_ground);
        clickText(root(reach(OngPow_Redemption.class, 8000)), "Family Name", R.id.view_ground);
        OngPow_Select_Surname sur = reach(OngPow_Select_Surname.class, 8000);
        GridView g = sur.findViewById(R.id.gridview);
        assertTrue(idleUntil(() -> g.getAdapter() != null && g.getAdapter().getCount() > 0, 8000));
        // Clicks the first surname through the adapter's own row view, because the grid may not
        // have laid out its children.
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
        sur.findViewById(R.id.button_next).performClick();
        answer(waitDialog(TextInfo.REDEMPTION_CONFIRMATION), null);
        // The payment dialog is found by its prompt text, and the password is typed before the
        // packet is withdrawn.
        Dialog pay = waitDialog(TextInfo.BAP_ID);
        ((EditText) pay.findViewById(R.id.editText_password)).setText("secret1");
        // The Runnable from withdraw is not kept, so the packet stays withdrawn until the next
        // test resets State.
        RewardsRoutes.withdraw("Family Name"); // withdrawn while paying: the paid packet cannot be recorded
        pay.findViewById(R.id.button_ok).performClick();
        // The payment goes through, but recording the packet fails, and the failure must be shown
        // to the user.
        waitDialog("Packet not found");
    }

    @Test
    public void paidPacketNotRecordedIsTold() {
        Activity_OngPackets op = (Activity_OngPackets) tile("0123456789", "secret1", () -> TextInfo.ONG_PACKETS);
        assertTrue(idleUntil(() -> op.findViewById(R.id.button_my_collection) != null, 5000));
        op.findViewById(R.id.button_my_collection).performClick();
        clickText(root(reach(OngPow_SelectOngPow.class, 8000)), TextInfo.MORE, R.id.view_ground);
        clickText(root(reach(OngPow_Redemption.class, 8000)), "Lucky Dragon", R.id.view_ground);
        answer(waitDialog(TextInfo.REDEMPTION_CONFIRMATION), null);
        Dialog pay = waitDialog(TextInfo.BAP_ID);
        ((EditText) pay.findViewById(R.id.editText_password)).setText("secret1");
        // The same case as the surname packet, for a plain packet redeemed straight from the
        // redemption list.
        RewardsRoutes.withdraw("Lucky Dragon"); // withdrawn while paying: the paid packet cannot be recorded
        pay.findViewById(R.id.button_ok).performClick();
        waitDialog("Packet not found");
    }
}
