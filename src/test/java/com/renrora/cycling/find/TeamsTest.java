/*
 * Covers the team screens from browsing, searching and applying to creating, editing, kicking,
 * dismissing and handing out points. The details helper reads a team's server record as a given
 * user sees it, so tests can check the server after acting in the app. Tests sign up the users
 * they need, seed teams with team and joinTeam, then drive the screens and assert the toasts,
 * visibility and rows they show. Where one screen hands a result to another, Robolectric's
 * shadowOf captures the started intent and delivers the result by hand.
 */
package com.renrora.cycling.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.CreateTeamActivity;
import com.renrora.cycling.find.activity.EditTeamActivity;
import com.renrora.cycling.find.activity.PointProvideFriendActivity;
import com.renrora.cycling.find.activity.PointsProvideActivity;
import com.renrora.cycling.find.activity.SearchTeamActivity;
import com.renrora.cycling.find.activity.TeamActivity;
import com.renrora.cycling.find.activity.TeamDetailActivity;
import com.renrora.cycling.find.activity.TeamJoinActivity;
import com.renrora.cycling.find.activity.TeamMessageActivity;
import com.renrora.cycling.find.activity.TeamPeopleActivity;
import com.renrora.cycling.user.User;

import org.junit.Test;

/** Teams, members, points and the team inbox. */
public class TeamsTest extends FindTestCase {

    private JSONObject details(User u, String teamId) throws Exception {
        // Returns the team's detail record as the server gives it to that user, including
        // team_count, points, user_status, name and icon.
        return post("motorcadeDetails/showDetails", u.getToken(), "motorcade_id", teamId);
    }

    @Test
    public void browseTeamsAndApplyToJoin() throws Exception {
        User lead = signUp("13800000002", "老王");
        String id = team(lead, "香山车队");
        signUp("13800000001", "小明");
        TeamActivity teams = open(TeamActivity.class);
        ListView all = pageList(teams, 0);
        waitRows(all, 1);
        row(all, 0).performClick();
        TeamDetailActivity detail = waitForStarted(TeamDetailActivity.class);
        // The join button shows only once the detail has loaded for someone who is not a member.
        waitFor(() -> detail.findViewById(R.id.btn_join).getVisibility() == View.VISIBLE);
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("香山车队"));
        click(detail, R.id.btn_join);
        TeamJoinActivity join = waitForStarted(TeamJoinActivity.class);
        click(join, R.id.btn_submit);
        // A blank reason is refused at once. With a reason, the request is sent, an "awaiting
        // check" toast shows and the join screen closes.
        assertEquals(str(R.string.dialog_team_join_reason), lastToast());
        type(join, R.id.edit_message, "想一起骑");
        click(join, R.id.btn_submit);
        waitToast(str(R.string.dialog_team_join_check));
        assertTrue(join.isFinishing());

