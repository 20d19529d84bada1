/* Stand-in for the old WeChat SDK's SendAuth (com.tencent.mm.sdk.openapi, no registry serves it): sign-in request
 * and its answer, which carries the auth code. */
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

	private SendAuth() {
	}

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}
	}

	public static class Resp extends BaseResp {
		/** the auth code the app's server exchanges for the user */
		public String code;
		public String state;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}
	}
}
