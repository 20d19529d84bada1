/*
 * Drives the love-binding features of the message screens under Robolectric against a server, with
 * each flow first creating two users by signUp and making them friends by befriend.
 * proposeAcceptAndUnbind proposes, accepts and unbinds through the screens and confirms each step
 * with direct server calls. footprintsOfACouple binds the pair through the server only and then
 * works the diary screens: add, list, detail and delete. UserManager.getInstance().add switches
 * which user the app acts as, so the order of those calls decides whose screens open next.
 */
package com.renrora.cycling.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.message.activity.AddLoveHistoryActivity;
import com.renrora.cycling.message.activity.FriendDetailActivity;
import com.renrora.cycling.message.activity.LoveHistoryActivity;
import com.renrora.cycling.message.activity.LoveHistoryDetailActivity;
import com.renrora.cycling.my.SystemMessageActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoveTest extends MessageTestCase {

    /**
     * Opens the given user's profile by id and waits until the like button is both visible and has
     * a click listener, because a click before the listener is set would do nothing.
     */
    private FriendDetailActivity profile(User of) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("friend_id", of.getId());
        final FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class, open).setup().get();
        waitFor(() -> visible(detail, R.id.btn_like) && detail.findViewById(R.id.btn_like).hasOnClickListeners());
        return detail;
    }

    /**
     * Reads lover_id from the loveRelation answer for that user's token; once the pair is unbound
     * the key is absent and this returns null.
     */
    private String lover(User u) throws Exception {
        return post("message/loveRelation", u.getToken()).getString("lover_id");
    }

    /** Propose on a friend's profile, the friend accepts in system messages, then unbind. */
    @Test
    public void proposeAcceptAndUnbind() throws Exception {
        User hong = signUp("13800000051", "阿红");
        User me = signUp("13800000050", "小明");
        befriend(me, hong);
        FriendDetailActivity detail = profile(hong);
        click(detail, R.id.btn_like);
        // On a friend who is not yet bound, the like button opens a confirmation dialog whose
        // texts include the proposal prompt.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("表白提示"));
        clickDialogButton("确定");
        waitFor(() -> "成功发起表白！".equals(lastToast()));
        // Right after the proposal, before any acceptance, the server reports is_lover as "2" for
        // this pair.
        assertEquals("2", post("message/getLoverType", me.getToken(), "friend_id", hong.getId()).getString("is_lover"));

        // Acting as the friend now, the system messages screen must list exactly one row, the
        // incoming proposal.
        UserManager.getInstance().add(hong);
        final SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        final ListView list = (ListView) messages.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 1);
        // The row's state button accepts; success is checked on the server by the proposer's
        // lover_id turning into the friend's id.
        row(list, 0).findViewById(R.id.btn_state).performClick();
        waitFor(() -> hong.getId().equals(lover(me)));

        // Back as the proposer: with the binding in place the same like button now opens a
        // break-up warning instead of the proposal prompt.
        UserManager.getInstance().add(me);
        detail = profile(hong);
        click(detail, R.id.btn_like);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分手警告"));
        clickDialogButton("确定");
        waitFor(() -> "已解除爱的绑定！".equals(lastToast()));
        assertEquals(null, lover(me));
    }

    /** The couple's diary: add (text required), list, detail, delete. */
    @Test
    public void footprintsOfACouple() throws Exception {
        User hong = signUp("13800000061", "阿红");
        User me = signUp("13800000060", "小明");
        befriend(me, hong);
        // Binds the pair on the server only: bindingLove answers a message_id, which acceptLove
        // takes as binding_id.
        String bid = post("message/bindingLove", me.getToken(), "friend_id", hong.getId()).getString("message_id");
        post("message/acceptLove", hong.getToken(), "binding_id", bid);

        MainActivity main = messageTab();
        click(main, R.id.btn_love_history);
        final LoveHistoryActivity history = waitForStarted(LoveHistoryActivity.class);
        // As with the profile's like button, the title's right button is clicked only once it has
        // a listener.
        waitFor(() -> history.findViewById(R.id.btn_title_right).hasOnClickListeners());
        click(history, R.id.btn_title_right);
        final AddLoveHistoryActivity add = waitForStarted(AddLoveHistoryActivity.class);
        // Saving with no text is refused with the input-info toast, and the screen stays open for
        // the next steps.
        click(add, R.id.btn_title_right);
        assertEquals(add.getString(R.string.activity_add_love_input_info), lastToast());
        ((EditText) add.findViewById(R.id.edit_message)).setText("第一次一起骑行");
        click(add, R.id.img);
        pickPicture("从相册选择");
        // choosing the first picture again keeps a single empty slot after it
        click(add, R.id.img);
        pickPicture("从相册选择");
        // Two children after picking twice shows the repeated pick replaced the first picture
        // instead of appending another slot.
        assertEquals(2, ((ViewGroup) add.findViewById(R.id.ll_img_parent)).getChildCount());
        click(add, R.id.btn_title_right);
        // A save with text and a picture finishes the add screen; the history list underneath then
        // reloads to one row.
        waitFor(() -> add.isFinishing());

        final ListView list = (ListView) history.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 1);
        // Read with the partner's token, the entry's photo1 starts with the server's upload path,
        // so the picture reached the server and the entry is visible to both.
        assertTrue(post("message/loveFootPrintList", hong.getToken(), "page", "0", "page_size", "10")
                .getJSONArray("love_print_info").getJSONObject(0).getString("photo1").startsWith(serverUrl + "/qixing/upload/"));
        assertTrue(texts(row(list, 0)).contains("第一次一起骑行"));
        // The click position is offset by getHeaderViewsCount so it maps to the first data row
        // even when the list has header views.
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        final LoveHistoryDetailActivity detail = waitForStarted(LoveHistoryDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("第一次一起骑行"));

        // The row's holder view deletes the entry; both the list and the server's footprint list
        // must end up empty.
        row(list, 0).findViewById(R.id.holder).performClick();
        waitFor(() -> rows(list) == 0);
        assertEquals(0, post("message/loveFootPrintList", hong.getToken(), "page", "0", "page_size", "10")
                .getJSONArray("love_print_info").size());
    }
}
