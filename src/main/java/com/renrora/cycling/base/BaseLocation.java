/*
 * Enum singleton that receives AMap location fixes, keeps the latest one, stores it as the single
 * LatLngModel row in LiteSql, passes it to UserManager and hands it to one callback. On first use
 * it seeds the last location from that stored row, or from a Location left at 0,0 when no row
 * exists. The start methods choose the GPS or network provider and the interval, replacing the
 * callback; stopLocation removes the listener and destroys the manager.
 */
package com.renrora.cycling.base;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.renrora.cycling.user.UserManager;
import com.renrora.quick.zwyl.App;
import com.renrora.quick.zwyl.sql.LiteSql;

import java.util.ArrayList;

/**
 * 定位的基类
 */
public enum BaseLocation implements AMapLocationListener{
    INSTANCE;

    /**
     * Only one callback is held; each start call overwrites it, so only the most recent caller
     * receives fixes.
     */
    protected Callback callback;
    protected LocationManagerProxy aMapLocManager = null;
    /** 上次定位的结果*/
    AMapLocation aMapLocation;
    /**
     * Created when the enum initializes, so App's context must be available before INSTANCE is
     * first touched.
     */
    LiteSql sqlApi= new LiteSql(App.getContext());

    BaseLocation() {
       // Only the first row is read; onLocationChanged keeps the table at a single row.
       ArrayList<LatLngModel> latLngModels= sqlApi.query(LatLngModel.class);
        Location location=new Location("");
        if (latLngModels!=null&&latLngModels.size()>0){
            LatLngModel model=latLngModels.get(0);
            location.setLatitude(model.getLat());
            location.setLongitude(model.getLng());
        }

        // Because of this, getLastMapLocation returns a location object from the start, at 0,0 if
        // nothing was stored.
        aMapLocation=new AMapLocation(location);
    }
    public void setAMapLocation(Location aMapLocation) {
        this.aMapLocation = new AMapLocation(aMapLocation);
    }
    public AMapLocation getLastMapLocation() {
        return aMapLocation;
    }


    public static BaseLocation getInstance() {
        return INSTANCE;
    }

    /**
     * @param networkCallback
     * @param minTime         与上次定位的时间间隔(毫秒)
     */
    public void startNetworkLocation(Callback networkCallback, long minTime) {
        start(networkCallback, LocationProviderProxy.AMapNetwork, minTime);
    }

    /**
     * @param networkCallback
     */
    public void startNetworkLocation(Callback networkCallback) {
        // Default interval of 2000 ms between updates.
        startNetworkLocation(networkCallback, 2000);
    }

    /**
     * @param gpsCallback
     * @param minTime     与上次定位的时间间隔(毫秒)
     */
    public void startGpsLocation(Callback gpsCallback, long minTime) {
        start(gpsCallback, LocationProviderProxy.AMapGPS, minTime);
    }

    public void startGpsLocation(Callback gpsCallback) {
        startGpsLocation(gpsCallback, 2000);
    }
    private void start(Callback networkCallback, String type, long minTime) {
        callback = networkCallback;
        aMapLocManager = LocationManagerProxy.getInstance(App.getContext());
        // 高德定位监听
        aMapLocManager.requestLocationData(type, minTime, 10, this);
    }

    /**
     * Fixes arrive through the AMapLocation overload below; the plain Location overload does
     * nothing.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        /**过滤0定位*/
        if (aMapLocation.getLatitude()==0&&aMapLocation.getLongitude()==0){
            if (this.aMapLocation==null){
                this.aMapLocation=aMapLocation;
            }
        }else{
            this.aMapLocation=aMapLocation;
        }

        // deleteAll before update keeps exactly one row, which the constructor reads back on the
        // next start.
        sqlApi.deleteAll(LatLngModel.class);
        LatLngModel model=new LatLngModel();
        model.setLat(this.aMapLocation.getLatitude());
        model.setLng(this.aMapLocation.getLongitude());
        sqlApi.update(model);

        UserManager.getInstance().setLocation(this.aMapLocation);
        if (null != callback) {
            // Called after the fix is stored and given to UserManager, so the callback sees the
            // same location they hold.
            callback.call(this.aMapLocation);
        }

    }
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }
    @Override
    public void onProviderEnabled(String s) {

    }
    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * 停止上一个定位请求
     */
    public void stopLocation() {
        // The null check allows calling this when nothing is running; nulling the field makes the
        // next start fetch a new manager.
        if (aMapLocManager != null) {
            aMapLocManager.removeUpdates(this);
            aMapLocManager.destroy();
        }
        aMapLocManager = null;
    }

    public interface Callback {
        void call(AMapLocation aMapLocation);
    }
}
