/*
 * Validates a registration form. The inherited phone rule runs first, and the code, password and
 * confirmation checks run only when that rule returns null or empty. Each stage stops at its first
 * failure.
 */
package com.renrora.cycling.requestcheck;

import android.text.TextUtils;

import com.renrora.cycling.R;
import com.renrora.cycling.utils.StringUtil;

public class RegisterCheck extends PhoneCheck {

    /**
     * Hides PhoneCheck's phone field; the constructor stores the same value in both fields.
     */
    String phone;
    String password;
    String repeatPassword;
    String verificationCode;
    public RegisterCheck(String phone,String verificationCode,String password,String repeatPassword) {
        super(phone);
        this.phone = phone;
        this.password = password;
        this.verificationCode = verificationCode;
        this.repeatPassword = repeatPassword;
    }

    @Override
    public String getCheckInfo() {
        String s = phone(phone);
        if (TextUtils.isEmpty(s)){
            if(TextUtils.isEmpty(verificationCode)){
                s = StringUtil.getString(R.string.register_sms_verification);
            }else if (TextUtils.isEmpty(password)){
                s = StringUtil.getString(R.string.register_password);
            }else if(password.length()<6 || password.length()>16){
                s = StringUtil.getString(R.string.register_password_length);
            }else if (TextUtils.isEmpty(repeatPassword)){
                s = StringUtil.getString(R.string.register_password_confirm);
            }else if(!password.equals(repeatPassword)){
                s = StringUtil.getString(R.string.register_password_wrong);
            }
        }
        return s;
    }
}
