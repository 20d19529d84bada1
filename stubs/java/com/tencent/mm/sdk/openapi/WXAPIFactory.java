/* Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi, no registry serves it). There is no
 * WeChat here: sendReq answers at once, the way WeChat does, by starting the app's <package>.wxapi.WXEntryActivity
 * with the answer in the intent; the activity hands the intent to handleIntent, which calls its onResp. A sign-in
 * answers with a code made on this device (from a per-install id kept in SharedPreferences); a share answers sent. */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class WXAPIFactory {

	private static final String EXTRA_COMMAND = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
	private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context, appId);
	}

	private static class Api implements IWXAPI {
		private final Context context;
		private String appId;

		Api(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (req == null) {
				return false;
			}
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
			if (context.getPackageManager().resolveActivity(intent, 0) == null) {
				return false;
			}
			intent.putExtra(EXTRA_COMMAND, req.getType());
			intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			intent.putExtra(EXTRA_TRANSACTION, req.transaction);
			if (req instanceof SendAuth.Req) {
				intent.putExtra(EXTRA_CODE, authCode());
				intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
			}
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		/** Stable for this install and app id, so the app's server signs in the same WeChat user each time. */
		private String authCode() {
			SharedPreferences sp = context.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE);
			String installId = sp.getString("install_id", null);
			if (installId == null) {
				installId = UUID.randomUUID().toString();
				sp.edit().putString("install_id", installId).apply();
			}
			return UUID.nameUUIDFromBytes((appId + ":" + installId).getBytes()).toString().replace("-", "");
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND)) {
				return false;
			}
			BaseResp resp;
			switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
			case ConstantsAPI.COMMAND_SENDAUTH:
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = intent.getStringExtra(EXTRA_CODE);
				auth.state = intent.getStringExtra(EXTRA_STATE);
				resp = auth;
				break;
			default:
				return false;
			}
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
