/*
 * Plain holder for one help entry as read by MyHelpListAdapter; every field is a string, and no
 * setter checks its input.
 */
package com.renrora.cycling.cycle.model;

public class MyHelpItem {

    private String image;
    /**
     * uid is sent as the "user_id" extra when the row's button is pressed.
     */
    private String uid;
    /**
     * lat and lng are kept as text; the adapter parses both with Double.valueOf and blanks the
     * distance if either fails.
     */
    private String lng;
    private String nick_name;
    private String juli;
    private String position;
    private String id;
    private String lat;

    public void setImage(String image) {
        this.image = image;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getImage() {
        return image;
    }

    public String getUid() {
        return uid;
    }

    public String getLng() {
        return lng;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getJuli() {
        return juli;
    }

    public String getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }
}
