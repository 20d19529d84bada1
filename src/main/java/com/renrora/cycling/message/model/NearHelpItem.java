/*
 * One nearby help request as plain strings: the poster (user_id, nick_name, image), the request
 * text, its time, and the distance in juli.
 */
package com.renrora.cycling.message.model;

/**
 * 附近的求助 (qixing/nearHelps)，juli 为距离
 */
public class NearHelpItem {

    private String id;
    /**
     * The poster's user id, separate from id, which belongs to the request itself.
     */
    private String user_id;
    private String nick_name;
    private String image;
    private String help_info;
    private String time;
    /**
     * The distance is a string as supplied, so it must be parsed before it can be compared
     * numerically.
     */
    private String juli;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHelp_info() {
        return help_info;
    }

    public void setHelp_info(String help_info) {
        this.help_info = help_info;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }
}
