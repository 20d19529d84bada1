/*
 * Checks a phone number for presence and a length of exactly 11 characters, returning a message or
 * null. The protected phone(String) lets subclasses reuse the same rule.
 */
package com.renrora.cycling.requestcheck;

import android.text.TextUtils;

public class PhoneCheck implements  RequestCheckable{
    String phone;
    public PhoneCheck(String phone) {
        super();
        this.phone = phone;
    }

    protected String phone(String s){

        if(TextUtils.isEmpty(s)){
            return "请输入您的手机号！";
        }else if(s.length()!=11){
            return "请输入正确的手机号！";
        }
        return null;

    }

    @Override
    public String getCheckInfo() {
        return phone(phone);
    }
}
