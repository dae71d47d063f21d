// Stand-in for android.support.v13.app.ActivityCompat (support-v13, not served at 28.0.0): as in
// the library, it only extends the support-v4 ActivityCompat.
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
