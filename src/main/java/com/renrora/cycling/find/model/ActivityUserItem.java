/*
 * Holds one user entry of an activity as ten text fields with plain getters and setters. It has
 * the same field names as ActivitiesDetail.UsersEntity but, as a top-level class, needs no
 * enclosing object and does not implement Serializable.
 */
package com.renrora.cycling.find.model;

/**
 * Keeps Object's identity equals and hashCode, so matching entries must be done by comparing
 * fields such as user_id or id by hand.
 */
public class ActivityUserItem {

    private String status;
    private String id;
    private String image;
    private String user_id;
    private String nick_name;
    private String is_lader;
    /**
     * Stored as text like every other field; nothing here checks that it matches the id of any
     * ActivitiesDetail.
     */
    private String activity_id;
    private String out_reason;
    private String phone_number;
    private String register_time;

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_lader(String is_lader) {
        this.is_lader = is_lader;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setOut_reason(String out_reason) {
        this.out_reason = out_reason;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public String getIs_lader() {
        return is_lader;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getOut_reason() {
        return out_reason;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getId() {
        return id;
    }

    public String getRegister_time() {
        return register_time;
    }

    public String getStatus() {
        return status;
    }
}
