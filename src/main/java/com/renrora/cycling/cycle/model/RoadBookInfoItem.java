/*
 * Carries the full data of one road book: its descriptive fields as strings, three pic fields and
 * a list of route points held as inner PointsEntity objects. can_praise is the only int field.
 * There is no logic beyond getters and setters, so any parsing of numbers or coordinates falls to
 * the caller.
 */
package com.renrora.cycling.cycle.model;

import java.util.List;

public class RoadBookInfoItem {

    private String difficulty_level;
    private String length;
    private String title;
    private String point_name;
    private String praise;
    private String is_used;
    /**
     * Stays null until setPoints is called, so callers should check it before iterating.
     */
    private List<PointsEntity> points;
    private String uid;
    private String start_lng;
    /**
     * An int here, unlike the string can_praise in NearRoadBookItem, so that adapter's "0"/"1"
     * string comparisons do not carry over.
     */
    private int can_praise;
    private String used_uid;
    /**
     * pic1, pic2 and pic3 are separate fields rather than a list, and each may be null on its own.
     */
    private String pic1;
    private String start_lat;
    private String id;
    private String time;
    private String pic2;
    private String pic3;
    private String desc;
    private String status;

    public void setDifficulty_level(String difficulty_level) {
        this.difficulty_level = difficulty_level;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setIs_used(String is_used) {
        this.is_used = is_used;
    }

    public void setPoints(List<PointsEntity> points) {
        this.points = points;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public void setCan_praise(int can_praise) {
        this.can_praise = can_praise;
    }

    public void setUsed_uid(String used_uid) {
        this.used_uid = used_uid;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDifficulty_level() {
        return difficulty_level;
    }

    public String getLength() {
        return length;
    }

    public String getTitle() {
        return title;
    }

    public String getPoint_name() {
        return point_name;
    }

    public String getPraise() {
        return praise;
    }

    public String getIs_used() {
        return is_used;
    }

    public List<PointsEntity> getPoints() {
        return points;
    }

    public String getUid() {
        return uid;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public int getCan_praise() {
        return can_praise;
    }

    public String getUsed_uid() {
        return used_uid;
    }

    public String getPic1() {
        return pic1;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * A non-static inner class, so an instance can only be created from an existing
     * RoadBookInfoItem, as outer.new PointsEntity().
     */
    public class PointsEntity {

        /**
         * point_num is a string, so ordering by it needs parsing first: as text "10" sorts before
         * "2".
         */
        private String point_num;
        private String lng;
        private String id;
        /**
         * road_book_id is a string like the outer id and is not checked against it.
         */
        private String road_book_id;
        /**
         * lat and lng are strings and must be parsed, for example with Double.valueOf, before a
         * LatLng can be built from them.
         */
        private String lat;

        public void setPoint_num(String point_num) {
            this.point_num = point_num;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRoad_book_id(String road_book_id) {
            this.road_book_id = road_book_id;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getPoint_num() {
            return point_num;
        }

        public String getLng() {
            return lng;
        }

        public String getId() {
            return id;
        }

        public String getRoad_book_id() {
            return road_book_id;
        }

        public String getLat() {
            return lat;
        }
    }
}
