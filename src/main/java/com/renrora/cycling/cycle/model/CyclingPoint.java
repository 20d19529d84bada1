/*
 * One location fix recorded during a ride, with uuid naming the ride it belongs to. The Location
 * constructor copies position, altitude, speed and timestamp but leaves uuid at 0 until setUuid is
 * called. The no-arg constructor leaves every field at zero.
 */
package com.renrora.cycling.cycle.model;

import android.location.Location;

import com.renrora.quick.zwyl.model.BaseModel;

/**
 * 骑行中记录的一个定位点，uuid 为所属骑行的编号
 */
public class CyclingPoint extends BaseModel {

    private long uuid;
    private double latitude;
    private double longitude;
    /**
     * In metres, as given by Location.getAltitude, which is 0 when the fix had no altitude.
     */
    private double altitude;
    /**
     * In metres per second, as given by Location.getSpeed.
     */
    private float speed;
    /**
     * Milliseconds since the Unix epoch, as given by Location.getTime.
     */
    private long time;

    public CyclingPoint() {
    }

    public CyclingPoint(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
        speed = location.getSpeed();
        time = location.getTime();
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
