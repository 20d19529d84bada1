package com.renrora.cycling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrora.cycling.guide.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.CyclingServer;

/**
 * The app under Robolectric, talking to the replacement server on the port of the manifest's setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected CyclingServer server;

    @Before
    public void startServer() throws Exception {
        server = new CyclingServer(8099);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock going on, until the condition holds (requests answer on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the app starts an activity of that class and returns it, created and resumed. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T waitForStarted(final Class<T> type) throws Exception {
        final android.content.Intent[] found = new android.content.Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.content.Intent i;
                while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            }
        });
        ActivityController<T> c = Robolectric.buildActivity(type, found[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text on a screen. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), b);
            }
        }
    }
}
