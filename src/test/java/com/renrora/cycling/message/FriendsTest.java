/*
 * Tests the friend screens of the message tab: searching, sending a request, the new-friends list,
 * the grouped friend list and the profile's agree, chat and delete buttons. Requests and profiles
 * are set up with post calls on the server, and results are checked both on screen and through
 * friendIds and the request list on the server. Screen updates are awaited with waitFor because
 * every list loads from the server.
 */
package com.renrora.cycling.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.message.activity.AddFriendActivity;
import com.renrora.cycling.message.activity.ApplyForFriendActivity;
import com.renrora.cycling.message.activity.ConversationStaticActivity;
import com.renrora.cycling.message.activity.FriendDetailActivity;
import com.renrora.cycling.message.activity.FriendVerificationActivity;
import com.renrora.cycling.message.activity.MyFriendsActivity;
import com.renrora.cycling.user.User;

import org.junit.Test;

public class FriendsTest extends MessageTestCase {

    /**
     * Returns the friend_info array of the first page, up to 100 entries, as JSON text; callers
     * test it with contains on a user id.
     */
    private String friendIds(User u) throws Exception {
        return post("message/friendsList", u.getToken(), "page", "0", "page_size", "100").getJSONArray("friend_info").toString();
    }

    /** Search a rider, open their profile, send a request with a message. */
    @Test
    public void findARiderAndSendAFriendRequest() throws Exception {
        User hong = signUp("13800000021", "阿红");
        signUp("13800000020", "小明");
        MainActivity main = messageTab();
        click(main, R.id.btn_add_friend);
        AddFriendActivity add = waitForStarted(AddFriendActivity.class);
        ((EditText) add.findViewById(R.id.edit_search)).setText("阿红");
        final ListView list = (ListView) add.findViewById(R.id.listview);
        // The nickname search must match exactly one rider.
        waitFor(() -> rows(list) == 1);
        assertTrue(texts(row(list, 0)).contains("阿红"));
        row(list, 0).performClick();
        final FriendDetailActivity detail = waitForStarted(FriendDetailActivity.class);
        waitFor(() -> visible(detail, R.id.btn_add_friend) && texts(detail.getWindow().getDecorView()).contains("阿红"));
        click(detail, R.id.btn_add_friend);
        final FriendVerificationActivity verify = waitForStarted(FriendVerificationActivity.class);

        // A blank message is refused on the screen and nothing is sent.
        click(verify, R.id.btn_title_right); // blank message: not sent
        assertEquals(verify.getString(R.string.dialog_friend_verfication_test), lastToast());
        ((EditText) verify.findViewById(R.id.edit_message)).setText("我是小明");
        click(verify, R.id.btn_title_right);
        waitFor(() -> verify.isFinishing());
        assertEquals(verify.getString(R.string.dialog_friend_verfication_send), lastToast());
        // The request and its message land first in the other user's request list.
        JSONObject apply = post("message/friendsRequestList", hong.getToken(), "page", "0", "page_size", "10")
                .getJSONArray("apply_info").getJSONObject(0);
        assertEquals("我是小明", apply.getString("content"));

        // The result is passed back to the profile by hand; on RESULT_OK it switches from the add
        // button to the waiting button.
        shadowOf(detail).receiveResult(verify.getIntent(), Activity.RESULT_OK, null);
        idle();
        assertTrue(visible(detail, R.id.btn_wait));
        assertFalse(visible(detail, R.id.btn_add_friend));
    }

