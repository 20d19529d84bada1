/*
 * Holds one team member's entry as six string fields: member id, image, chainage, is_lader,
 * sum_points and nick name. Each setter stores its argument unchanged and each getter returns it,
 * so unset fields are null and no value is parsed or checked.
 */
package com.renrora.cycling.find.model;

public class TeamFriendItem {

    private String member_id;
    private String image;
    private String chainage;
    private String is_lader;
    /**
     * sum_points is text, not a number; sorting or adding it needs a parse by the caller.
     */
    private String sum_points;
    private String nick_name;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setChainage(String chainage) {
        this.chainage = chainage;
    }

    public void setIs_lader(String is_lader) {
        this.is_lader = is_lader;
    }

    public void setSum_points(String sum_points) {
        this.sum_points = sum_points;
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

    public String getChainage() {
        return chainage;
    }

    public String getIs_lader() {
        return is_lader;
    }

    public String getSum_points() {
        return sum_points;
    }

    public String getNick_name() {
        return nick_name;
    }
}
