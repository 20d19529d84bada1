/*
 * Carries the full record of one footprint entry: the author, their avatar, a date, text content
 * and up to three photos. Its fields are the same as those of LoveHistoryItem, and all of them are
 * plain strings with no parsing or checks.
 */
package com.renrora.cycling.message.model;

public class LoveHistoryDetail {
	private String image;
	private String foot_print_id;
	/**
	 * Kept as the raw date string. It is not parsed, so any formatting is left to whoever shows
	 * it.
	 */
	private String date_recorded;
	/**
	 * Each of the three photo slots is separate and can be null or empty on its own.
	 */
	private String photo2;
	private String photo1;
	private String user_id;
	private String nick_name;
	private String photo3;
	private String content;

	public void setImage(String image) {
		this.image = image;
	}

	public void setFoot_print_id(String foot_print_id) {
		this.foot_print_id = foot_print_id;
	}

	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setDate_recorded(String date_recorded) {
		this.date_recorded = date_recorded;
	}

	public void setPhoto2(String photo2) {
		this.photo2 = photo2;
	}

	public void setPhoto3(String photo3) {
		this.photo3 = photo3;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public String getFoot_print_id() {
		return foot_print_id;
	}

	public String getPhoto1() {
		return photo1;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getDate_recorded() {
		return date_recorded;
	}

	public String getPhoto2() {
		return photo2;
	}

	public String getPhoto3() {
		return photo3;
	}

	public String getContent() {
		return content;
	}

}
