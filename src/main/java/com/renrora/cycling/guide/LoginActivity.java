/*
 * Shows the phone and password login screen, hosts a third-party login fragment and forwards
 * activity results to it. A successful login stores the user, hands its token to RongIMUtil, and
 * in the callback given to CityUtils init opens MainActivity, or AlterInformationActivity with
 * type "login" when user.isFully() is false. When the isFromSplash extra is true and a user is
 * already logged in, it takes that same branch at once without a login request. A static flag
 * records whether the activity is between onCreate and onDestroy.
 */
package com.renrora.cycling.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.api.BaseApi;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.my.AlterInformationActivity;
import com.renrora.cycling.requestcheck.LoginCheck;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.CityUtils;
import com.renrora.cycling.utils.RongIMUtil;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.ActivityManager;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.Map;

public class LoginActivity extends BaseActivity {
    /**
     * Kept so onActivityResult can hand results to the fragment; it is assigned in onCreate,
     * before any result can arrive.
     */
    ThirdPartLoginFragment thirdPartLoginFragment;

    @InjectView(R.id.txt_phone)
    EditText txtPhone;
    @InjectView(R.id.txt_password)
    EditText txtPassword;
    /**
     * Set true in onCreate and false in onDestroy, and readable by other classes without an
     * instance.
     */
    public static boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding runs right after setContentView, since the fields stay null until inject fills
        // them and submit reads them.
        ButterKnife.inject(this);
        isOpen = true;
        //判断是否有T下线的信息，有就显示
        String error_msg = getStringExtra("error_msg");
        // isEmpty covers both a missing extra (null) and an empty string, so only real text is
        // shown.
        if (!TextUtils.isEmpty(error_msg)) {
            showToast(error_msg);
        }

        // commitAllowingStateLoss commits even if the activity's state was already saved, instead
        // of throwing, at the risk of the change being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, thirdPartLoginFragment = new ThirdPartLoginFragment(32768))
                .commitAllowingStateLoss();

        boolean isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);

        // Both conditions are needed: without the extra, or with no stored login, the screen just
        // waits for input.
        if (isFromSplash && UserManager.getInstance().isLogin()) {
            CityUtils.INSTACES.init(new Runnable() {
                @Override
                public void run() {
                    if (UserManager.getInstance().getUser().isFully()) {
                        ActivityManager.getInstance().exit();
                        startActivity(createIntent(MainActivity.class));
                    } else {
                        Intent intent = createIntent(AlterInformationActivity.class);
                        intent.putExtra("type", "login");
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOpen = false;
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        String phone = txtPhone.getText().toString();
        String password = txtPassword.getText().toString();
        LoginCheck loginCheck = new LoginCheck(phone, password);
        SimpleHttpResponHandler<User> simpleHttpResponHandler = new SimpleHttpResponHandler<User>() {
            @Override
            public void onSucess(Map<String, String> head, final User user) {
                // The user is stored and the token passed on before CityUtils init is called, so
                // both are done before the navigation callback is handed over.
                UserManager.getInstance().add(user);
                RongIMUtil.INSTANCE.httpGetTokenSuccess(user.getRong_cloud_token());// 配置rongcloud
                CityUtils.INSTACES.init(new Runnable() {
                    @Override
                    public void run() {
                        if (user.isFully()) {
                            startActivity(createIntent(MainActivity.class));
                            ActivityManager.getInstance().exit();
                        } else {
                            Intent intent = createIntent(AlterInformationActivity.class);
                            intent.putExtra("type", "login");
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        SimpleToastViewContorl<User> simpleViewContorl = new SimpleToastViewContorl<>(getActivity());
        simpleHttpResponHandler.setViewContorl(simpleViewContorl);
        BaseApi request = UserApi.login(getActivity(), phone, password, simpleHttpResponHandler);
        request.setCheckable(loginCheck);
        request.start();
    }

    @OnClick(R.id.btn_forget_password)
    void forgetPassword() {
        startActivity(createIntent(ForgetPasswordActivity.class));
    }

    @OnClick(R.id.btn_register)
    void register() {
        startActivity(createIntent(RegisterActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        thirdPartLoginFragment.onActivityResult(requestCode, resultCode, data);
    }

}
