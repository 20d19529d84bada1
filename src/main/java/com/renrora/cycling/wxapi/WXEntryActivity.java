/*
 * Activity that receives WeChat SDK callbacks: each intent, whether the activity is created or
 * reused, goes to the API's handleIntent with this as the handler. A successful SendAuth response
 * posts its code as a WechatToken on EventBus; every path ends in finish, and any other result
 * posts nothing.
 */
package com.renrora.cycling.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信回调页：授权登录成功后把 code 交给 ThirdPartLoginFragment（WechatToken 事件）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!WXAPIFactory.createWXAPI(this, WeiChatConstants.APP_ID, false).handleIntent(intent, this)) {
            // An intent the SDK does not handle closes the activity at once.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Errors, cancels and other response types skip the post, so subscribers hear nothing for
        // them.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new WechatToken(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
