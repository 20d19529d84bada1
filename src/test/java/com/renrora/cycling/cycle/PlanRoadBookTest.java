/*
 * Robolectric tests that drive the road-book planner and the nearby-food search through the app's
 * own screens, then check the toasts, the views and what the server stored. pick is the shared
 * step for choosing a place: it runs the address screen and then hands that screen's result back
 * to the caller through the shadow, so the caller's field is filled before the test goes on.
 * planARoadBook presses the planner's go button after each pick and expects one validation toast
 * at a time, in a fixed order, before the route is stored. nearbyFood first checks the toast shown
 * without a location fix, and then checks the list and map shown once a fix is fed.
 */
package com.renrora.cycling.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.cycle.activity.AutoCreateRoadBookActivity;
import com.renrora.cycling.cycle.activity.CreateRoadBookActivity;
import com.renrora.cycling.cycle.activity.NearRoadBookListActivity;
import com.renrora.cycling.cycle.activity.QueryDestinationActivity;
import com.renrora.cycling.cycle.activity.SelectAddressActivity;
import com.renrora.cycling.user.User;

import org.junit.Test;

import java.util.List;

public class PlanRoadBookTest extends CycleTestCase {

    /**
     * Start, via and end of the planned route; the expected stored length is built from the
     * straight-line distances between them.
     */
    static final LatLng SUMMER_PALACE = new LatLng(39.999946, 116.275475), TSINGHUA = new LatLng(40.000296, 116.326836),
            PKU = new LatLng(39.992806, 116.310905);

