/*
 * Drives the news and riding-activity screens the way a user would, then checks the screens and
 * the server's records against each other. Each test signs users up, seeds any activity it needs
 * with activity(), opens a screen, and acts on its views with type, click, dialogType and
 * dialogClick. It checks feedback with lastToast for refusals that show at once and waitToast for
 * answers that arrive later. Server state is read back through post or result with the acting
 * user's token. Steps within a test must keep their order, because each later step reads what an
 * earlier one left on the server or on screen.
 */
package com.renrora.cycling.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.ActivitiesActivity;
import com.renrora.cycling.find.activity.ActivitiesPeopleActivity;
import com.renrora.cycling.find.activity.ActivityiesDetailActivity;
import com.renrora.cycling.find.activity.CreateActivitiesActivity;
import com.renrora.cycling.find.activity.NewsActivity;
import com.renrora.cycling.find.activity.NewsDetailsActivity;
import com.renrora.cycling.user.User;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** News and riding activities. */
public class NewsActivitiesTest extends FindTestCase {

    @Test
    public void newsListOpensAnItem() throws Exception {
        // A user is signed up before any screen opens, so the screens opened next act for a user.
        signUp("13800000001", "小明");
        NewsActivity news = open(NewsActivity.class);
        ListView lv = (ListView) news.findViewById(R.id.listview);
        // Rows load after the screen opens, so the test waits for four of them before it reads row
        // 0.
        waitRows(lv, 4);
        // The title is captured from the list before the click, so the detail screen can later be
        // matched against it.
        String title = ((TextView) row(lv, 0).findViewById(R.id.tv_title)).getText().toString();
        row(lv, 0).performClick();
        NewsDetailsActivity detail = waitForStarted(NewsDetailsActivity.class);
        // The detail screen fills in after it starts, so the test polls until its title holds the
        // list's title. The body then needs more than ten characters to count as loaded.
        waitFor(() -> texts(detail.findViewById(R.id.tv_title)).contains(title));
        assertTrue(texts(detail.findViewById(R.id.tv_message)).length() > 10);
    }

    @Test
    public void createAnActivityAndSeeItListed() throws Exception {
        User me = signUp("13800000001", "小明");
        // One activity is seeded first, so the "mine" page starts with exactly one row and the
        // created activity makes it two.
        activity(me, "夜骑");
        ActivitiesActivity list = open(ActivitiesActivity.class);
        // Page 1 of the activities pager is the "mine" list, and page 0 is the same-city list used
        // in joinPraiseSeePeopleAndQuit.
        ListView mine = pageList(list, 1);
        waitRows(mine, 1);
        click(list, R.id.btn_title_right);
        CreateActivitiesActivity form = waitForStarted(CreateActivitiesActivity.class);
        type(form, R.id.edit_name, "周末香山行");
        type(form, R.id.edit_phone, "13800000009");
        // The three times are then written straight into their text views instead of going through
        // a picker. Start in 5 days, end in 6 and enrollment closing in 4 is an order the form
        // accepts; createFormRefusesBadInput shows the orders it refuses.
        type(form, R.id.edit_message, "一起骑到香山");
        ((TextView) form.findViewById(R.id.tv_start_time)).setText(inDays(5));
        ((TextView) form.findViewById(R.id.tv_end_time)).setText(inDays(6));
        ((TextView) form.findViewById(R.id.tv_enroll_end_time)).setText(inDays(4));
        type(form, R.id.edit_start_location, "天安门");
        type(form, R.id.edit_end_location, "香山");
        type(form, R.id.edit_total_mileage, "30");
        // Tapping the background opens a picture chooser, and its "拍照" entry supplies the image
        // that the server later stores under the upload path.
        click(form, R.id.img_background);
        pickPicture("拍照");
        // The type dialog needs a row tap and then a confirm before the form's label shows the
        // choice.
        click(form, R.id.btn_select_type);
        tapDialogRow("长途骑行");
        dialogClick(R.id.btn_confirm);
        assertEquals("长途骑行", ((TextView) form.findViewById(R.id.tv_select_type)).getText().toString());
        type(form, R.id.edit_assembly_point, "西单");
        type(form, R.id.edit_end_porson_name, "老王");
        type(form, R.id.edit_end_porson_phone, "13800000008");
        type(form, R.id.edit_max_user_count, "10");
        click(form, R.id.btn_submit);
        // Success is reported by a toast and the form closes itself; a refused form stays open, as
        // the next test shows.
        waitToast(str(R.string.dialog_crete_activities_create_success));
        assertTrue(form.isFinishing());
        // both pages (same city, mine) reload from their first page on MyActivitiesRefresh and show it
        waitRows(mine, 2);
        // Only the presence of the new name in one of the two rows is checked, because the order
        // of the rows is not fixed.
        assertTrue(texts(row(mine, 0)).contains("周末香山行") || texts(row(mine, 1)).contains("周末香山行"));
        // The created record is looked up by its name on page 0 of the server's list of my
        // activities, and get() fails the test if it is absent.
        JSONObject made = (JSONObject) JSON.parseArray(result("qixing/getMyActivity", me.getToken(), "page", "0")).stream()
                .filter(a -> "周末香山行".equals(((JSONObject) a).getString("acticity_name"))).findFirst().get();
        // Picking "长途骑行" is stored on the server as type "2".
        assertEquals("2", made.getString("type"));
        assertTrue(made.getString("activity_img").startsWith(serverUrl + "/qixing/upload/"));
    }

