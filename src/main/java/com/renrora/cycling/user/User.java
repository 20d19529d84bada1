/*
 * Holds one user account's data as plain string fields, with a getter and setter for each. Other
 * code fills and reads it; the chat helper, for example, sets the chat token and saves the whole
 * object through LiteSql. Only two getters add logic: isFully reports whether a city is set, and
 * getNick_name never returns null. No field is checked or converted when set.
 */
package com.renrora.cycling.user;

import android.text.TextUtils;

import com.renrora.quick.zwyl.model.BaseModel;

/**
 * Extends BaseModel. All twenty fields are Strings, including ones such as sum_points, so any
 * parsing of their values is left to callers.
 */
public class User extends BaseModel {
    private String birthday;
    private String image;
    private String chainage;
    private String city;
    private String last_login;
    private String user_name;
    private String sex;
    /**
     * RongIMUtil writes this after fetching a fresh chat token, then persists the object and
     * reconnects with that token.
     */
    private String rong_cloud_token;
    private String token;
    private String password;
    private String user_type;
    private String sum_points;
    private String nick_name;
    private String union_id;
    private String phone_number;
    private String trademark;
    private String date_recorded;
    private String id;
    private String weiBoImg;
    private String trademarkText;

    public String getWeiBoImg() {
        return weiBoImg;
    }

    public void setWeiBoImg(String weiBoImg) {
        this.weiBoImg = weiBoImg;
    }

    public String getTrademarkText() {
        return trademarkText;
    }

    public void setTrademarkText(String trademarkText) {
        this.trademarkText = trademarkText;
    }

    /**
     * A profile counts as complete only when city is non-null and non-empty. No other field is
     * checked, so a user with a city but no nick name still returns true.
     */
    public boolean isFully() {
        return !TextUtils.isEmpty(city);
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setChainage(String chainage) {
        this.chainage = chainage;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setRong_cloud_token(String rong_cloud_token) {
        this.rong_cloud_token = rong_cloud_token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setSum_points(String sum_points) {
        this.sum_points = sum_points;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    public void setDate_recorded(String date_recorded) {
        this.date_recorded = date_recorded;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getImage() {
        return image;
    }

    public String getChainage() {
        return chainage;
    }

    public String getCity() {
        return city;
    }

    public String getLast_login() {
        return last_login;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getSex() {
        return sex;
    }

    public String getRong_cloud_token() {
        return rong_cloud_token;
    }

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getSum_points() {
        return sum_points;
    }

    /**
     * Unlike the other getters, this one normalizes its value: null becomes an empty string and
     * surrounding spaces are trimmed, so a stored " Tom " returns "Tom".
     */
    public String getNick_name() {
        return nick_name != null ? nick_name.trim() : "";
    }

    public String getUnion_id() {
        return union_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getTrademark() {
        return trademark;
    }

    public String getDate_recorded() {
        return date_recorded;
    }

    public String getId() {
        return id;
    }
}
