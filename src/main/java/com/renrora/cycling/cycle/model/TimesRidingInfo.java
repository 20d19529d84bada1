/*
 * Holds two groups of riding figures, one for the week and one for the day, each with the same
 * three text fields for number of times, mileage and time. Neither group is created here: both
 * stay null until a caller builds one and passes it to the matching setter. The nested types are
 * non-static inner classes, so each instance must be made through an existing TimesRidingInfo
 * object with the `outer.new` syntax, as TimesRidingInfoModel does.
 */
package com.renrora.cycling.cycle.model;

public class TimesRidingInfo {
	 /**
	  * Stays null until setWeek is called; getWeek passes that null through, so callers that chain
	  * getters must set both groups first.
	  */
	 private WeekEntity week; 

	    private Day_infoEntity day_info;

	    public void setWeek(WeekEntity week) {
	        this.week = week;
	    }

	    public void setDay_info(Day_infoEntity day_info) {
	        this.day_info = day_info;
	    }

	    public WeekEntity getWeek() {
	        return week;
	    }

	    public Day_infoEntity getDay_info() {
	        return day_info;
	    }

	    /**
	     * Being an inner class, every WeekEntity keeps a hidden reference to the TimesRidingInfo
	     * it was created from, and it cannot be built without one.
	     */
	    public  class WeekEntity {
	        private String num_times;

	        private String countmileage;

	        private String counttime;

	        public void setNum_times(String num_times) {
	            this.num_times = num_times;
	        }

	        public void setCountmileage(String countmileage) {
	            this.countmileage = countmileage;
	        }

	        public void setCounttime(String counttime) {
	            this.counttime = counttime;
	        }

	        public String getNum_times() {
	            return num_times;
	        }

	        public String getCountmileage() {
	            return countmileage;
	        }

	        public String getCounttime() {
	            return counttime;
	        }
	    }

	    /**
	     * Has exactly the same fields as WeekEntity but is a separate type, so a WeekEntity can't
	     * be passed where a Day_infoEntity is expected.
	     */
	    public  class Day_infoEntity {
	        private String num_times;

	        private String countmileage;

	        private String counttime;

	        public void setNum_times(String num_times) {
	            this.num_times = num_times;
	        }

	        public void setCountmileage(String countmileage) {
	            this.countmileage = countmileage;
	        }

	        public void setCounttime(String counttime) {
	            this.counttime = counttime;
	        }

	        public String getNum_times() {
	            return num_times;
	        }

	        public String getCountmileage() {
	            return countmileage;
	        }

	        public String getCounttime() {
	            return counttime;
	        }
	    }

}
