package asia.mcalls.mspot;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The app's start (not a test): mvn -B test -Dtest=Start. Launches the launcher activity with the backend
 * stand-in up, lets the app route on by itself and prints the screen it reaches with its texts.
 * -Dactivity=CLASS starts that activity instead (the older app: org.app.mbooster.MainActivity). */
@RunWith(backend.BackendRunner.class)
public class Start {
    @Test
    public void start() {
        String other = System.getProperty("activity"); // the older app's own start: -Dactivity=org.app.mbooster.MainActivity
        Activity a = other == null ? AppDriver.launch()
                : AppDriver.open(new android.content.Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), other));
        for (Activity n; (n = AppDriver.next(8000)) != null; ) a = n;
        System.out.println("SCREEN " + a.getClass().getName());
        System.out.println("TEXTS  " + AppDriver.text(a));
        if (AppDriver.dialog() != null && AppDriver.dialog().isShowing()) System.out.println("DIALOG " + AppDriver.text(AppDriver.dialog()));
    }
}
