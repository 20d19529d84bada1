/*
 * Flattens the nested week and day groups of TimesRidingInfo into six flat String fields on a
 * BaseModel subclass, and can rebuild the nested form. The one-argument constructor copies values
 * out, and getTimesRidingInfo copies them back into newly created objects, so a round trip keeps
 * the same string references. The fields have no access modifier, so other classes in this package
 * can read and write them directly.
 */
package com.renrora.cycling.cycle.model;

import com.renrora.quick.zwyl.model.BaseModel;

public class TimesRidingInfoModel extends BaseModel {
	String week_num_times;

	String week_countmileage;

	String week_counttime;

	String day_info_num_times;

	String day_info_countmileage;

	String day_info_counttime;
	
	
	/**
	 * Leaves all six fields null; getTimesRidingInfo on such an instance still returns both
	 * groups, but every getter on them returns null.
	 */
	public TimesRidingInfoModel(){}
	
	/**
	 * Needs both getWeek() and getDay_info() to be non-null; if either group was never set, the
	 * first access to it throws a NullPointerException.
	 */
	public TimesRidingInfoModel(TimesRidingInfo timesRidingInfo){
		week_num_times = timesRidingInfo.getWeek().getNum_times();

		week_countmileage = timesRidingInfo.getWeek().getCountmileage();

		week_counttime = timesRidingInfo.getWeek().getCounttime();

		day_info_num_times = timesRidingInfo.getDay_info().getNum_times();

		day_info_countmileage = timesRidingInfo.getDay_info().getCountmileage();

		day_info_counttime = timesRidingInfo.getDay_info().getCounttime();
	}
	
	/**
	 * Builds a new object graph on each call, so changes made to the returned object are not
	 * written back into this model.
	 */
	public TimesRidingInfo getTimesRidingInfo(){
		TimesRidingInfo timesRidingInfo = new TimesRidingInfo();
		// WeekEntity is a non-static inner class, so it must be created through the new outer
		// instance; a plain `new WeekEntity()` would not compile here.
		TimesRidingInfo.WeekEntity weekEntity = timesRidingInfo.new WeekEntity();
		weekEntity.setNum_times(week_num_times);
		weekEntity.setCountmileage(week_countmileage);
		weekEntity.setCounttime(week_counttime);
		timesRidingInfo.setWeek(weekEntity);
		
		// Like the week group, this is created through the same outer instance; it is then
		// attached with setDay_info so both groups belong to the returned object.
		TimesRidingInfo.Day_infoEntity day_infoEntity = timesRidingInfo.new Day_infoEntity();
		day_infoEntity.setNum_times(day_info_num_times);
		day_infoEntity.setCountmileage(day_info_countmileage);
		day_infoEntity.setCounttime(day_info_counttime);
		timesRidingInfo.setDay_info(day_infoEntity);
		return timesRidingInfo;
	}

	public String getWeek_num_times() {
		return week_num_times;
	}

	public void setWeek_num_times(String week_num_times) {
		this.week_num_times = week_num_times;
	}

	public String getWeek_countmileage() {
		return week_countmileage;
	}

	public void setWeek_countmileage(String week_countmileage) {
		this.week_countmileage = week_countmileage;
	}

	public String getWeek_counttime() {
		return week_counttime;
	}

	public void setWeek_counttime(String week_counttime) {
		this.week_counttime = week_counttime;
	}

	public String getDay_info_num_times() {
		return day_info_num_times;
	}

	public void setDay_info_num_times(String day_info_num_times) {
		this.day_info_num_times = day_info_num_times;
	}

	public String getDay_info_countmileage() {
		return day_info_countmileage;
	}

	public void setDay_info_countmileage(String day_info_countmileage) {
		this.day_info_countmileage = day_info_countmileage;
	}

	public String getDay_info_counttime() {
		return day_info_counttime;
	}

	public void setDay_info_counttime(String day_info_counttime) {
		this.day_info_counttime = day_info_counttime;
	}
	
	
	
	
}
