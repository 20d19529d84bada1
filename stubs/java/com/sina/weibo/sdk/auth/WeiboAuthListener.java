/* Stand-in for the old Weibo SDK's WeiboAuthListener (no registry serves that SDK). */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
	/** values holds uid, access_token, expires_in and refresh_token. */
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onCancel();
}
