/* Stand-in for the old WeChat SDK's ConstantsAPI (com.tencent.mm.sdk.openapi, no registry serves it). */
package com.tencent.mm.sdk.openapi;

public interface ConstantsAPI {
	int COMMAND_SENDAUTH = 1;
	int COMMAND_SENDMESSAGE_TO_WX = 2;
}
