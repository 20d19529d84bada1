/* Stand-in for RongCloud IM 2.x's Message (no registry serves the 2.x SDK): a sent message with its conversation. */
package io.rong.imlib.model;

public class Message {

	private int messageId;
	private Conversation.ConversationType conversationType;
	private String targetId;
	private String senderUserId;
	private MessageContent content;
	private long sentTime;

	public Message(int messageId, Conversation.ConversationType type, String targetId, String senderUserId,
			MessageContent content, long sentTime) {
		this.messageId = messageId;
		this.conversationType = type;
		this.targetId = targetId;
		this.senderUserId = senderUserId;
		this.content = content;
		this.sentTime = sentTime;
	}

	public int getMessageId() {
		return messageId;
	}

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public MessageContent getContent() {
		return content;
	}

	public long getSentTime() {
		return sentTime;
	}
}
