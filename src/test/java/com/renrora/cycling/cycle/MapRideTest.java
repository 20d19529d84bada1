package com.renrora.cycling.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.renrora.cycling.R;
import com.renrora.cycling.cycle.activity.RoadBookDetailActivity;
import com.renrora.cycling.cycle.activity.StartCycleActivity;
import com.renrora.cycling.cycle.activity.StartCycleMapActivity;
import com.renrora.cycling.user.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

public class MapRideTest extends CycleTestCase {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.mapview)).getMap();
    }

    /** The lines on the map stand-in (the SDK has no getter for them). */
    @SuppressWarnings("unchecked")
    static List<Polyline> lines(Activity a) throws Exception {
        java.lang.reflect.Field f = AMap.class.getDeclaredField("polylines");
        f.setAccessible(true);
        return (List<Polyline>) f.get(map(a));
    }

    void tickUntil(Callable<Boolean> c) throws Exception {
        waitFor(() -> {
            relayService();
            return c.call();
        });
    }

    /** Tracking mode: the ride screen's map follows the fixes, pauses and finishes there, and hands its state back. */
    @Test
    public void followTheRideOnTheMap() throws Exception {
        User me = signUp("13800000071", "小明");
        main().findViewById(R.id.btn_start).performClick();
        final StartCycleActivity a = waitForStarted(StartCycleActivity.class);
        relayService();
        fix(LocationManager.GPS_PROVIDER, 39.9800, 116.3000, 50, 6f);
        for (int i = 0; i < 2; i++) { // two ticks, so the fix has surely been sampled
            String t = text(a, R.id.tv_total_times);
            tickUntil(() -> !t.equals(text(a, R.id.tv_total_times)));
        }
        fix(LocationManager.GPS_PROVIDER, 39.9815, 116.3000, 50, 6f);
        tickUntil(() -> "0.2".equals(text(a, R.id.tv_total_cycle_mileage)));

        a.getHeadBar().getRightViewContainer().performClick();
        final StartCycleMapActivity m = waitForStarted(StartCycleMapActivity.class);
        relayService();
        assertEquals("0.2", text(m, R.id.tv_total_cycle_mileage)); // carried over
        List<LatLng> track = lines(m).get(0).getPoints(); // the track so far (a point per tick)
        assertEquals(39.9815, track.get(track.size() - 1).latitude, 1e-6);

        // a new fix: the line grows and the position marker moves there
        fix(LocationManager.GPS_PROVIDER, 39.9830, 116.3000, 50, 6f);
        tickUntil(() -> "0.3".equals(text(m, R.id.tv_total_cycle_mileage)));
        List<Marker> markers = map(m).getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(39.9830, markers.get(0).getPosition().latitude, 1e-6);

        // pause on the map screen
        m.findViewById(R.id.btn_pause).performClick();
        relayService();
        assertEquals(m.getString(R.string.dialog_start_cycle_keep_cycle), text(m, R.id.tv_pause));

        // finish there: uploaded, share and road book offered
        m.findViewById(R.id.btn_finish).performClick();
        waitFor(() -> m.findViewById(R.id.ll_share).getVisibility() == View.VISIBLE);
        assertEquals(m.getString(R.string.activity_start_cycle_tip3), lastToast());
        assertEquals(View.VISIBLE, m.findViewById(R.id.ll_create_road_book).getVisibility());
        track = lines(m).get(0).getPoints(); // the whole track drawn
        assertEquals(39.9800, track.get(0).latitude, 1e-6);
        assertEquals(39.9830, track.get(track.size() - 1).latitude, 1e-6);
        relayService();
        assertTrue(service == null);
        assertEquals(1, post("qixing/getTimesRidingInfo", me.getToken()).getJSONObject("day_info").getIntValue("num_times"));

        // back: the ride screen takes the finished state and closes without asking
        m.onBackPressed();
        ShadowActivity sm = shadowOf(m);
        assertEquals(Activity.RESULT_OK, sm.getResultCode());
        shadowOf(a).receiveResult(m.getIntent(), sm.getResultCode(), sm.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.3", text(a, R.id.tv_total_cycle_mileage));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_share).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_finish).getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Road-book mode: riding a road book draws its route with start and end; back asks until the ride ends. */
    @Test
    public void rideAlongARoadBook() throws Exception {
        User author = signUp("13800000072", "作者");
        String id = post("qixing/createRoadBook", author.getToken(), "title", "西山小环", "desc", "上坡多", "point_name", "香山",
                "difficulty", "3", "length", "3000", "points",
                "[{\"lat\":\"39.99\",\"lng\":\"116.19\"},{\"lat\":\"40.00\",\"lng\":\"116.20\"},{\"lat\":\"40.01\",\"lng\":\"116.19\"}]")
                .getString("id");
        signUp("13800000073", "小明");
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                RoadBookDetailActivity.class).putExtra("id", id);
        final RoadBookDetailActivity d = org.robolectric.Robolectric.buildActivity(RoadBookDetailActivity.class, open).setup().get();
        waitFor(() -> texts(d.findViewById(android.R.id.content)).contains("上坡多"));
        d.getHeadBar().getRightViewContainer().performClick();
        final StartCycleMapActivity m = waitForStarted(StartCycleMapActivity.class);
        relayService();
        assertTrue(service != null); // riding

        List<LatLng> route = lines(m).get(0).getPoints();
        assertEquals(3, route.size());
        assertEquals(40.01, route.get(2).latitude, 1e-6);
        String marks = "";
        for (Marker k : map(m).getMapScreenMarkers()) {
            marks += k.getTitle() + k.getPosition().latitude + ";";
        }
        assertEquals("起点39.99;终点40.01;", marks);

        // a fix adds the position marker and keeps the route
        fix(LocationManager.GPS_PROVIDER, 39.9900, 116.1900, 50, 5f);
        tickUntil(() -> map(m).getMapScreenMarkers().size() == 3);
        assertEquals(1, lines(m).size());

        // back is blocked until the ride ends; confirming quits and stops the service
        m.onBackPressed();
        assertTrue(dialogText(), dialogText().contains(m.getString(R.string.activity_start_cycle_tip4)));
        assertFalse(m.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(m.isFinishing());
        relayService();
        assertTrue(service == null);
    }
}
