/*
 * Holds one team ranking row as strings. Only getKm shapes its value; every other getter returns
 * the stored field as it was set.
 */
package com.renrora.cycling.rank.model;

import com.litesuits.common.utils.NumberUtil;

public class RankTeamItem {
    private String image;
    private String km;
    private String relat_of_user;
    private String city;
    private String motorcadeid;
    private String score;
    private String id;
    private String motorcade_name;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Uses the same rule as the user ranking row: km is read as metres. For example, "3000"
     * becomes 3.0, which is formatted with no decimals and followed by "km". A null value, or text
     * that does not parse as a double, is shown as it is with an "m" suffix.
     */
    public String getKm() {

        String s;
        try{
            double d = Double.valueOf(km);
            s = NumberUtil.decimalFormat(d/1000,0)+"km";
        }catch (Exception e){
            s = km+"m";
        }
        return s;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getRelat_of_user() {
        return relat_of_user;
    }

    public void setRelat_of_user(String relat_of_user) {
        this.relat_of_user = relat_of_user;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMotorcadeid() {
        return motorcadeid;
    }

    public void setMotorcadeid(String motorcadeid) {
        this.motorcadeid = motorcadeid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMotorcade_name() {
        return motorcade_name;
    }

    public void setMotorcade_name(String motorcade_name) {
        this.motorcade_name = motorcade_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
