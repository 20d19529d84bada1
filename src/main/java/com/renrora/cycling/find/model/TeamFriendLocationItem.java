/*
 * Pairs a member's id, image and nick name with a position given as lat and lng strings, each
 * stored and returned unchanged by a plain setter and getter.
 */
package com.renrora.cycling.find.model;

public class TeamFriendLocationItem {

    private String member_id;
    private String image;
    /**
     * Coordinates stay as text, so placing a member on a map needs them parsed to numbers first,
     * and an unset one is null.
     */
    private String lng;
    private String nick_name;
    private String lat;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getImage() {
        return image;
    }

    public String getLng() {
        return lng;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getLat() {
        return lat;
    }
}
