/*
 * Robolectric test of a team forum: posting through the form, liking a post, replying to it and
 * replying to a reply. The team and one older post are made on the server first, and the forum is
 * then reached through the team list's third pager page. edit finds the visible EditText for an
 * id, because reply panels reuse the screen's ids. The forum screen stays open through the test,
 * and its menu finally opens the team detail.
 */
package com.renrora.cycling.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.ForumDetailActivity;
import com.renrora.cycling.find.activity.ForumPostActivity;
import com.renrora.cycling.find.activity.TeamActivity;
import com.renrora.cycling.find.activity.TeamDetailActivity;
import com.renrora.cycling.find.activity.TeamForumActivity;
import com.renrora.cycling.user.User;

import org.junit.Test;

/** A team's forum, posting, likes and replies. */
public class ForumTest extends FindTestCase {

    /** The first visible EditText with that id under the view (panels reuse ids of the screen). */
    private static EditText edit(View v, int id) {
        // isShown is false when the view or any ancestor is hidden, so a panel's EditText with the
        // same id is skipped.
        if (v instanceof EditText && v.getId() == id && v.isShown()) {
            return (EditText) v;
        }
        // Searches depth first in child order and returns the first visible match, or null when
        // none is found.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = edit(((ViewGroup) v).getChildAt(i), id);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void postInTheForumThenLikeAndReply() throws Exception {
        User me = signUp("13800000001", "小明");
        String id = team(me, "香山车队");
        post("motorcadeDetails/sendPosts", me.getToken(), "motorcade_id", id, "title", "上周回顾", "content", "顺利");
        TeamActivity teams = open(TeamActivity.class);
        ListView mine = pageList(teams, 2);
        waitRows(mine, 1);
        // The position is offset by the header count, so it points at the first data row.
        mine.performItemClick(row(mine, 0), mine.getHeaderViewsCount(), 0);
        TeamForumActivity forum = waitForStarted(TeamForumActivity.class);
        waitFor(() -> texts(forum.findViewById(R.id.btn_title_center)).contains("香山车队"));

        // Submitting an empty form gives the title toast; with a title but no message it gives the
        // message toast; filled in, the form finishes.
        click(forum, R.id.btn_post);
        ForumPostActivity form = waitForStarted(ForumPostActivity.class);
        click(form, R.id.btn_title_right);
        assertEquals(str(R.string.dialog_forum_post_title), lastToast());
        type(form, R.id.edit_title, "周末集合");
        click(form, R.id.btn_title_right);
        assertEquals(str(R.string.dialog_forum_post_message), lastToast());
        type(form, R.id.edit_message, "周六八点西单");
        click(form, R.id.btn_title_right);
        waitFor(form::isFinishing);
        ListView posts = (ListView) forum.findViewById(R.id.listview);
        // the list reloads from its first page: the new post above the older one
        waitRows(posts, 2);
        assertTrue(texts(row(posts, 0)).contains("周末集合"));

        row(posts, 0).performClick();
        ForumDetailActivity detail = waitForStarted(ForumDetailActivity.class);
        // The newest post comes first in the server list, matching the row that was opened.
        String postId = JSONObject.parseObject(post("motorcadeDetails/forumsList", me.getToken(), "motorcade_id", id)
                .getJSONArray("post_info").get(0).toString()).getString("post_id");
        // a post without replies shows itself, not the empty list's state
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("周六八点西单"));
        detail.findViewById(R.id.btn_like).performClick();
        // Waits until the server counts one like.
        waitFor(() -> post("motorcadeDetails/postDetails", me.getToken(), "post_id", postId).getIntValue("praise_count") == 1);
        // my avatar joins the likes, shown although the post has no photos
        ViewGroup likers = (ViewGroup) detail.findViewById(R.id.ll_img_parent);
        waitFor(() -> likers.getChildCount() == 1);
        assertTrue(likers.isShown());

        // Submitting the reply panel while it is empty gives the comment toast.
        click(detail, R.id.btn_replay);
        click(detail, R.id.btn_title_right);
        assertEquals(str(R.string.dialog_forum_detail_comment), lastToast());
        edit(detail.getWindow().getDecorView(), R.id.edit_replay).setText("我参加");
        click(detail, R.id.btn_title_right);
        waitToast(str(R.string.dialog_forum_detail_replay_success));
        // Clears the toasts, so the next waitToast waits for a new success toast rather than
        // matching this one.
        org.robolectric.shadows.ShadowToast.reset();
        ListView replies = (ListView) detail.findViewById(R.id.listview);
        waitRows(replies, 1);
        assertTrue(texts(row(replies, 0)).contains("我参加"));

        row(replies, 0).findViewById(R.id.btn_replay).performClick();
        idle();
        // The box for answering a reply is the visible EditText that carries the id btn_replay.
        edit(detail.getWindow().getDecorView(), R.id.btn_replay).setText("好的");
        click(detail, R.id.btn_title_right);
        waitToast(str(R.string.dialog_forum_detail_replay_success));
        assertTrue(texts(row(replies, 0)).contains("好的"));

        // The forum screen is still open; its menu button opens the team detail, which must show
        // the team's name.
        click(forum, R.id.btn_menu);
        TeamDetailActivity team = waitForStarted(TeamDetailActivity.class);
        waitFor(() -> texts(team.findViewById(android.R.id.content)).contains("香山车队"));
    }
}
