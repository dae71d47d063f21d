package asia.mcalls.mspot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.itp.mmspot.Activity.StartActivity;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app the way its host would: launches it, runs its main looper, follows the screens it starts. */
public final class AppDriver {
    private AppDriver() {}

    /** Runs the main looper (its clock moving on) until cond holds or twice timeoutMs of real time pass (room for a
     * busy machine). */
    public static boolean idleUntil(BooleanSupplier cond, long timeoutMs) { return until(cond, 2 * timeoutMs); }

    private static boolean until(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
    }

    public static void idle(long timeoutMs) { until(() -> false, timeoutMs); }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        standin.keystore.AndroidKeyStoreProvider.install();
        Intent i = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(i);
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity open(Intent i) {
        try {
            Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start another activity and opens it; null when none starts in time. */
    public static Activity next(long timeoutMs) {
        Intent[] got = new Intent[1];
        idleUntil(() -> {
            got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (got[0] != null && got[0].getComponent() == null) // e.g. a permission request
                got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return got[0] != null;
        }, timeoutMs);
        return got[0] == null ? null : open(got[0]);
    }

    /** Follows started activities until one of the given class is open. */
    public static <T extends Activity> T reach(Class<T> c, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Activity a = next(end - System.currentTimeMillis());
            if (c.isInstance(a)) return c.cast(a);
        }
        throw new AssertionError("never reached " + c.getSimpleName());
    }

    public static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    /** From the app's start: past the tutorial, logs in once the version check has passed, agrees to the terms when
     * they are asked, and returns the home screen. */
    public static MMspot_Home logIn(String user, String pw) {
        launch();
        Activity a = reach(Activity.class, 15000);
        if (a instanceof StartActivity) {
            a.findViewById(R.id.textViewSkip).performClick();
            a = reach(com.example.itp.mmspot.Activity.Activity_Login.class, 10000);
        }
        Activity l = a;
        assertTrue(idleUntil(() -> l.findViewById(R.id.button_login).isEnabled() && Boolean.TRUE.equals(field(l, "checkVersion")), 10000));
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

    /** Taps the home tile that shows label, scrolling the tiles to it. */
    public static void tile(MMspot_Home home, String label) {
        RecyclerView[] r = new RecyclerView[1];
        assertTrue("no home tiles", idleUntil(() -> (r[0] = home.findViewById(R.id.rv_dashboard_icon)) != null
                && r[0].getAdapter() != null && r[0].getAdapter().getItemCount() > 0, 15000));
        for (int i = 0; i < r[0].getAdapter().getItemCount(); i++) {
            r[0].scrollToPosition(i);
            idle(100);
            RecyclerView.ViewHolder h = r[0].findViewHolderForAdapterPosition(i);
            if (h != null && label.equals(((TextView) h.itemView.findViewById(R.id.textView_name)).getText().toString())) {
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the home's own permission request
                h.itemView.findViewById(R.id.view_ground).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** A field of the app's object, private or not. */
    public static <T> T field(Object o, String name) { return ReflectionHelpers.getField(o, name); }

    /** The visible texts under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static String text(Activity a) { return String.join(" | ", texts(a.getWindow().getDecorView())); }

    public static String text(Dialog d) { return d == null ? "" : String.join(" | ", texts(d.getWindow().getDecorView())); }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
