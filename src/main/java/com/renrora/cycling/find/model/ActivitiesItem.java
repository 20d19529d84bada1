/*
 * Holds a shorter activity record: twenty-four text fields with plain getters and setters and no
 * other logic. Every field name also appears in ActivitiesDetail, which adds seven more fields and
 * a users list, so an object of this class carries no enrollment limits, assembly details or
 * participant entries. Setters store values as given, null included, and nothing is validated,
 * parsed or copied. Unlike ActivitiesDetail it does not implement Serializable.
 */
package com.renrora.cycling.find.model;

/**
 * Because the class is not Serializable, writing an instance with ObjectOutputStream throws
 * NotSerializableException; it also keeps Object's identity-based equals and hashCode.
 */
public class ActivitiesItem {

    private String activit_user_status;
    /**
     * Distance is held as text, so a caller must parse it before sorting or summing; "100" sorts
     * before "20" as a string.
     */
    private String km;
    private String is_visiable;
    private String user_image;
    private String city;
    private String activity_info;
    private String end_point;
    private String end_time;
    private String activity_img;
    /**
     * Counts are strings here as in ActivitiesDetail, so numeric comparison or increment needs
     * parsing and a fallback for null or empty text.
     */
    private String count_praise;
    private String type;
    private String register_time;
    private String acticity_name;
    private String delete_reason;
    private String start_time;
    private String count_user;
    private String start_point;
    private String nick_name;
    private String register_user_id;
    private String check_admin_id;
    /**
     * The id is only a value holder; it plays no part in equality, so two items with the same id
     * are not equal to each other.
     */
    private String id;
    private String status;
    private String check_time;
    /**
     * Declared after the other fields, while its accessors come first; declaration order has no
     * effect on behaviour.
     */
    private String phone_number;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setActivit_user_status(String activit_user_status) {
        this.activit_user_status = activit_user_status;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setIs_visiable(String is_visiable) {
        this.is_visiable = is_visiable;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setActivity_info(String activity_info) {
        this.activity_info = activity_info;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setActivity_img(String activity_img) {
        this.activity_img = activity_img;
    }

    public void setCount_praise(String count_praise) {
        this.count_praise = count_praise;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setActicity_name(String acticity_name) {
        this.acticity_name = acticity_name;
    }

    public void setDelete_reason(String delete_reason) {
        this.delete_reason = delete_reason;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setCount_user(String count_user) {
        this.count_user = count_user;
    }

    public void setStart_point(String start_point) {
        this.start_point = start_point;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRegister_user_id(String register_user_id) {
        this.register_user_id = register_user_id;
    }

    public void setCheck_admin_id(String check_admin_id) {
        this.check_admin_id = check_admin_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getActivit_user_status() {
        return activit_user_status;
    }

    public String getKm() {
        return km;
    }

    public String getIs_visiable() {
        return is_visiable;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getCity() {
        return city;
    }

    public String getActivity_info() {
        return activity_info;
    }

    public String getEnd_point() {
        return end_point;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getActivity_img() {
        return activity_img;
    }

    public String getCount_praise() {
        return count_praise;
    }

    public String getType() {
        return type;
    }

    public String getRegister_time() {
        return register_time;
    }

    public String getActicity_name() {
        return acticity_name;
    }

    public String getDelete_reason() {
        return delete_reason;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getCount_user() {
        return count_user;
    }

    public String getStart_point() {
        return start_point;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getRegister_user_id() {
        return register_user_id;
    }

    public String getCheck_admin_id() {
        return check_admin_id;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getCheck_time() {
        return check_time;
    }
}
