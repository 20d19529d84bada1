/*
 * Carries one friend request as plain text fields with getters and setters. Nothing is validated
 * or parsed, so any field can be null until it is set, and mileage and points stay as strings.
 */
package com.renrora.cycling.message.model;

public class ApplyForFriendItem {
	private String image;	//头像
    private String content;	//消息内容
    private String chainage; //里程
    private String user_id;	//用户id
    private String sum_points; //总积分
    private String nick_name; //昵称
    private String apply_id;	//好友申请id
    /**
     * Stored as text, so the listed states come in as strings rather than numbers.
     */
    private String is_agree;	//0，未同意，1，已同意，-1 已拒绝
    
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setChainage(String chainage) {
		this.chainage = chainage;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setSum_points(String sum_points) {
		this.sum_points = sum_points;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}
	public void setIs_agree(String is_agree) {
		this.is_agree = is_agree;
	}
	public String getImage() {
		return image;
	}
	public String getChainage() {
		return chainage;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getSum_points() {
		return sum_points;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getApply_id() {
		return apply_id;
	}
	public String getIs_agree() {
		return is_agree;
	}

}
