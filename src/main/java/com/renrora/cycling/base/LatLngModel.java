package com.renrora.cycling.base;

import com.renrora.quick.zwyl.model.BaseModel;

/**
 * 最后一次定位的位置（BaseLocation 保存，下次启动时恢复）
 */
public class LatLngModel extends BaseModel {
    double lat;
    double lng;

    public LatLngModel() {
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
