/*
 * Carries one entry of the friend list: avatar, mileage, name initial, user id, total points and
 * nickname. Every field is a string with a plain getter and setter.
 */
package com.renrora.cycling.message.model;

public class MyFriendItem {

	private String image;
	/**
	 * Mileage and points are text and are never parsed here.
	 */
	private String chainage;
	private String initial; //名字首字母
	private String user_id;
	private String sum_points;
	private String nick_name;

	public void setImage(String image) {
		this.image = image;
	}

	public void setChainage(String chainage) {
		this.chainage = chainage;
	}

	public void setInitial(String initial) {
		this.initial = initial;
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

	public String getImage() {
		return image;
	}

	public String getChainage() {
		return chainage;
	}

	public String getInitial() {
		return initial;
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

}
