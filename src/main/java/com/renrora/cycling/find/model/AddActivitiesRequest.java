/*
 * Collects the values for creating an activity as seventeen text fields with plain getters and
 * setters and no other logic. Several names differ from the fields in ActivitiesDetail that sit in
 * the same place: actity_name beside acticity_name, acitity_info beside activity_info, phone_num
 * beside phone_number and image beside activity_img. Nothing in these classes converts one to the
 * other, so any copy between them has to map each name by hand.
 */
package com.renrora.cycling.find.model;

/**
 * No field is required and no check is made that times are ordered or parsable, that the counts
 * are numeric, or that any value is non-null.
 */
public class AddActivitiesRequest {

    private String image;
    private String start_time;
    private String km;
    private String city;
    private String start_point;
    private String end_point;
    private String end_time;
    /**
     * Spelled differently from acticity_name in ActivitiesDetail and ActivitiesItem; renaming
     * either side to match changes the getter and setter names too.
     */
    private String actity_name;
    /**
     * Named phone_num here but phone_number in the other activity classes, so code copying a value
     * across has to pair them explicitly.
     */
    private String phone_num;
    private String acitity_info;
    private String type;
    private String assembly_point;
    private String end_porson_name;
    private String end_porson_phone;
    private String intensity;
    /**
     * Kept as text, so a value such as "abc" or an empty string is accepted without complaint by
     * the setter.
     */
    private String max_user_count;
    /**
     * Has no link to start_time in code: an enroll_end_time later than start_time is stored just
     * the same.
     */
    private String enroll_end_time;


    public String getEnroll_end_time() {
        return enroll_end_time;
    }

    public void setEnroll_end_time(String enroll_end_time) {
        this.enroll_end_time = enroll_end_time;
    }

    public String getAssembly_point() {
        return assembly_point;
    }

    public void setAssembly_point(String assembly_point) {
        this.assembly_point = assembly_point;
    }

    public String getEnd_porson_name() {
        return end_porson_name;
    }

    public void setEnd_porson_name(String end_porson_name) {
        this.end_porson_name = end_porson_name;
    }

    public String getEnd_porson_phone() {
        return end_porson_phone;
    }

    public void setEnd_porson_phone(String end_porson_phone) {
        this.end_porson_phone = end_porson_phone;
    }

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public String getMax_user_count() {
        return max_user_count;
    }

    public void setMax_user_count(String max_user_count) {
        this.max_user_count = max_user_count;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStart_point(String start_point) {
        this.start_point = start_point;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setActity_name(String actity_name) {
        this.actity_name = actity_name;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setAcitity_info(String acitity_info) {
        this.acitity_info = acitity_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getKm() {
        return km;
    }

    public String getCity() {
        return city;
    }

    public String getStart_point() {
        return start_point;
    }

    public String getEnd_point() {
        return end_point;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getActity_name() {
        return actity_name;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getAcitity_info() {
        return acitity_info;
    }

    public String getType() {
        return type;
    }
}
