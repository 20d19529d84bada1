/*
 * Holds one team as listed: id, name, icon, detail, team count, points, city id and relat_of_user,
 * all strings. Setters store values as given and getters return them; nothing is parsed, so an
 * unset field reads back as null.
 */
package com.renrora.cycling.find.model;

public class TeamItem {
    /**
     * Kept as an opaque string; no code here interprets or limits its values.
     */
    private String relat_of_user;
    private String icon;
    private String name;
    private String detail;
    private String id;
    /**
     * team_count and points are text; numeric use needs a parse that also copes with null.
     */
    private String team_count;
    private String points;
    private String city_id;

    public void setRelat_of_user(String relat_of_user) {
        this.relat_of_user = relat_of_user;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTeam_count(String team_count) {
        this.team_count = team_count;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getRelat_of_user() {
        return relat_of_user;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public String getTeam_count() {
        return team_count;
    }

    public String getPoints() {
        return points;
    }

    public String getCity_id() {
        return city_id;
    }
}
