/*
 * Holds a trademark record as three plain strings (id, name and logo) on top of BaseModel, with
 * matching getters and setters. Nothing here validates, converts or defaults the values, so a null
 * or empty string set through a setter comes back unchanged from its getter.
 */
package com.renrora.cycling.model;

import com.renrora.quick.zwyl.model.BaseModel;

public class Trademark extends BaseModel{
    private String id;
    private String trademark_name;
    private String trademark_logo;

    public void setId(String id) {
        this.id = id;
    }

    public void setTrademark_name(String trademark_name) {
        this.trademark_name = trademark_name;
    }

    public void setTrademark_logo(String trademark_logo) {
        this.trademark_logo = trademark_logo;
    }

    public String getId() {
        return id;
    }

    public String getTrademark_name() {
        return trademark_name;
    }

    public String getTrademark_logo() {
        return trademark_logo;
    }
}
