/*
 * Robolectric test of browsing nearby road books, praising one, searching, opening a detail and
 * starting a ride from it. book creates road books directly on the server, so the list has known
 * data to show. rowOf finds a list row by its text, and PlanRoadBookTest uses it as well. The
 * steps run in order because the search keyword left at the end is what puts the row used for the
 * detail step in the list.
 */
package com.renrora.cycling.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.model.LatLng;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.cycle.activity.NearRoadBookListActivity;
import com.renrora.cycling.cycle.activity.RoadBookDetailActivity;
import com.renrora.cycling.cycle.activity.StartCycleMapActivity;
import com.renrora.cycling.user.User;

import org.junit.Test;

public class RoadBookTest extends CycleTestCase {

    /**
     * Creates a book with a two-point track from (lat, 116.30) to (lat + 0.01, 116.31) and returns
     * its id; for example, lat 40.10 gives points at 40.10 and 40.11.
     */
    String book(User u, String title, String via, double lat) throws Exception {
        return post("qixing/createRoadBook", u.getToken(), "title", title, "desc", title + "的介绍", "point_name", via,
                "difficulty", "3", "length", "5000", "points",
                "[{\"lat\":\"" + lat + "\",\"lng\":\"116.30\"},{\"lat\":\"" + (lat + 0.01) + "\",\"lng\":\"116.31\"}]")
                .getString("id");
    }

    /**
     * Only the child views the list holds right now are searched; if no row contains the text, an
     * AssertionError naming it is thrown.
     */
    static View rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Nearby road books after a fix, search, praise; a row's detail; "ride" opens the map ride. */
    @Test
    public void browseSearchPraiseAndRideARoadBook() throws Exception {
        User author = signUp("13800000041", "作者");
        // This book starts 0.12° of latitude from the fix at 39.98, while the next one starts only
        // 0.01° away, so the next one must be listed first.
        String far = book(author, "香山环线", "香山", 40.10);
        String near = book(author, "颐和园绕湖", "颐和园", 39.99);
        User me = signUp("13800000042", "小明");
        MainActivity m = main();
        m.findViewById(R.id.btn_near_road_book).performClick();
        final NearRoadBookListActivity a = waitForStarted(NearRoadBookListActivity.class);
        fix(LocationManager.NETWORK_PROVIDER, 39.98, 116.30, 0, 0);
        final ListView list = (ListView) a.findViewById(R.id.listview);
        waitFor(() -> texts(list).contains("香山环线"));
        String rows = texts(list);
        assertTrue(rows, rows.indexOf("颐和园绕湖") < rows.indexOf("香山环线")); // nearest first

        // praise the near one: count shown and stored
        View row = rowOf(list, "颐和园绕湖");
        row.findViewById(R.id.img_favour).performClick();
        // The row is looked up again on every poll, so a rebuilt row is still read.
        waitFor(() -> "1".equals(((android.widget.TextView) rowOf(list, "颐和园绕湖").findViewById(R.id.tv_favour_number)).getText().toString()));
        assertEquals(1, post("user/roadBookInfo", me.getToken(), "rid", near).getIntValue("praise"));

        // search by keyword, then a keyword that finds nothing
        EditText search = (EditText) a.findViewById(R.id.edit_search);
        // Only the text is changed and no button is pressed; the list must update from the text
        // alone.
        search.setText("香山");
        waitFor(() -> !texts(list).contains("颐和园绕湖") && texts(list).contains("香山环线"));
        search.setText("长城");
        waitFor(() -> texts(a.findViewById(android.R.id.content)).contains(a.getString(R.string.dialog_near_road_book_search_no_result)));
        assertFalse(texts(list).contains("香山环线"));
        // The keyword is set back so the row needed for the detail step is listed again.
        search.setText("香山");
        waitFor(() -> texts(list).contains("香山环线"));

        // detail, then ride it
        rowOf(list, "香山环线").performClick();
        final RoadBookDetailActivity d = waitForStarted(RoadBookDetailActivity.class);
        waitFor(() -> texts(d.findViewById(android.R.id.content)).contains("香山环线的介绍"));
        assertTrue(texts(d.findViewById(android.R.id.content)).contains("香山"));
        // The detail's head-bar button opens the map ride, carrying the book's first point (40.10)
        // as startPoint.
        d.getHeadBar().getRightViewContainer().performClick();
        StartCycleMapActivity ride = waitForStarted(StartCycleMapActivity.class);
        assertTrue(ride.getIntent().getBooleanExtra("isFormUsed", false));
        assertEquals(40.10, ((LatLng) ride.getIntent().getParcelableExtra("startPoint")).latitude, 1e-6);
        // Starting the ride marks the book as used for this user on the server.
        assertEquals("1", post("user/roadBookInfo", me.getToken(), "rid", far).getString("is_used"));
    }
}
