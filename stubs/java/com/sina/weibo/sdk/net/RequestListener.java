/* Stand-in for the old Weibo SDK's RequestListener (no registry serves that SDK): the answer of an OpenAPI call. */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
