/*
 * Form values for creating or editing a team. All four are strings, and the setters store them
 * without checks.
 */
package com.renrora.cycling.find.request;

/**
 * 创建/编辑车队的表单，icon 为本地图片路径
 */
public class CreateTeamRequest {

    private String name;
    /**
     * Held as text, the same type as the id of CityModel.
     */
    private String city_id;
    private String detail;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
