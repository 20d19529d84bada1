/*
 * Holds one team's detail as plain string fields plus a list of members, each member a
 * Member_infoEntity with an id, image and nick name. Every field is set and read only through its
 * own setter and getter, with no checks, conversion or defaults, so any value never set reads back
 * as null.
 */
package com.renrora.cycling.find.model;

import java.util.List;

public class TeamDetail {

    /**
     * Counts and points are kept as text like every other field; a caller that needs a number must
     * parse it and handle null or non-numeric text itself.
     */
    private String points;
    private String user_status;
    private String icon;
    private String motorcade_id;
    private String motorcade_show_id;
    private String detail;
    private String post_count;
    private String team_count;
    private String motorcade_name;
    private String city_name;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so changes made to the list elsewhere show up in this object.
     */
    private List<Member_infoEntity> member_info;

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public void setMotorcade_id(String motorcade_id) {
        this.motorcade_id = motorcade_id;
    }

    public void setMotorcade_show_id(String motorcade_show_id) {
        this.motorcade_show_id = motorcade_show_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMember_info(List<Member_infoEntity> member_info) {
        this.member_info = member_info;
    }

    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMotorcade_name(String motorcade_name) {
        this.motorcade_name = motorcade_name;
    }

    public void setTeam_count(String team_count) {
        this.team_count = team_count;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getMotorcade_id() {
        return motorcade_id;
    }

    public String getMotorcade_show_id() {
        return motorcade_show_id;
    }

    public String getIcon() {
        return icon;
    }

    public List<Member_infoEntity> getMember_info() {
        return member_info;
    }

    public String getPost_count() {
        return post_count;
    }

    public String getDetail() {
        return detail;
    }

    public String getMotorcade_name() {
        return motorcade_name;
    }

    public String getTeam_count() {
        return team_count;
    }

    public String getPoints() {
        return points;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Not static, so by Java rules each instance belongs to an enclosing TeamDetail and can only
     * be created through one, as in outer.new Member_infoEntity(); its three fields start null
     * like the outer ones.
     */
    public class Member_infoEntity {

        private String member_id;
        private String image;
        private String nick_name;

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getImage() {
            return image;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
