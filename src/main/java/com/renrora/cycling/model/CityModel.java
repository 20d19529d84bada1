/*
 * One row of the local city table. OffLineMapActivity treats rows with level "1" as groups and
 * puts under each group the level "2" rows whose pid equals that group's id.
 */
package com.renrora.cycling.model;

import com.renrora.quick.zwyl.model.BaseModel;

/**
 * 城市表的一行，level "1" 省/直辖市，"2" 市/区
 */
public class CityModel extends BaseModel {

    private String id;
    private String name;
    /**
     * Compared with String.equals, so it must match the parent id exactly as text.
     */
    private String pid;
    private String level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
