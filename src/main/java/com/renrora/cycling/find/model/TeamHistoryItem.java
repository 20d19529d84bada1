/*
 * One saved team-search entry holding only the searched name; the no-arg constructor leaves name
 * null until setName is called.
 */
package com.renrora.cycling.find.model;

import com.renrora.quick.zwyl.model.BaseModel;

/**
 * 车队搜索历史，按 name 查询
 */
public class TeamHistoryItem extends BaseModel {

    private String name;

    public TeamHistoryItem() {
    }

    public TeamHistoryItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
