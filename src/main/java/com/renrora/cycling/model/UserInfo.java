/*
 * Holds a user's profile and riding totals as raw strings on top of BaseModel, with plain getters
 * and setters. Three extra getters build display text from the raw fields. Each of them falls back
 * to the raw text instead of throwing when the text cannot be parsed.
 */
package com.renrora.cycling.model;

import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.quick.zwyl.model.BaseModel;

public class UserInfo extends BaseModel {

    private String riding_times;
    private String user_id;
    private String city;
    private String lng;
    private String sum_points;
    private String nick_name;
    private String sex;
    private String lat;
    private String chainage;
    private String age;
    private String image;

    /**
     * Parses riding_times as a double, truncates it to whole seconds and formats it with
     * TimeUtils.secToTime, so "125.9" is passed as 125. A null or non-numeric value makes
     * Double.valueOf throw, and the raw string is returned as it is.
     */
    public String getRiding_timesFormat(){
        String formatRidingTimes;
        try {
            double second  =Double.valueOf(riding_times);
            formatRidingTimes = TimeUtils.secToTime((int)second);
        }catch (Exception e){
            formatRidingTimes = riding_times;
        }
        return formatRidingTimes;
    }

    /**
     * Converts metres to kilometres with two decimals, so "1500" becomes 1.5 and is passed to
     * NumberUtil.decimalFormat with 2. The success path adds no unit. If parsing throws, the raw
     * value is returned with "m" appended, and a null value yields "nullm".
     */
    public String getChainageFormat(){
        String formatChainage;
        try {
            double km  =Double.valueOf(chainage)/1000;
            formatChainage = NumberUtil.decimalFormat(km,2);
        }catch (Exception e){
            formatChainage = chainage + "m";
        }
        return formatChainage;
    }
    /**
     * Appends a fixed suffix to the raw age without parsing it, so a null age yields "null"
     * followed by the suffix.
     */
    public String getAgeFormat(){
        return age + "岁";
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRiding_times(String riding_times) {
        this.riding_times = riding_times;
    }

    public void setChainage(String chainage) {
        this.chainage = chainage;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSum_points(String sum_points) {
        this.sum_points = sum_points;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getImage() {
        return image;
    }

    public String getRiding_times() {
        return riding_times;
    }

    public String getChainage() {
        return chainage;
    }

    public String getLng() {
        return lng;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCity() {
        return city;
    }

    public String getSum_points() {
        return sum_points;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSex() {
        return sex;
    }

    public String getLat() {
        return lat;
    }

    public String getAge() {
        return age;
    }
}
