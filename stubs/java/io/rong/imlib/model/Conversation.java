/* Stand-in for RongCloud IM 2.x's Conversation (no registry serves the 2.x SDK): type, target, latest message and
 * the number of unread messages. */
package io.rong.imlib.model;

public class Conversation {

	private final ConversationType conversationType;
	private final String targetId;
	private final Message latestMessage;
	private final int unreadMessageCount;

	public Conversation(ConversationType type, String targetId, Message latestMessage, int unreadMessageCount) {
		this.conversationType = type;
		this.targetId = targetId;
		this.latestMessage = latestMessage;
		this.unreadMessageCount = unreadMessageCount;
	}

	public ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public Message getLatestMessage() {
		return latestMessage;
	}

	public int getUnreadMessageCount() {
		return unreadMessageCount;
	}

	public enum ConversationType {
		PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
		CUSTOMER_SERVICE("customer_service"), SYSTEM("system");

		private final String name;

		ConversationType(String name) {
			this.name = name;
		}

		/** The lower-case name used in the rong:// conversation URIs, e.g. "private". */
		public String getName() {
			return name;
		}

		/** The type whose name is given (ignoring case); PRIVATE when none matches. */
		public static ConversationType setValue(String name) {
			for (ConversationType type : values()) {
				if (type.name.equalsIgnoreCase(name)) {
					return type;
				}
			}
			return PRIVATE;
		}
	}
}
