/*
 * Robolectric tests that record rides on StartCycleActivity by feeding GPS fixes and letting the
 * ride service's timer tick, then check the ride screen, the toasts and what the server stored.
 * tickUntil and ticks wrap waitFor so that relayService runs before every poll. ticks counts timer
 * ticks by watching the elapsed-time text change. The first test also builds a road book from the
 * recorded track. The second checks the back prompt, the speed warning, and a finished ride that
 * is not uploaded.
 */
package com.renrora.cycling.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.cycle.activity.StartCycleActivity;
import com.renrora.cycling.user.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RideTest extends CycleTestCase {

    String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the service's 1 s timer tick until the screen shows the condition. */
    void tickUntil(java.util.concurrent.Callable<Boolean> c) throws Exception {
        // Each poll calls relayService first and only then evaluates the condition; waitFor
        // repeats this until the condition holds.
        waitFor(() -> {
            relayService();
            return c.call();
        });
    }

    /** Waits for n more timer ticks of the service shown on the ride screen (so a fix just fed has been sampled). */
    void ticks(android.app.Activity a, int n) throws Exception {
        // The time text is captured before each wait, so every pass needs one change of
        // tv_total_times; n = 2 needs two changes.
        for (int i = 0; i < n; i++) {
            String t = text(a, R.id.tv_total_times);
            tickUntil(() -> !t.equals(text(a, R.id.tv_total_times)));
        }
    }

    /** Start from the cycle tab, ride 2 fixes (≈167 m), pause, resume, finish: ride uploaded, share offered. */
    @Test
    public void recordAndUploadARide() throws Exception {
        User me = signUp("13800000031", "小明");
        MainActivity m = main();
        m.findViewById(R.id.btn_start).performClick();
        final StartCycleActivity a = waitForStarted(StartCycleActivity.class);
        relayService();
        fix(LocationManager.GPS_PROVIDER, 39.9800, 116.3000, 50, 6f);
        // Two ticks ensure the first fix has been sampled before the second one arrives.
        ticks(a, 2);
        // This fix is 0.0015° of latitude north of the first one, about 0.0015 × 111 km ≈ 167 m,
        // which the screen shows as 0.2 km.
        fix(LocationManager.GPS_PROVIDER, 39.9815, 116.3000, 60, 5f);
        tickUntil(() -> "0.2".equals(text(a, R.id.tv_total_cycle_mileage)));
        // 5 m/s = 18.0 km/h
        assertEquals("18", text(a, R.id.tv_speed_point_left));
        assertEquals("0", text(a, R.id.tv_speed_point_right));

        // pause: time stands still
        a.findViewById(R.id.btn_pause).performClick();
        relayService();
        assertEquals(a.getString(R.string.dialog_start_cycle_keep_cycle), text(a, R.id.tv_pause));
        Thread.sleep(100); // a tick the timer took before the pause landed is shown first
        shadowOf(Looper.getMainLooper()).idle();
        String paused = text(a, R.id.tv_total_times);
        // The wait is longer than the 1 s tick, so an unchanged time proves the timer is paused.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paused, text(a, R.id.tv_total_times));
        // A second press resumes the ride, and the time must move again.
        a.findViewById(R.id.btn_pause).performClick();
        tickUntil(() -> !paused.equals(text(a, R.id.tv_total_times)));

        a.findViewById(R.id.btn_finish).performClick();
        waitFor(() -> a.findViewById(R.id.ll_share).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.activity_start_cycle_tip3), lastToast());
        relayService();
        // After finishing, the service is gone and no GPS updates remain requested.
        assertTrue(service == null); // stopped
        assertTrue(shadowLocation().getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()); // GPS let go
        com.alibaba.fastjson.JSONObject today = post("qixing/getTimesRidingInfo", me.getToken()).getJSONObject("day_info");
        assertEquals(1, today.getIntValue("num_times"));
        long metres = today.getLongValue("countmileage");
        // About 167 m is expected, so a band of 150 to 180 m is accepted.
        assertTrue("" + metres, metres > 150 && metres < 180);

        // share the ride picture; no Weibo here → share-failed toast
        a.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_sina).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.dialog_share_fail), lastToast());

        // J14a: a road book from the ride's track
        a.findViewById(R.id.btn_create_road_book).performClick();
        final com.renrora.cycling.cycle.activity.AutoCreateRoadBookActivity b =
                waitForStarted(com.renrora.cycling.cycle.activity.AutoCreateRoadBookActivity.class);
        View submit = b.getHeadBar().getRightViewContainer();
        int[] fields = {R.id.edit_title, R.id.edit_road, R.id.edit_message};
        int[] missing = {R.string.dialog_create_road_book_title, R.string.dialog_create_road_book_passpoint, R.string.dialog_create_road_book_int};
        String[] values = {"晨骑一圈", "北门", "早上的路线"};
        // Each submit is made while the next field is still empty, so the toasts must follow the
        // order title, road, message; the field is filled only after its toast is checked.
        for (int i = 0; i < fields.length; i++) {
            submit.performClick();
            assertEquals(b.getString(missing[i]), lastToast());
            ((TextView) b.findViewById(fields[i])).setText(values[i]);
        }
        // The fourth difficulty image is saved as difficulty level "4", checked below.
        b.findViewById(R.id.img_4).performClick();
        submit.performClick();
        waitFor(() -> b.isFinishing());
        assertEquals(b.getString(R.string.activity_create_rood_book_success), lastToast());
        com.alibaba.fastjson.JSONObject book = com.alibaba.fastjson.JSON.parseArray(
                result("qixing/findRoadBook", me.getToken(), "key", "晨骑")).getJSONObject(0);
        assertEquals("4", book.getString("difficulty_level"));
        assertEquals("北门", book.getString("point_name"));
        // The book's start matches the ride's first fix, so the book is built from the ride's
        // track.
        assertEquals(39.98, book.getDoubleValue("start_lat"), 1e-6);
    }

    /** Ride rules: back asks before quitting; over 80 km/h warns and scores 0; under 100 m is not uploaded. */
    @Test
    public void quitTooFastAndTooShortRides() throws Exception {
        User me = signUp("13800000033", "小明");
        main().findViewById(R.id.btn_start).performClick();
        final StartCycleActivity a = waitForStarted(StartCycleActivity.class);
        relayService();
        // Back during a ride only opens the quit prompt; the activity keeps running.
        a.onBackPressed();
        assertTrue(dialogText(), dialogText().contains(a.getString(R.string.activity_start_cycle_tip4)));
        assertFalse(a.isFinishing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        fix(LocationManager.GPS_PROVIDER, 39.9800, 116.3000, 50, 25f); // 90 km/h
        ticks(a, 2);
        // A 25 m/s fix triggers this warning and sets the score to 0.
        assertEquals("最大速度不要超过80km/h", lastToast());
        assertEquals("0", text(a, R.id.tv_score));

        a.findViewById(R.id.btn_finish).performClick();
        assertTrue(dialogText(), dialogText().contains(a.getString(R.string.activity_start_cycle_tip2)));
        // Quitting from the finish prompt closes the screen and stops the service, and the server
        // counts no ride for the day.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick(); // quit
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        relayService();
        assertTrue(service == null);
        assertEquals(0, post("qixing/getTimesRidingInfo", me.getToken()).getJSONObject("day_info").getIntValue("num_times"));
    }
}
