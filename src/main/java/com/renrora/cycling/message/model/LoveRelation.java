/*
 * Carries the partner's avatar, nickname and id as strings, named after the keys in the sample
 * below.
 */
package com.renrora.cycling.message.model;

public class LoveRelation {

	/*
	 * { "image": "", "nick_name":"", "lover_id":"" #另一半的user_id }
	 */
	private String image;
	private String nick_name;
	private String lover_id;

	public void setImage(String image) {
		this.image = image;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setLover_id(String lover_id) {
		this.lover_id = lover_id;
	}

	public String getImage() {
		return image;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getLover_id() {
		return lover_id;
	}

	@Override
	public String toString() {
		// Prints all three fields, and unset fields show as null.
		return "LoveRelation{image='" + image + "', nick_name='" + nick_name
				+ "', lover_id='" + lover_id + "'}";
	}

}
