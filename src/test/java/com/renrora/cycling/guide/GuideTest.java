/*
 * Drives the account screens under Robolectric against a test server that the inherited post
 * helper talks to: phone login, profile completion, SMS registration, password reset, QQ and Weibo
 * sign-in, the user agreement and a refused token. Each test first sets up server state with post
 * or registerOnServer, then types into and clicks the real activities. It checks toasts, started
 * activities and the user held by UserManager. Checks the form makes itself are asserted at once,
 * while server replies are awaited with waitFor on a toast or a finishing flag. Each test that
 * registers an account uses phone numbers no other test uses.
 */
package com.renrora.cycling.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrora.cycling.AppTestCase;
import com.renrora.cycling.MainActivity;
import com.renrora.cycling.R;
import com.renrora.cycling.my.AlterInformationActivity;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start and account jobs (the launcher's first screen is in StartTest). */
public class GuideTest extends AppTestCase {

    /**
     * Runs a fresh LoginActivity through create, start and resume with setup(), so its fields can
     * be typed into straight away.
     */
    private LoginActivity loginForm() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Registers on the server only (no profile, not stored in the app). */
    private void registerOnServer(String phone, String password) throws Exception {
        // The type "1" code request must come first, because the register call reads its checkcode
        // back from the server's last SMS for this number; the account gets no nickname, which is
        // what sends a later login to the profile form.
        post("user/sendCheckCodeMsg", null, "phone_num", phone, "type", "1");
        post("user/phoneNumRegister", null, "phone_num", phone, "password", password,
                "checkcode", server.lastSmsCode(phone));
    }

    // a complete profile goes to the tabs
    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        signUp("13800000011", "老王");
        // Dropping the stored user means the user checked at the end can only have come from this
        // login form.
        UserManager.getInstance().remove();
        LoginActivity login = loginForm();
        type(login, R.id.txt_phone, "13800000011");
        type(login, R.id.txt_password, "secret1");
        click(login, R.id.btn_submit);
        waitForStarted(MainActivity.class);
        // The nickname comes back from the server's profile, not from anything typed on the form.
        assertEquals("老王", UserManager.getInstance().getUser().getNick_name());
    }

    // the form's checks and the server's refusals
    @Test
    public void loginMistakesAreToasted() throws Exception {
        registerOnServer("13800000012", "secret1");
        LoginActivity login = loginForm();
        // With every field empty, the phone check fires first.
        click(login, R.id.btn_submit);
        assertEquals("请输入您的手机号！", lastToast());
        // Seven digits fails the format check rather than the empty check.
        type(login, R.id.txt_phone, "1380000");
        click(login, R.id.btn_submit);
        assertEquals("请输入正确的手机号！", lastToast());
        type(login, R.id.txt_phone, "13800000012");
        click(login, R.id.btn_submit);
        assertEquals(login.getString(R.string.register_password), lastToast());
        // Five characters is one short of the password length rule.
        type(login, R.id.txt_password, "12345");
        click(login, R.id.btn_submit);
        assertEquals(login.getString(R.string.register_password_length), lastToast());
        type(login, R.id.txt_password, "wrong12");
        click(login, R.id.btn_submit);
        // A well-formed but wrong password reaches the server, and its refusal arrives
        // asynchronously, so the toast is polled instead of asserted.
        waitFor(() -> "密码错误".equals(lastToast()));
        // Only the phone changes; "wrong12" stays in the field, so the server answers with the
        // unregistered-number refusal.
        type(login, R.id.txt_phone, "13800000099");
        click(login, R.id.btn_submit);
        waitFor(() -> "该手机号未注册".equals(lastToast()));
        // No branch of this test got past the form or the server, so no user may have been stored.
        assertFalse(UserManager.getInstance().isLogin());
    }

    // login's other branch: a profile still to fill → AlterInformationActivity(type=login) → submit → tabs
    @Test
    public void newAccountCompletesItsProfile() throws Exception {
        registerOnServer("13800000013", "secret1");
        LoginActivity login = loginForm();
        type(login, R.id.txt_phone, "13800000013");
        type(login, R.id.txt_password, "secret1");
        click(login, R.id.btn_submit);
        AlterInformationActivity info = waitForStarted(AlterInformationActivity.class);
        // The profile form is opened in its login variant, which the perfect-information title
        // identifies.
        assertTrue(texts(info.getWindow().getDecorView()).contains(info.getString(R.string.activity_perfect_information_title)));

        click(info, R.id.btn_submit);
        assertEquals("请输入您的昵称！", lastToast());
        // This nickname has eleven characters, one over the ten allowed.
        type(info, R.id.txt_nick_name, "十一个字的昵称太长了啊");
        click(info, R.id.btn_submit);
        assertEquals("昵称不能超过10位！", lastToast());
        type(info, R.id.txt_nick_name, "小骑");
        click(info, R.id.btn_submit);
        assertEquals("请选择您的生日！", lastToast());

        // Confirming the wheels without scrolling keeps their default date; only the yyyy-MM-dd
        // shape is asserted, since the default is not fixed here.
        click(info, R.id.btn_birthday);
        Dialog wheels = ShadowDialog.getLatestDialog();
        assertTrue(texts(wheels.findViewById(R.id.wheel_view_day)).contains("日"));
        wheels.findViewById(R.id.btn_confirm).performClick();
        String birthday = ((TextView) info.findViewById(R.id.btn_birthday)).getText().toString();
        assertTrue(birthday, birthday.matches("\\d{4}-\\d{2}-\\d{2}"));

        ((TextView) info.findViewById(R.id.radio_female)).performClick();
        click(info, R.id.txt_area);
        // The city picker is started for a result, so the test builds SelectCityActivity from that
        // same intent and hands its result back to the form by hand.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        ListView provinces = select.findViewById(R.id.lv_city);
        // Province row 1, then town row 0; a town click alone finishes the picker.
        provinces.performItemClick(provinces.getAdapter().getView(1, null, provinces), 1, 0);
        ListView towns = select.findViewById(R.id.lv_town);
        towns.performItemClick(towns.getAdapter().getView(0, null, towns), 0, 0);
        assertTrue(select.isFinishing());
        Intent picked = shadowOf(select).getResultIntent();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals("天津", picked.getStringExtra("province"));
        String area = ((TextView) info.findViewById(R.id.txt_area)).getText().toString();
        // The area field shows province and city joined with no separator.
        assertEquals(picked.getStringExtra("province") + picked.getStringExtra("city"), area);

        click(info, R.id.btn_submit);
        waitForStarted(MainActivity.class);
        User me = UserManager.getInstance().getUser();
        // The profile is read back from the server, so the check covers what was submitted, not
        // just what the screen shows; sex "1" matches the female radio button clicked above.
        JSONObject seen = post("motorcadeDetails/viewUserInfo", me.getToken(), "user_id", me.getId(), "type", "1");
        assertEquals("小骑", seen.getString("nick_name"));
        assertEquals("1", seen.getString("sex"));
        // Only the ending is compared, so the picked city must be the last part of the server's
        // city text.
        assertTrue(seen.getString("city").endsWith(picked.getStringExtra("city")));
        assertTrue(me.isFully());
    }

    // code, form, account made, back to login
    @Test
    public void registerWithSmsCode() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.txt_phone, "13800000014");
        click(reg, R.id.btn_verification_code);
        // Both the SMS on the server and the success toast must have arrived before the code can
        // be typed.
        waitFor(() -> server.lastSmsCode("13800000014") != null && reg.getString(R.string.send_verification_code_sucess).equals(lastToast()));
        String counting = ((TextView) reg.findViewById(R.id.btn_verification_code)).getText().toString();
        // After a successful send the button counts down, showing text such as "60S".
        assertTrue(counting, counting.matches("\\d+S"));
        type(reg, R.id.txt_verification_code, server.lastSmsCode("13800000014"));
        type(reg, R.id.txt_password, "secret1");
        type(reg, R.id.txt_repeat_password, "secret1");
        click(reg, R.id.btn_submit);
        waitFor(reg::isFinishing);
        assertEquals(reg.getString(R.string.activity_register_sucess), lastToast());
        assertTrue(UserManager.getInstance().isLogin());
        // Logging in on the server with the new credentials checks that the account really exists
        // there.
        post("user/phoneNumLogin", null, "phone_num", "13800000014", "password", "secret1");
    }

    // agreement, password rules clearing the fields, server refusals
    @Test
    public void registerMistakes() throws Exception {
        registerOnServer("13800000015", "secret1");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((android.widget.CheckBox) reg.findViewById(R.id.checkbox_is_read)).setChecked(false);
        click(reg, R.id.btn_submit);
        assertEquals(reg.getString(R.string.activity_register_user_agreement), lastToast());
        ((android.widget.CheckBox) reg.findViewById(R.id.checkbox_is_read)).setChecked(true);

        // This number differs from the one registered above, so the missing-code check is what
        // fires.
        type(reg, R.id.txt_phone, "13800000016");
        click(reg, R.id.btn_submit);
        assertEquals(reg.getString(R.string.register_sms_verification), lastToast());
        // The code is never checked locally; the mismatched passwords are refused before it can
        // reach the server.
        type(reg, R.id.txt_verification_code, "000000");
        type(reg, R.id.txt_password, "secret1");
        type(reg, R.id.txt_repeat_password, "secret2");
        click(reg, R.id.btn_submit);
        // A password mismatch empties both password fields, which is why they are typed again.
        assertEquals(reg.getString(R.string.register_password_wrong), lastToast());
        assertEquals("", ((EditText) reg.findViewById(R.id.txt_password)).getText().toString());
        assertEquals("", ((EditText) reg.findViewById(R.id.txt_repeat_password)).getText().toString());

        type(reg, R.id.txt_password, "secret1");
        type(reg, R.id.txt_repeat_password, "secret1");
        click(reg, R.id.btn_submit);
        // Only now does the wrong code reach the server; the refusal is asynchronous and the
        // screen stays open.
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(reg.isFinishing());

        // An already registered number is refused when the code is requested, so the button keeps
        // its first label instead of starting a countdown.
        type(reg, R.id.txt_phone, "13800000015");
        click(reg, R.id.btn_verification_code);
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        assertEquals(reg.getString(R.string.activity_register_get_verification_code),
                ((TextView) reg.findViewById(R.id.btn_verification_code)).getText().toString());
    }

    // code by SMS, new password works, old one no longer
    @Test
    public void resetForgottenPassword() throws Exception {
        registerOnServer("13800000017", "secret1");
        LoginActivity login = loginForm();
        click(login, R.id.btn_forget_password);
        ForgetPasswordActivity forget = waitForStarted(ForgetPasswordActivity.class);
        type(forget, R.id.txt_phone, "13800000017");
        click(forget, R.id.btn_verification_code);
        waitFor(() -> server.lastSmsCode("13800000017") != null && forget.getString(R.string.send_verification_code_sucess).equals(lastToast()));
        // Picks a code that must differ from the one sent: 111111 if the server sent 999999,
        // otherwise 999999.
        type(forget, R.id.txt_verification_code, "999999".equals(server.lastSmsCode("13800000017")) ? "111111" : "999999");
        type(forget, R.id.txt_password, "newpass1");
        type(forget, R.id.txt_repeat_password, "newpass1");
        click(forget, R.id.btn_submit);
        waitFor(() -> "验证码错误".equals(lastToast()));
        // Types the code that was really sent; the passwords entered before are still in their
        // fields.
        type(forget, R.id.txt_verification_code, server.lastSmsCode("13800000017"));
        click(forget, R.id.btn_submit);
        waitFor(forget::isFinishing);
        assertEquals(forget.getString(R.string.activity_forget_password_sucess), lastToast());
        // The server accepts the new password.
        post("user/phoneNumLogin", null, "phone_num", "13800000017", "password", "newpass1");

        // The login form opened at the start is still usable under the finished reset screen; it
        // now refuses the old password.
        type(login, R.id.txt_phone, "13800000017");
        type(login, R.id.txt_password, "secret1");
        click(login, R.id.btn_submit);
        waitFor(() -> "密码错误".equals(lastToast()));
    }

    // QQ from the login form; a new account is asked for its profile, a complete one goes to the tabs
    @Test
    public void qqLogin() throws Exception {
        LoginActivity login = loginForm();
        click(login, R.id.btn_qq);
        AlterInformationActivity info = waitForStarted(AlterInformationActivity.class);
        User first = UserManager.getInstance().getUser();
        // An account made by QQ sign-in carries user_type "3".
        assertEquals("3", first.getUser_type());
        // The profile is completed straight on the server, so the second QQ login finds a complete
        // account.
        post("user/perfectUserInfo", first.getToken(), "nickname", "企鹅", "birthday", "1990-01-01", "sex", "0", "city", "2");

        UserManager.getInstance().remove();
        login = loginForm();
        click(login, R.id.btn_qq);
        waitForStarted(MainActivity.class);
        // A second QQ sign-in maps to the same server account instead of making a new one.
        assertEquals(first.getId(), UserManager.getInstance().getUser().getId());
        assertEquals("企鹅", UserManager.getInstance().getUser().getNick_name());
    }

    // Weibo from the register screen; nickname from Weibo is offered on the profile form
    @Test
    public void weiboLogin() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(reg, R.id.btn_sina);
        AlterInformationActivity info = waitForStarted(AlterInformationActivity.class);
        User u = UserManager.getInstance().getUser();
        // An account made by Weibo sign-in carries user_type "4".
        assertEquals("4", u.getUser_type());
        String nick = ((EditText) info.findViewById(R.id.txt_nick_name)).getText().toString();
        // The profile form is prefilled with a nickname starting with "weibo_".
        assertTrue(nick, nick.startsWith("weibo_"));
    }

    // the agreement from the register screen
    @Test
    public void readUserAgreement() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(reg, R.id.btn_user_agreement);
        UserAgreementActivity agreement = waitForStarted(UserAgreementActivity.class);
        String text = ((TextView) agreement.findViewById(R.id.txt_content)).getText().toString();
        assertTrue(text, text.contains("User Agreement"));
    }

    // a rejected token closes the screens and shows the login form once
    @Test
    public void rejectedSessionGoesBackToLogin() throws Exception {
        signUp("13800000018", "小李");
        // The static flag is reset so the login screen may open; the assertion below checks that
        // it opens only once.
        LoginActivity.isOpen = false;
        // Swaps in a token the server refuses, so every request the tabs send fails.
        UserManager.getInstance().getUser().setToken("expired");
        // a relaunch: the tabs send several requests, each refused
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Several refusals still lead to exactly one LoginActivity start.
        assertEquals(1, startsOf(LoginActivity.class).size());
        assertEquals(main.getString(R.string.id_tip), lastToast());
        assertTrue(main.isFinishing());
    }
}
