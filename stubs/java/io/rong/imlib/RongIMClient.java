/* Stand-in for RongCloud IM 2.x's RongIMClient (no registry serves the 2.x SDK). There is no chat server here:
 * connect succeeds for any non-empty token and fails for an empty one; the user is the id in the replacement server's
 * token (chat-<id>-<random>; the chat server would look it up), else the token itself. Messages are kept in memory
 * for the life of the process, per user of this device: a private message is also delivered into the receiver's
 * conversation with the sender, unread until the receiver opens that conversation. Callbacks arrive on the main thread. */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

	public static abstract class ResultCallback<T> {
		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode errorCode);
	}

	private static RongIMClient sInstance;
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
	/** Each user's messages by user id, sent and received; a message's targetId is the other side. */
	private static final Map<String, List<Message>> sMessages = new HashMap<String, List<Message>>();
	/** Received messages whose conversation the receiver has not opened since. */
	private static final Set<Message> sUnread = new HashSet<Message>();
	private static int sLastMessageId;

	private String currentUserId;

	private RongIMClient() {
	}

	public static synchronized RongIMClient getInstance() {
		if (sInstance == null) {
			sInstance = new RongIMClient();
		}
		return sInstance;
	}

	/** The start of the app's process: nobody connected, no messages yet. */
	public static synchronized void init(Context context) {
		sInstance = null;
		synchronized (sMessages) {
			sMessages.clear();
			sUnread.clear();
		}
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
					client.currentUserId = token.matches("chat-[^-]+-[^-]+") ? token.split("-")[1] : token;
					if (callback != null) {
						callback.onSuccess(client.currentUserId);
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

	/** Keeps the message, delivers a private one to its receiver and reports it sent with its id. */
	public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
			String pushContent, String pushData, final SendMessageCallback callback) {
		final Message message;
		synchronized (sMessages) {
			message = new Message(++sLastMessageId, type, targetId, currentUserId, content, System.currentTimeMillis());
			messagesOf(currentUserId).add(message);
			if (type == Conversation.ConversationType.PRIVATE && currentUserId != null && !currentUserId.equals(targetId)) {
				Message received = new Message(++sLastMessageId, type, currentUserId, currentUserId, content, message.getSentTime());
				messagesOf(targetId).add(received);
				sUnread.add(received);
			}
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
			List<Message> mine = messagesOf(currentUserId);
			for (int i = mine.size() - 1; i >= 0; i--) {
				Message m = mine.get(i);
				boolean seen = false;
				for (Conversation c : list) {
					seen |= c.getConversationType() == m.getConversationType() && TextUtils.equals(c.getTargetId(), m.getTargetId());
				}
				if (!seen) {
					list.add(new Conversation(m.getConversationType(), m.getTargetId(), m,
							unread(conversation(m.getConversationType(), m.getTargetId()))));
				}
			}
		}
		return list;
	}

	/** The last count messages of a conversation, oldest first. */
	public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
		List<Message> list;
		synchronized (sMessages) {
			list = conversation(type, targetId);
		}
		return list.size() > count ? new ArrayList<Message>(list.subList(list.size() - count, list.size())) : list;
	}

	/** Marks the received messages of a conversation read (the chat screen does when it shows them). */
	public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
		synchronized (sMessages) {
			sUnread.removeAll(conversation(type, targetId));
		}
		if (callback != null) {
			sMainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(true);
				}
			});
		}
	}

	/** The number of unread messages in all the connected user's conversations. */
	public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
		sMainHandler.post(new Runnable() {
			@Override
			public void run() {
				int count;
				synchronized (sMessages) {
					count = unread(messagesOf(currentUserId));
				}
				callback.onSuccess(count);
			}
		});
	}

	private static List<Message> messagesOf(String userId) {
		return sMessages.computeIfAbsent(userId, k -> new ArrayList<Message>());
	}

	/** The connected user's messages in a conversation, oldest first. */
	private List<Message> conversation(Conversation.ConversationType type, String targetId) {
		List<Message> list = new ArrayList<Message>();
		for (Message m : messagesOf(currentUserId)) {
			if (m.getConversationType() == type && TextUtils.equals(m.getTargetId(), targetId)) {
				list.add(m);
			}
		}
		return list;
	}

	private static int unread(List<Message> messages) {
		int count = 0;
		for (Message m : messages) {
			count += sUnread.contains(m) ? 1 : 0;
		}
		return count;
	}
}
