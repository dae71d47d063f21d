/*
 * Drives the app from its launcher through the splash screen's routing. A stored terms flag
 * decides between the first-run tutorial and the log-in screen. The versions set in the backend
 * State decide whether an update dialog appears, and whether it can be skipped. A connectivity
 * broadcast with no active network brings up the no-network dialog. Each test launches through
 * AppDriver and waits with timeouts. The version tests set State before launching.
 */
package asia.mcalls.mspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.SplashActivity;
import com.example.itp.mmspot.Activity.StartActivity;
import com.example.itp.mmspot.Util.text.TextInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.State;

/** The app's start and its version gate. */
@RunWith(backend.BackendRunner.class)
public class StartTest {
    /**
     * Waits up to 8 seconds for a showing support AlertDialog whose text contains the go-to-update
     * label, then returns it for the test to press its buttons.
     */
    private AlertDialog updateDialog(Activity splash) {
        assertTrue(AppDriver.idleUntil(() -> AppDriver.dialog() instanceof AlertDialog && AppDriver.dialog().isShowing(), 8000));
        assertTrue(AppDriver.text(AppDriver.dialog()).contains(TextInfo.GO_TO_UPDATE));
        return (AlertDialog) AppDriver.dialog();
    }

    @Test
    public void currentVersionGoesToTutorialOnFirstRunThenToLogin() {
        // A fresh start lands on the splash, which routes on by itself to the tutorial within 10
        // seconds; the tutorial's first page is titled "Top Up".
        assertTrue(AppDriver.launch() instanceof SplashActivity);
        StartActivity t = AppDriver.reach(StartActivity.class, 10000);
        assertEquals("Top Up", ((TextView) t.findViewById(R.id.tv_title)).getText().toString());
        // commit() writes the terms flag "1" to loginPrefs synchronously, so the relaunch below
        // already sees it and routes to log-in instead of the tutorial.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().putString("terms", "1").commit();
        AppDriver.launch();
        AppDriver.reach(Activity_Login.class, 10000);
    }

    @Test
    public void tutorialOpenedAgainSwipesOnFromItsFirstPage() {
        AppDriver.launch();
        ((ViewPager) AppDriver.reach(StartActivity.class, 10000).findViewById(R.id.viewPager)).setCurrentItem(2); // the last page
        // Relaunching without the terms flag opens a new tutorial; the swipe below checks that it
        // starts on page 0, not on page 2 where the previous one was left.
        AppDriver.launch();
        StartActivity t = AppDriver.reach(StartActivity.class, 10000);
        View text = t.findViewById(R.id.tv);
        long now = SystemClock.uptimeMillis();
        // A drag from x=400 to x=100 over 100 ms is a right-to-left swipe, which moves the pager
        // forward one page: from page 0 it lands on 1, which a pager still on page 2 could not
        // reach this way.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 50, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 250, 50, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals(1, ((ViewPager) t.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void optionalUpdateCanBeSkipped() {
        // With the versions 2.9.0 and 2.8.0 the update is optional: the negative button dismisses
        // the dialog and the splash goes on to the tutorial.
        State.get().setVersions("2.9.0", "2.8.0");
        Activity splash = AppDriver.launch();
        AlertDialog d = updateDialog(splash);
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.reach(StartActivity.class, 10000);
    }

    @Test
    public void forcedUpdateKeepsTheAppOnTheSplash() {
        // With 3.0.0 and 2.9.0 the update is forced: the negative button is hidden, and the splash
        // must start no further screen.
        State.get().setVersions("3.0.0", "2.9.0");
        Activity splash = AppDriver.launch();
        AlertDialog d = updateDialog(splash);
        assertTrue(d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != android.view.View.VISIBLE);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the started intent is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertNull(AppDriver.next(4000));
    }

    @Test
    public void updateWithNoLinkOpensNothing() {
        State.get().setVersions("3.0.0", "2.9.0");
        // The app record's url is emptied, so pressing the positive button must start no activity
        // at all.
        State.get().app.url = "";
        AlertDialog d = updateDialog(AppDriver.launch());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void leavingAndReturningToTheSplashOpensTheTutorialOnce() {
        // Takes the splash through pause, stop, start and resume, as when leaving and returning.
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue and
        // counts the intents naming StartActivity. A tutorial started again on the second resume
        // would make the count 2.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().start().resume();
        AppDriver.idle(4000);
        int opened = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(StartActivity.class.getName())) opened++;
        assertEquals(1, opened);
    }

    @Test
    public void lostNetworkShowsTheNoNetworkDialog() {
        Activity splash = AppDriver.launch();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and sending the connectivity broadcast makes the splash see
        // the network as gone; the no-network dialog must then appear within 5 seconds.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.text(AppDriver.dialog()).contains(TextInfo.NO_NETWORK), 5000));
    }
}
