/*
 * Lets the user pick a start, an end and up to 20 pass points, each chosen in
 * SelectAddressActivity and stored as an Address in its TextView's tag. Then it plans a driving
 * route for each pair of neighbouring points. The header button checks that both endpoints are set
 * and that neighbouring points are at least 100 m apart, then sends one asynchronous query per
 * leg. onDriveRouteSearched stores each result under its start position and counts them; when
 * every leg has arrived, startCreateRoadBookActivity joins the legs' path points in order and adds
 * up their distances. It hands these to AutoCreateRoadBookActivity, whose RESULT_OK closes this
 * screen.
 */
package com.renrora.cycling.cycle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.map3d.demo.util.ToastUtil;
import com.litesuits.android.log.Log;
import com.renrora.cycling.R;
import com.renrora.cycling.base.BaseMapActivity;
import com.renrora.cycling.map.MapUtils;
import com.renrora.quick.zwyl.App;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

public class CreateRoadBookActivity extends BaseMapActivity {

    private static final int ADDRESS = 32768;
    private static final int CREATE_ROAD_BOOK = 32897;
    @InjectView(R.id.tv_start)
    TextView tvStart;
    @InjectView(R.id.ll_access_point_parent)
    LinearLayout llAccessPointParent;
    @InjectView(R.id.btn_add_access_point)
    LinearLayout btnAddAccessPoint;
    @InjectView(R.id.tv_end)
    TextView tvEnd;
    /**
     * Pass-point TextViews in the order they were added; getPoints follows this order between the
     * start and the end.
     */
    ArrayList<View> accessPointViews = new ArrayList<>();
    /**
     * The field waiting for the address chosen in SelectAddressActivity; onActivityResult writes
     * into it.
     */
    TextView mSelectText;
    @InjectView(R.id.view_line)
    View viewLine;
    /**
     * Upper limit on pass-point rows; reaching it hides the add button.
     */
    int max = 20;
    RouteSearch routeSearch;
    // 所有坐标点
    HashMap<LatLng, DriveRouteResult> mPoints = new HashMap<>();
    /**
     * Number of legs answered with a usable path during the current submit; reset each time the
     * button is pressed.
     */
    int number = 0;
    SimpleToastViewContorl<Object> viewContorl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_create_road_book);
        getHeadBar().setCenterTitle(R.string.activity_cycle_create_road_book_title);
        getHeadBar().setRightTitle(R.string.activity_cycle_create_road_book_right_title);
        viewContorl = new SimpleToastViewContorl<>(this);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 校验起点、终点和途经点，然后逐段查询路线
                number = 0;
                // Clears the results of the previous submit, so only legs from this submit are
                // counted and joined.
                mPoints.clear();
                if (tvStart.getTag() == null) {
                    showToast(R.string.dialog_create_road_book_start_point);
                    return;
                }
                if (tvEnd.getTag() == null) {
                    showToast(R.string.dialog_create_road_book_end_point);
                    return;
                }

                // Fields with no chosen address are left out by getPoints, so size counts only the
                // points that are set. It is at least 2 here because both endpoints were checked
                // above.
                int size = getPoints().size();
                for (int i = 1; i < size; i++) {
                    // Straight-line distance in metres between neighbouring points. For example,
                    // 80 m fails; with only start and end the toast names those two, otherwise it
                    // names the pass points.
                    float f = AMapUtils.calculateLineDistance(getPoints().get(i - 1), getPoints().get(i));
                    if (f < 100) {
                        if (size == 2) {
                            showToast(R.string.dialog_create_road_book_near_start_end);
                        } else {
                            showToast(R.string.dialog_create_road_book_near_pass_point);
                        }
                        return;
                    }
                }

                // The progress state starts once; onDriveRouteSearched ends it on the first
                // failure, and startCreateRoadBookActivity ends it on success.
                viewContorl.onStart();

                // Points A, B, C give two queries, A→B and B→C. Their answers arrive in any order
                // through onDriveRouteSearched.
                for (int i = 1; i < size; i++) {
                    // 选中的起点终点
                    LatLng start = getPoints().get(i - 1);
                    LatLng end = getPoints().get(i);
                    // 起点终点间的查询返回
                    searchWalkRouteResult(start, end);
                }

            }
        });

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public MapView getMapView() {
        return (MapView) findViewById(R.id.mapview);
    }

    /**
     * 获取所有坐标点
     */
    public ArrayList<LatLng> getPoints() {
        // Order is start, then pass points as added, then end; fields without a chosen address are
        // skipped.
        ArrayList<LatLng> list = new ArrayList<>();
        addLatLng(tvStart, list);
        for (View view : accessPointViews) {
            addLatLng(view, list);
        }
        addLatLng(tvEnd, list);
        return list;
    }

    /**
     * 添加坐标点
     */
    void addLatLng(View view, ArrayList<LatLng> list) {
        // Skips fields the user has not filled yet; their tag stays null until onActivityResult
        // sets it.
        if (view == null)
            return;
        if (view.getTag() == null)
            return;
        Address address = (Address) view.getTag();
        list.add(new LatLng(address.latitude, address.longitude));
    }

    @OnClick(R.id.tv_start)
    void clickStart(TextView tv) {
        clickAddAdress(tv);
    }

    @OnClick(R.id.tv_end)
    void clickEnd(TextView tv) {
        clickAddAdress(tv);
    }

    @OnClick(R.id.btn_add_access_point)
    void clickAdd() {
        // A row is added only while the count is below max. The row that reaches max, the 20th,
        // also hides the add button and its line.
        if (accessPointViews.size() < max) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_cycle_create_road_book_item, llAccessPointParent, false);
            llAccessPointParent.addView(view);
            final TextView tvAddress = (TextView) view.findViewById(R.id.tv_access_point);
            accessPointViews.add(tvAddress);
            tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAddAdress(tvAddress);
                }
            });
        }
        if (accessPointViews.size() == max) {
            btnAddAccessPoint.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * 选择地址
     *
     * @param textView
     */
    void clickAddAdress(TextView textView) {
        mSelectText = textView;
        // Remembers which field asked for the address before opening the picker.
        startActivityForResult(createIntent(SelectAddressActivity.class), ADDRESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == RESULT_OK) {
            if (ADDRESS == requestCode) {
                // Missing coordinates default to 0.
                String name = data.getStringExtra("address");
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                Address address = new Address();
                address.name = name;
                address.latitude = latitude;
                address.longitude = longitude;
                // The tag holds the coordinates that getPoints reads; the text only shows the
                // name.
                mSelectText.setTag(address);
                mSelectText.setText(name);
            } else if (CREATE_ROAD_BOOK == requestCode) {
                // The road book was created, so this screen closes too.
                finish();
            }
        }
    }

    /**
     * 查询起点到终点的路线（使用驾车路线查询）
     */
    public void searchWalkRouteResult(LatLng start, LatLng end) {
        // The answer comes back through onDriveRouteSearched, on the listener set in onCreate.
        LatLonPoint startPoint = new LatLonPoint(start.latitude, start.longitude);
        LatLonPoint endPoint = new LatLonPoint(end.latitude, end.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        // 实例化一个DriveRouteQuery对象,
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null,
                null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }


    @Override
    public void searchDriveRouteResult(LatLonPoint p1, LatLonPoint p2) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                p1, p2);
        // 实例化一个DriveRouteQuery对象,
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null,
                null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Bus routes are not used here.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * 开始创建路书
     * 所有坐标点获得且有效
     */
    void startCreateRoadBookActivity() {
        // 保存所有有效坐标点
        ArrayList<LatLng> list = new ArrayList<>();
        // Each point is looked up as the start of a leg, so the end point, which starts no leg,
        // adds nothing. For A, B, C the list is the path of A→B followed by the path of B→C.
        double distances = 0;
        for (LatLng key : getPoints()) {
            if (mPoints.containsKey(key)) {
                DriveRouteResult result = mPoints.get(key);
                list.addAll(MapUtils.getPoints(result, getActivity(), aMap));
                distances += MapUtils.getDistance(result);
            }
        }
        Intent intent = createIntent(AutoCreateRoadBookActivity.class);
        // Assigned before starting the activity, because its onCreate reads this field and then
        // clears it.
        AutoCreateRoadBookActivity.routePoints = list;
        intent.putExtra("distance", distances);
        startActivityForResult(intent, CREATE_ROAD_BOOK);
        viewContorl.onFinish();
        // Also saves the joined route as JSON in "qixing.txt" in the app's files directory.
        put(JSON.toJSONString(list), "qixing");
    }


    /**
     * Writes the given string as the whole content of fileName plus ".txt" in the app's files
     * directory, in UTF-8, replacing any earlier content. Any exception is only logged.
     */
    public static void put(String path, String fileName) {
        try {
            String mPath = new File(App.getContext().getFilesDir(), fileName + ".txt").getPath();
            File file = new File(mPath);
            if (!file.exists())
                file.createNewFile();
            /***存入文件**/
            FileOutputStream fos = new FileOutputStream(mPath, false);
            OutputStreamWriter os = new OutputStreamWriter(fos, "utf-8");
            os.write(path);
            os.flush();
            os.close();
            fos.close();
        } catch (Exception e) {
            Log.e("m", "file write error");
        }
    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Code 0 means the query succeeded; any other code, or an empty path list, ends the
        // progress state and shows a toast, and the other legs are then not joined.
        if (rCode == 0) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null
                    && driveRouteResult.getPaths().size() > 0) {

                // Results are stored under the start position they report, so
                // startCreateRoadBookActivity can find each leg by its start point. When the count
                // reaches the number of legs, for example 2 for three points, the joined route is
                // built.
                number++;
                mPoints.put(new LatLng(driveRouteResult.getStartPos().getLatitude(), driveRouteResult.getStartPos().getLongitude()), driveRouteResult);
                if (number == getPoints().size() - 1) {
                    startCreateRoadBookActivity();
                }
            } else {
                viewContorl.onFinish();
                ToastUtil.show(getActivity(), R.string.no_result);
            }
        } else if (rCode == 27) {
            // Codes 27 and 32 show the network and key error strings; any other code is shown
            // after the generic error text.
            viewContorl.onFinish();
            ToastUtil.show(getActivity(), R.string.error_network);
        } else if (rCode == 32) {
            viewContorl.onFinish();
            ToastUtil.show(getActivity(), R.string.error_key);
        } else {
            viewContorl.onFinish();
            ToastUtil.show(getActivity(), getString(R.string.error_other)
                    + rCode);
        }
    }

    /**
     * Value kept in each point field's tag: the chosen name and its coordinates.
     */
    class Address {
        String name;
        double latitude;
        double longitude;
    }
}
