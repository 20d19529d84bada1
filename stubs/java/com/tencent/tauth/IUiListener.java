/* Stand-in for QQ Connect's IUiListener (com.tencent.tauth, no registry serves it). */
package com.tencent.tauth;

public interface IUiListener {
	/** response is a JSONObject (for login: openid, access_token, expires_in). */
	void onComplete(Object response);

	void onError(UiError uiError);

	void onCancel();
}
