/*
 * Tests private chat through the RongIM kit screens: sending from a friend's profile, the
 * conversation list and naming an unknown partner. Each test connects the chat for a signed-up
 * user, then finds kit activities with waitForRong by their URI path and reads their views as
 * text. Names in the list depend on RongIM's user info, which the second test fills by running
 * UserInfoService by hand.
 */
package com.renrora.cycling.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.base.UserInfoService;
import com.renrora.cycling.message.activity.ConversationStaticActivity;
import com.renrora.cycling.message.activity.FriendDetailActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.utils.RongIMUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.ConversationListActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class ChatTest extends MessageTestCase {

    /** Precondition: the user logged in, so the chat is connected (as LoginActivity does). */
    private User loggedIn(String phone, String nick) throws Exception {
        // Connects the chat with the user's own Rong token, as a login would, and idles so the
        // connection callbacks run before the test continues.
        User me = signUp(phone, nick);
        RongIMUtil.INSTANCE.httpGetTokenSuccess(me.getRong_cloud_token());
        idle();
        return me;
    }

    /** Chat with a friend from their profile; the chat list then shows the conversation. */
    @Test
    public void chatWithAFriendAndSeeItInTheList() throws Exception {
        User hong = signUp("13800000071", "阿红");
        User me = loggedIn("13800000070", "小明");
        // They must be friends for the profile to offer the chat button.
        befriend(me, hong);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("friend_id", hong.getId());
        final FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class, open).setup().get();
        // The profile loads asynchronously; the test waits until the button is shown and the
        // friend's nickname is on screen.
        waitFor(() -> visible(detail, R.id.btn_chat) && texts(detail.getWindow().getDecorView()).contains("阿红"));
        click(detail, R.id.btn_chat);
        final ConversationStaticActivity chat = (ConversationStaticActivity) waitForRong("/conversation/private");
        assertTrue(texts(chat.getWindow().getDecorView()).contains("阿红"));
        View frame = chat.findViewById(R.id.frame_container);
        // The kit's input field and send button inside the chat frame are found by type.
        find(frame, EditText.class).setText("周末一起骑车？");
        find(frame, Button.class).performClick();
        // Own messages are shown with the "我: " prefix.
        waitFor(() -> texts(frame).contains("我: 周末一起骑车？"));

        // The title's right button opens the partner's profile, passing the id back as friend_id.
        click(chat, R.id.btn_title_right);
        assertEquals(hong.getId(), waitForStarted(FriendDetailActivity.class).getIntent().getStringExtra("friend_id"));

        MainActivity main = messageTab();
        click(main, R.id.btn_chat_message);
        ConversationListActivity list = (ConversationListActivity) waitForRong("/conversationlist");
        // The list row shows the last message after the partner's nickname.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("阿红: 周末一起骑车？"));
    }

    /** An unknown chat partner is fetched by UserInfoService and named in the list; a row opens the chat. */
    @Test
    public void unknownChatUserIsFetchedAndNamed() throws Exception {
        User hong = signUp("13800000081", "阿红");
        loggedIn("13800000080", "小明");
        // The message is sent through the client directly, so no screen has loaded the partner's
        // profile and the list can show only the raw id.
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, hong.getId(),
                TextMessage.obtain("在吗"), null, null, null);
        MainActivity main = messageTab();
        click(main, R.id.btn_chat_message);
        final Activity list = waitForRong("/conversationlist");
        assertTrue(texts(list.getWindow().getDecorView()).contains(hong.getId() + ": 在吗"));

        // An unknown id in the list starts UserInfoService with that id in the user_id extra.
        Intent fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UserInfoService.class.getName(), fetch.getComponent().getClassName());
        assertEquals(hong.getId(), fetch.getStringExtra("user_id"));
        // The service is run by hand with flags 0 and start id 1; it stores the fetched name in
        // RongIM's user info.
        Robolectric.buildService(UserInfoService.class, fetch).create().startCommand(0, 1);
        waitFor(() -> RongIM.getInstance().getUserInfo(hong.getId()) != null);
        assertEquals("阿红", RongIM.getInstance().getUserInfo(hong.getId()).getName());

        // The list is opened again so its rows are rebuilt with the name now known.
        click(main, R.id.btn_chat_message); // opened again
        ListView rows = find(waitForRong("/conversationlist").getWindow().getDecorView(), ListView.class);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("阿红: 在吗"));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        ConversationStaticActivity chat = (ConversationStaticActivity) waitForRong("/conversation/private");
        // The chat is opened through a URI whose query carries targetId and title.
        assertEquals(hong.getId(), chat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals("阿红", chat.getIntent().getData().getQueryParameter("title"));
    }
}
