/*
 * Gives model classes a long _id column that the LiteOrm annotations mark as an auto-incrementing
 * primary key, read and written through getmId and setmId.
 */
package com.renrora.quick.zwyl.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;

public class BaseModel {

	@Column("_id")
	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	private long _id;

	public BaseModel() {
	}

	public long getmId() {
		return _id;
	}

	public void setmId(long mId) {
		this._id = mId;
	}

	@Override
	public String toString() {
		return "BaseModel{" +
				"id=" + _id +
				'}';
	}
}
