package com.renrora.cycling.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renrora.cycling.AppTestCase;
import com.renrora.cycling.R;
import com.renrora.cycling.guide.LoginActivity;
import com.renrora.cycling.my.AlterInformationActivity;
import com.renrora.cycling.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WechatLoginTest extends AppTestCase {

    @Test
    public void wechatButtonLogsInANewUserToTheProfileForm() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_wechat).performClick();
        // WeChat answers through the app's WXEntryActivity, which hands the code on
        waitForStarted(WXEntryActivity.class);
        AlterInformationActivity profile = waitForStarted(AlterInformationActivity.class);
        assertEquals("login", profile.getIntent().getStringExtra("type"));
        assertEquals("2", UserManager.getInstance().getUser().getUser_type());
    }
}
