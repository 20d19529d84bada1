/* Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi, no registry serves it). */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** Sends the request; WeChat's answer reaches the app's wxapi.WXEntryActivity, which passes it to handleIntent. */
	boolean sendReq(BaseReq req);

	/** Decodes an answer delivered to WXEntryActivity and calls handler.onResp; false when the intent holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
