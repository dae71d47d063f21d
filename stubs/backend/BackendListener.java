package backend;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener: starts the backend stand-in before the first (Robolectric) test, resets its state before
 * every test, stops it at the end.
 */
public class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Backend.start();
    }

    @Override
    public void testStarted(Description description) {
        Backend.start();
        State.get().reset();
    }

    @Override
    public void testRunFinished(Result result) {
        Backend.stop();
    }
}
