/*
 * Form data for creating a road book: text fields plus an ordered list of waypoints. getPointsJson
 * turns the waypoint list into one JSON array string with fastjson.
 */
package com.renrora.cycling.cycle.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * 创建路书的表单
 */
public class RoadBookRequest {

    private String title;
    private String desc;
    private String point_name;
    private String difficulty;
    /**
     * Length is held as text, and nothing here checks that it is numeric.
     */
    private String length;
    /**
     * Starts as an empty list so points can be added without calling setPoints, but setPoints may
     * still replace it with null.
     */
    private ArrayList<Points> points = new ArrayList<Points>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPoint_name() {
        return point_name;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public ArrayList<Points> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<Points> points) {
        this.points = points;
    }

    /**
     * 途经点 JSON：[{"title":"..","lat":"..","lng":".."}]
     */
    public String getPointsJson() {
        // A null list becomes "[]" rather than "null". Each entry becomes an object with title,
        // lat and lng, read through its getters.
        return JSON.toJSONString(points == null ? new ArrayList<Points>() : points);
    }

    /**
     * 途经点
     */
    public class Points {
        /**
         * Points is a non-static inner class, so creating one needs an enclosing request, as in
         * request.new Points(). Its coordinates are kept as strings.
         */
        private String title;
        private String lat;
        private String lng;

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
    }
}