    @Test
    public void createFormRefusesBadInput() throws Exception {
        signUp("13800000001", "小明");
        CreateActivitiesActivity form = open(CreateActivitiesActivity.class);
        click(form, R.id.btn_submit);
        assertEquals(str(R.string.dialog_crete_activities_name), lastToast());
        type(form, R.id.edit_name, "夜骑");
        type(form, R.id.edit_phone, "138");
        type(form, R.id.edit_message, "夜骑");
        ((TextView) form.findViewById(R.id.tv_start_time)).setText(inDays(5));
        ((TextView) form.findViewById(R.id.tv_end_time)).setText(inDays(4));
        ((TextView) form.findViewById(R.id.tv_enroll_end_time)).setText(inDays(3));
        type(form, R.id.edit_start_location, "a");
        type(form, R.id.edit_end_location, "b");
        type(form, R.id.edit_total_mileage, "30");
        // With every text field filled, the missing background is reported before the three-digit
        // phone "138", so the picture is checked before the phone.
        click(form, R.id.btn_submit);
        assertEquals(str(R.string.dialog_crete_activities_background), lastToast());
        click(form, R.id.img_background);
        pickPicture("从相册选择");
        type(form, R.id.edit_assembly_point, "c");
        type(form, R.id.edit_end_porson_name, "d");
        type(form, R.id.edit_end_porson_phone, "13800000008");
        type(form, R.id.edit_max_user_count, "1");
        click(form, R.id.btn_submit);
        // The leader phone "138" is refused before the member count of 1, which is refused next.
        assertEquals(str(R.string.dialog_crete_activities_leader_tel_correct), lastToast());
        type(form, R.id.edit_phone, "13800000009");
        click(form, R.id.btn_submit);
        assertEquals(str(R.string.dialog_crete_activities_less_num), lastToast());
        type(form, R.id.edit_max_user_count, "5");
        // A mileage of 0 is refused with a fixed message rather than a string resource.
        type(form, R.id.edit_total_mileage, "0");
        click(form, R.id.btn_submit);
        assertEquals("里程数必须大于0", lastToast());
        type(form, R.id.edit_total_mileage, "30");
        click(form, R.id.btn_submit);
        // The end time set earlier is 4 days out and the start is 5 days out, so the end falls
        // before the start and is refused.
        assertEquals(str(R.string.dialog_crete_activities_end_start_time), lastToast());
        ((TextView) form.findViewById(R.id.tv_end_time)).setText(inDays(6));
        ((TextView) form.findViewById(R.id.tv_enroll_end_time)).setText(inDays(5.5));
        // After the fix, the end is at 6 days but enrollment closes at 5.5 days, after the start
        // at 5, so the enrollment check refuses.
        click(form, R.id.btn_submit);
        assertEquals(str(R.string.dialog_crete_activities_apply_end_start_time), lastToast());
        assertFalse(form.isFinishing());
    }

    /**
     * Returns the user's status for the activity, as the server gives it to that user's token: "1"
     * after joining and "2" after quitting in these tests.
     */
    private String status(User u, String id) throws Exception {
        return post("qixing/getActivityInfo", u.getToken(), "activity_id", id).getString("activit_user_status");
    }

