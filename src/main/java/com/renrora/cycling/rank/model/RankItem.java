/*
 * Holds one row of a user ranking as strings. Two getters shape their values for display instead
 * of returning the stored field.
 */
package com.renrora.cycling.rank.model;

import android.text.TextUtils;

import com.litesuits.common.utils.NumberUtil;

public class RankItem {
    private String score;
    private String sum_points;
    private String image;
    private String km;
    private String city;
    private String nick_name;
    private String id;
    private String row_number;
    private String userid;
    private String is_self;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Falls back from sum_points to score, and then to "0". With sum_points empty and score "35"
     * the result is "35"; with both empty it is "0".
     */
    public String getSum_points() {
        return TextUtils.isEmpty(sum_points)?
                TextUtils.isEmpty(score)?"0":score:sum_points;
    }

    public void setSum_points(String sum_points) {
        this.sum_points = sum_points;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getImage() {
        return image;
    }

    /**
     * Reads km as a number of metres and divides it by 1000, then formats the result with zero
     * decimals through NumberUtil.decimalFormat and appends "km". For example, "12500" becomes
     * 12.5 before formatting. If km is null or not numeric, the parse throws and the raw value is
     * shown with an "m" suffix.
     */
    public String getKm() {
        String s;
        try{
            double d = Double.valueOf(km);
            s = NumberUtil.decimalFormat(d/1000, 0)+"km";
        }catch (Exception e){
            s = km+"m";
        }
        return s;
    }

    public String getCity() {
        return city;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getId() {
        return id;
    }

    public String getRow_number() {
        return row_number;
    }

    public String getUserid() {
        return userid;
    }

    public String getIs_self() {
        return is_self;
    }
}
