package com.renrora.cycling.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.cycle.CycleTestCase;
import com.renrora.cycling.message.activity.FriendDetailActivity;
import com.renrora.cycling.user.User;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class RankTest extends CycleTestCase {

    /** City ranking lists the riders of my city by kilometres, my row marked; friends tab lists only friends; teams tab highlights my team. */
    @Test
    public void cityAndFriendRankings() throws Exception {
        User far = signUp("13800000011", "远骑");
        ride(far, "2025-01-01 08:00:00", "2025-01-01 10:00:00", 7200, 40000);
        User third = signUp("13800000013", "阿三");
        User me = signUp("13800000012", "小明");
        ride(me, "2025-01-02 08:00:00", "2025-01-02 09:00:00", 3600, 12000);
        // teams with equal points keep their order: the first row, mine, one I am not in
        post("motorcade/addMotorcade", far.getToken(), "name", "晨风车队", "city_id", "2");
        post("motorcade/addMotorcade", me.getToken(), "name", "追风车队", "city_id", "2");
        post("motorcade/addMotorcade", third.getToken(), "name", "山野车队", "city_id", "2");
        final MainActivity m = main();
        m.findViewById(R.id.btn_rank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View page = m.findViewById(R.id.viewpager);
        waitFor(() -> texts(page).contains("远骑") && texts(page).contains("小明"));
        ListView city = listWith(page, "远骑");
        String rows = texts(city);
        assertTrue(rows, rows.indexOf("远骑") < rows.indexOf("小明"));
        View mine = rowOf(city, "小明");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.img_is_myself).getVisibility());
        assertEquals(View.INVISIBLE, rowOf(city, "远骑").findViewById(R.id.img_is_myself).getVisibility());

        // friends: only me until we are friends
        m.findViewById(R.id.btn_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // two lists now show me; the friends list is the one without the other rider
        waitFor(() -> lists(page, "小明") == 2);
        assertEquals(1, lists(page, "远骑"));

        // teams: my team's rank stands out below the first row, another team's does not
        m.findViewById(R.id.btn_team).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> texts(page).contains("山野车队"));
        ListView teams = listWith(page, "山野车队");
        int highlight = m.getResources().getColor(R.color.rank_list_item_textcolor);
        assertEquals(highlight, ((TextView) rowOf(teams, "追风车队").findViewById(R.id.tv_rank)).getCurrentTextColor());
        assertEquals(m.getResources().getColor(R.color.black),
                ((TextView) rowOf(teams, "山野车队").findViewById(R.id.tv_rank)).getCurrentTextColor());

        // a row opens the rider's profile
        rowOf(city, "远骑").performClick();
        FriendDetailActivity detail = waitForStarted(FriendDetailActivity.class);
        assertEquals(far.getId(), detail.getIntent().getStringExtra("friend_id"));

        // re-created (as on rotation), the friends tab still lists friends only
        org.robolectric.android.controller.ActivityController<MainActivity> c =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.btn_rank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        final View again = c.get().findViewById(R.id.viewpager);
        waitFor(() -> lists(again, "小明") == 2);
        assertEquals(1, lists(again, "远骑"));
    }

    static ListView listWith(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v = found.get(0); v != null; v = (View) v.getParent()) {
            if (v instanceof ListView) {
                return (ListView) v;
            }
        }
        throw new AssertionError(text);
    }

    /** How many lists show a row with that text. */
    static int lists(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        java.util.HashSet<View> l = new java.util.HashSet<>();
        for (View v : found) {
            while (v != null && !(v instanceof ListView)) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            l.add(v);
        }
        return l.size();
    }

    static View rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
