/*
 * Holds the running figures of one ride (time, mileage, score, calories, altitude, slope, climb
 * and top speed) and stores its track points in a LiteSql table, each tagged with an id taken from
 * the creation time in milliseconds. addPoints writes a point and, in the same step, appends the
 * current mileage to an in-memory list, so setMileage should come before addPoints for each fix.
 * getPointList, getLatLng and getPointsFormat read the points back by that id, and getPointsFormat
 * pairs the n-th stored point with the n-th mileage entry. A top speed above 80 km/h makes the
 * score and slope read as 0.
 */
package com.renrora.cycling.cycle.model;

import android.location.Location;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.renrora.cycling.App;
import com.renrora.quick.zwyl.sql.LiteSql;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CyclingUpdate implements Serializable {

    double time;
    double mileage;
    double score;
    double kaluri;
    double altitude;
    double maxSpeed;//当前骑行最大速度 单位M/s
    double slope;
    double climb;//上坡
    long UUID;//标志骑行记录
    /**
     * Created in the constructor with the application context; every point read and write in this
     * class goes through it.
     */
    LiteSql sqlApi;
    /**
     * One entry per addPoints call, holding the mileage at that moment; index i belongs to the
     * i-th point stored by this instance.
     */
    ArrayList<Double> mileageList = new ArrayList<>();

    /**
     * Keeps only the highest value seen: starting from 0, a call with 5.0 and then one with 3.0
     * leaves 5.0.
     */
    public void setMaxSpeed(double maxSpeed) {
        if(maxSpeed>this.maxSpeed) {
            this.maxSpeed = maxSpeed;
        }
    }

    /**
     * For example, 22 m/s is 79.2 km/h and keeps the score, while 25 m/s is 90 km/h and does not.
     */
    public boolean hasScore(){
        // * 3.6 单位转换m/s -->km/h
        return 80>=maxSpeed*3.6;//不超过80码 计算成绩
    }

    public CyclingUpdate() {
        Date date = new Date();
        // This millisecond timestamp is also the key that ties this ride's rows in the point table
        // together.
        UUID = date.getTime();
        sqlApi = new LiteSql(App.getContext());
    }

    public ArrayList<LatLng> getPointList(){
        ArrayList<LatLng> list = new ArrayList<>();
        // Returns an empty list, never null, when the query yields null.
        ArrayList<CyclingPoint> cyclingPoints = sqlApi.query(CyclingPoint.class,"uuid",UUID+"");
        if(cyclingPoints!=null){
            for (CyclingPoint cyclingPoint:cyclingPoints){
                LatLng latLng = new LatLng(cyclingPoint.getLatitude(),cyclingPoint.getLongitude());
                list.add(latLng);
            }
        }
        return list;
    }

    public void addPoints(Location location){
        CyclingPoint cyclingPoint = new CyclingPoint(location);
        cyclingPoint.setUuid(UUID);
        // The point itself goes to the database, while its matching mileage goes only to the
        // in-memory list below.
        sqlApi.insert(cyclingPoint);
        mileageList.add(mileage);
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    /**
     * Same 80 km/h limit as hasScore, expressed in m/s (80 / 3.6 = 22.22...). Above it the score
     * reads as 0, but the stored value is kept.
     */
    public double getScore() {
        if(maxSpeed>22.22222222222222)//超速：80km/h 换算为 m/s
            return 0;
        else
            return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getKaluri() {
        return kaluri;
    }

    public void setKaluri(double kaluri) {
        this.kaluri = kaluri;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * Slope likewise reads as 0 once hasScore fails.
     */
    public double getSlope() {
        if(!hasScore())
            return 0;
        else
            return slope;
    }

    public void setSlope(double slope) {
        this.slope = slope;
    }

    public double getClimb() {
        return climb;
    }

    public void setClimb(double climb) {
        this.climb = climb;
    }

    public LatLng getLatLng(){
        ArrayList<CyclingPoint> cyclingPoints = sqlApi.query(CyclingPoint.class,"uuid",UUID+"");
        if(cyclingPoints!=null&&cyclingPoints.size()>0){
            // The last row of the query is taken as the latest position; with no rows the method
            // returns null, so callers must check for it.
            return new LatLng(cyclingPoints.get(cyclingPoints.size()-1).getLatitude(),cyclingPoints.get(cyclingPoints.size()-1).getLongitude());
        }else {
            return null;
        }
    }

    @Override
    public String toString() {
        // maxSpeed and UUID are not included in the text.
        return "CyclingUpdate{" +
                "time=" + time +
                ", mileage=" + mileage +
                ", score=" + score +
                ", kaluri=" + kaluri +
                ", altitude=" + altitude +
                ", slope=" + slope +
                ", climb=" + climb + ""+
                '}';
    }

    /**
     * Shape of one JSON element produced by getPointsFormat; every value is held as a string.
     */
    class Points{
        String title;
        String lat;
        String lng;
        String altitude;
        String speed;
        String mileage;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getAltitude() {
            return altitude;
        }

        public void setAltitude(String altitude) {
            this.altitude = altitude;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }
    }

    public String getPointsFormat(){
        ArrayList<CyclingPoint> cyclingPoints = sqlApi.query(CyclingPoint.class,"uuid",UUID+"");
        // Stays empty when the query returns null; a query with no rows serializes to "[]".
        String s="";
        if(cyclingPoints!=null){
            ArrayList<Points> list = new ArrayList<>();
            int index = 0;
            for (CyclingPoint cyclingPoint:cyclingPoints){
                Points points = new Points();
                points.setTitle("");
                points.setLat(cyclingPoint.getLatitude()+"");
                points.setLng(cyclingPoint.getLongitude()+"");
                points.setAltitude(cyclingPoint.getAltitude()+"");
                points.setSpeed(cyclingPoint.getSpeed()+"");
                // Index i must have a mileage entry, which holds when every point stored under
                // this id came through addPoints on this instance.
                points.setMileage(String.valueOf(mileageList.get(index)));
                list.add(points);
                index++;
            }
            s = JSON.toJSONString(list);
        }
        return s;

    }

}
