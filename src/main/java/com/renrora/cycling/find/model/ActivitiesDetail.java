/*
 * Holds the full record of one activity as a mutable bean: thirty-one text fields, each with a
 * plain getter and setter, plus a list of nested UsersEntity records. No accessor validates,
 * converts or copies anything, so every setter stores its argument as given, null included, and
 * every getter hands back exactly what was last stored. Both the outer class and UsersEntity
 * implement Serializable, so an instance and its entries can travel through Java serialization as
 * one object graph, provided the list object itself is serializable. Compared with ActivitiesItem
 * it adds seven fields (assembly_point, enroll_end_time, end_porson_name, end_porson_phone,
 * intensity, max_user_count, can_prise) and the users list.
 */
package com.renrora.cycling.find.model;

import java.io.Serializable;
import java.util.List;

public class ActivitiesDetail implements Serializable {

    /**
     * Every value here is a String, including distances, counts and times, so any arithmetic or
     * date comparison needs the caller to parse the text first and handle null or non-numeric
     * content.
     */
    private String is_visiable;
    private String km;
    private String nick_name;
    private String user_image;
    private String city;
    private String activity_info;
    private String end_point;
    private String end_time;
    private String activity_img;
    /**
     * Counts are kept as text; comparing them as strings orders them character by character, so
     * "9".compareTo("10") is positive even though 9 is less than 10.
     */
    private String count_praise;
    private String type;
    private String register_time;
    private String acticity_name;
    private String delete_reason;
    private String register_user_id;
    /**
     * Neither this class nor UsersEntity overrides equals or hashCode, so two instances holding
     * the same id are still different objects in lists, sets and maps.
     */
    private String id;
    private String assembly_point;
    private String phone_number;
    private String enroll_end_time;
    private String start_time;
    /**
     * Holding count_user and max_user_count as strings means a capacity check must parse both;
     * with "8" and "10" a string comparison would wrongly rank 8 above 10.
     */
    private String count_user;
    private String start_point;
    private String can_prise;
    private String check_admin_id;
    private String status;
    private String check_time;
    private String activit_user_status;
    private String intensity;
    private String end_porson_name;
    private String end_porson_phone;
    /**
     * Default is null until setMax_user_count is called, so code that parses it must handle a
     * missing value as well as an unparsable one.
     */
    private String max_user_count;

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


    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }


    public void setIs_visiable(String is_visiable) {
        this.is_visiable = is_visiable;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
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

    public void setRegister_user_id(String register_user_id) {
        this.register_user_id = register_user_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setActivit_user_status(String activit_user_status) {
        this.activit_user_status = activit_user_status;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setActivity_info(String activity_info) {
        this.activity_info = activity_info;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up in this object too.
     */
    public void setUsers(List<UsersEntity> users) {
        this.users = users;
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

    public void setCan_prise(String can_prise) {
        this.can_prise = can_prise;
    }

    public void setCheck_admin_id(String check_admin_id) {
        this.check_admin_id = check_admin_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getIs_visiable() {
        return is_visiable;
    }

    public String getCity() {
        return city;
    }

    public String getEnd_point() {
        return end_point;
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

    public String getRegister_user_id() {
        return register_user_id;
    }

    public String getId() {
        return id;
    }

    public String getActivit_user_status() {
        return activit_user_status;
    }

    public String getKm() {
        return km;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getActivity_info() {
        return activity_info;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Returns null until setUsers has been called, and otherwise the same list object that was
     * stored, so changes through it alter this detail's state.
     */
    public List<UsersEntity> getUsers() {
        return users;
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

    public String getCan_prise() {
        return can_prise;
    }

    public String getCheck_admin_id() {
        return check_admin_id;
    }

    public String getStatus() {
        return status;
    }

    public String getCheck_time() {
        return check_time;
    }

    /**
     * Declared after the accessors, which makes no difference in Java; it is part of the
     * serialized state, so whether serialization succeeds also depends on the concrete List
     * implementation supplied to setUsers.
     */
    private List<UsersEntity> users;

    /**
     * As a non-static inner class, each UsersEntity needs an enclosing ActivitiesDetail to exist
     * (detail.new UsersEntity()) and keeps a hidden reference to it, so serializing one entry on
     * its own also writes out the whole enclosing detail. It has the same ten fields as the
     * top-level ActivityUserItem, but the two types are distinct and neither converts to the
     * other.
     */
    public class UsersEntity implements Serializable {
        private String status;
        private String id;
        private String image;
        private String user_id;
        private String nick_name;
        private String is_lader;
        private String activity_id;
        private String out_reason;
        private String phone_number;
        private String register_time;

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_lader(String is_lader) {
            this.is_lader = is_lader;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setOut_reason(String out_reason) {
            this.out_reason = out_reason;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getImage() {
            return image;
        }

        public String getIs_lader() {
            return is_lader;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getOut_reason() {
            return out_reason;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getId() {
            return id;
        }

        public String getRegister_time() {
            return register_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
