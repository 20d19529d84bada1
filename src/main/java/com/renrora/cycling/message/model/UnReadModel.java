/*
 * Holds three unread counters: private chat, friend and love message counts.
 */
package com.renrora.cycling.message.model;

import com.renrora.quick.zwyl.model.BaseModel;

public class UnReadModel extends BaseModel {

	int mChatNumber;

	public int getmChatNumber() {
		return mChatNumber;
	}

	public void setmChatNumber(int mChatNumber) {
		this.mChatNumber = mChatNumber;
	}

	// {"friend":0,"loveMessage":0}
	int friend;
	int loveMessage;

	public int getFriend() {
		return friend;
	}

	public void setFriend(int friend) {
		this.friend = friend;
	}

	public int getLoveMessage() {
		return loveMessage;
	}

	public void setLoveMessage(int loveMessage) {
		this.loveMessage = loveMessage;
	}

	/**
	 * Returns true only when all three counters are 0. For example, friend=1 gives false.
	 */
	public boolean isRead() {
		return mChatNumber == 0 && friend == 0 && loveMessage == 0;
	}
}
