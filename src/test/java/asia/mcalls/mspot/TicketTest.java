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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import backend.State;

import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.StartActivity;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.ticketing.*;
import com.example.itp.mmspot.Adapter.dashboard.GridView_Dashboard_Icon;
import com.example.itp.mmspot.Util.text.TextInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.math.BigDecimal;

/** J25: buy event tickets from the home tile, pay from the wallet, then find the booking under My Bookings. */
@RunWith(backend.BackendRunner.class)
public class TicketTest {
    @Before
    public void setUp() {
        standin.keystore.AndroidKeyStoreProvider.install();
        State.get().reset();
    }

    @Test
    public void buyTwoTicketsWithWallet() {
        Activity_Ticketing t = (Activity_Ticketing) tile("0161112223", "money1", () -> TextInfo.TICKETING);
        RecyclerView[] rv = new RecyclerView[1];
        assertTrue(text(t), idleUntil(() -> (rv[0] = list(root(t), "Lantern Night Concert")) != null, 10000));
        tap(rv[0], "Lantern Night Concert");
        Activity ev = next(5000);
        assertTrue(ev instanceof EventDetailActivity);
        ev.findViewById(R.id.button_next).performClick();
        Activity q = next(5000);
        assertTrue(q instanceof TicketQuantityActivity);
        q.findViewById(R.id.button_next).performClick(); // mistake: no quantity chosen yet
        idle(300);
        assertNull(shadowOf(q.getApplication()).getNextStartedActivity());
        ShadowDialog.reset();
        q.findViewById(R.id.button_qty_2).performClick();
        q.findViewById(R.id.button_next).performClick();
        TicketAreaActivity area = reach(TicketAreaActivity.class, 10000);
        assertTrue(idleUntil(() -> text(area).contains("Rock Zone"), 10000));
        area.findViewById(R.id.button_next).performClick();
        TicketCollectActivity c = reach(TicketCollectActivity.class, 10000);
        RecyclerView col = c.findViewById(R.id.recyclerView_collection);
        assertTrue(idleUntil(() -> col.getAdapter() != null && col.getChildCount() > 0, 10000));
        tap(col, "E-ticket");
        TicketDetailActivity d = reach(TicketDetailActivity.class, 10000);
        assertTrue(idleUntil(() -> ((EditText) d.findViewById(R.id.editText_name)).getText().length() > 0, 10000));
        int[] ids = {R.id.editText_address, R.id.editText_city, R.id.editText_postcode, R.id.editText_state, R.id.editText_country};
        String[] vals = {"1 Jalan Damai", "Kuala Lumpur", "50000", "WP", "Malaysia"};
        for (int i = 0; i < ids.length; i++) ((EditText) d.findViewById(ids[i])).setText(vals[i]);
        d.findViewById(R.id.button_next).performClick();
        TicketSummaryActivity s = reach(TicketSummaryActivity.class, 10000);
        assertTrue(idleUntil(() -> text(s).contains("100"), 10000));
        ShadowDialog.reset();
        s.findViewById(R.id.button_confirm).performClick();
        AlertDialog pay = (AlertDialog) waitDialog(s, "Lantern Night");
        ((EditText) find(pay.getWindow().getDecorView(), EditText.class)).setText("money1");
        pay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog done = (AlertDialog) waitDialog(s, "100");
        assertEquals(new BigDecimal("200.00"), State.get().member("60161112223").ma);
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TicketReceiptActivity r = reach(TicketReceiptActivity.class, 10000);
        assertTrue(text(r), idleUntil(() -> text(r).contains("TKG"), 10000));
        t.findViewById(R.id.ticketing_more).performClick();
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().getItem(0));
        Activity b = reach(TicketMyBookingActivity.class, 10000);
        assertTrue(text(b), idleUntil(() -> text(b).contains("Lantern Night Concert x2"), 10000));
        // 2 of the member's 4 for this event are bought: 3 more are refused with the server's message
        tap(rv[0], "Lantern Night Concert");
        next(5000).findViewById(R.id.button_next).performClick();
        Activity q2 = next(5000);
        q2.findViewById(R.id.button_qty_3).performClick();
        q2.findViewById(R.id.button_next).performClick();
        waitDialog(q2, "at most 4 tickets");
        assertNull(shadowOf(q2.getApplication()).getNextStartedActivity());
    }

    static MMspot_Home logIn(String user, String pw) {
        launch();
        Activity a = next(15000);
        if (a instanceof StartActivity) {
            a.findViewById(R.id.textViewSkip).performClick();
            a = reach(Activity_Login.class, 10000);
        }
        Activity_Login l = (Activity_Login) a;
        assertTrue(idleUntil(() -> {
            try {
                java.lang.reflect.Field f = Activity_Login.class.getDeclaredField("checkVersion");
                f.setAccessible(true);
                return (Boolean) f.get(l);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
        ((EditText) l.findViewById(R.id.editText_username)).setText(user);
        ((EditText) l.findViewById(R.id.editText_password)).setText(pw);
        l.findViewById(R.id.button_login).performClick();
        Dialog[] d = new Dialog[1];
        if (idleUntil(() -> (d[0] = dialog()) != null && d[0].isShowing() && d[0].findViewById(R.id.ckb_agree) != null, 8000)) {
            ((CheckBox) d[0].findViewById(R.id.ckb_agree)).setChecked(true);
            d[0].findViewById(R.id.button_agree).performClick();
        }
        return reach(MMspot_Home.class, 10000);
    }

    static Activity tile(String user, String pw, java.util.function.Supplier<String> name) {
        MMspot_Home home = logIn(user, pw);
        String label = name.get();
        RecyclerView[] grid = new RecyclerView[1];
        assertTrue(idleUntil(() -> (grid[0] = grid(root(home))) != null, 10000));
        for (int i = 0; i < grid[0].getAdapter().getItemCount(); i++) {
            grid[0].scrollToPosition(i);
            idle(100);
            View v = withText(grid[0], label);
            if (v != null) {
                while (shadowOf(home.getApplication()).getNextStartedActivity() != null) ;
                while (v.findViewById(R.id.view_ground) == null) v = (View) v.getParent();
                v.findViewById(R.id.view_ground).performClick();
                return next(10000);
            }
        }
        throw new AssertionError("no tile " + label);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static RecyclerView grid(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof GridView_Dashboard_Icon && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = grid(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** The shown TextView under v whose text contains s. */
    static View withText(View v, String s) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = withText(((ViewGroup) v).getChildAt(i), s);
            if (r != null) return r;
        }
        return null;
    }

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
        if (v instanceof RecyclerView && v.isShown() && withText(v, s) != null) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i), s);
            if (r != null) return r;
        }
        return null;
    }

    /** Taps the row of rv showing s (the app's RecyclerItemClickListener reads touches). */
    static void tap(RecyclerView rv, String s) {
        View row = withText(rv, s);
        while (row.getParent() != rv) row = (View) row.getParent();
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    static Dialog waitDialog(Activity a, String part) {
        Dialog[] d = new Dialog[1];
        assertTrue("no dialog with " + part + " on " + text(a), idleUntil(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && text(x).contains(part)) d[0] = x;
            return d[0] != null;
        }, 10000));
        return d[0];
    }
}
