/*
 * Holds one team message: its id, message type, content, record date, a pass value and a reason,
 * plus the id, name and icon of the motorcade_lader and a user_name and user_icon. All eleven
 * fields are strings passed through unchanged by their setters and getters, so dates, types and
 * flags must be interpreted by the caller, and fields never set read as null.
 */
package com.renrora.cycling.find.model;

public class TeamMessageItem {
    private String reason;
    private String message_content;
    /**
     * pass and reason are separate strings; nothing here ties one to the other or restricts what
     * either may hold.
     */
    private String pass;
    private String message_type;
    /**
     * The record date is plain text with no parsing here, so its format is whatever the setter was
     * given.
     */
    private String date_recorded;
    private String id;
    /**
     * The three motorcade_lader fields and the two user fields have their accessors placed first
     * in the class; that order has no effect on behaviour.
     */
    private String motorcade_lader_id;
    private String motorcade_lader_name;
    private String motorcade_lader_icon;
    private String user_name;
    private String user_icon;

    public String getMotorcade_lader_id() {
        return motorcade_lader_id;
    }

    public void setMotorcade_lader_id(String motorcade_lader_id) {
        this.motorcade_lader_id = motorcade_lader_id;
    }

    public String getMotorcade_lader_name() {
        return motorcade_lader_name;
    }

    public void setMotorcade_lader_name(String motorcade_lader_name) {
        this.motorcade_lader_name = motorcade_lader_name;
    }

    public String getMotorcade_lader_icon() {
        return motorcade_lader_icon;
    }

    public void setMotorcade_lader_icon(String motorcade_lader_icon) {
        this.motorcade_lader_icon = motorcade_lader_icon;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public void setDate_recorded(String date_recorded) {
        this.date_recorded = date_recorded;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public String getMessage_content() {
        return message_content;
    }

    public String getPass() {
        return pass;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getDate_recorded() {
        return date_recorded;
    }

    public String getId() {
        return id;
    }
}
