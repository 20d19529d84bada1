/* Stand-in for the old WeChat SDK's IWXAPIEventHandler (com.tencent.mm.sdk.openapi, no registry serves it). */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
