package com.renrora.cycling.cycle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrora.cycling.AppTestCase;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.user.User;

import org.junit.After;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import android.app.Dialog;
import android.content.Intent;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the cycle and rank tests: the ride service, rides stored on the server, the main screen. */
public abstract class CycleTestCase extends AppTestCase {

    protected ServiceController<CyclingService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Hands the app's startService / stopService calls for CyclingService on to a running service. */
    protected void relayService() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent i;
        while ((i = app.getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(CyclingService.class, i).create();
            }
            service.withIntent(i).startCommand(0, 1);
        }
        while ((i = app.getNextStoppedService()) != null) {
            if (service != null) {
                service.destroy();
                service = null;
            }
        }
    }

    /** The text of the dialog shown last. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** A stored ride of the user (precondition). */
    protected void ride(User u, String start, String end, long seconds, long metres) throws Exception {
        post("qixing/createRiding", u.getToken(), "start_time", start, "end_time", end, "time", "" + seconds,
                "mileage", "" + metres, "points", "[{\"lat\":\"39.98\",\"lng\":\"116.30\"},{\"lat\":\"39.99\",\"lng\":\"116.31\"}]");
    }

    protected MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }
}
