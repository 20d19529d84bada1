package com.renrora.cycling.base;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

/**
 * 带地图的界面：setContentView 之后由 getMapView() 取得 MapView，得到 aMap，
 * 并把生命周期转给 MapView；提供驾车路线查询
 */
public abstract class BaseMapActivity extends ShareActivity implements RouteSearch.OnRouteSearchListener {

    protected AMap aMap;
    private MapView mapView;
    private Bundle savedState;
    private RouteSearch routeSearch;

    /**
     * 布局里的地图
     */
    public abstract MapView getMapView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initMap();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initMap();
    }

    private void initMap() {
        MapView view = getMapView();
        if (view == null || view == mapView) {
            return;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = view;
        mapView.onCreate(savedState);
        aMap = mapView.getMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 查询起点到终点的驾车路线，结果在 onDriveRouteSearched 返回
     */
    public void searchDriveRouteResult(LatLonPoint from, LatLonPoint to) {
        if (routeSearch == null) {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
    }
}
