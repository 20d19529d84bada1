/*
 * Covers the team members' map, rejecting and deleting in the team inbox, and leaving or
 * cancelling activities from the "mine" list. Touch input is built by hand: tap and swipeLeft send
 * down, move and up MotionEvents to a view and then call idle, so that posted work runs before the
 * test goes on. Raw events need real coordinates, so shown measures and lays out a list at 480 by
 * 800 before the test picks a row by adapter position. Tests seed teams, join requests and
 * activities through the server first, then drive the screens and compare them with what the
 * server returns.
 */
package com.renrora.cycling.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.ActivitiesActivity;
import com.renrora.cycling.find.activity.TeamMessageActivity;
import com.renrora.cycling.find.activity.TeamPeopleActivity;
import com.renrora.cycling.find.activity.TeamPeopleMapActivity;
import com.renrora.cycling.find.model.TeamFriendLocationItem;
import com.renrora.cycling.message.activity.FriendDetailLocationActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.view.SliderView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Members' map, team inbox reject/delete/clear, leaving/cancelling from the "mine" activity list. */
public class TeamMembersTest extends FindTestCase {

    /** A tap (down, up) at a point of a view. */
    private static void tap(View v, float x, float y) {
        // Down and up share one start time and are 50 ms apart, short enough to read as a tap
        // rather than a long press.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The list's row view (as laid out) for an adapter position. */
    private static View shown(ListView lv, int i) {
        // A list in a test has no size until it is measured. Forcing 480 by 800 makes the rows'
        // tops and heights real values that touch events can aim at.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        // Child views are counted from the first visible row, including any headers. For example,
        // adapter position 1 with one header and first visible 0 is child 2.
        return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
    }

    /** A finger drawn right to left across a row of the list. */
    private static void swipeLeft(ListView lv, View row) {
        // The finger moves along the row's vertical middle, from x 400 to x 100 in ten moves of 30
        // px spaced 10 ms apart, and lifts at 120 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int k = 1; k <= 10; k++) {
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, 400 - 30 * k, y, 0));
        }
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y, 0));
        idle();
    }

    private List<Marker> markers(MapView map) {
        return map.getMap().getMapScreenMarkers();
    }

    @Test
    public void membersOnTheMap() throws Exception {
        User rider = signUp("13800000002", "小红");
        User me = signUp("13800000001", "小明");
        String id = team(me, "香山车队");
        // The rider joins my team, so both riders appear in the member list and on the map.
        joinTeam(me, rider, id);
        // the rider's app sends its fix with every request (BaseApi's lat/lng)
        post("motorcadeDetails/showDetails", rider.getToken(), "motorcade_id", id, "lat", "39.99", "lng", "116.31");

        TeamPeopleActivity people = open(TeamPeopleActivity.class, "motorcade_id", id);
        ListView members = (ListView) people.findViewById(R.id.listview);
        waitRows(members, 2);
        click(people, R.id.btn_title_right);
        TeamPeopleMapActivity map = waitForStarted(TeamPeopleMapActivity.class);
        MapView mapView = (MapView) map.findViewById(R.id.mapview);
        // only members with a known position get a marker
        waitFor(() -> markers(mapView).stream().anyMatch(m -> m.getObject() != null));
        Marker red = markers(mapView).stream().filter(m -> m.getObject() != null).findFirst().get();
        assertEquals(1, markers(mapView).stream().filter(m -> m.getObject() instanceof TeamFriendLocationItem).count());
        assertEquals("小红", red.getTitle());
        assertEquals(39.99, red.getPosition().latitude, 1e-9);
        // my own fix also reaches the map's location layer
        fix(LocationManager.NETWORK_PROVIDER, 39.95, 116.25, 0, 0);
        // A network fix at 39.95, 116.25 shows up as the map's own location.
        assertEquals(39.95, mapView.getMap().getMyLocation().getLatitude(), 1e-9);

        // The marker's map position is projected to screen pixels, so the tap lands on it and
        // opens the rider's detail screen.
        Point p = mapView.getMap().getProjection().toScreenLocation(red.getPosition());
        tap(mapView, p.x, p.y);
        FriendDetailLocationActivity friend = waitForStarted(FriendDetailLocationActivity.class);
        waitFor(() -> "小红".equals(((TextView) friend.findViewById(R.id.tv_nick_name)).getText().toString()));
        MapView friendMap = (MapView) friend.findViewById(R.id.mapview);
        // The detail map shows a single marker at the rider's posted longitude, with the camera
        // centred on the rider's latitude.
        waitFor(() -> markers(friendMap).size() == 1);
        assertEquals(116.31, markers(friendMap).get(0).getPosition().longitude, 1e-9);
        assertEquals(39.99, friendMap.getMap().getCameraPosition().target.latitude, 1e-9);

        // a row of the member list opens the same screen for that rider
        int mine = texts(row(members, 0)).contains("小明") ? 0 : 1;
        // The row is laid out first so the tap at x 100 hits the middle of my own row.
        View row = shown(members, mine);
        tap(members, 100, row.getTop() + row.getHeight() / 2f);
        FriendDetailLocationActivity self = waitForStarted(FriendDetailLocationActivity.class);
        waitFor(() -> "小明".equals(((TextView) self.findViewById(R.id.tv_nick_name)).getText().toString()));
    }

    private String inbox(User u) throws Exception {
        // Returns the first ten team-inbox messages of the given user as the raw server text.
        return result("motorcade/getMotorcadeMessage", u.getToken(), "page", "0", "page_size", "10");
    }

    @Test
    public void inboxRejectDeleteAndClear() throws Exception {
        User a = signUp("13800000002", "小红");
        User b = signUp("13800000003", "小刚");
        User me = signUp("13800000001", "小明");
        String id = team(me, "香山车队");
        // The two join requests are sent straight to the server, so the leader's inbox starts with
        // two rows.
        post("motorcadeDetails/joinMotocade", a.getToken(), "motorcade_id", id, "reason", "hi");
        post("motorcadeDetails/joinMotocade", b.getToken(), "motorcade_id", id, "reason", "hi");
        TeamMessageActivity inbox = open(TeamMessageActivity.class);
        ListView msgs = (ListView) inbox.findViewById(R.id.listview);
        waitRows(msgs, 2);
        // The row order is not fixed, so the test finds which row holds 小红.
        int red = texts(row(msgs, 0)).contains("小红") ? 0 : 1;

        View redRow = shown(msgs, red);
        redRow.findViewById(R.id.btn_reject).performClick();
        waitToast(str(R.string.adapter_team_message_refuse));
        // The row is laid out again after the refusal, because its reject button is hidden in the
        // refreshed view.
        assertEquals(View.GONE, shown(msgs, red).findViewById(R.id.btn_reject).getVisibility());
        // The applicant's own inbox then holds a refusal notice.
        assertTrue(inbox(a).contains("拒绝"));

        // swipe the other request open and tap the revealed delete button
        View gangRow = shown(msgs, 1 - red);
        // The swipe scrolls the row, a SliderView, open; a scroll greater than 0 shows that the
        // delete area is revealed.
        swipeLeft(msgs, gangRow);
        SliderView slider = (SliderView) gangRow;
        assertTrue(slider.getScrollX() > 0);
        View holder = slider.findViewById(R.id.holder);
        // The tap aims at the centre of the revealed holder, which sits against the row's right
        // edge: right minus half the holder's width.
        tap(msgs, gangRow.getRight() - holder.getWidth() / 2f, gangRow.getTop() + gangRow.getHeight() / 2f);
        waitToast(str(R.string.delete));
        waitRows(msgs, 1);
        assertTrue(texts(row(msgs, 0)).contains("小红"));

        click(inbox, R.id.btn_title_right);
        // The title button clears the whole inbox after a confirm. The empty view then shows, and
        // the server returns "[]".
        dialogClick(R.id.btn_confirm);
        waitToast(str(R.string.dialog_team_quit_message));
        waitFor(() -> inbox.findViewById(R.id.ll_parent_data_no).getVisibility() == View.VISIBLE);
        assertEquals("[]", inbox(me));
    }

    private String status(User u, String id) throws Exception {
        // Returns the user's activity status from the server; "2" is what a quit leaves.
        return post("qixing/getActivityInfo", u.getToken(), "activity_id", id).getString("activit_user_status");
    }

    /** Opens a row's menu, confirms, then gives the reason in the reason dialog (blank first). */
    private void leaveFromMenu(ListView mine, String name, int confirm, String blankTip, String done) throws Exception {
        // The row is picked from the first two by name, so the list must hold the activity within
        // its first two rows.
        int i = texts(row(mine, 0)).contains(name) ? 0 : 1;
        shown(mine, i).findViewById(R.id.btn_my_activities_menu).performClick();
        idle();
        // The confirm button's label tells the cancel menu apart from the quit menu.
        assertEquals(str(confirm), ((TextView) dialog().findViewById(R.id.btn_confirm)).getText().toString());
        dialogClick(R.id.btn_confirm);
        // The reason dialog is submitted blank first, to check its refusal tip, and then with
        // "有事".
        dialogClick(R.id.negativeButton);
        assertEquals(blankTip, lastToast());
        dialogType(R.id.edit_input, "有事");
        dialogClick(R.id.negativeButton);
        waitToast(done);
    }

    @Test
    public void quitAndCancelFromMyList() throws Exception {
        User lead = signUp("13800000002", "老王");
        String theirs = activity(lead, "香山行");
        User me = signUp("13800000001", "小明");
        post("qixing/userJoinActivity", me.getToken(), "activity_id", theirs, "phone_num", "13800000001",
                "emergency_phone", "13900000000");
        String own = activity(me, "夜骑");
        ActivitiesActivity list = open(ActivitiesActivity.class);
        ListView mine = pageList(list, 1);
        waitRows(mine, 2);

        leaveFromMenu(mine, "夜骑", R.string.activity_activities_detail_cancle,
                str(R.string.dialog_activities_cancle_input_hint),
                str(R.string.dialog_activities_detail_activity_cancel_success));
        // Cancelling my own activity removes its row and keeps the activities screen open.
        waitRows(mine, 1);
        assertFalse(list.isFinishing());

        // quitting from the list also closes the activities screen (ActivitiesAdapter says so)
        leaveFromMenu(mine, "香山行", R.string.dialog_activities_detail_activity_quit, "请输入退出活动的原因",
                "成功退出活动！");
        // Quitting empties the list and closes the activities screen. The server records status
        // "2" and an empty list of my activities.
        waitRows(mine, 0);
        assertTrue(list.isFinishing());
        assertEquals("2", status(me, theirs));
        assertEquals("[]", result("qixing/getMyActivity", me.getToken(), "page", "0"));
    }
}
