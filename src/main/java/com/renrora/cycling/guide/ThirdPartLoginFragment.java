/*
 * Offers QQ, Weibo and WeChat sign-in buttons and sends what each provider returns to the app's
 * backend through ThridPartLoginApi, whose shared response handler stores the user and opens the
 * next screen. QQ passes its token and openid straight to uploadQQData. Weibo first saves an OAuth
 * token, then a Handler message starts a profile lookup whose name, id and avatar go to
 * uploadSinaData. WeChat answers through an EventBus WechatToken event that only the fragment
 * which set wechatAsked acts on. init runs in onCreateView and builds the SDK objects the click
 * methods use, and type, saved across recreation, picks the button artwork.
 */
package com.renrora.cycling.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.api.ThridPartLoginApi;
import com.renrora.cycling.dialog.LoadingDialog;
import com.renrora.cycling.my.AlterInformationActivity;
import com.renrora.cycling.sina.AccessTokenKeeper;
import com.renrora.cycling.sina.UsersAPI;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.CityUtils;
import com.renrora.cycling.utils.RongIMUtil;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.wxapi.WechatToken;
import com.renrora.quick.zwyl.ActivityManager;
import com.renrora.quick.zwyl.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartLoginFragment extends BaseFragment {

    /**
     * Marker set by sinaLogin so that onActivityResult forwards results to the Weibo SSO handler
     * only after a Weibo login has been started.
     */
    private static int LOGIN_SINA_TYPE = 111;

    private View btnqq, btnsina, btnwechat;
    /*SinaWeiBo*/
    private SsoHandler mSsoHandler;

    /**
     * Receives the Weibo authorization result and hands a valid token on to the handler below.
     */
    private AuthListener mLoginListener = new AuthListener();
    LoadingDialog loadingDialog;

    /**
     * LOGIN selects the login-style button backgrounds; any other value, including the default 0,
     * selects the register style.
     */
    int type;
    /**
     * Stays 0 until sinaLogin sets it, and nothing in this class clears it, so every later
     * activity result is also passed to the SSO handler.
     */
    int loginType;
    /** 微信授权是由这个页面发起的（登录页和注册页的页面都会收到 WechatToken） */
    boolean wechatAsked;
    /**
     * LOGIN is 1 << 15 = 32768, so REGISTER is 32769.
     */
    public final static int LOGIN = 1 << 15;
    public final static int REGISTER = LOGIN + 1;
    Tencent mTencent;
    public IWXAPI wxApi;
    public static final int GET_SINA_TOKEN = 1000;

    /**
     * QQ login callback: only success does anything; errors and cancels are ignored silently, and
     * no loading dialog is open yet to dismiss.
     */
    IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            doComplete((JSONObject) response);
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        // getString throws if either key is missing; the exception is swallowed and no backend
        // request is made.
        protected void doComplete(JSONObject values) {
            try {
                String token = values.getString("access_token");
                String openId = values.getString("openid");
                uploadQQData(token, openId);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Runs after AuthListener has stored the token, so the token is read back from storage instead
     * of being passed in the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_SINA_TOKEN) {
                // 获取当前已保存过的 Token
                Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getActivity());
                // 对 UsersAPI 实例化
                UsersAPI mUsersAPI = new UsersAPI(getActivity(), "YOUR_SINA_APP_KEY", accessToken);
                // The saved uid must be a decimal number, as parseLong throws otherwise.
                long uid = Long.parseLong(accessToken.getUid());
                mUsersAPI.show(uid, mUserListener);
            }
        }
    };

    /**
     * 微博 OpenAPI 回调接口。
     */
    private RequestListener mUserListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            // An empty body means no profile came back. Otherwise name, id and profile_image_url
            // must all be present, or the JSONException is only printed and no upload happens;
            // gender is always sent empty.
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String name = jsonObject.getString("name");
                    String id = jsonObject.getString("id");
                    String profile_image_url = jsonObject.getString("profile_image_url");
                    // The avatar URL is passed twice: once as request data and once to the
                    // response handler, which stores it on the user.
                    uploadSinaData(name, id, profile_image_url, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showToast(R.string.fragment_third_login_sina_get_info);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            showToast(R.string.fragment_third_login_sina_approve_fail);
        }
    };

    /**
     * Registering here lets WechatToken events reach the fragment; onDestroyView unregisters, so
     * onCreateView registers again when the view is rebuilt.
     */
    public ThirdPartLoginFragment() {
        EventBus.getDefault().register(this);
    }

    /**
     * type is not stored in the arguments bundle, so onSaveInstanceState and onCreateView keep it
     * across recreation.
     */
    public ThirdPartLoginFragment(int type) {
        EventBus.getDefault().register(this);
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_part_login, container, false);
        if (savedInstanceState != null) {
            // Falls back to the current value when the key is absent.
            type = savedInstanceState.getInt("type", type);
        }
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        btnqq = view.findViewById(R.id.btn_qq);
        btnsina = view.findViewById(R.id.btn_sina);
        btnwechat = view.findViewById(R.id.btn_wechat);
        if (LOGIN == type) {
            btnqq.setBackgroundResource(R.drawable.fragment_third_part_login_qq_logo_login_selector);
            btnsina.setBackgroundResource(R.drawable.fragment_third_part_login_sina_logo_login_selector);
            btnwechat.setBackgroundResource(R.drawable.fragment_third_part_login_wechat_logo_login_selector);
        } else {
            btnqq.setBackgroundResource(R.drawable.fragment_third_part_login_qq_logo_register_selector);
            btnsina.setBackgroundResource(R.drawable.fragment_third_part_login_sina_logo_register_selector);
            btnwechat.setBackgroundResource(R.drawable.fragment_third_part_login_wechat_logo_register_selector);
        }

        btnqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqLogin();
            }
        });

        btnsina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sinaLogin();
            }
        });

        btnwechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatLogin();
            }
        });
        // Bound to the container's context; getSimpleHttpResponHandler shows it and onFinish
        // dismisses it.
        loadingDialog = new LoadingDialog(container.getContext());
        loadingDialog.setLoadingText(R.string.fragment_third_part_login_wechat_loading);


        // The Weibo SsoHandler casts this context to Activity; if that fails, the exception is
        // caught, mSsoHandler stays null and sinaLogin shows its init-failure toast.
        init(container.getContext());
        return view;
    }

    /**
     * Each SDK is set up in its own try block so that one failing leaves the others usable; a
     * failed one keeps its field null.
     */
    void init(Context context) {
        try {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        } catch (Exception e) {
        }

        try {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        } catch (Exception e) {
        }
        try {
            AuthInfo mAuthInfo = new AuthInfo(context, "YOUR_SINA_APP_KEY", "http://www.sina.com.cn",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            mSsoHandler = new SsoHandler((Activity) context, mAuthInfo);
        } catch (Exception e) {
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /*wechat*/
    void wechatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // Set before sending so the token event is accepted here; onEventMainThread clears it.
        wechatAsked = true;
        wxApi.sendReq(req);
    }

    /*sina*/
    void sinaLogin() {
        if (mSsoHandler != null) {
            // Must be set before authorize so the SSO screen's activity result is forwarded.
            loginType = LOGIN_SINA_TYPE;
            mSsoHandler.authorize(mLoginListener);
        } else {
            showToast(R.string.fragment_third_login_sina_init_fail);
        }
    }

    /*QQ*/

    void qqLogin() {
        // A still-valid QQ session skips the login UI and reuses the stored token and openid.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
        } else {
            uploadQQData(mTencent.getAccessToken(), mTencent.getOpenId());
        }
    }

    void uploadQQData(String accessToken, String openid) {
        Logger.i("openid = %s", openid);
        // A null image URL is passed, so the stored user's Weibo image is set to null for QQ
        // logins.
        ThridPartLoginApi api = ThridPartLoginApi.qqLogin(getActivity(), accessToken, openid, getSimpleHttpResponHandler(null));
        api.start();
    }

    public void onEventMainThread(WechatToken token) {
        // Null tokens and tokens this fragment did not ask for are ignored; clearing the flag
        // first means a repeated event starts no second request.
        if (token != null && wechatAsked) {
            wechatAsked = false;
            Logger.i("wechat token received");
            ThridPartLoginApi api = ThridPartLoginApi.wechatLogin(getActivity(), token.getToken(), getSimpleHttpResponHandler(null));
            api.start();
        }
    }

    /**
     * Building the handler also shows the loading dialog, so each caller starts its request right
     * away and onFinish closes the dialog.
     */
    SimpleHttpResponHandler<User> getSimpleHttpResponHandler(final String img_url) {
        loadingDialog.show();
        return new SimpleHttpResponHandler<User>() {
            @Override
            public void onSucessEmpty(Map<String, String> headers) {
                showToast(R.string.send_verification_code_sucess);
            }

            @Override
            public void onSucess(Map<String, String> headers, final User user) {
                // img_url is null for QQ and WeChat, and the avatar URL for Weibo.
                user.setWeiBoImg(img_url);
                UserManager.getInstance().add(user);
                // 融云初始化
                RongIMUtil.INSTANCE.httpGetTokenSuccess(user.getRong_cloud_token());
                // Navigation happens inside the Runnable handed to CityUtils init, not directly
                // after the user is stored.
                CityUtils.INSTACES.init(new Runnable() {
                    @Override
                    public void run() {
                        // A complete profile goes to MainActivity and ActivityManager exit is
                        // called; otherwise AlterInformationActivity opens with type "login" and
                        // thirdPart true so the missing details can be filled in.
                        if (user.isFully()) {
                            startActivity(createIntent(MainActivity.class));
                            ActivityManager.getInstance().exit();
                        } else {
                            Intent intent = createIntent(AlterInformationActivity.class);
                            intent.putExtra("type", "login");
                            intent.putExtra("thirdPart", true);
                            startActivity(intent);
                        }
                    }
                });

            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // Any error while dismissing is swallowed so onFinish always returns normally.
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
        };

    }

    void uploadSinaData(String nick_name, String uid, String avatar_img, String gender) {
        Logger.i("nick_name = %s, uid = %s", nick_name, uid);
        ThridPartLoginApi api = ThridPartLoginApi.weiboLogin(getActivity(), nick_name, uid, avatar_img, gender, getSimpleHttpResponHandler(avatar_img));
        api.start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once a Weibo login has begun; other request codes pass
        // through the SSO handler too.
        if (loginType == LOGIN_SINA_TYPE) {
            /*SSO 授权回调*/
            if (mSsoHandler != null) {
                mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            }

        }
    }

    private class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            // A missing or invalid token ends the flow silently, with no toast and no profile
            // lookup.
            if (accessToken != null && accessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(getActivity(), accessToken);
                // The profile lookup is handed to the Handler rather than run inside this
                // callback.
                handler.sendEmptyMessage(GET_SINA_TOKEN);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            showToast(R.string.fragment_third_login_sina_accredit_fail);
        }

        @Override
        public void onCancel() {
            showToast(getResources().
                    getString(R.string.weibosdk_demo_toast_auth_canceled));
        }
    }


}
