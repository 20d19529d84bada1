/*
 * Runs the My tab and its settings screens end to end under Robolectric, seeding rides, road books
 * and messages on the server through post before opening any screen. Each test then checks both
 * what the views show and what the server stores afterwards. A screen is opened by a click and
 * picked up with waitForStarted, or built by hand from the recorded intent when the test needs its
 * extras. Small helpers find the HomeFragment's view inside MainActivity, read a TextView by id,
 * and count the items of a list call. Each test signs up its own user under its own phone number.
 */
package com.renrora.cycling.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrora.cycling.AppTestCase;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.guide.LoginActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My tab jobs. */
public class MyTest extends AppTestCase {

    /**
     * Three track points whose mileage ends at 12340, the same total that ride posts; the last
     * point's latitude, 40.00, is what the big map must use as its end point.
     */
    private static final String TRACK = "[{\"lat\":39.98,\"lng\":116.30,\"altitude\":50,\"speed\":5,\"mileage\":0},"
            + "{\"lat\":39.99,\"lng\":116.31,\"altitude\":60,\"speed\":6,\"mileage\":6170},"
            + "{\"lat\":40.00,\"lng\":116.32,\"altitude\":55,\"speed\":7,\"mileage\":12340}]";

    /**
     * Casts the found view to TextView, so an id that is missing or belongs to another view type
     * fails here.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The number of items a list call answers (precondition/state check only). */
    private int count(String path, String token, String... params) throws Exception {
        // A null parse result counts as zero items; any other answer must be a JSON array, since
        // it is cast to a Collection.
        Object result = com.alibaba.fastjson.JSON.parse(result(path, token, params));
        return result == null ? 0 : ((java.util.Collection<?>) result).size();
    }

    private static View my(MainActivity main) {
        // Searches MainActivity's support fragments for HomeFragment and returns its root view,
        // failing with an AssertionError when that fragment is not among them.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no My tab");
    }

    private void ride(User u) throws Exception {
        // Seeds one ride of an hour, 12340 metres and score 20 with the TRACK points; screens
        // later show the mileage as 12340 / 1000 = "12.34" km.
        post("qixing/createRiding", u.getToken(), "start_time", "2024-05-01 08:00:00", "end_time", "2024-05-01 09:00:00",
                "time", "3600", "mileage", "12340", "score", "20", "points", TRACK);
    }

