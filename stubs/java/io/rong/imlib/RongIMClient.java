/* Stand-in for RongCloud IM 2.x's RongIMClient (no registry serves the 2.x SDK). There is no chat server here:
 * connect succeeds for any non-empty token (the token stands for the user's id) and fails for an empty one, and
 * sent messages are kept in memory for the life of the process, each user seeing their own. Callbacks arrive on the main thread. */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

	public enum ErrorCode {
		UNKNOWN, RC_CONN_USER_OR_PASSWD_ERROR
	}

	public static abstract class ConnectCallback {
		public abstract void onSuccess(String userId);

		public abstract void onError(ErrorCode errorCode);

		/** The token was refused: the app should fetch a new one. */
		public abstract void onTokenIncorrect();
	}

	public static abstract class SendMessageCallback {
		public abstract void onSuccess(Integer messageId);

		public abstract void onError(Integer messageId, ErrorCode errorCode);
	}

	private static RongIMClient sInstance;
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
	private static final List<Message> sMessages = new ArrayList<Message>();

	private String currentUserId;

	private RongIMClient() {
	}

	public static synchronized RongIMClient getInstance() {
		if (sInstance == null) {
			sInstance = new RongIMClient();
		}
		return sInstance;
	}

	/** Connects with the token; an empty token fails with RC_CONN_USER_OR_PASSWD_ERROR. */
	public static RongIMClient connect(final String token, final ConnectCallback callback) {
		final RongIMClient client = getInstance();
		sMainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(token)) {
					client.currentUserId = null;
					if (callback != null) {
						callback.onError(ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR);
					}
				} else {
					client.currentUserId = token;
					if (callback != null) {
						callback.onSuccess(token);
					}
				}
			}
		});
		return client;
	}

	/** The id of the connected user, null before a successful connect. */
	public String getCurrentUserId() {
		return currentUserId;
	}

	/** Keeps the message and reports it sent with its id. */
	public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
			String pushContent, String pushData, final SendMessageCallback callback) {
		final Message message;
		synchronized (sMessages) {
			message = new Message(sMessages.size() + 1, type, targetId, currentUserId, content, System.currentTimeMillis());
			sMessages.add(message);
		}
		sMainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(message.getMessageId());
				}
			}
		});
		return message;
	}

	/** The conversations that hold messages, the latest first. */
	public List<Conversation> getConversationList() {
		List<Conversation> list = new ArrayList<Conversation>();
		synchronized (sMessages) {
			for (int i = sMessages.size() - 1; i >= 0; i--) {
				Message m = sMessages.get(i);
				boolean seen = !TextUtils.equals(m.getSenderUserId(), currentUserId);
				for (Conversation c : list) {
					seen |= c.getConversationType() == m.getConversationType() && TextUtils.equals(c.getTargetId(), m.getTargetId());
				}
				if (!seen) {
					list.add(new Conversation(m.getConversationType(), m.getTargetId(), m));
				}
			}
		}
		return list;
	}

	/** The last count messages of a conversation, oldest first. */
	public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
		List<Message> list = new ArrayList<Message>();
		synchronized (sMessages) {
			for (Message m : sMessages) {
				if (m.getConversationType() == type && TextUtils.equals(m.getTargetId(), targetId)
						&& TextUtils.equals(m.getSenderUserId(), currentUserId)) {
					list.add(m);
				}
			}
		}
		return list.size() > count ? new ArrayList<Message>(list.subList(list.size() - count, list.size())) : list;
	}
}
