package com.renrora.cycling.cycle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.LocationManagerProxy;
import com.renrora.cycling.AppTestCase;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.user.User;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import android.app.Dialog;
import android.content.Intent;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** Helpers of the cycle and rank tests: GPS fixes, rides stored on the server, the main screen. */
public abstract class CycleTestCase extends AppTestCase {

    @Before
    public void freshLocation() {
        // the location stand-in is a process singleton: let it bind to this test's application
        LocationManagerProxy.getInstance(RuntimeEnvironment.getApplication()).destroy();
        shadowLocation().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowLocation().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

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

    protected static ShadowLocationManager shadowLocation() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static long fixTime = System.currentTimeMillis();

    /** A fix on a provider ("gps" or "network"), delivered on the main looper. */
    protected static void fix(String provider, double lat, double lng, double altitude, float speed) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAltitude(altitude);
        l.setSpeed(speed);
        fixTime += 1000; // fixes a second apart, past the requests' minimum interval
        l.setTime(fixTime);
        l.setElapsedRealtimeNanos(fixTime * 1000000L);
        shadowLocation().simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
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