    private MainActivity myTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_my);
        return main;
    }

    // header and totals from the server; an edited profile shows on return
    @Test
    public void myHomeShowsProfileAndTotals() throws Exception {
        User me = signUp("13800000021", "阿明");
        ride(me);
        // The expected points and city come from the server's own view of the user, not from
        // constants.
        JSONObject seen = post("motorcadeDetails/viewUserInfo", me.getToken(), "user_id", me.getId(), "type", "1");
        MainActivity main = myTab();
        waitFor(() -> seen.getString("sum_points").equals(text(my(main), R.id.txt_points)));
        assertEquals("阿明", text(my(main), R.id.tv_nick_name));
        assertEquals("12.34", text(my(main), R.id.txt_totla_mileage));
        assertEquals(seen.getString("city"), text(my(main), R.id.lv_city));
        // Loading the header also stores sum_points on the current user held by UserManager.
        assertEquals(seen.getString("sum_points"), UserManager.getInstance().getUser().getSum_points());

        click(main, R.id.btn_alter_information);
        // The edit screen's intent is taken from the shadow and built by hand, which lets the test
        // check its "my" type extra first.
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals("my", edit.getStringExtra("type"));
        AlterInformationActivity info = Robolectric.buildActivity(AlterInformationActivity.class, edit).setup().get();
        assertEquals("阿明", text(info.getWindow().getDecorView(), R.id.txt_nick_name));
        type(info, R.id.txt_nick_name, "阿明明");
        click(info, R.id.img_avatar);
        pickPicture("从相册选择");
        // The avatar's tag ends in ".jpg" only after the picked picture has been handled, so the
        // submit is held back until then.
        waitFor(() -> String.valueOf(info.findViewById(R.id.img_avatar).getTag()).endsWith(".jpg"));
        click(info, R.id.txt_brand);
        tapDialogRow("美利达");
        assertEquals("美利达", text(info.getWindow().getDecorView(), R.id.txt_brand));
        click(info, R.id.btn_submit);
        waitFor(info::isFinishing);
        // On return the header shows the new nick while the city stays as the server gave it.
        waitFor(() -> "阿明明".equals(text(my(main), R.id.tv_nick_name)) && seen.getString("city").equals(text(my(main), R.id.lv_city)));
        assertEquals("阿明明", post("motorcadeDetails/viewUserInfo", me.getToken(), "user_id", me.getId(), "type", "1").getString("nick_name"));
        // Logging in with the sign-up password returns the stored profile: the picked brand is
        // saved as trademark "2" and the avatar as an upload under serverUrl.
        JSONObject stored = post("user/phoneNumLogin", null, "phone_num", "13800000021", "password", "secret1");
        assertEquals("2", stored.getString("trademark"));
        assertTrue(stored.getString("image").startsWith(serverUrl + "/qixing/upload/"));
    }

    // ride list → detail → big map of the same ride
    @Test
    public void rideRecordsAndTheirDetail() throws Exception {
        ride(signUp("13800000022", "小张"));
        MainActivity main = myTab();
        click(main, R.id.btn_my_cycle_record);
        CycleRecorderActivity records = waitForStarted(CycleRecorderActivity.class);
        ListView list = records.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 1);
        View r = row(list, 0);
        assertEquals("12.34", text(r, R.id.txt_mileage));
        // The seeded score of 20 is listed as "4.0".
        assertEquals("4.0", text(r, R.id.txt_score));
        click(r);
        CycleRecorderDetailActivity detail = waitForStarted(CycleRecorderDetailActivity.class);
        waitFor(() -> "12.34".equals(text(detail.getWindow().getDecorView(), R.id.txt_mileage)));
        click(detail, R.id.btn_big_map);
        Intent big = shadowOf(detail).getNextStartedActivity();
        // The big map receives the detail's id as the rid extra and is built by hand from that
        // intent.
        assertEquals(detail.id, big.getStringExtra("rid"));
        CycleDetailMapActivity map = Robolectric.buildActivity(CycleDetailMapActivity.class, big).setup().get();
        waitFor(() -> map.endPoint != null);
        // The end point must match the last TRACK point's latitude, within 1e-6.
        assertEquals(40.00, map.endPoint.latitude, 1e-6);
    }

    // my road books, praise and delete
    @Test
    public void myRoadBooks() throws Exception {
        User me = signUp("13800000023", "路书人");
        post("qixing/createRoadBook", me.getToken(), "title", "香山环线", "desc", "爬坡", "difficulty", "3", "length", "20000",
                "points", "[{\"lat\":39.99,\"lng\":116.19},{\"lat\":39.98,\"lng\":116.20}]");
        MainActivity main = myTab();
        click(main, R.id.btn_my_road_book);
        RoadBookActivity books = waitForStarted(RoadBookActivity.class);
        ListView list = books.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 1);
        View r = row(list, 0);
        assertEquals("香山环线", text(r, R.id.tv_title));
        // The praise count is captured first and the test waits only for it to change, not for a
        // particular number.
        String praise = text(r, R.id.tv_favour_number);
        click(r.findViewById(R.id.img_favour));
        waitFor(() -> !praise.equals(text(row(list, 0), R.id.tv_favour_number)));
        // The holder view deletes the road book, which the removed row and the success toast
        // confirm.
        click(row(list, 0).findViewById(R.id.holder));
        waitFor(() -> rows(list) == 0);
        assertEquals("成功删除路书!", lastToast());
        // the list reloads on RoadBookRefresh: with no road book left, the empty page shows
        waitFor(() -> texts(books.getWindow().getDecorView()).contains(books.getString(R.string.empty_view_tips)));
        assertEquals(0, count("user/myRoadBook", me.getToken(), "page", "0"));
    }

    // offline maps list the local city table; tapping a city asks for its package (no network here)
    @Test
    public void offlineMapCities() throws Exception {
        signUp("13800000024", "离线");
        // Passes null to init and then waits on both the province list and the local CityModel
        // table.
        com.renrora.cycling.utils.CityUtils.INSTACES.init(null);
        // the city lists are statics kept from earlier tests: wait for this test's answer in the table the screen reads
        waitFor(() -> !com.renrora.cycling.utils.CityUtils.INSTACES.getProvinceList().isEmpty()
                && !new com.renrora.quick.zwyl.sql.LiteSql(com.renrora.cycling.App.getContext())
                .query(com.renrora.cycling.model.CityModel.class).isEmpty());
        MainActivity main = myTab();
        click(main, R.id.btn_offline_map);
        OffLineMapActivity maps = waitForStarted(OffLineMapActivity.class);
        ExpandableListView list = maps.findViewById(R.id.listView);
        android.widget.ExpandableListAdapter a = list.getExpandableListAdapter();
        // Group and child views are made straight from the adapter with a null convertView, not
        // taken from rows on screen.
        assertEquals("北京", ((TextView) a.getGroupView(0, false, null, list).findViewById(R.id.group_text)).getText().toString());
        View city = a.getChildView(0, 0, false, null, list);
        assertEquals(maps.getString(R.string.activity_offline_map_outline_download), text(city, R.id.download_progress_status));
        // With group 0 expanded, flat position 1 is that group's first child, because position 0
        // is the group header.
        list.expandGroup(0);
        list.performItemClick(city, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap the child's status is no longer the not-downloaded text.
        assertNotEquals(maps.getString(R.string.activity_offline_map_outline_download),
                text(a.getChildView(0, 0, false, null, list), R.id.download_progress_status));
    }

    // a love request lands in the system messages; "clear" empties them
    @Test
    public void systemMessages() throws Exception {
        User other = signUp("13800000025", "小红");
        User me = signUp("13800000026", "小蓝");
        // The other user proposes to me, so the system message lands in my list and names the
        // proposer.
        post("message/friendsRequest", other.getToken(), "friend_id", me.getId());
        post("message/agreeFriend", me.getToken(), "friend_id", other.getId());
        post("message/bindingLove", other.getToken(), "friend_id", me.getId());
        MainActivity main = myTab();
        click(main, R.id.btn_system_message);
        SystemMessageActivity msgs = waitForStarted(SystemMessageActivity.class);
        ListView list = msgs.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 1);
        assertTrue(text(row(list, 0), R.id.txt_messege_content).contains("小红"));
        click(msgs, R.id.btn_title_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> msgs.getString(R.string.activity_system_message_clear).equals(lastToast()) && rows(list) == 0);
        // Clearing also empties the server's list, not just the screen.
        assertEquals(0, count("individual/getSystemMessage", me.getToken(), "page", "0", "page_size", "10"));
    }

    // the password rules, the server's refusal, then a change that works
    @Test
    public void changePassword() throws Exception {
        signUp("13800000027", "改密");
        MainActivity main = myTab();
        // The settings entry is the title-right button inside the My tab's own view.
        click(my(main).findViewById(R.id.btn_title_right));
        SettingActivity setting = waitForStarted(SettingActivity.class);
        click(setting, R.id.btn_alter_password);
        AlterPasswordActivity pw = waitForStarted(AlterPasswordActivity.class);
        // The checks come in this order: an empty submit, a new password equal to the old one, a
        // too-short new password and a mismatched repeat, each asserted right after its click.
        click(pw, R.id.btn_submit);
        assertEquals(pw.getString(R.string.password_check_primary), lastToast());
        type(pw, R.id.txt_old_password, "secret1");
        type(pw, R.id.txt_new_password, "secret1");
        click(pw, R.id.btn_submit);
        assertEquals("新密码不能与原密码相同", lastToast());
        type(pw, R.id.txt_new_password, "abc");
        click(pw, R.id.btn_submit);
        assertEquals(pw.getString(R.string.password_check_length), lastToast());
        type(pw, R.id.txt_new_password, "newpass1");
        type(pw, R.id.txt_repeat_password, "newpass2");
        click(pw, R.id.btn_submit);
        assertEquals(pw.getString(R.string.register_password_wrong), lastToast());
        type(pw, R.id.txt_old_password, "oldpass9");
        type(pw, R.id.txt_repeat_password, "newpass1");
        click(pw, R.id.btn_submit);
        // The wrong old password is waited for rather than asserted at once, and the screen stays
        // open after this refusal.
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertFalse(pw.isFinishing());
        type(pw, R.id.txt_old_password, "secret1");
        click(pw, R.id.btn_submit);
        waitFor(pw::isFinishing);
        assertEquals(pw.getString(R.string.activity_alter_password_success), lastToast());
        // Logging in with the new password confirms the change on the server.
        post("user/phoneNumLogin", null, "phone_num", "13800000027", "password", "newpass1");
    }

    // blank and too long are refused on the phone; a good one is sent and the screen closes
    @Test
    public void sendFeedback() throws Exception {
        signUp("13800000028", "反馈");
        AdviceFeedbackActivity fb = Robolectric.buildActivity(AdviceFeedbackActivity.class).setup().get();
        // Only spaces counts as blank and gets the fill-in hint.
        type(fb, R.id.editTxt_advice_feedback, "   ");
        click(fb, R.id.btn_title_right);
        assertEquals(fb.getString(R.string.activity_feedback_hint), lastToast());
        // new char[101] holds 101 '\0' chars, and replace turns them into a 101-character text,
        // one over the limit that this step refuses.
        type(fb, R.id.editTxt_advice_feedback, new String(new char[101]).replace('\0', '好'));
        click(fb, R.id.btn_title_right);
        assertEquals(fb.getString(R.string.activity_advice_feedback_hint), lastToast());
        // The too-long refusal must differ from the blank one, so the length check is the one that
        // fired.
        assertNotEquals(fb.getString(R.string.activity_feedback_hint), lastToast());
        type(fb, R.id.editTxt_advice_feedback, "地图加载有点慢");
        click(fb, R.id.btn_title_right);
        waitFor(fb::isFinishing);
        assertEquals(fb.getString(R.string.activity_feedback_submit), lastToast());
    }

    // FAQ and about-us from the settings
    @Test
    public void faqAndAboutUs() throws Exception {
        signUp("13800000029", "问答");
        // Settings is built directly here, not reached through the My tab.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_faq);
        FaqActivity faq = waitForStarted(FaqActivity.class);
        ListView list = faq.findViewById(R.id.listview);
        waitFor(() -> rows(list) > 0);
        // Spaces are stripped before comparing the first question.
        assertEquals("1.如何开始记录骑行？", text(row(list, 0), R.id.tv_question).replace(" ", ""));
        click(setting, R.id.btn_about_us);
        AboutUsActivity about = waitForStarted(AboutUsActivity.class);
        // Waits until the company phone text shows the expected number.
        waitFor(() -> "400-000-0000".equals(text(about.getWindow().getDecorView(), R.id.txt_company_phone)));
    }

    // log out from the settings → the login form, no stored user
    @Test
    public void logOut() throws Exception {
        signUp("13800000030", "退出");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Quitting opens the login form, clears the logged-in user and finishes the settings
        // screen.
        click(setting, R.id.btn_quit);
        LoginActivity login = waitForStarted(LoginActivity.class);
        assertNotNull(login.findViewById(R.id.txt_phone));
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(setting.isFinishing());
    }
}
