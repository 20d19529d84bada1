/* Stand-in for RongCloud IM 2.x's conversation list screen (no registry serves the 2.x SDK): opened by
 * RongIM.startConversationList through rong://<package>/conversationlist; a plain list of the conversations the
 * stand-in client holds in memory ("name: latest text", then "(n)" for n unread); a tap opens the private chat. */
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationListActivity extends Activity {

	private final List<Conversation> mConversations = new ArrayList<Conversation>();
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("会话");
		ListView list = new ListView(this);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Conversation c = mConversations.get(position);
				RongIM.getInstance().startPrivateChat(ConversationListActivity.this, c.getTargetId(), name(c.getTargetId()));
			}
		});
		setContentView(list);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mConversations.clear();
		mAdapter.clear();
		for (Conversation c : RongIM.getInstance().getRongIMClient().getConversationList()) {
			if (c.getConversationType() != Conversation.ConversationType.PRIVATE) {
				continue;
			}
			mConversations.add(c);
			String text = c.getLatestMessage().getContent() instanceof TextMessage
					? ((TextMessage) c.getLatestMessage().getContent()).getContent() : "";
			mAdapter.add(name(c.getTargetId()) + ": " + text + (c.getUnreadMessageCount() > 0 ? " (" + c.getUnreadMessageCount() + ")" : ""));
		}
		mAdapter.notifyDataSetChanged();
	}

	private String name(String userId) {
		UserInfo info = RongIM.getInstance().getUserInfo(userId);
		return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : userId;
	}
}
