/*
 * Shows a road book fetched by id: its access points, its description, up to three pictures, and
 * its route drawn on the map. onCreate reads the id and wires the header's right button, then
 * initViewControl builds one response handler and issues the first request. A successful response
 * fills the views and stores the route in startPoint, endPoint and mPoints. The right button later
 * passes those fields to StartCycleMapActivity once a "use this road book" request finishes. The
 * same handler and view control serve later refreshes through getData.
 */
package com.renrora.cycling.cycle.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.renrora.cycling.R;
import com.renrora.cycling.api.CycleApi;
import com.renrora.cycling.base.BaseMapActivity;
import com.renrora.cycling.cycle.model.RoadBookInfoItem;
import com.renrora.cycling.map.MapUtils;
import com.renrora.cycling.utils.GPSUtils;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 路书详情
 */
public class RoadBookDetailActivity extends BaseMapActivity {

    @InjectView(R.id.tv_access_points)
    TextView tvAccessPoints;
    @InjectView(R.id.tv_message)
    TextView tvMessage;
    @InjectView(R.id.img_1)
    ImageView img1;
    @InjectView(R.id.img_2)
    ImageView img2;
    @InjectView(R.id.img_3)
    ImageView img3;
    @InjectView(R.id.ll_img_parent)
    LinearLayout llImgParent;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.frame_container)
    FrameLayout frameContainer;
    /**
     * Created once in initViewControl and reused by every getData call, including refreshes.
     */
    SimpleHttpResponHandler<RoadBookInfoItem> simpleHttpResponHandler;
    /**
     * Road book id read from the "id" extra; sent with both the info request and the use request.
     */
    String id;

    /**
     * Route points in response order. Stays null until a response with at least two points is
     * parsed.
     */
    ArrayList<LatLng> mPoints;
    /**
     * Together with endPoint, picked from the point list in onSucess and then used for the markers
     * and the navigation extras.
     */
    LatLng startPoint;
    LatLng endPoint;

    @Override
    public MapView getMapView() {
        return (MapView) findViewById(R.id.mapview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_detail);
        id = getStringExtra("id");
        getHeadBar().setCenterTitle(R.string.activity_road_detail_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With GPS off, calls GPSUtils.openGPS and shows a hint but sends no request, so
                // the button has to be pressed again.
                if (!GPSUtils.isOPen(getActivity())) {
                    GPSUtils.openGPS(getActivity());
                    showToast(R.string.dialog_road_book_detail_gps);
                } else {
                    SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(getActivity(), false);
                    // Navigation runs in onFinish, not in a success callback. If the details have
                    // not yet loaded with two or more points, startPoint, endPoint and mPoints are
                    // passed as null.
                    SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            Intent intent = createIntent(StartCycleMapActivity.class);
                            intent.putExtra("isFormUsed", true);
                            intent.putExtra("startPoint", startPoint);
                            intent.putExtra("endPoint", endPoint);
                            intent.putExtra("mPoints", mPoints);
                            startActivity(intent);
                        }
                    };
                    simpleHttpResponHandler.setViewContorl(viewContorl);
                    CycleApi api = CycleApi.useOthersRoadBook(getActivity(), id, simpleHttpResponHandler);
                    api.start();
                }
            }
        });
        initViewControl();
    }

    void initViewControl() {
        // The view control is given frameContainer and llContent. It is shared by the details
        // handler and the refresh callback set below.
        SimpleViewControl<RoadBookInfoItem> viewControl = new SimpleViewControl<>(frameContainer, llContent);
        simpleHttpResponHandler = new SimpleHttpResponHandler<RoadBookInfoItem>() {
            @Override
            public void onSucess(Map<String, String> headers, RoadBookInfoItem item) {
                super.onSucess(headers, item);
                tvAccessPoints.setText(item.getPoint_name());
                tvMessage.setText(item.getDesc());
                boolean isShowPicture = false;
                // The right header title is set only after details arrive.
                getHeadBar().setRightTitle(R.string.activity_road_detail_right_title);
                // Each picture loads only when its URL is non-empty. The picture row shows if any
                // one of the three is present. For example, if only pic2 is set, the row is
                // visible with img2 loaded and img1 and img3 left as they were.
                if (!TextUtils.isEmpty(item.getPic1())) {
                    ImageLoaderManager.getInstance().displayImage(item.getPic1(), img1);
                    isShowPicture = true;
                }

                if (!TextUtils.isEmpty(item.getPic2())) {
                    ImageLoaderManager.getInstance().displayImage(item.getPic2(), img2);
                    isShowPicture = true;
                }

                if (!TextUtils.isEmpty(item.getPic3())) {
                    ImageLoaderManager.getInstance().displayImage(item.getPic3(), img3);
                    isShowPicture = true;
                }

                if (isShowPicture) {
                    llImgParent.setVisibility(View.VISIBLE);
                } else {
                    llImgParent.setVisibility(View.GONE);
                }

                List<RoadBookInfoItem.PointsEntity> list = item.getPoints();
                int size = list.size();
                // A route needs two or more points. With zero or one, nothing is drawn and the
                // route fields keep their earlier values.
                if (size > 1) {
                    // The try covers both coordinate parsing and drawing. A Double.valueOf failure
                    // on any lat or lng skips every later step, and fields already set before the
                    // failure keep their new values.
                    try {
                        // The first and last entries are only defaults. The loop replaces them
                        // with the entry whose point_num is "1" and the one whose point_num equals
                        // the list size. For example, with 4 points, the entry numbered "4"
                        // becomes endPoint wherever it sits in the list.
                        startPoint = new LatLng(Double.valueOf(list.get(0).getLat()), Double.valueOf(list.get(0).getLng()));
                        endPoint = new LatLng(Double.valueOf(list.get(size - 1).getLat()), Double.valueOf(list.get(size - 1).getLng()));
                        mPoints = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            LatLng latLng = new LatLng(Double.valueOf(list.get(i).getLat()), Double.valueOf(list.get(i).getLng()));
                            mPoints.add(latLng);
                            if ("1".equals(list.get(i).getPoint_num())) {
                                startPoint = latLng;
                            }
                            if (("" + size).equals(list.get(i).getPoint_num())) {
                                endPoint = latLng;
                            }
                        }

                        // Centers on the start at the current zoom. zoomToSpan at the end then
                        // refits the view to the whole route.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, aMap.getCameraPosition().zoom));
                        Bitmap endBitmap = MapUtils.decodeResource("/assets/amap_end.png");
                        Bitmap startBitmap = MapUtils.decodeResource("/assets/amap_start.png");
                        MapUtils.addPolyLine(aMap, mPoints);
                        aMap.addMarker(new MarkerOptions().position(startPoint).icon(MapUtils.getBitmapDescriptor(startBitmap)).title("起点"));
                        aMap.addMarker(new MarkerOptions().position(endPoint).icon(MapUtils.getBitmapDescriptor(endBitmap)).title("终点"));
                        MapUtils.zoomToSpan(aMap, mPoints);
                    } catch (Exception e) {

                    }
                }
            }
        };
        simpleHttpResponHandler.setViewContorl(viewControl);
        // Refresh simply repeats getData with the same handler, so a success redraws the views and
        // the route fields.
        viewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Initial load. It runs after the handler and view control are wired, so the first
        // response is handled the same way as a refresh.
        getData();
    }

    void getData() {
        // Requests the road book info for id. The response arrives in simpleHttpResponHandler,
        // which must already be built by initViewControl.
        CycleApi api = CycleApi.roadBookInfo(this, id, simpleHttpResponHandler);
        api.start();
    }

}
