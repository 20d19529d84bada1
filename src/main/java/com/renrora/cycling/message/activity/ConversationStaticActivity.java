/*
 * A private chat screen opened through a URI whose query carries targetId, title and an optional
 * from. It hosts a ConversationFragment, and its right head-bar button opens FriendDetailActivity
 * for the peer. onCreate fetches the profiles of both the peer and the signed-in user. Each result
 * is cached in LiteSql and pushed into RongIM's user-info cache so the chat can show names and
 * avatars.
 */
package com.renrora.cycling.message.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.renrora.cycling.App;
import com.renrora.cycling.R;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.model.UserInfo;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.sql.LiteSql;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.Map;

public class ConversationStaticActivity extends SimpleTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_static);
        // The launching intent must carry a data URI, or getData returns null and this line
        // throws. An absent targetId yields null, which is then passed on.
        final String targetId = getIntent().getData().getQueryParameter("targetId");
        String title = getIntent().getData().getQueryParameter("title");
        getHeadBar().setCenterTitle(title);
        ConversationFragment conversationFragment = new ConversationFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.frame_container, conversationFragment);

        fragmentTransaction.commitAllowingStateLoss();
        getHeadBar().setRightTitle(R.string.activity_conversation_static_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FriendDetailActivity.class);
                intent.putExtra("friend_id", targetId);
                startActivity(intent);

            }
        });
        // The two profile requests run independently, and either may complete first.
        updateUserInfo(targetId);
        updateUserInfo(UserManager.getInstance().getUser().getId());
        String txtFrom = getIntent().getData().getQueryParameter("from");
        // Opening with from=near sends a help text to the peer automatically. This runs only on
        // the first onCreate, not when the activity is recreated. The send result is ignored.
        if (savedInstanceState == null && "near".equals(txtFrom)) {
            String send_msg= getString(R.string.dialog_conversation_help_message);
            RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, targetId, TextMessage.obtain(send_msg),
                    "", "", new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onSuccess(Integer integer) {

                        }

                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }

    }

    /**
     * Each call builds its own handler. On success the base handler runs first, then the profile
     * is written to the local store, then RongIM's cache is refreshed with id, nickname and image
     * URI.
     */
    void updateUserInfo(String user_id) {
        SimpleHttpResponHandler<UserInfo> simpleHttpResponHandler = new SimpleHttpResponHandler<UserInfo>() {
            @Override
            public void onSucess(Map<String, String> responmap, UserInfo obj) {
                super.onSucess(responmap, obj);
                // 缓存
                LiteSql sql = new LiteSql(App.getContext());
                sql.update(obj);
                // 聊天刷新 用户信息
                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(obj.getUser_id(), obj
                        .getNick_name(), Uri.parse(obj.getImage())));
            }
        };

        UserApi api = UserApi.viewUserInfo(this, user_id, "1", simpleHttpResponHandler);
        api.start();
    }


}
