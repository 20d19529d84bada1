/*
 * Validates a password-change form and returns the message for the first rule it breaks, or null
 * when every rule passes. The checks run in a fixed order, so the user sees one error at a time.
 */
package com.renrora.cycling.requestcheck;

import android.text.TextUtils;

import com.renrora.cycling.R;
import com.renrora.cycling.utils.StringUtil;

public class PasswordCheck implements  RequestCheckable{
    String oldPassword;
    String newPassword;
    String repeatPassword;

    public PasswordCheck(String oldPassword,String newPassword,String repeatPassword) {
        super();
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.repeatPassword = repeatPassword;
    }

    @Override
    public String getCheckInfo() {
        String s = null;
        if(TextUtils.isEmpty(oldPassword)){
            s = StringUtil.getString(R.string.password_check_primary);
        }else if(TextUtils.isEmpty(newPassword)){
            s = StringUtil.getString(R.string.password_check_new);
        }else if(newPassword.equals(oldPassword)){
            // Reuse is tested before length, so a new password equal to the old one reports reuse
            // even when its length is also out of range. The length must be 6 to 16 characters
            // inclusive; for example, 5 or 17 fails.
            s = StringUtil.getString(R.string.password_check_true);
        }else if(newPassword.length()<6 || newPassword.length()>16){
            s = StringUtil.getString(R.string.password_check_length);
        }else if (TextUtils.isEmpty(repeatPassword)){
            s = StringUtil.getString(R.string.register_password_confirm);
        }else if(!newPassword.equals(repeatPassword)){
            s = StringUtil.getString(R.string.register_password_wrong);
        }

        return s;
    }
}
