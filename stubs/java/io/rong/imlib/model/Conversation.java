/* Stand-in for RongCloud IM 2.x's Conversation (no registry serves the 2.x SDK): only its ConversationType. */
package io.rong.imlib.model;

public class Conversation {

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