    /** A request shown in "new friends" is agreed; the friend list reloads grouped by letter. */
    @Test
    public void agreeAndIgnoreFriendRequests() throws Exception {
        User hong = signUp("13800000031", "阿红");
        User bob = signUp("13800000032", "bob");
        User me = signUp("13800000030", "小明");
        post("message/friendsRequest", hong.getToken(), "friend_id", me.getId(), "content", "一起骑车吧");
        post("message/friendsRequest", bob.getToken(), "friend_id", me.getId(), "content", "hello");
        MainActivity main = messageTab();
        click(main, R.id.btn_my_friend);
        final MyFriendsActivity friends = waitForStarted(MyFriendsActivity.class);
        click(friends, R.id.btn_new_friend);
        ApplyForFriendActivity applies = waitForStarted(ApplyForFriendActivity.class);
        final ListView list = (ListView) applies.findViewById(R.id.listview);
        // Both requests must load before the rows are compared; their contents are checked
        // regardless of order.
        waitFor(() -> rows(list) == 2);
        String first = texts(row(list, 0)) + texts(row(list, 1));
        assertTrue(first, first.contains("一起骑车吧") && first.contains("hello"));

        // the newest (bob) first: ignore it; agree to 阿红
        row(list, 0).findViewById(R.id.holder).performClick();
        // Clicking the holder of row 0 ignores that request, which leaves one row.
        waitFor(() -> rows(list) == 1);
        // The state button on the remaining row agrees to that request.
        row(list, 0).findViewById(R.id.btn_state).performClick();
        final ExpandableListView groups = (ExpandableListView) friends.findViewById(R.id.elist);
        // The friend list underneath reloads; with one friend there is a single letter group.
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 1);
        assertTrue(friendIds(me).contains(hong.getId()));
        // The ignored request no longer appears in the server's request list.
        assertTrue(post("message/friendsRequestList", me.getToken(), "page", "0", "page_size", "10")
                .getJSONArray("apply_info").toString().indexOf(bob.getId()) < 0);
        // grouped under A (pinyin of 阿); a row opens the profile
        assertEquals("A", texts(groups.getExpandableListAdapter().getGroupView(0, true, null, groups)).trim());
        // The child view is built from the adapter, and clicking it opens that friend's profile.
        View child = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        assertTrue(texts(child).contains("阿红"));
        child.performClick();
        FriendDetailActivity detail = waitForStarted(FriendDetailActivity.class);
        assertEquals(hong.getId(), detail.getIntent().getStringExtra("friend_id"));
    }

    /** A received request agreed on the profile; then chat, then delete the friend. */
    @Test
    public void profileAgreeChatAndDelete() throws Exception {
        User hong = signUp("13800000041", "阿红");
        User me = signUp("13800000040", "小明");
        post("message/friendsRequest", hong.getToken(), "friend_id", me.getId(), "content", "hi");
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                FriendDetailActivity.class).putExtra("friend_id", hong.getId());
        final FriendDetailActivity detail = org.robolectric.Robolectric.buildActivity(FriendDetailActivity.class, open).setup().get();
        // A pending request from this user shows the agree button.
        waitFor(() -> visible(detail, R.id.btn_agree));
        // the screen asks for the relation twice when it opens: let the second answer land before agreeing
        long settled = System.currentTimeMillis() + 500;
        // Waits half a second of wall-clock time so the second relation reply has arrived before
        // the click.
        waitFor(() -> System.currentTimeMillis() > settled);
        click(detail, R.id.btn_agree);
        // the friend and the love states come back from two requests
        waitFor(() -> visible(detail, R.id.btn_chat) && visible(detail, R.id.btn_delete) && visible(detail, R.id.btn_like));
        // Agreeing makes the server list the requester as a friend.
        assertTrue(friendIds(me).contains(hong.getId()));

        click(detail, R.id.btn_chat);
        ConversationStaticActivity chat = (ConversationStaticActivity) waitForRong("/conversation/private");
        assertEquals(hong.getId(), chat.getIntent().getData().getQueryParameter("targetId"));

        // Deleting puts the profile back into its add-friend state and removes the friend on the
        // server.
        click(detail, R.id.btn_delete);
        waitFor(() -> visible(detail, R.id.btn_add_friend));
        assertFalse(visible(detail, R.id.btn_chat));
        assertFalse(visible(detail, R.id.btn_like));
        assertFalse(friendIds(me).contains(hong.getId()));
    }

    /** A friend who never filled in a nickname is listed under "#" (the list used to crash on it). */
    @Test
    public void friendWithoutNicknameIsListed() throws Exception {
        // This account is registered straight on the server and never completes its profile, so it
        // has no nickname.
        post("user/sendCheckCodeMsg", null, "phone_num", "13800000121", "type", "1");
        JSONObject blank = post("user/phoneNumRegister", null, "phone_num", "13800000121", "password", "secret1",
                "checkcode", server.lastSmsCode("13800000121"));
        User me = signUp("13800000120", "小明");
        post("message/friendsRequest", blank.getString("token"), "friend_id", me.getId(), "content", "hi");
        // The request is sent and agreed on the server, so the list shows an existing friend with
        // no nickname.
        post("message/agreeFriend", me.getToken(), "friend_id", blank.getString("id"));
        final MyFriendsActivity friends = org.robolectric.Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        final ExpandableListView groups = (ExpandableListView) friends.findViewById(R.id.elist);
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 1);
        // A friend without a nickname goes into the "#" group.
        assertEquals("#", texts(groups.getExpandableListAdapter().getGroupView(0, true, null, groups)).trim());
    }
}
