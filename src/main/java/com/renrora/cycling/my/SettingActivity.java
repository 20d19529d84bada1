/*
 * Shows the settings screen under a title bar. Four of its buttons open other screens through
 * createIntent. The quit button clears notification, user and unread state and opens the login
 * screen.
 */
package com.renrora.cycling.my;

import android.os.Bundle;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.renrora.cycling.R;
import com.renrora.cycling.guide.LoginActivity;
import com.renrora.cycling.message.model.UnReadModel;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.JpushUtil;
import com.renrora.quick.zwyl.ActivityManager;
import com.renrora.quick.zwyl.sql.LiteSql;

public class SettingActivity extends SimpleTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getHeadBar().setCenterTitle(R.string.activity_setting_title);
    }
    /**
     * These methods are called from the click listeners that the view injector sets for these ids.
     * Each navigation method starts its screen with no extras.
     */
    @OnClick(R.id.btn_alter_password)
    void alterPassword(){
        startActivity(createIntent(AlterPasswordActivity.class));
    }
    @OnClick(R.id.btn_advice_feedback)
    void adviceFeedback(){
        startActivity(createIntent(AdviceFeedbackActivity.class));
    }
    @OnClick(R.id.btn_faq)
    void faq(){
        startActivity(createIntent(FaqActivity.class));
    }

    @OnClick(R.id.btn_about_us)
    void aboutUs(){
        startActivity(createIntent(AboutUsActivity.class));
    }
    /**
     * Quitting runs in this order: clear push notifications, pass an empty alias to JpushUtil,
     * call exit on ActivityManager, remove the user from UserManager, open LoginActivity, then
     * delete every stored UnReadModel row.
     */
    @OnClick(R.id.btn_quit)
    void quitApp(){
        JPushInterface.clearAllNotifications(this);
        JpushUtil.getInstances().setAlias("");
        ActivityManager.getInstance().exit();
        UserManager.getInstance().remove();
        startActivity(createIntent(LoginActivity.class));
        LiteSql liteSql = new LiteSql(getActivity());
        liteSql.deleteAll(UnReadModel.class);
    }

}
