/* Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk.openapi, no registry serves it): a request to WeChat. */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	public String transaction;

	/** One of the ConstantsAPI.COMMAND_* values. */
	public abstract int getType();
}