        // the leader sees the request in the team inbox and agrees
        User leadAgain = JSONObject.parseObject(post("user/phoneNumLogin", null, "phone_num", "13800000002",
                "password", "secret1").toJSONString(), User.class);
        // The leader is logged in again by phone and added to UserManager. After that, the inbox
        // opened next is the leader's and shows 小明's request.
        com.renrora.cycling.user.UserManager.getInstance().add(leadAgain);
        TeamMessageActivity inbox = open(TeamMessageActivity.class);
        ListView msgs = (ListView) inbox.findViewById(R.id.listview);
        waitRows(msgs, 1);
        assertTrue(texts(row(msgs, 0)).contains("小明"));
        row(msgs, 0).findViewById(R.id.btn_agree).performClick();
        waitToast(str(R.string.adapter_team_message_agree));
        // Agreeing raises the team's count from 1 to 2.
        assertEquals("2", details(leadAgain, id).getString("team_count"));
    }

    @Test
    public void searchTeamsWithHistory() throws Exception {
        User lead = signUp("13800000002", "老王");
        team(lead, "香山车队");
        signUp("13800000001", "小明");
        TeamActivity teams = open(TeamActivity.class);
        // The search field on page 0 only opens the separate search screen.
        page(teams, 0).findViewById(R.id.edit_search).performClick();
        SearchTeamActivity search = waitForStarted(SearchTeamActivity.class);
        click(search, R.id.btn_search);
        // An empty query is refused with a toast before anything is searched.
        assertEquals(str(R.string.dialog_search_team_search), lastToast());
        type(search, R.id.edit_search, "香山");
        click(search, R.id.btn_search);
        ListView found = (ListView) search.findViewById(R.id.listview);
        waitRows(found, 1);
        type(search, R.id.edit_search, "无此车队");
        click(search, R.id.btn_search);
        // A query with no match shows the no-data view instead of rows.
        waitFor(() -> search.findViewById(R.id.ll_parent_data_no).getVisibility() == View.VISIBLE);

        SearchTeamActivity again = open(SearchTeamActivity.class);
        ListView history = (ListView) again.findViewById(R.id.listview_history);
        // Both queries are kept in the history of a fresh search screen, newest first. Clearing
        // hides the history section, and it stays hidden in the next fresh screen as well.
        assertEquals(2, history.getAdapter().getCount());
        assertTrue(texts(row(history, 0)).contains("无此车队"));
        click(again, R.id.btn_clear_history);
        assertEquals(View.GONE, again.findViewById(R.id.ll_parent_history).getVisibility());
        assertEquals(View.GONE, open(SearchTeamActivity.class).findViewById(R.id.ll_parent_history).getVisibility());
    }

    @Test
    public void createTeamChecksTheFormFirst() throws Exception {
        User me = signUp("13800000001", "小明");
        TeamActivity teams = open(TeamActivity.class);
        click(teams, R.id.btn_title_right);
        CreateTeamActivity form = waitForStarted(CreateTeamActivity.class);
        click(form, R.id.btn_submit);
        // Each submit reports only the first missing item, in this order: title, introduction,
        // city, icon.
        assertEquals(str(R.string.dialog_crete_team_title), lastToast());
        type(form, R.id.edit_name, "夜骑队");
        click(form, R.id.btn_submit);
        assertEquals(str(R.string.dialog_crete_team_int), lastToast());
        type(form, R.id.edit_message, "每周三夜骑");
        // The location's tag is cleared so the city counts as unset, whatever the form filled in
        // at start.
        form.findViewById(R.id.tv_location).setTag(null);
        click(form, R.id.btn_submit);
        assertEquals(str(R.string.dialog_crete_team_city), lastToast());
        click(form, R.id.btn_location);
        // The city picker's intent is captured and answered with RESULT_OK and a city id, city and
        // province, which is what the form reads back.
        Intent pick = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city_id", "2")
                .putExtra("city", "海淀区").putExtra("province", "北京"));
        click(form, R.id.btn_submit);
        assertEquals(str(R.string.dialog_crete_team_icon), lastToast());
        click(form, R.id.btn_img_icon);
        pickPicture("从相册选择");
        click(form, R.id.btn_submit);
        // Success brings up a dialog with the apply title; its single button closes the form.
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView())
                .contains(str(R.string.dialog_crete_team_apply_title)));
        dialogClick(R.id.oneButton);
        assertTrue(form.isFinishing());
        // Page 2 of the team pager is my own teams, where the new team appears.
        ListView mine = pageList(teams, 2);
        waitRows(mine, 1);
        assertTrue(texts(row(mine, 0)).contains("夜骑队"));
        // Type "3" in getMyMotorcade lists my teams on the server, and the uploaded icon shows up
        // under the upload path.
        assertTrue(result("motorcade/getMyMotorcade", me.getToken(), "type", "3", "page", "0")
                .contains(serverUrl + "/qixing/upload/"));
    }

    @Test
    public void memberLeavesTheTeam() throws Exception {
        User lead = signUp("13800000002", "老王");
        String id = team(lead, "香山车队");
        User me = signUp("13800000001", "小明");
        // The arguments are the leader, the member and the team, so 小明 joins the leader's team.
        joinTeam(lead, me, id);
        TeamDetailActivity detail = open(TeamDetailActivity.class, "motorcade_id", id);
        // The forum button appears on a member's view of the team, which marks the detail as
        // loaded for a member.
        waitFor(() -> detail.findViewById(R.id.btn_forum).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_title_right);
        dialogClick(R.id.btn_confirm);
        waitToast(str(R.string.right_title_quited));
        assertTrue(detail.isFinishing());
        // After the quit, the member's status in the team is "2".
        assertEquals("2", details(me, id).getString("user_status"));
    }

    @Test
    public void leaderEditsKicksAndDismisses() throws Exception {
        User other = signUp("13800000002", "小红");
        User me = signUp("13800000001", "小明");
        String id = team(me, "香山车队");
        joinTeam(me, other, id);
        TeamDetailActivity detail = open(TeamDetailActivity.class, "motorcade_id", id);
        // The delete button exists only on the leader's view, so the test waits for it before
        // using the title button, which opens the edit screen.
        waitFor(() -> detail.findViewById(R.id.btn_del_team) != null);
        click(detail, R.id.btn_title_right);
        EditTeamActivity edit = waitForStarted(EditTeamActivity.class);
        type(edit, R.id.edit_name, "香山骑行队");
        click(edit, R.id.btn_submit);
        // Saving an edit is refused until a new icon is picked, even though the team already has
        // one.
        assertEquals(str(R.string.dialog_edit_team_icon), lastToast());
        click(edit, R.id.btn_img_icon);
        pickPicture("拍照");
        click(edit, R.id.btn_submit);
        waitFor(edit::isFinishing);
        assertEquals("香山骑行队", details(me, id).getString("motorcade_name"));
        assertTrue(details(me, id).getString("icon").startsWith(serverUrl + "/qixing/upload/"));

        click(detail, R.id.img_people_more);
        TeamPeopleActivity people = waitForStarted(TeamPeopleActivity.class);
        ListView members = (ListView) people.findViewById(R.id.listview);
        waitRows(members, 2);
        int kick = texts(row(members, 0)).contains("小红") ? 0 : 1;
        // The member's row holder removes that member, and the team count drops from 2 to 1.
        row(members, kick).findViewById(R.id.holder).performClick();
        waitToast(str(R.string.adapter_team_friend_delete_success));
        assertEquals("1", details(me, id).getString("team_count"));

        // A fresh detail screen is opened for the dismissal. The positive button confirms it, and
        // afterwards the server lists no teams of mine.
        TeamDetailActivity again = open(TeamDetailActivity.class, "motorcade_id", id);
        waitFor(() -> again.findViewById(R.id.btn_del_team) != null);
        click(again, R.id.btn_del_team);
        dialogClick(R.id.positiveButton);
        waitToast(str(R.string.dialog_my_team_detail_success));
        assertTrue(again.isFinishing());
        assertEquals(0, post("motorcade/getMyMotorcade", me.getToken(), "type", "3", "page", "0").size());
    }

    @Test
    public void leaderGivesPoints() throws Exception {
        User other = signUp("13800000002", "小红");
        User me = signUp("13800000001", "小明");
        String id = team(me, "香山车队");
        joinTeam(me, other, id);
        // The team's point total is read first, so every later check is relative to it.
        long total = details(me, id).getLongValue("points");
        TeamDetailActivity detail = open(TeamDetailActivity.class, "motorcade_id", id);
        waitFor(() -> detail.findViewById(R.id.btn_points_provide) != null);
        click(detail, R.id.btn_points_provide);
        PointsProvideActivity points = waitForStarted(PointsProvideActivity.class);
        click(points, R.id.btn_points_provide_all);
        assertEquals(str(R.string.dialog_points_provider_input_score), lastToast());
        // Asking for one more point than the team holds opens a dialog that shows that amount; it
        // is dismissed by hand.
        type(points, R.id.edit_points, "" + (total + 1));
        click(points, R.id.btn_points_provide_all);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("" + (total + 1)));
        dialog().dismiss();
        type(points, R.id.edit_points, "11");
        click(points, R.id.btn_points_provide_all);
        // Giving 11 to everyone is expected to leave total minus 10 on the server, and the
        // screen's label starts with that number.
        waitFor(() -> details(me, id).getLongValue("points") == total - 10);
        waitFor(() -> texts(points.findViewById(R.id.tv_points)).startsWith("" + (total - 10)));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("11"));

        type(points, R.id.edit_points, "3");
        // Three points to one member go through the member picker. Its confirm is the negative
        // button, and the team then holds total minus 13, that is 10 plus 3 below the start.
        click(points, R.id.btn_points_provide_one);
        PointProvideFriendActivity friends = waitForStarted(PointProvideFriendActivity.class);
        ListView members = (ListView) friends.findViewById(R.id.listview);
        waitRows(members, 2);
        int who = texts(row(members, 0)).contains("小红") ? 0 : 1;
        row(members, who).performClick();
        dialogClick(R.id.negativeButton);
        waitFor(friends::isFinishing);
        assertEquals(total - 13, details(me, id).getLongValue("points"));
        // back on the points screen the new total keeps its unit
        shadowOf(points).receiveResult(friends.getIntent(), shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        // Once the picker's result is delivered back, the points label shows the new total
        // followed by the unit string.
        assertEquals((total - 13) + str(R.string.dialog_points_provider_score), texts(points.findViewById(R.id.tv_points)).trim());
    }

    @Test
    public void refusalsAreShown() throws Exception {
        User lead = signUp("13800000002", "老王");
        String id = team(lead, "香山车队");
        String gone = team(lead, "夜骑队");
        // The second team is deleted so the test can check how the detail screen shows a team that
        // is gone.
        post("motorcade/deleteMotorcade", lead.getToken(), "motorcade_id", gone);
        User me = signUp("13800000001", "小明");
        // A request is already pending from the earlier post, so the second one from the screen is
        // answered with the pending message and the join screen stays open.
        post("motorcadeDetails/joinMotocade", me.getToken(), "motorcade_id", id, "reason", "hi");
        TeamJoinActivity join = open(TeamJoinActivity.class, "motorcade_id", id);
        type(join, R.id.edit_message, "再申请一次");
        click(join, R.id.btn_submit);
        waitToast("已提交申请，等待审核");
        assertFalse(join.isFinishing());

        TeamDetailActivity detail = open(TeamDetailActivity.class, "motorcade_id", gone);
        // A deleted team shows the no-data view and hides the join button.
        waitFor(() -> detail.findViewById(R.id.txt_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_join).getVisibility());
    }
}
