/*
 * Shows one recorded ride on a map and lets the user share a screenshot of it. onCreate reads the
 * ride id from the "rid" extra, wires the header's right button to a share dialog and calls
 * getData. getData fetches the ride and draws its route as a polyline with start and end markers.
 * Each share choice stores a target code in type and asks the map for a screenshot.
 * onMapScreenShot then reads that code on the UI thread, shrinks the bitmap, passes it to the
 * matching share call and resets type.
 */
package com.renrora.cycling.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.ConnectionManager;
import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.base.BaseMapActivity;
import com.renrora.cycling.dialog.ShareDialog;
import com.renrora.cycling.map.MapUtils;
import com.renrora.cycling.my.model.RidingInfo;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CycleDetailMapActivity extends BaseMapActivity implements AMap.OnMapScreenShotListener {

    RidingInfo mridingInfo;
    String id;
    ArrayList<LatLng> mPoints;
    LatLng startPoint, endPoint;
    /**
     * Share-target codes, only ever compared with type. They must stay distinct from each other
     * and from -1.
     */
    int SINA = 0x8080,
    WECHAT_FRIEND = 0x8081,
    WECHAT = 0x8082;

    /**
     * The pending share target, written by getMapScreenShot and read once in onMapScreenShot. -1
     * means nothing is pending, and a bitmap arriving then matches no branch and is not shared.
     */
    int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_detail_map);
        getHeadBar().setCenterTitle(R.string.activity_cycle_query_destination_title);
        getHeadBar().setRightTitle(R.string.activity_start_cycle_map_right_title);
        // getData sends this id, so it is read before getData is called at the end of onCreate.
        id = getStringExtra("rid");


        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.show();
                shareDialog.setSinaOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMapScreenShot(SINA);

                    }
                });
                shareDialog.setWechatFriendsOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMapScreenShot(WECHAT_FRIEND);
                    }
                });
                shareDialog.setWechatOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMapScreenShot(WECHAT);
                    }

                });
            }
        });
        getData();
    }


    public void getMapScreenShot(int type) {
        this.type = type;
        ConnectionManager.isDownloaded = true;
        aMap.getMapScreenShot(this);
    }

    @Override
    public void onMapScreenShot(final Bitmap bitmap) {
        // The share call and the reset of type are posted to the UI thread, whatever thread
        // delivers the bitmap.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == SINA) {
                    shareSina(getSmalBitmap(bitmap));
                } else if (type == WECHAT_FRIEND) {
                    shareWechat(getSmalBitmap(bitmap), false);
                } else if (type == WECHAT) {
                    shareWechat(getSmalBitmap(bitmap), true);
                }
                // Once type is back at -1, a later screenshot is not shared until the user picks a
                // target again.
                type = -1;
            }
        });
    }

    @Override
    public MapView getMapView() {
        return (MapView) findViewById(R.id.mapview);
    }

    /**
     * Starts the ride-info request. The handler does all the drawing when the data arrives.
     */
    void getData() {
        SimpleHttpResponHandler<RidingInfo> simpleHttpResponHandler=new SimpleHttpResponHandler<RidingInfo>(){

            @Override
            public void onSucess(Map<String, String> headers, RidingInfo data) {
                super.onSucess(headers, data);
                List<RidingInfo.PointsEntity> points = data.getPoints();
                int size = points.size();
                // A route needs at least two points. With zero or one point nothing is drawn and
                // the camera stays where it was.
                if (size>1)
                {   try {
                    // The first and last list entries are only defaults for start and end. The
                    // loop replaces them when an entry's num is "1" or equals the point count. For
                    // example, with 5 points, the entry whose num is "5" becomes the end point
                    // even if it is not last in the list.
                    startPoint = new LatLng(Double.valueOf(points.get(0).getLat()), Double.valueOf(points.get(0).getLng()));
                    endPoint = new LatLng(Double.valueOf(points.get(size - 1).getLat()), Double.valueOf(points.get(size - 1).getLng()));
                    // A fresh list each time, so a repeated response does not add points onto an
                    // earlier route.
                    mPoints=new ArrayList<>();
                    for (int i=0;i<size;i++)
                    {
                     LatLng tmp=new LatLng(Double.valueOf(points.get(i).getLat()), Double.valueOf(points.get(i).getLng()));
                        mPoints.add(tmp);
                        // points numbered "1" and "size" mark the route's start and end
                        if ("1".equals(points.get(i).getNum()))
                        {
                            startPoint=tmp;
                        }
                        if((size+"").equals(points.get(i).getNum()))
                        {
                            endPoint=tmp;
                        }
                    }

                    // The camera first centres on the start point at the current zoom. zoomToSpan
                    // at the end then refits the view around every point.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, aMap.getCameraPosition().zoom));
                    Bitmap endBitmap = MapUtils.decodeResource("/assets/amap_end.png");
                    Bitmap starBitmap = MapUtils.decodeResource("/assets/amap_start.png");
                    MapUtils.addPolyLine(aMap, mPoints);
                    aMap.addMarker(new MarkerOptions().position(startPoint).icon(MapUtils.getBitmapDescriptor(starBitmap)).title("起点"));
                    aMap.addMarker(new MarkerOptions().position(endPoint).icon(MapUtils.getBitmapDescriptor(endBitmap)).title("终点"));
                    MapUtils.zoomToSpan(aMap, mPoints);
                } catch ( Exception e) {
                }
                }
        }
        };

        SimpleToastViewContorl<RidingInfo> viewContorl = new SimpleToastViewContorl<>(getActivity(),false);
        simpleHttpResponHandler.setViewContorl(viewContorl);
        MyApi api= MyApi.ridingInfo(this,id,simpleHttpResponHandler);
        api.start();
    }


}