    /** Taps a place field, searches the keyword on the address screen, picks the row and hands the pick back. */
    void pick(Activity c, View field, String keyword, String rowText) throws Exception {
        field.performClick();
        // The click on the place field must have started the address search screen.
        final SelectAddressActivity s = waitForStarted(SelectAddressActivity.class);
        ((EditText) s.findViewById(R.id.edit_search)).setText(keyword);
        s.findViewById(R.id.btn_search).performClick();
        final ListView list = (ListView) s.findViewById(R.id.listview);
        // If only the first condition were checked, a stale list that happened to contain rowText
        // could be clicked.
        waitFor(() -> texts(list).contains(rowText) && !texts(list).contains("东长安街")); // the keyword's rows, not the first list
        RoadBookTest.rowOf(list, rowText).performClick();
        // Picking a row must finish the address screen; a pick that was ignored fails here.
        assertTrue(s.isFinishing());
        // Passes the address screen's result code and intent to the caller, then idles the main
        // looper so the caller updates its field before the next assertion.
        shadowOf(c).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J14b: plan start, a via point and end on the map; each segment routed; the road book is stored. */
    @Test
    public void planARoadBook() throws Exception {
        // The new user's token is used later to read the stored road book back from the server.
        User me = signUp("13800000081", "小明");
        main().findViewById(R.id.btn_near_road_book).performClick();
        NearRoadBookListActivity n = waitForStarted(NearRoadBookListActivity.class);
        fix(LocationManager.NETWORK_PROVIDER, 39.98, 116.30, 0, 0); // the places picked lie farther than the nearby list
        n.getHeadBar().getRightViewContainer().performClick();
        final CreateRoadBookActivity c = waitForStarted(CreateRoadBookActivity.class);
        View go = c.getHeadBar().getRightViewContainer();
        View start = c.findViewById(R.id.tv_start), end = c.findViewById(R.id.tv_end);

        // Each press of go reports only the first rule still broken: no start, then no end, then
        // start and end at the same place, then a via point on the end.
        go.performClick();
        assertEquals(c.getString(R.string.dialog_create_road_book_start_point), lastToast());
        pick(c, start, "颐和园", "新建宫门路");
        assertEquals("颐和园", ((TextView) start).getText().toString());
        go.performClick();
        assertEquals(c.getString(R.string.dialog_create_road_book_end_point), lastToast());
        // Picking the same place as the start makes both ends coincide, which gives the
        // near-start-end toast at the next press.
        pick(c, end, "颐和园", "新建宫门路");
        go.performClick();
        assertEquals(c.getString(R.string.dialog_create_road_book_near_start_end), lastToast());
        pick(c, end, "北京大学", "北京大学");

        // a via point on the end itself is refused, then moved
        c.findViewById(R.id.btn_add_access_point).performClick();
        View via = c.findViewById(R.id.tv_access_point);
        pick(c, via, "北京大学", "北京大学");
        go.performClick();
        assertEquals(c.getString(R.string.dialog_create_road_book_near_pass_point), lastToast());
        pick(c, via, "清华", "清华大学");

        go.performClick();
        // Once every point is valid, go opens the screen where the book is titled and submitted.
        final AutoCreateRoadBookActivity b = waitForStarted(AutoCreateRoadBookActivity.class);
        // the planned route is kept in the app's own storage, not on shared storage
        assertTrue(new java.io.File(c.getFilesDir(), "qixing.txt").length() > 0);
        ((TextView) b.findViewById(R.id.edit_title)).setText("三校园环线");
        ((TextView) b.findViewById(R.id.edit_road)).setText("清华大学");
        ((TextView) b.findViewById(R.id.edit_message)).setText("从颐和园经清华到北大");
        b.getHeadBar().getRightViewContainer().performClick();
        waitFor(() -> b.isFinishing());
        assertEquals(b.getString(R.string.activity_create_rood_book_success), lastToast());
        // Relays the submit screen's result to the planner; the planner must finish when it
        // receives it.
        shadowOf(c).receiveResult(b.getIntent(), shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        assertTrue(c.isFinishing()); // the planner closes with it

        // Finds the stored book by a keyword from its title and takes the first match.
        JSONObject book = JSONArray.parseArray(result("qixing/findRoadBook", me.getToken(), "key", "三校园")).getJSONObject(0);
        // Expected length is the sum of the two straight segments, start to via and via to end,
        // rounded to whole metres; the stored value may differ by up to 2 m.
        long metres = Math.round(AMapUtils.calculateLineDistance(SUMMER_PALACE, TSINGHUA) + AMapUtils.calculateLineDistance(TSINGHUA, PKU));
        assertEquals(metres, book.getLongValue("length"), 2);
        assertEquals(SUMMER_PALACE.latitude, book.getDoubleValue("start_lat"), 1e-6);
        // The last stored track point must sit at the end's latitude, so the points run from start
        // to end.
        JSONArray points = post("user/roadBookInfo", me.getToken(), "rid", book.getString("id")).getJSONArray("points");
        JSONObject last = points.getJSONObject(points.size() - 1);
        assertEquals(PKU.latitude, last.getDoubleValue("lat"), 1e-6);
    }

    /** Nearby food: needs a fix; lists eateries within 5 km; a row is marked on the map; close hides the list. */
    @Test
    public void nearbyFood() throws Exception {
        signUp("13800000082", "小明");
        MainActivity m = main();
        // Finds the home fragment among the main screen's fragments; its head-bar button opens the
        // destination query screen.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).getHeadBar().getRightViewContainer().performClick();
            }
        }
        final QueryDestinationActivity q = waitForStarted(QueryDestinationActivity.class);
        q.findViewById(R.id.btn_near_food).performClick();
        // Without a location fix the food button only shows this toast and opens no list.
        assertEquals(q.getString(R.string.dialog_destination_get_goal_fail), lastToast());

        fix(LocationManager.NETWORK_PROVIDER, 39.98, 116.30, 0, 0);
        q.findViewById(R.id.btn_near_food).performClick();
        final View panel = q.findViewById(R.id.fl_near_food);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        ListView food = (ListView) q.findViewById(R.id.listview_near_food);
        String rows = texts(food);
        assertTrue(rows, rows.contains("海底捞火锅(中关村店)"));
        assertFalse(rows, rows.contains("护国寺小吃")); // 7 km away

        RoadBookTest.rowOf(food, "海底捞火锅").performClick();
        // Looks for the marker carrying the clicked row's title; its info window must be open.
        List<Marker> marks = ((MapView) q.findViewById(R.id.mapview)).getMap().getMapScreenMarkers();
        Marker shown = null;
        for (Marker k : marks) {
            if ("海底捞火锅(中关村店)".equals(k.getTitle())) {
                shown = k;
            }
        }
        assertTrue(shown != null && shown.isInfoWindowShown());

        q.findViewById(R.id.btn_near_food_close).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again (it blocks them until the looper runs)
        assertEquals(View.GONE, panel.getVisibility());
    }
}
