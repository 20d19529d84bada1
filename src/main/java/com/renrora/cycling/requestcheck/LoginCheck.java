/*
 * Checks login input in order, phone first and password second, and returns the first message
 * found.
 */
package com.renrora.cycling.requestcheck;

import android.text.TextUtils;

import com.renrora.cycling.R;
import com.renrora.cycling.utils.StringUtil;

/**
 * 登录表单检查：手机号，再检查密码不为空、长度 6-16
 */
public class LoginCheck extends PhoneCheck {
    String password;

    public LoginCheck(String phone, String password) {
        super(phone);
        this.password = password;
    }

    @Override
    public String getCheckInfo() {
        String s = phone(phone);
        // The password is checked only when the inherited phone check gave no message; otherwise
        // that message is returned unchanged, and a passing form returns the phone check's empty
        // result.
        if (TextUtils.isEmpty(s)) {
            if (TextUtils.isEmpty(password)) {
                s = StringUtil.getString(R.string.register_password);
            } else if (password.length() < 6 || password.length() > 16) {
                s = StringUtil.getString(R.string.register_password_length);
            }
        }
        return s;
    }
}
