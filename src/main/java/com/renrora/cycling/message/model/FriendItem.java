/*
 * Carries one friend's avatar, id and nickname, with the field names matching the keys in the JSON
 * sample below.
 */
package com.renrora.cycling.message.model;

public class FriendItem {

	/*
	 * {"image":"","friend_id":"","nick_name":""}
	 */

	private String image;
	private String friend_id;
	private String nick_name;

	public void setImage(String image) {
		this.image = image;
	}

	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getImage() {
		return image;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	@Override
	public String toString() {
		// Prints every field in quotes, and unset fields show as null.
		return "FriendItem{image='" + image + "', friend_id='" + friend_id
				+ "', nick_name='" + nick_name + "'}";
	}

}
