/*
 * Drives the app end to end under Robolectric against the in-process backend, checking both what
 * the screens show and what the backend's State and HomeRoutes records hold afterwards. Each test
 * starts from a freshly installed keystore provider and a reset State, then logs in through
 * AppDriver and usually reaches the home screen through home(), which also waits for the tiles and
 * closes the pop-up ad. The helpers find fragments, dialogs and dialog text fields by walking the
 * live fragment and view trees. Every wait polls through idleUntil with a timeout, so the app's
 * asynchronous server calls can finish before an assertion. Tests change backend records, such as
 * denials, flags, balances and messages, before or during a flow to steer which path the app
 * takes.
 */
package asia.mcalls.mspot;

import static asia.mcalls.mspot.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.HomeRoutes;
import backend.State;

import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.Activity_add_new_favourite;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.Main_Fragment.fragment_main;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More.Activity_Manage_Favourite;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More.Activity_Option_Feedback;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More.Manage_toptransfer_fav;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More.Option_Choose_Language;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More.activity_more_options;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More.web_view_about;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More.web_view_terms;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More.web_view_userguide;
import com.example.itp.mmspot.Activity.Main_Activity.Bulletin.Activity_Bulletin;
import com.example.itp.mmspot.Activity.Main_Activity.Bulletin.Activity_Bulletin_Details;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Profile.Activity_Edit_Profile;
import com.example.itp.mmspot.Activity.Main_Activity.Profile.Activity_changepassword;
import com.example.itp.mmspot.Activity.Main_Activity.ScanRedeem.QrScanActivity;
import com.example.itp.mmspot.Activity.Main_Activity.Transfer.Activity_Transfer;
import com.example.itp.mmspot.Activity.StartActivity;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.example.itp.mmspot.Util.text.text_CN;
import com.example.itp.mmspot.service.MyFirebaseMessagingService;
import com.example.itp.mmspot.service.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import standin.keystore.AndroidKeyStoreProvider;

/**
 * Home and inbox, favourites, profile, password, language, bulletin, My QR, web tile, log-out,
 * About/Terms/Feedback/tutorial and push notifications, from the app's start.
 */
@RunWith(backend.BackendRunner.class)
public class HomeTest {
    /**
     * The backend keys the member by the stored form of the number typed at log-in: the leading 0
     * gives way to 60, so "0123456789" becomes "60123456789", as the OTP-mobile step also shows
     * with "0123000111" and "60123000111".
     */
    static final String ALI = "60123456789";

    /**
     * Runs before every test, so no test depends on what an earlier one changed.
     */
    @Before
    public void setUp() {
        // Installed before any app code runs, because log-in goes through the keystore.
        AndroidKeyStoreProvider.install();
        // Restores the fixture members, inboxes, favourites and balances; without it, a deleted
        // favourite or a cleared inbox would carry into the next test.
        State.get().reset();
    }

    /** From the app's start: skips the tutorial, logs Ali in and agrees to the terms when they are asked. */
    static MMspot_Home logIn() {
        // The number and password must match the fixture member that the reset State holds;
        // HomeRoutes and State then find that member under ALI.
        return AppDriver.logIn("0123456789", "secret1");
    }

