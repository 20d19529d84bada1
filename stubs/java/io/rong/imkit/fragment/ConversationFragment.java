/* Stand-in for RongCloud IM 2.x's ConversationFragment (no registry serves the 2.x SDK): a support Fragment, built in
 * code, showing the messages sent in the conversation named by the host activity's rong:// URI (targetId query,
 * type from the last path segment) with an input and a send button; the messages it shows are read. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {

	private static final int MESSAGE_COUNT = 100;

	private Conversation.ConversationType mType = Conversation.ConversationType.PRIVATE;
	private String mTargetId;
	private ArrayAdapter<String> mAdapter;
	private ListView mListView;
	private EditText mInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Uri data = getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getData();
		if (data != null) {
			mTargetId = data.getQueryParameter("targetId");
			mType = Conversation.ConversationType.setValue(data.getLastPathSegment());
		}

		LinearLayout root = new LinearLayout(inflater.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		mListView = new ListView(inflater.getContext());
		mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		mAdapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		mListView.setAdapter(mAdapter);
		root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		LinearLayout bar = new LinearLayout(inflater.getContext());
		bar.setOrientation(LinearLayout.HORIZONTAL);
		mInput = new EditText(inflater.getContext());
		bar.addView(mInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		Button send = new Button(inflater.getContext());
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText();
			}
		});
		bar.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	private void sendText() {
		String text = mInput.getText().toString();
		if (TextUtils.isEmpty(text.trim()) || TextUtils.isEmpty(mTargetId)) {
			return;
		}
		mInput.setText("");
		RongIM.getInstance().getRongIMClient().sendMessage(mType, mTargetId, TextMessage.obtain(text), null, null,
				new RongIMClient.SendMessageCallback() {
					@Override
					public void onSuccess(Integer messageId) {
						refresh();
					}

					@Override
					public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
						refresh();
					}
				});
		refresh();
	}

	/** Reloads the conversation's messages as "name: text" lines and marks them read. */
	private void refresh() {
		if (mAdapter == null || mTargetId == null) {
			return;
		}
		RongIMClient client = RongIM.getInstance().getRongIMClient();
		client.clearMessagesUnreadStatus(mType, mTargetId, null);
		List<String> lines = new ArrayList<String>();
		for (Message message : client.getLatestMessages(mType, mTargetId, MESSAGE_COUNT)) {
			// Any body other than a TextMessage shows here as an empty text after the sender's
			// name, whereas the RongCloud kit draws images, voice and other message kinds with
			// their own views.
			String text = message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "";
			lines.add(senderName(message.getSenderUserId(), client.getCurrentUserId()) + ": " + text);
		}
		mAdapter.clear();
		mAdapter.addAll(lines);
		mAdapter.notifyDataSetChanged();
	}

	private String senderName(String senderId, String me) {
		if (senderId == null || senderId.equals(me)) {
			return "我";
		}
		UserInfo info = RongIM.getInstance().getUserInfo(senderId);
		return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : senderId;
	}
}
