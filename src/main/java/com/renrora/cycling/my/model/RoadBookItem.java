/*
 * Holds one road-book entry as seventeen String fields with a getter and setter each and no logic:
 * no parsing, defaults or checks, so every field keeps the value set and stays null until then.
 * Numeric-looking values such as length, praise and the start coordinates remain strings for
 * callers to parse.
 */
package com.renrora.cycling.my.model;

public class RoadBookItem {

    private String difficulty_level;
    private String user_image;
    private String length;
    private String point_name;
    private String title;
    private String praise;
    private String uid;
    private String can_praise;
    private String start_lng;
    private String nick_name;
    /**
     * start_lat and start_lng are separate strings with no pairing check; one may be set without
     * the other.
     */
    private String start_lat;
    private String juli;
    private String id;
    private String time;
    private String status;
    /**
     * A single String rather than a list; any splitting into separate images is up to the reader.
     */
    private String image_list;
    private String desc;

    public void setDifficulty_level(String difficulty_level) {
        this.difficulty_level = difficulty_level;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    /**
     * Kept as text; nothing here converts or validates it.
     */
    public void setLength(String length) {
        this.length = length;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCan_praise(String can_praise) {
        this.can_praise = can_praise;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDifficulty_level() {
        return difficulty_level;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getLength() {
        return length;
    }

    public String getPoint_name() {
        return point_name;
    }

    public String getTitle() {
        return title;
    }

    public String getPraise() {
        return praise;
    }

    public String getUid() {
        return uid;
    }

    public String getCan_praise() {
        return can_praise;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public String getJuli() {
        return juli;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getImage_list() {
        return image_list;
    }

    public String getDesc() {
        return desc;
    }
}
