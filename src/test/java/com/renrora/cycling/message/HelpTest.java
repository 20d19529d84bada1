/*
 * Tests the help and push features of the message tab: accepting a help nearby after a location
 * fix, help and system pushes, and the unread badges. acceptAndExpectHelpChat is shared by both
 * help paths and checks the chat, that a rebuilt chat sends no second message, and that the help
 * is closed on the server. Pushes are simulated as JPush message broadcasts whose extra JSON
 * carries a type and content. Each test connects the chat with the user's Rong token before any
 * chat screen is expected.
 */
package com.renrora.cycling.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.base.NotifyActivity;
import com.renrora.cycling.guide.LoginActivity;
import com.renrora.cycling.message.activity.ConversationStaticActivity;
import com.renrora.cycling.message.activity.FriendDetailActivity;
import com.renrora.cycling.message.activity.NearHelpActivity;
import com.renrora.cycling.my.SettingActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.utils.RongIMUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class HelpTest extends MessageTestCase {

    /**
     * Reads the newest message of the private conversation with the target, assuming it is a
     * TextMessage; returns null when there is none.
     */
    private String lastChatText(String target) {
        java.util.List<io.rong.imlib.model.Message> l = RongIM.getInstance().getRongIMClient()
                .getLatestMessages(Conversation.ConversationType.PRIVATE, target, 1);
        return l.isEmpty() ? null : ((TextMessage) l.get(0).getContent()).getContent();
    }

    private void acceptAndExpectHelpChat(User asker, String helpId) throws Exception {
        // Accepts the help from whichever dialog is shown, the list's or the push's.
        clickDialogButton(RuntimeEnvironment.getApplication().getString(R.string.adapter_near_help_accept));
        ConversationStaticActivity chat = (ConversationStaticActivity) waitForRong("/conversation/private");
        assertEquals(asker.getId(), chat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals(chat.getString(R.string.dialog_conversation_help_message), lastChatText(asker.getId()));
        // turning the screen rebuilds the chat without sending the help text again
        int sent = RongIM.getInstance().getRongIMClient().getLatestMessages(Conversation.ConversationType.PRIVATE, asker.getId(), 10).size();
        chat.recreate();
        idle();
        assertEquals(sent, RongIM.getInstance().getRongIMClient().getLatestMessages(Conversation.ConversationType.PRIVATE, asker.getId(), 10).size());
        // A second accept must be refused: post failing with AssertionError is the passing path
        // here.
        try {
            post("qixing/acceptHelps", asker.getToken(), "help_id", helpId, "status", "1");
        } catch (AssertionError taken) {
            return; // the help is no longer open
        }
        throw new AssertionError("help still open");
    }

    /** A rider's help nearby is listed after a location fix; accepting opens the help chat. */
    @Test
    public void acceptAHelpNearby() throws Exception {
        User hong = signUp("13800000091", "阿红");
        // The help is published at a point close to the fix simulated below.
        String helpId = post("qixing/publishHelp", hong.getToken(), "title", "车胎爆了", "lat", "39.9800", "lng", "116.3000")
                .getString("id");
        User me = signUp("13800000090", "小明");
        RongIMUtil.INSTANCE.httpGetTokenSuccess(me.getRong_cloud_token());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // the location stand-in is a process singleton: let it bind to this test's application
        com.amap.api.location.LocationManagerProxy.getInstance(RuntimeEnvironment.getApplication()).destroy();
        MainActivity main = messageTab();
        click(main, R.id.btn_near_help);
        NearHelpActivity near = waitForStarted(NearHelpActivity.class);
        // The fix is 0.001 degree north and east of the help, on the order of a hundred metres
        // away.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9810);
        fix.setLongitude(116.3010);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager delivers the fix to the registered listener.
        shadowOf(lm).simulateLocation(fix);
        final ListView list = (ListView) near.findViewById(R.id.listview);
        // Exactly one help must be listed once the fix arrives.
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertTrue(texts(row).contains("车胎爆了"));
        row.performClick();
        idle();
        acceptAndExpectHelpChat(hong, helpId);
        // An accepted help leaves the nearby list.
        waitFor(() -> rows(list) == 0);
    }

    /**
     * Sends a JPush message broadcast to this package with an empty message and the given extra
     * JSON, then idles so the receiver runs.
     */
    private void push(String extraJson) {
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "").putExtra(JPushInterface.EXTRA_EXTRA, extraJson);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        idle();
    }

    /** A help push opens the help dialog (accept → help chat); any other push is a system-message notification. */
    @Test
    public void helpAndSystemPushes() throws Exception {
        User hong = signUp("13800000101", "阿红");
        User me = signUp("13800000100", "小明");
        // send_uid addresses the help to the second user.
        String helpId = post("qixing/publishHelp", hong.getToken(), "title", "迷路了", "send_uid", me.getId()).getString("id");
        RongIMUtil.INSTANCE.httpGetTokenSuccess(me.getRong_cloud_token());
        idle();

        JSONObject help = new JSONObject();
        // Type "1" marks a help push; its user_id and message_id tell the dialog who asked and
        // which help to accept.
        help.put("type", "1");
        help.put("user_id", hong.getId());
        help.put("message_id", helpId);
        help.put("content", "迷路了");
        push(help.toJSONString());
        NotifyActivity dialog = waitForStarted(NotifyActivity.class);
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("迷路了"));
        acceptAndExpectHelpChat(hong, helpId);

        // A type "2" push turns into a system-message notification, and tapping it opens
        // SystemMessageActivity.
        push("{\"type\":\"2\",\"content\":\"你的车队有新成员\"}");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("系统消息", shadowOf(n).getContentTitle().toString());
        assertEquals("你的车队有新成员", shadowOf(n).getContentText().toString());
        assertEquals(com.renrora.cycling.my.SystemMessageActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Unread friend requests, footprints and chats show badges on the message tab; opening them clears the badge. */
    @Test
    public void unreadBadges() throws Exception {
        User hong = signUp("13800000111", "阿红");
        User me = signUp("13800000110", "小明");
        post("message/friendsRequest", hong.getToken(), "friend_id", me.getId(), "content", "hi");
        // The tab shows requests that arrived before it was opened.
        final MainActivity main = messageTab(); // the tab shows what came before it was opened
        waitFor(() -> visible(main, R.id.img_unread_friend));
        assertTrue(!visible(main, R.id.img_unread_footprint));
        click(main, R.id.btn_my_friend);
        click(waitForStarted(com.renrora.cycling.message.activity.MyFriendsActivity.class), R.id.btn_new_friend);
        // Opening the new-friends screen clears the friend badge.
        waitFor(() -> !visible(main, R.id.img_unread_friend));
        // The server also records type "2" as read.
        assertEquals("1", post("message/getIsRead", me.getToken(), "type", "2").getString("is_read"));

        // 小明 writes to 阿红 twice and logs out; 阿红 logs in and has a chat badge until she has read the chat
        post("message/agreeFriend", me.getToken(), "friend_id", hong.getId());
        RongIMUtil.INSTANCE.httpGetTokenSuccess(me.getRong_cloud_token()); // connected, as at login
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("friend_id", hong.getId());
        FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class, profile).setup().get();
        waitFor(() -> visible(detail, R.id.btn_chat));
        click(detail, R.id.btn_chat);
        View frame = waitForRong("/conversation/private").findViewById(R.id.frame_container);
        // Two messages, so the other user's list row must show a count of 2.
        for (String text : new String[] {"出发了吗", "我在路口"}) {
            find(frame, EditText.class).setText(text);
            click(find(frame, Button.class));
        }
        // the chat screen has fetched 小明's profile too
        waitFor(() -> texts(frame).contains("我: 我在路口") && RongIM.getInstance().getUserInfo(me.getId()) != null);
        // Quitting from settings leads to the login form, where the other user logs in.
        click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.btn_quit);
        LoginActivity login = waitForStarted(LoginActivity.class);
        type(login, R.id.txt_phone, "13800000111");
        type(login, R.id.txt_password, "secret1");
        click(login, R.id.btn_submit);
        MainActivity tabs = waitForStarted(MainActivity.class);
        // The controller is taken right after the tabs start so their pause and resume can be
        // driven by hand.
        ActivityController<?> tabsLife = started;
        click(tabs, R.id.btn_message);
        waitFor(() -> visible(tabs, R.id.img_unread_message) && visible(tabs, R.id.img_unread_chat));
        click(tabs, R.id.btn_chat_message);
        // The tabs are paused while the chat screens are in front and resumed after both are
        // closed, so the badges are checked again.
        tabsLife.pause();
        Activity list = waitForRong("/conversationlist");
        ListView rows = find(list.getWindow().getDecorView(), ListView.class);
        // The row shows the last message, then the unread count in brackets.
        assertEquals("小明: 我在路口 (2)\n", texts(row(rows, 0)));
        rows.performItemClick(row(rows, 0), 0, 0);
        Activity chat = waitForRong("/conversation/private");
        waitFor(() -> texts(chat.getWindow().getDecorView()).contains("小明: 出发了吗\n小明: 我在路口\n"));
        chat.onBackPressed();
        list.onBackPressed();
        tabsLife.resume();
        // Once the chat has been read, both the chat badge and the message-tab badge disappear.
        waitFor(() -> !visible(tabs, R.id.img_unread_chat) && !visible(tabs, R.id.img_unread_message));
    }
}