    @Test
    public void joinPraiseSeePeopleAndQuit() throws Exception {
        User lead = signUp("13800000002", "老王");
        String id = activity(lead, "香山行");
        // The user signed up last is the one the app acts for, since the join done through the
        // screen shows up as this user's status.
        User me = signUp("13800000001", "小明");
        ActivitiesActivity list = open(ActivitiesActivity.class);
        // Page 0 is the same-city list, where the leader's activity appears for another user.
        ListView city = pageList(list, 0);
        waitRows(city, 1);
        row(city, 0).performClick();
        ActivityiesDetailActivity detail = waitForStarted(ActivityiesDetailActivity.class);
        // the join button of the loaded screen (the layout's own one shows before the answer)
        waitFor(() -> texts(detail.findViewById(android.R.id.content)).contains("香山"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_submit).getVisibility());
        click(detail, R.id.btn_submit);
        // In the join dialog the negative button submits. It refuses, in turn, a blank phone, the
        // short "1380000", a blank emergency phone and the short "1", before "13900000000" lets
        // the join through.
        dialogClick(R.id.negativeButton);
        assertEquals(str(R.string.dialog_activities_detail_activity_tel), lastToast());
        dialogType(R.id.edit_input, "1380000");
        dialogClick(R.id.negativeButton);
        assertEquals(str(R.string.dialog_activities_detail_activity_tel_count), lastToast());
        dialogType(R.id.edit_input, "13800000001");
        dialogClick(R.id.negativeButton);
        assertEquals(str(R.string.dialog_activities_detail_activity_tel_urgency), lastToast());
        dialogType(R.id.edit_important_phone_input, "1");
        dialogClick(R.id.negativeButton);
        assertEquals(str(R.string.dialog_activities_detail_activity_tel_urgency_count), lastToast());
        dialogType(R.id.edit_important_phone_input, "13900000000");
        dialogClick(R.id.negativeButton);
        waitToast(str(R.string.dialog_activities_detail_activity_join_success));
        assertEquals("1", status(me, id));
        // The quit button appears only once the join has been answered.
        waitFor(() -> detail.findViewById(R.id.btn_quit).getVisibility() == View.VISIBLE);

        click(detail, R.id.img_favour);
        // The praise count is read with the leader's token and polled, because the tap's request
        // finishes later.
        waitFor(() -> post("qixing/getActivityInfo", lead.getToken(), "activity_id", id).getIntValue("count_praise") == 1);

        click(detail, R.id.img_people_more);
        ActivitiesPeopleActivity people = waitForStarted(ActivitiesPeopleActivity.class);
        // The people list has two rows: the leader and the user who joined.
        waitRows((ListView) people.findViewById(R.id.listview), 2);

        click(detail, R.id.btn_quit);
        // Quitting also needs a reason: a blank one is refused, "有事" goes through, and the detail
        // screen closes.
        dialogClick(R.id.negativeButton);
        assertEquals(str(R.string.dialog_activities_detail_activity_quit_reason), lastToast());
        dialogType(R.id.edit_input, "有事");
        dialogClick(R.id.negativeButton);
        waitToast(str(R.string.dialog_activities_detail_activity_quit_success));
        assertTrue(detail.isFinishing());
        assertEquals("2", status(me, id));
    }

    @Test
    public void organiserEditsThenCancels() throws Exception {
        User me = signUp("13800000001", "小明");
        String id = activity(me, "香山行");
        // The detail screen is opened straight from the activity id given as an extra, without
        // going through the list.
        ActivityiesDetailActivity detail = open(ActivityiesDetailActivity.class, "activity_id", id);
        // The cancel button shows only on the organiser's view, so its appearing means the detail
        // has loaded for its creator.
        waitFor(() -> detail.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_title_right);
        CreateActivitiesActivity form = waitForStarted(CreateActivitiesActivity.class);
        // The edit form is the create form filled in with the activity's current values.
        assertEquals("香山行", ((TextView) form.findViewById(R.id.edit_name)).getText().toString());
        click(form, R.id.img_background);
        pickPicture("从相册选择");
        type(form, R.id.edit_name, "香山夜骑");
        click(form, R.id.btn_submit);
        waitToast(str(R.string.dialog_crete_activities_edit_success));
        JSONObject edited = post("qixing/getActivityInfo", me.getToken(), "activity_id", id);
        assertEquals("香山夜骑", edited.getString("acticity_name"));
        assertTrue(edited.getString("activity_img").startsWith(serverUrl + "/qixing/upload/"));
        // The open detail screen updates to the new name without being reopened.
        waitFor(() -> texts(detail.findViewById(android.R.id.content)).contains("香山夜骑"));

        click(detail, R.id.btn_cancel);
        dialogClick(R.id.negativeButton);
        assertEquals(str(R.string.dialog_activities_detail_activity_cancel_reason), lastToast());
        dialogType(R.id.edit_input, "下雨");
        dialogClick(R.id.negativeButton);
        waitToast(str(R.string.dialog_activities_detail_activity_cancel_success));
        assertTrue(detail.isFinishing());
        // After the cancel, the organiser's list on the server is empty, shown as the literal
        // "[]".
        assertEquals("[]", result("qixing/getMyActivity", me.getToken(), "page", "0"));
    }
}
