package com.renrora.cycling.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renrora.cycling.AppTestCase;
import com.renrora.cycling.R;
import com.renrora.cycling.guide.LoginActivity;
import com.renrora.cycling.guide.RegisterActivity;
import com.renrora.cycling.my.AlterInformationActivity;
import com.renrora.cycling.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class WechatLoginTest extends AppTestCase {

    @Test
    public void wechatButtonLogsInANewUserToTheProfileForm() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_register);
        // the register screen's button, with the login screen's own one behind it
        RegisterActivity register = waitForStarted(RegisterActivity.class);
        register.findViewById(R.id.btn_wechat).performClick();
        // WeChat answers through the app's WXEntryActivity, which hands the code on
        waitForStarted(WXEntryActivity.class);
        // only the fragment tapped signs in: one profile form
        List<Intent> profiles = startsOf(AlterInformationActivity.class);
        assertEquals(1, profiles.size());
        assertEquals("login", profiles.get(0).getStringExtra("type"));
        assertEquals("2", UserManager.getInstance().getUser().getUser_type());
    }
}
