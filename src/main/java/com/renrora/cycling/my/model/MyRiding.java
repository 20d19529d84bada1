/*
 * Carries one riding record as string fields with getters and setters; nothing is parsed on set,
 * so values stay as received and may be null. The only derived value is getAverage_speed, which
 * recomputes from getMileage and getTime on each call and returns the stored average_speed when
 * that fails. RidingInfo repeats the same fields and speed computation and adds a points list.
 */
package com.renrora.cycling.my.model;

import com.litesuits.common.utils.NumberUtil;

public class MyRiding {

    private String altitude;
    private String end_lat;
    private String end_time;
    private String max_elevation;
    private String max_speed;
    private String slope;
    private String climb;
    private String start_time;
    private String score;
    private String uid;
    private String start_lng;
    private String kaluri;
    private String start_lat;
    private String end_lng;
    private String time;
    private String id;
    private String average_speed;
    private String mileage;
    private String status;

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setMax_elevation(String max_elevation) {
        this.max_elevation = max_elevation;
    }

    public void setMax_speed(String max_speed) {
        this.max_speed = max_speed;
    }

    public void setSlope(String slope) {
        this.slope = slope;
    }

    public void setClimb(String climb) {
        this.climb = climb;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public void setKaluri(String kaluri) {
        this.kaluri = kaluri;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets only the fallback; the getter ignores it whenever mileage and time give a finite
     * quotient.
     */
    public void setAverage_speed(String average_speed) {
        this.average_speed = average_speed;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getMax_elevation() {
        return max_elevation;
    }

    public String getMax_speed() {
        return max_speed;
    }

    public String getSlope() {
        return slope;
    }

    public String getClimb() {
        return climb;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getScore() {
        return score;
    }

    public String getUid() {
        return uid;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public String getKaluri() {
        return kaluri;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public String getTime() {
        return time;
    }

    public String getId() {
        return id;
    }

    // Computed from mileage and time (x3.6); falls back to the stored value if parsing fails
    public String getAverage_speed() {
        try {
            // Example: mileage "1000" and time "200" give 3.6 * 1000 / 200 = 18.0, which is passed
            // to NumberUtil.decimalFormat with 2.
            Double s = 3.6 * Double.valueOf(getMileage()) / Double.valueOf(getTime());
            // Double division does not throw: time "0" with nonzero mileage gives Infinity and
            // "0"/"0" gives NaN, and both fall back to the stored string.
            if (s.isInfinite() || s.isNaN()) {
                return average_speed;
            }
            return NumberUtil.decimalFormat(s, 2);
        } catch (Exception e) {
            return average_speed;
        }
    }

    public String getMileage() {
        return mileage;
    }

    public String getStatus() {
        return status;
    }
}
