/* Stand-in for the old Weibo SDK's WeiboException (no registry serves that SDK). */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	public WeiboException() {
	}

	public WeiboException(String message) {
		super(message);
	}

	public WeiboException(String message, Throwable cause) {
		super(message, cause);
	}
}
