/*
 * Validates a user's profile fields in order (nickname presence and length, birthday, city) and
 * returns the first message, or null. As a last step it rejects a birthday that lies after the
 * current moment.
 */
package com.renrora.cycling.requestcheck;

import android.text.TextUtils;

import com.renrora.cycling.user.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoCheck  implements RequestCheckable{


    User user;

    public UserInfoCheck(User user) {
        super();
        this.user = user;

    }


    @Override
    public String getCheckInfo() {
        String s = null;
        if (TextUtils.isEmpty(user.getNick_name())) {
            s = "请输入您的昵称！";
        } else if (user.getNick_name().length()>10) {
            s = "昵称不能超过10位！";
        } else if(TextUtils.isEmpty(user.getBirthday())){
            s = "请选择您的生日！";
        } else if(TextUtils.isEmpty(user.getCity())){
            s = "请选择城市！";
        }else   if (TextUtils.isEmpty(user.getNick_name())) {
            s = "请输入您的昵称！";
        }else {
            String time = user.getBirthday();
            // Only the first ten characters are parsed as yyyy-MM-dd, so "1990-05-01 00:00:00" is
            // read as 1990-05-01. A shorter string is parsed whole.
            if(time.length()>=10){
                time = time.substring(0,10);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(time);
                long timel = date.getTime() - new Date().getTime();
                // A positive difference means the date lies after now. A birthday that fails to
                // parse only prints the stack trace, and the check then returns null.
                if(timel>0){
                    return "请正确选择您的生日！";
                }
            } catch (ParseException e) {
                e.printStackTrace();

            }
        }


        return s;
    }
}