    /** Logs Ali in and waits for the tiles; the pop-up ad is closed. */
    static MMspot_Home home() {
        MMspot_Home h = logIn();
        // The bulletin tile's text only appears once the dashboard reply has been drawn, so this
        // waits up to 10 s; a false result fails the test here rather than at a later lookup.
        assertTrue(idleUntil(() -> text(h).contains(TextInfo.BULLETIN), 10000));
        // Takes whichever dialog AppDriver reports; it is only treated as the ad when it holds a
        // slider view.
        Dialog ad = dialog();
        // Any other dialog is left open for the test to handle, and when no dialog is shown the ad
        // step is skipped.
        if (ad != null && ad.findViewById(R.id.slider) != null) ad.findViewById(R.id.imageView31).performClick();
        return h;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MMspot_Home h, Class<T> c) {
        // Only the activity's own fragment manager is searched, not child managers, so nested
        // fragments are not found here.
        for (Fragment f : h.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return (T) f;
        // Fails the test by naming the missing fragment class rather than returning null.
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** Opens the More tab and clicks one of its rows. */
    static void more(MMspot_Home h, int row) {
        ((android.support.design.widget.BottomNavigationView) h.findViewById(R.id.bottom_navigation)).setSelectedItemId(26);
        // The More fragment must have a view by the time the tab is switched, or getView() is null
        // and the click throws.
        page(h, activity_more_options.class).getView().findViewById(row).performClick();
        // Gives the row's click time to start its screen or show its dialog before the caller
        // looks for it.
        idle(300);
    }

    /** The n-th text field of a dialog. */
    static EditText edit(Dialog d, int n) {
        // Collects the fields in breadth-first order from the decor view, so n counts them in that
        // order: in the OTP-mobile dialog, 0 is the new number and 1 is the password.
        List<EditText> out = new java.util.ArrayList<>();
        // The queue starts at the window's root, so fields in the dialog's title area and button
        // panel are found as well.
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>(Collections.singleton(d.getWindow().getDecorView()));
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v instanceof EditText) out.add((EditText) v);
            // Each child of a ViewGroup is queued in index order, which keeps the walk level by
            // level.
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) q.add(((ViewGroup) v).getChildAt(i));
        }
        // A dialog with fewer than n + 1 fields throws IndexOutOfBoundsException instead of
        // returning null.
        return out.get(n);
    }

    /** The newest dialog on screen whose texts hold part. */
    static Dialog dialogWith(String part) {
        // A one-element array, because the lambda can only capture effectively final locals; the
        // lambda stores its match there.
        Dialog[] d = new Dialog[1];
        assertTrue("no dialog with " + part, idleUntil(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            // Scans from the newest dialog backwards, so when several showing dialogs contain
            // part, the one shown last wins.
            for (int i = all.size() - 1; i >= 0; i--)
                if (all.get(i).isShowing() && text(d[0] = all.get(i)).contains(part)) return true;
            return false;
        }, 10000));
        // Holds the dialog from the successful poll, since the assertion above fails before this
        // line when none matched.
        return d[0];
    }

    @Test
    public void homeBalanceInboxAndDeniedTile() {
        // Set before log-in because the dashboard reply decides which tiles are refused.
        HomeRoutes.deny("transfer");
        MMspot_Home h = home();
        // Still finds the ad after home() closed it, because Robolectric's shown-dialog list keeps
        // dismissed dialogs.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.slider) != null)); // the pop-up ad
        TextView count = page(h, fragment_main.class).getView().findViewById(R.id.textView_message_count);
        // The fixture inbox starts with two unread messages, and the badge fills in only after the
        // inbox call returns.
        assertTrue(idleUntil(() -> count.getText().toString().equals("2"), 8000)); // two unread
        page(h, fragment_main.class).getView().findViewById(R.id.imageView_message).performClick();
        DialogFragment[] box = new DialogFragment[1];
        // Waits for both the fragment under the app's tag "messgaeDialog" and its view, since the
        // list lives in that view.
        assertTrue(idleUntil(() -> (box[0] = (DialogFragment) page(h, fragment_main.class).getChildFragmentManager()
                .findFragmentByTag("messgaeDialog")) != null && box[0].getView() != null, 8000));
        RecyclerView list = box[0].getView().findViewById(R.id.listView);
        assertTrue(idleUntil(() -> texts(list).contains("Welcome to MMspot"), 5000));
        // Keeps the first row's title so the reload can be checked by that title's absence.
        String gone = ((TextView) list.getChildAt(0).findViewById(R.id.textView_title)).getText().toString();
        list.getChildAt(0).findViewById(R.id.imageView_delete).performClick();
        // The backend count falls from two to one, which shows the delete reached the server.
        assertTrue(idleUntil(() -> HomeRoutes.inbox(ALI).size() == 1, 8000));
        assertTrue(idleUntil(() -> !texts(list).contains(gone), 8000)); // the reloaded list is shown
        box[0].getView().findViewById(R.id.button_clearall).performClick();
        assertTrue(idleUntil(() -> HomeRoutes.inbox(ALI).isEmpty(), 8000));
        TextView ma = page(h, fragment_main.class).getView().findViewById(R.id.textView_ma);
        // The balance the server returns for the fixture member at log-in.
        assertEquals("620.50", ma.getText().toString());
        // Changes the backend balance directly, without the app knowing.
        State.get().member(ALI).ma = new java.math.BigDecimal("79.50");
        ma.performClick();
        // Tapping the balance fetches it again, so the label changes only because of the server's
        // new reply.
        assertTrue(idleUntil(() -> ma.getText().toString().equals("200.00"), 8000));

        // Transfer was denied before log-in, so the tile opens the dashboard's refusal dialog
        // instead of the transfer screen.
        tile(h, TextInfo.TRANSFER); // refused by the server's dashboard
        // The goto button closes the refusal dialog.
        dialogWith("Transfer is not available for your account").findViewById(R.id.button_goto).performClick();
    }

    @Test
    public void newMessageAfterClearAllShowsBadge() {
        MMspot_Home h = home();
        View v = page(h, fragment_main.class).getView();
        TextView count = v.findViewById(R.id.textView_message_count);
        assertTrue(idleUntil(() -> count.getText().toString().equals("2"), 8000));
        v.findViewById(R.id.imageView_message).performClick();
        DialogFragment[] box = new DialogFragment[1];
        assertTrue(idleUntil(() -> (box[0] = (DialogFragment) page(h, fragment_main.class).getChildFragmentManager()
                .findFragmentByTag("messgaeDialog")) != null && box[0].getView() != null, 8000));
        // Empties the backend inbox first, so the badge count that follows can only come from the
        // new message.
        box[0].getView().findViewById(R.id.button_clearall).performClick();
        assertTrue(idleUntil(() -> HomeRoutes.inbox(ALI).isEmpty(), 8000));
        // Adds a message on the server side only; the app is not told.
        HomeRoutes.message(ALI, "Reload received", "RM 10.00 was added");
        // Tapping the balance reloads both the balance and the inbox, so the badge should
        // reappear.
        v.findViewById(R.id.textView_ma).performClick(); // refreshes the balance and the inbox
        // Checks visibility as well as the text, because an emptied inbox can leave "1" in a
        // hidden badge.
        assertTrue(idleUntil(() -> count.getVisibility() == View.VISIBLE && count.getText().toString().equals("1"), 8000));
    }

    @Test
    public void clearAllOfAnEmptyInbox() {
        // Emptied before log-in, so the inbox dialog opens with nothing to list.
        HomeRoutes.inbox(ALI).clear();
        MMspot_Home h = home();
        page(h, fragment_main.class).getView().findViewById(R.id.imageView_message).performClick();
        DialogFragment[] box = new DialogFragment[1];
        assertTrue(idleUntil(() -> (box[0] = (DialogFragment) page(h, fragment_main.class).getChildFragmentManager()
                .findFragmentByTag("messgaeDialog")) != null && box[0].getView() != null, 8000));
        // The empty list shows the no-record text instead of rows.
        assertTrue(texts(box[0].getView()).contains(TextInfo.NO_RECORD_FOUND));
        box[0].getView().findViewById(R.id.button_clearall).performClick();
        // Clear-all on an empty inbox closes the dialog, so the fragment is no longer added.
        assertTrue(idleUntil(() -> !box[0].isAdded(), 8000));
    }

    @Test
    public void scanTabOpensScanAndDeniedTabStays() {
        // Flags and denials are set before log-in because the bottom bar is built from the
        // dashboard reply.
        HomeRoutes.flag("19", 0); // the bar holds five tabs: scan in, discovery out
        HomeRoutes.flag("23", 1);
        HomeRoutes.deny("26");
        MMspot_Home h = home();
        android.support.design.widget.BottomNavigationView bar = h.findViewById(R.id.bottom_navigation);
        android.support.v4.view.ViewPager pager = h.findViewById(R.id.mainframe);
        // This item is denied, so selecting it shows a refusal dialog and does not change page.
        bar.setSelectedItemId(26);
        dialogWith("More is not available for your account");
        // The pager stays on the first page after the refusal.
        assertEquals(0, pager.getCurrentItem());
        // Selecting this item should move the pager to the scan-redeem page.
        bar.setSelectedItemId(23);
        idle(500);
        // Reads the adapter's item for the current pager index, which identifies the page without
        // searching the fragment manager.
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                instanceof com.example.itp.mmspot.Fragment.BottomFragment.ScanRedeem.FragmentScanRedeem);
    }

    @Test
    public void dashboardOffShowsMaintenance() {
        // With the dashboard off, home never shows its tiles, so plain logIn is used instead of
        // home().
        HomeRoutes.dashboardOff();
        logIn();
        // The maintenance dialog's goto button sends the member back to the log-in screen.
        dialogWith("MMspot is under system maintenance").findViewById(R.id.button_goto).performClick();
        assertNotNull(reach(Activity_Login.class, 8000));
    }

    @Test
    public void voucherNotice() {
        // Queues a voucher notice from another member, stored by that member's 60-prefixed number.
        HomeRoutes.voucherNotice(ALI, "A cash voucher", "60198765432");
        home();
        // The notice dialog must carry the sender's number.
        assertTrue(text(dialogWith(TextInfo.RECEIVE_VOUCHER_TITLE)).contains("0198765432"));
    }

    @Test
    public void addTwoFavouritesDeleteOne() {
        MMspot_Home h = home();
        // The fixture may already hold favourites, so later counts are relative to this one.
        int had = HomeRoutes.favourites(ALI, "contact").size();
        more(h, R.id.layout_favourite);
        Activity m = reach(Activity_Manage_Favourite.class, 8000);
        m.findViewById(R.id.layout_Eng).performClick();
        Manage_toptransfer_fav fav = reach(Manage_toptransfer_fav.class, 8000);
        // Three rounds: an empty entry that fails validation, then two valid ones; the valid ones
        // should add exactly two favourites.
        for (String[] c : new String[][]{{"", ""}, {"0198765432", "Bee"}, {"0112223334", "Dee"}}) {
            // Each round opens a fresh add screen from the list.
            fav.findViewById(R.id.textView_add).performClick();
            Activity add = reach(Activity_add_new_favourite.class, 8000);
            type(add, R.id.editText_contact, c[0]);
            type(add, R.id.editText_name, c[1]);
            add.findViewById(R.id.button_confirm).performClick();
            // An empty contact is rejected on the screen with the required-field prompt, and
            // nothing is sent to the server.
            if (c[0].isEmpty()) { // the harmless mistake: nothing typed
                dialogWith(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD);
                continue;
            }
            ((AlertDialog) dialogWith("Favourite added")).getButton(Dialog.BUTTON_POSITIVE).performClick();
            // Waits for the add screen to finish, so the next round's reach finds a new one and
            // not this one.
            assertTrue(idleUntil(add::isFinishing, 5000));
        }
        // Only the two valid rounds reached the backend.
        assertEquals(had + 2, HomeRoutes.favourites(ALI, "contact").size());
        // The edit button reloads the list from the server and shows it in edit mode.
        fav.findViewById(R.id.tv_edit).performClick(); // reloads the list, in edit mode
        ListView list = fav.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == had + 2, 8000));
        // The row view is built straight from the adapter, not from the ListView's laid-out
        // children.
        View first = list.getAdapter().getView(0, null, list);
        // Clicking a row in edit mode reveals its Delete.
        first.performClick(); // its Delete shows, then the row is reused for the next favourite: no Delete is left on it
        // Handing that same view back to the adapter for position 1 must reset the revealed state,
        // so this click on tvDelete deletes nothing.
        list.getAdapter().getView(1, first, list).findViewById(R.id.tvDelete).performClick();
        idle(1000);
        // The count is unchanged at had + 2, which shows the recycled row held no live Delete.
        assertEquals(had + 2, HomeRoutes.favourites(ALI, "contact").size());
        type(fav, R.id.inputSearch, "Dee");
        // Filtering by name should leave one row on screen.
        assertTrue(idleUntil(() -> list.getChildCount() == 1, 8000));
        // Opening the add screen and closing it unused brings the list screen back through
        // onResume.
        fav.findViewById(R.id.textView_add).performClick(); // to the add screen and back: the search still applies
        reach(Activity_add_new_favourite.class, 8000).finish();
        // Holds the filtered adapter so the reload on resume can be detected by a new adapter.
        android.widget.ListAdapter searched = list.getAdapter();
        // Robolectric does not resume the list screen when the other one finishes, so onResume is
        // called directly.
        new android.app.Instrumentation().callActivityOnResume(fav);
        assertTrue(idleUntil(() -> list.getAdapter() != searched, 8000));
        // The reloaded list must still apply the typed search, leaving one item and one child.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1, 3000));
        View dee = list.getChildAt(0);
        // The row shows the stored 60-prefixed form of the typed "0112223334".
        assertTrue(texts(dee).contains("60112223334"));
        // The first click reveals Delete and the second confirms it, as in the recycled-row step.
        dee.performClick();
        dee.findViewById(R.id.tvDelete).performClick();
        // The backend drops back to had + 1 and no longer holds that number.
        assertTrue(idleUntil(() -> HomeRoutes.favourites(ALI, "contact").size() == had + 1, 8000));
        assertFalse(HomeRoutes.favourites(ALI, "contact").toString().contains("60112223334"));
    }

    /** Scanning a contact right after the camera is allowed (the scanner needs its "scan" and "from" extras). */
    @Test
    public void scanContactAfterCameraPermission() {
        more(home(), R.id.layout_favourite);
        reach(Activity_Manage_Favourite.class, 8000).findViewById(R.id.layout_Eng).performClick();
        reach(Manage_toptransfer_fav.class, 8000).findViewById(R.id.textView_add).performClick();
        Activity_add_new_favourite add = reach(Activity_add_new_favourite.class, 8000);
        // The scan button first asks for camera permission instead of opening the scanner.
        add.findViewById(R.id.button_scan).performClick(); // asks for the camera first
        // Grants the permission in Robolectric, so the app sees it as granted once the result
        // arrives.
        shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Robolectric does not deliver permission results itself, so the screen's result handler
        // is called directly.
        add.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        QrScanActivity q = reach(QrScanActivity.class, 5000);
        // Hands the scanner a decoded QR result with the raw contact text, as if the camera had
        // read it.
        q.handleResult(new com.google.zxing.Result("0172223334", null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        // The scanned text is written into the contact field of the add screen that opened the
        // scanner.
        assertEquals("0172223334", ((EditText) add.findViewById(R.id.editText_contact)).getText().toString());
        assertTrue(q.isFinishing());
    }

    @Test
    public void editProfileAndChangePassword() {
        MMspot_Home h = home();
        page(h, fragment_main.class).getView().findViewById(R.id.imageView_frame_profile).performClick();
        Activity_Edit_Profile p = reach(Activity_Edit_Profile.class, 8000);
        RecyclerView rows = p.findViewById(R.id.rv_profile_title);
        // The profile screen shows five section rows once its data has loaded.
        assertTrue(idleUntil(() -> rows.getChildCount() == 5, 8000));
        // The index follows the screen's section order.
        View log = rows.getChildAt(2); // login device history
        // Tapping the header expands the section and loads its child list.
        log.findViewById(R.id.layout_header1).performClick();
        // A device entry from the fixture history must be listed.
        assertTrue(idleUntil(() -> texts(log).contains("SM-G960 - Kuala Lumpur, Malaysia"), 5000));
        TextView first = ((RecyclerView) log.findViewById(R.id.rv_child)).getChildAt(0).findViewById(R.id.tv_device);
        // The log-in made by this test comes first and carries this build's device model.
        assertTrue(first.getText().toString().startsWith(android.os.Build.MODEL + " - ")); // this log-in, first
        // The payment-tagging section, expanded the same way.
        rows.getChildAt(4).findViewById(R.id.layout_header1).performClick(); // payment tagging
        RecyclerView tags = rows.getChildAt(4).findViewById(R.id.rv_child);
        // The fixture holds two payment tags.
        assertTrue(idleUntil(() -> tags.getChildCount() == 2, 5000));
        tags.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        ((AlertDialog) dialogWith(TextInfo.DELETE_MESSAGE)).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The server keeps one tag after the removal.
        assertTrue(idleUntil(() -> HomeRoutes.payments(ALI).size() == 1, 8000));
        // An address without an @ is refused on the screen with the invalid-email dialog before
        // anything is saved.
        type(p, R.id.textView_email, "ali.mail.example");
        p.findViewById(R.id.textView_done).performClick();
        dialogWith(TextInfo.INVALID_EMAIL_FORMAT).dismiss();
        type(p, R.id.textView_email, "ali@new.my");
        type(p, R.id.textView_wechat, "ali_wc");
        p.findViewById(R.id.textView_done).performClick();
        // The screen finishes only after a successful save, so waiting for it also waits for the
        // server.
        assertTrue(idleUntil(p::isFinishing, 10000));
        assertEquals("ali@new.my", State.get().member(ALI).email);
        // The WeChat value is read from the member's raw record, with "" as the default when the
        // field is absent.
        assertEquals("ali_wc", HomeRoutes.raw(State.get().member(ALI), "wechat", ""));

        // The first screen is finishing, so a copy of its intent opens a new profile screen.
        Activity_Edit_Profile p2 = (Activity_Edit_Profile) open(new Intent(p.getIntent()));
        p2.findViewById(R.id.layout_OTP_Mobile).performClick(); // the OTP phone, changed by OTP
        Dialog ask = dialogWith(TextInfo.OTP_PLEASE_ENTER_THE_NEW_MOBILE_NUMBER_TO_RECEIVE_MCALLS_MMSPOT_OTP);
        // The dialog's first field takes the new number and the second takes the account password.
        edit(ask, 0).setText("0123000111");
        edit(ask, 1).setText("secret1");
        ((android.app.AlertDialog) ask).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Dialog otp = dialogWith(TextInfo.OTP_PLEASE_ENTER_MCALLS_MMSPOT_OTP_TO_CONFIRM);
        // The server creates the OTP only after the request, so this waits for it before reading
        // it.
        assertTrue(idleUntil(() -> backend.MoneyRoutes.otp(ALI) != null, 8000));
        edit(otp, 0).setText(backend.MoneyRoutes.otp(ALI));
        ((android.app.AlertDialog) otp).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ((android.app.AlertDialog) dialogWith("Profile updated")).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The new OTP number is stored in its 60-prefixed form.
        assertEquals("60123000111", HomeRoutes.raw(State.get().member(ALI), "otpmobileno", ""));
        // After the update the profile screen opens again, and the test continues on that screen.
        Activity_Edit_Profile p3 = reach(Activity_Edit_Profile.class, 8000); // the screen reopens
        p3.findViewById(R.id.layout_changepassword).performClick();
        Activity_changepassword c = reach(Activity_changepassword.class, 8000);
        type(c, R.id.editText_currentpassword, "secret1");
        // Three characters are under the six-character minimum, so the error text shows and
        // nothing is sent.
        type(c, R.id.editText_newpassword, "abc");
        type(c, R.id.editText_confirmnewpassword, "abc");
        c.findViewById(R.id.button_next).performClick();
        assertTrue(idleUntil(() -> ((TextView) c.findViewById(R.id.textView_error)).getText().toString()
                .equals(TextInfo.PASSWORD_MUST_BE_AT_LEAT_6_CHARACTERS), 5000));
        // A password of six or more characters, typed in both fields, passes the check.
        type(c, R.id.editText_newpassword, "newpass7");
        type(c, R.id.editText_confirmnewpassword, "newpass7");
        c.findViewById(R.id.button_next).performClick();
        ((AlertDialog) dialogWith("Password updated")).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The backend now holds the new password.
        assertEquals("newpass7", State.get().member(ALI).password);
    }

    @Test
    public void changeLanguageToChineseAndKeepIt() {
        MMspot_Home h = home();
        more(h, R.id.layout_language);
        Option_Choose_Language l = reach(Option_Choose_Language.class, 8000);
        // Leaving with back keeps the language, so the server still holds EN.
        l.findViewById(R.id.imageView_back).performClick(); // back: nothing changes
        assertEquals("EN", State.get().member(ALI).language);
        more(h, R.id.layout_language);
        l = reach(Option_Choose_Language.class, 8000);
        l.findViewById(R.id.textView_chinese).performClick();
        // Choosing Chinese reassigns TextInfo's shared strings at once, so every later TextInfo
        // lookup returns the Chinese text.
        assertEquals(text_CN.CN_HOME, TextInfo.HOME);
        // A final copy for the lambda, since l is reassigned above.
        Option_Choose_Language fl = l;
        assertTrue(idleUntil(fl::isFinishing, 8000));
        assertEquals("CN", State.get().member(ALI).language);
        // The choice is also kept locally under "language" in the loginPrefs preferences.
        assertEquals("CN", h.getSharedPreferences("loginPrefs", 0).getString("language", ""));
        // A fresh log-in must bring the saved language back.
        MMspot_Home again = logIn(); // next log-in
        // The home screen's static user reports the language by name.
        assertEquals("Chinese", MMspot_Home.user.getLanguage());
        assertTrue(idleUntil(() -> text(again).contains(text_CN.CN_BULLETIN), 10000));
    }

    @Test
    public void bulletinMyQrAndWebTile() {
        MMspot_Home h = home();
        // The QR button shows the member's My QR dialog.
        page(h, fragment_main.class).getView().findViewById(R.id.imageView_qr).performClick();
        // The dialog holds both the member's number and name.
        assertTrue(text(dialogWith("0123456789")).contains("Ali Tester"));
        // Closes the newest dialog, which is the QR one.
        dialog().findViewById(R.id.button_close).performClick();
        // A web tile opens a web view screen instead of a native one.
        tile(h, TextInfo.CHUAN); // a web tile
        com.example.itp.mmspot.Activity.WebViewBannerGreenActivity w = reach(com.example.itp.mmspot.Activity.WebViewBannerGreenActivity.class, 8000);
        assertTrue(text(w).contains(TextInfo.CHUAN));
        // The loaded page carries the member's number as its msisdn parameter.
        assertTrue(shadowOf((android.webkit.WebView) w.findViewById(R.id.webview)).getLastLoadedUrl().contains("/ver28/chuan.php?msisdn="));
        tile(h, TextInfo.BULLETIN);
        Activity_Bulletin b = reach(Activity_Bulletin.class, 8000);
        RecyclerView list = b.findViewById(R.id.listview);
        // The fixture holds two bulletins.
        assertTrue(idleUntil(() -> list.getChildCount() == 2, 8000));
        // The second bulletin's clickable area opens its details screen.
        list.getChildAt(1).findViewById(R.id.view_ground).performClick();
        Activity_Bulletin_Details d = reach(Activity_Bulletin_Details.class, 8000);
        assertTrue(text(d).contains("Twenty new merchants accept MMspot this month."));
    }

    @Test
    public void userGuideAboutTermsFeedbackAndTutorial() {
        MMspot_Home h = home();
        more(h, R.id.layout_userguide);
        web_view_userguide g = reach(web_view_userguide.class, 8000);
        // The user-guide screen loads the configured guide document into its web view.
        assertEquals("https://guide.example/mmspot/guide.pdf", shadowOf((android.webkit.WebView) g.findViewById(R.id.webview)).getLastLoadedUrl());
        more(h, R.id.layout_about);
        assertTrue(text(reach(web_view_about.class, 8000)).contains(TextInfo.ABOUT));
        more(h, R.id.layout_term);
        assertTrue(text(reach(web_view_terms.class, 8000)).contains(TextInfo.TERMS));
        more(h, R.id.layout_feedback);
        Activity f = reach(Activity_Option_Feedback.class, 8000);
        // Submitting with an empty message is refused on the screen with the required-field
        // prompt.
        f.findViewById(R.id.button_submit).performClick(); // empty message
        dialogWith(TextInfo.PLEASE_FILL_IN_REQUIRED_FIELD).dismiss();
        type(f, R.id.editText_feedback, "Please add more merchants");
        f.findViewById(R.id.button_submit).performClick();
        // A successful submit closes the feedback screen.
        assertTrue(idleUntil(f::isFinishing, 8000));
        // The server's thank-you text is shown as a toast.
        assertEquals("Thank you, we will reply soon", ShadowToast.getTextOfLatestToast());
        // The introduction row reopens the tutorial screen.
        more(h, R.id.layout_introduction);
        StartActivity s = reach(StartActivity.class, 8000);
        // Its start button finishes it.
        s.findViewById(R.id.start).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void logOutFromMoreAndByDoubleBack() {
        MMspot_Home h = home();
        // Logging in registered a push token for the member.
        assertNotNull(HomeRoutes.pushToken(ALI));
        more(h, R.id.layout_logout);
        ((AlertDialog) dialogWith(TextInfo.LOGOUT_MESSAGE)).getButton(Dialog.BUTTON_NEGATIVE).performClick(); // no: stays
        assertNotNull(HomeRoutes.pushToken(ALI));
        more(h, R.id.layout_logout);
        ((AlertDialog) dialogWith(TextInfo.LOGOUT_MESSAGE)).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertNotNull(reach(Activity_Login.class, 8000));
        assertNull(HomeRoutes.pushToken(ALI));
        // The old home screen is still reachable; its session is gone, so the server refuses this
        // log-out and the app shows session-expired.
        more(h, R.id.layout_logout); // the old token is refused: session expired
        ((AlertDialog) dialogWith(TextInfo.LOGOUT_MESSAGE)).getButton(Dialog.BUTTON_POSITIVE).performClick();
        dialogWith(TextInfo.SESSION_EXPIRED).dismiss();

        // Logs in again to test leaving with back.
        MMspot_Home h2 = home();
        h2.onBackPressed();
        // The first back press does not leave the app.
        assertFalse(h2.isFinishing());
        h2.onBackPressed();
        // A second back press finishes home.
        assertTrue(h2.isFinishing());
        // Leaving this way also logs out, and the token is removed after the call returns.
        assertTrue(idleUntil(() -> HomeRoutes.pushToken(ALI) == null, 8000));
    }

    @Test
    public void pushNotificationOpensTheApp() {
        MMspot_Home h = home();
        Context app = RuntimeEnvironment.getApplication();
        // A data-only message of type "sync" is handled without showing a notification.
        Intent data = new Intent(MyFirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("type", "sync");
        // Robolectric builds the messaging service and hands it the intent as a start command.
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size()); // data only: nothing shown
        // A message with a notification body; its title is empty on purpose.
        Intent msg = new Intent(MyFirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "").putExtra("gcm.notification.body", "You received RM 10.00");
        Robolectric.buildService(MyFirebaseMessagingService.class, msg).create().startCommand(0, 2);
        Notification n = shadowOf(nm).getNotification(0);
        // The empty title falls back to the app name.
        assertEquals("MMspot", shadowOf(n).getContentTitle().toString());
        assertEquals("You received RM 10.00", shadowOf(n).getContentText().toString());

        // Robolectric reports no running tasks by default, so a fake top task is set for the
        // notification handler to read.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MMspot_Home.class);
        // The list holds the same RunningTaskInfo object, so changing its topActivity later
        // changes what the service sees.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // The notification's pending intent carries the intent that a tap would send.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationService.ACTION1, tap.getAction());
        // Runs the notification service with the tap intent, as tapping would.
        Robolectric.buildIntentService(NotificationService.class, tap).create().startCommand(0, 3);
        Intent next[] = new Intent[1];
        // The service starts an activity asynchronously, so this polls Robolectric's queue of
        // started activities.
        assertTrue(idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 8000));
        assertEquals(MMspot_Home.class.getName(), next[0].getComponent().getClassName());
        // Home is brought to the front with REORDER_TO_FRONT instead of being stacked again.
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        // With the transfer screen on top, the same tap must return to that screen instead of
        // home.
        top.topActivity = new ComponentName(app, Activity_Transfer.class); // tapped while on the transfer screen: back to it
        Robolectric.buildIntentService(NotificationService.class, tap).create().startCommand(0, 4);
        assertTrue(idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 8000));
        assertEquals(Activity_Transfer.class.getName(), next[0].getComponent().getClassName());
    }
}
