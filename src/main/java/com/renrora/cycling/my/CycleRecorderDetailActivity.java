/*
 * Shows one recorded ride, loaded from the server by the id passed in as the "rid" extra.
 * `onCreate` binds the views, wires the big-map button and calls `getData`. The success callback
 * fills the summary texts and walks every track point once, collecting extremes, climb and slope
 * length, and building speed and altitude chart entries. It then draws the route with start and
 * end markers and hands the entries to `getLineData` and `showChart`. `startPoint`, `endPoint` and
 * `mPoints` are shared between that callback and the button handler, and stay null until a
 * response with more than one point has been processed.
 */
package com.renrora.cycling.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.base.BaseMapActivity;
import com.renrora.cycling.map.MapUtils;
import com.renrora.cycling.my.model.RidingInfo;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 骑行记录详情
 */
public class CycleRecorderDetailActivity extends BaseMapActivity {

    @Override
    public MapView getMapView() {
        // Looks up the same `R.id.mapView` view that ButterKnife injects into `mapview`.
        return (MapView) findViewById(R.id.mapView);
    }

    @InjectView(R.id.txt_mileage)
    TextView txtMileage;
    @InjectView(R.id.txt_time)
    TextView txtTime;
    @InjectView(R.id.txt_score)
    TextView txtAverageSpeed;
    @InjectView(R.id.txt_slope)
    TextView txtSlope;
    @InjectView(R.id.txt_elevation)
    TextView txtElevation;
    @InjectView(R.id.txt_climb)
    TextView txtClimb;
    @InjectView(R.id.txt_max_elevation)
    TextView txtMaxElevation;
    @InjectView(R.id.txt_max_speed)
    TextView txtMaxSpeed;
    @InjectView(R.id.txt_mileage_1)
    TextView txtMileage1;
    @InjectView(R.id.txt_mileage_2)
    TextView txtMileage2;
    @InjectView(R.id.txt_mileage_3)
    TextView txtMileage3;
    @InjectView(R.id.txt_mileage_4)
    TextView txtMileage4;
    @InjectView(R.id.txt_mileage_5)
    TextView txtMileage5;

    @InjectView(R.id.mapView)
    MapView mapview;
    @InjectView(R.id.btn_big_map)
    ImageView btnBigMap;
    @InjectView(R.id.spread_line_chart)
    LineChart spreadLineChart;

    /**
     * Ride id from the "rid` extra; used both for the request and for the full-map screen.
     */
    String id;

    LatLng startPoint;
    LatLng endPoint;
    RidingInfo mridingInfo;
    ArrayList<LatLng> mPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `ButterKnife.inject`, because injection searches the
        // content view for every bound id.
        setContentView(R.layout.activity_cycle_recorder_detail);

        ButterKnife.inject(this);
        getHeadBar().setCenterTitle(R.string.activity_cycle_recorder_title);

        id = getStringExtra("rid");

        btnBigMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the current start and end points and the ride id. If the response has
                // not arrived yet or had fewer than two points, both points are still null.
                Intent intent = createIntent(CycleDetailMapActivity.class);
                intent.putExtra("startPoint", startPoint);
                intent.putExtra("endPoint", endPoint);
                intent.putExtra("rid", id);
                startActivity(intent);
            }
        });

        // `mLineChart` is assigned only after the request has been started. The success callback
        // reads it when it calls `showChart`.
        getData();
        mLineChart = (LineChart) findViewById(R.id.spread_line_chart);


    }


    /**
     * Builds the response handler, attaches a toast view control to it, and starts the ride-info
     * request for `id`. All work on the result happens in `onSucess`.
     */
    void getData() {
        SimpleHttpResponHandler<RidingInfo> simpleHttpResponHandler = new SimpleHttpResponHandler<RidingInfo>() {
            @Override
            public void onSucess(Map<String, String> headers, RidingInfo t) {
                super.onSucess(headers, t);

                // Ride mileage is in metres and shown in km with two decimals. For example, 12345
                // becomes 12.35. Time is in seconds. If any of these fields fails to parse, the
                // rest of this block is skipped silently, but point processing below still runs.
                try {
                double mileage = Double.valueOf(t.getMileage());
                txtMileage.setText("" + NumberUtil.decimalFormat(mileage / 1000, 2));
                txtTime.setText("" + TimeUtils.secToTime(Integer.valueOf(t.getTime())));
                txtAverageSpeed.setText(t.getAverage_speed());
                initMileage(mileage);
                } catch (Exception e) {}


                List<RidingInfo.PointsEntity> points = t.getPoints();
                int size = points.size();
    // The outer try silently abandons the map, chart and summary texts if anything outside the
    // per-point block throws, such as an unparsable latitude.
    try {
                if (size > 1) {
                    // Start and end default to the first and last points in list order. The loop
                    // below replaces them with the points whose `num` is "1" and equals the point
                    // count.
                    startPoint = new LatLng(Double.valueOf(points.get(0).getLat()), Double.valueOf(points.get(0).getLng()));
                    endPoint = new LatLng(Double.valueOf(points.get(size - 1).getLat()), Double.valueOf(points.get(size - 1).getLng()));

                    mPoints = new ArrayList<>();
                    double maxAltitude = 0;
                    // -1 marks "no altitude seen yet", so the first parsed altitude becomes the
                    // initial low. `maxAltitude` starts at 0, so a ride that is entirely below sea
                    // level reports 0 as its maximum.
                    double altitude_low = -1;
                    double speedMax = 0;
                    double climb = 0;
                    double slopeLen = 0;
                    double altitude_last = 0;
                    double mile_last = 0;
                    LatLng latlng_last = null;

                    ArrayList<Entry> speedList = new ArrayList<>();
                    ArrayList<Entry> altitudeLis = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        LatLng latLngTemp = new LatLng(Double.valueOf(points.get(i).getLat()), Double.valueOf(points.get(i).getLng()));
                        mPoints.add(latLngTemp);
                        if ("1".equals(points.get(i).getNum())) {
                            startPoint = latLngTemp;
                        }
                        if (("" + size).equals(points.get(i).getNum())) {
                            endPoint = latLngTemp;
                        }

                        // A point whose altitude, speed or mileage fails to parse is skipped for
                        // statistics and chart. It is still drawn on the map, and it does not
                        // update `altitude_last` or `mile_last`.
                        try {

                        double altitude = Double.valueOf(points.get(i).getAltitude());

                        if (altitude_low == -1) {
                            altitude_low = altitude;
                        }
                        if (altitude > maxAltitude) {
                            maxAltitude = altitude;
                        }
                        if (altitude < altitude_low) {
                            altitude_low = altitude;
                        }

                        double speed = Double.valueOf(points.get(i).getSpeed());
                        if (speedMax < speed) {
                            speedMax = speed;
                        }

                        // -1 means the point carries no mileage value
                        double mile = -1;
                        // Only rises count. Climb adds the altitude gain, and slope length adds
                        // the hypotenuse of gain and horizontal distance. For example, a rise of 3
                        // m over 4 m adds 3 to climb and 5 to `slopeLen`.
                        double slopeValue = altitude - altitude_last;
                        String mileageTemp = points.get(i).getMileage();
                        if (!TextUtils.isEmpty(mileageTemp)) {
                            mile = Double.valueOf(mileageTemp);
                        }

                        if (slopeValue > 0 && i > 0) {
                            double slope = 0;
                            // Horizontal distance comes from the mileage difference, clamped at 0,
                            // when the point has mileage. Otherwise it is the straight-line
                            // distance from the last point that had a non-zero altitude and speed.
                            // If there is no such point, it stays 0 and only the rise counts.
                            if (mile != -1) {
                                slope = mile - mile_last;
                                if (slope < 0) {
                                    slope = 0;
                                }
                            } else if (latlng_last != null) {
                                slope = AMapUtils.calculateLineDistance(latlng_last, latLngTemp);
                            }
                            double slopeLength = Math.sqrt(slope * slope + slopeValue * slopeValue);
                            climb += slopeValue;
                            slopeLen += slopeLength;
                        }
                        // Points with zero altitude or zero speed are left out of the chart and do
                        // not become `latlng_last`.
                        if (altitude != 0 && speed != 0) {
                            latlng_last = latLngTemp;
                            // speed is in m/s; points above 80 km/h are left out of the chart
                            if (speed * 3.6 <= 80) {
                                int index = speedList.size();
                                // With mileage, the x index is the whole-metre mileage, and
                                // entries are added only while mileage does not go backwards. The
                                // first point is pinned to x 0. Without mileage, the x index is
                                // simply the number of entries so far.
                                if (mile != -1) {
                                    if (mile >= mile_last) {
                                        if (i == 0) {
                                            speedList.add(new Entry((float) (speed * 3.6), 0));
                                            altitudeLis.add(new Entry((float) altitude, 0));
                                        } else {
                                            speedList.add(new Entry((float) (speed * 3.6), (int) mile));
                                            altitudeLis.add(new Entry((float) altitude, (int) mile));
                                        }
                                    }
                                } else {
                                    speedList.add(new Entry((float) (speed * 3.6), index));
                                    altitudeLis.add(new Entry((float) altitude, index));
                                }
                            }
                        }

                        altitude_last = altitude;
                        mile_last = mile;
                        } catch (Exception e) {}

                    }

                    // Centres on the start point at the current zoom, draws the route, adds the
                    // start and end markers, and then fits the camera to the whole route.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, aMap.getCameraPosition().zoom));
                    Bitmap ic_start_end = MapUtils.decodeResource("/assets/amap_end.png");
                    Bitmap ic_start = MapUtils.decodeResource("/assets/amap_start.png");
                    MapUtils.addPolyLine(aMap, mPoints);
                    aMap.addMarker(new MarkerOptions().position(startPoint).icon(MapUtils.getBitmapDescriptor(ic_start)).title("起点"));
                    aMap.addMarker(new MarkerOptions().position(endPoint).icon(MapUtils.getBitmapDescriptor(ic_start_end)).title("终点"));
                    MapUtils.zoomToSpan(aMap, mPoints);

                    LineData lineData;
                    try {
                        // The x-axis needs one slot per metre, because entries use whole-metre
                        // mileage as their index. If the ride mileage cannot be parsed, it falls
                        // back to one slot per speed entry.
                        lineData = getLineData(speedList, altitudeLis, Double.valueOf(t.getMileage()));
                    } catch (Exception e) {
                        lineData = getLineData(speedList, altitudeLis, speedList.size());
                    }
                    showChart(mLineChart, lineData);

                    // Slope length is shown in km, climb and elevation in metres, and maximum
                    // speed converted from m/s to km/h. Elevation is the span between highest and
                    // lowest altitude; for example, 120 and 45 give 75.00.
                    txtSlope.setText("" + NumberUtil.decimalFormat((slopeLen / 1000), 2));
                    txtClimb.setText("" + NumberUtil.decimalFormat(climb, 2));
                    txtMaxSpeed.setText("" + NumberUtil.decimalFormat(speedMax * 3.6, 2));
                    txtElevation.setText("" + NumberUtil.decimalFormat(maxAltitude - altitude_low, 2));
                    txtMaxElevation.setText("" + NumberUtil.decimalFormat(maxAltitude, 2));
                } } catch (Exception e) {}
            }
        };
        // Passing this control to the handler lets request feedback appear as a toast.
        SimpleToastViewContorl<RidingInfo> simpleToastViewContorl = new SimpleToastViewContorl<RidingInfo>(getActivity(), false);
        simpleHttpResponHandler.setViewContorl(simpleToastViewContorl);
        MyApi myApi = MyApi.ridingInfo(this, id, simpleHttpResponHandler);
        myApi.start();
    }

    /**
     * Splits the ride distance, in metres, into five evenly spaced km labels. 5000 is five parts
     * times 1000 m per km. For example, 10000 m gives 2.00km, 4.00km, 6.00km, 8.00km and 10.00km.
     * The last label is m/1000, which equals m*5/5000.
     */
    void initMileage(double m) {
        double len = 5000;
        String km = "km";
        txtMileage1.setText(NumberUtil.decimalFormat(m * 1 / len, 2) + km);
        txtMileage2.setText(NumberUtil.decimalFormat(m * 2 / len, 2) + km);
        txtMileage3.setText(NumberUtil.decimalFormat(m * 3 / len, 2) + km);
        txtMileage4.setText(NumberUtil.decimalFormat(m * 4 / len, 2) + km);
        txtMileage5.setText(NumberUtil.decimalFormat(m / 1000, 2) + km);
    }

    /**
     * Refers to the same view as `spreadLineChart`, and is set in `onCreate`.
     */
    private LineChart mLineChart;

    /**
     * 显示折线图
     */
    private void showChart(LineChart mChart, LineData lineData) {

        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");
        // 是否启用画XY轴交点高亮线
        mChart.setHighlightEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.animateX(2000);
        // Data is set before the axes are configured. The X animation runs over 2000 ms.
        mChart.setData(lineData);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);// 图表上是否会显示网格线
        xAxis.setDrawAxisLine(false);// 是否显示坐标轴轴线
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.rgb(241, 97, 99));
        // The left axis carries the altitude set and is fixed at -5000 to 5000 m, so typical ride
        // altitudes occupy a narrow band around the middle.
        leftAxis.setAxisMaxValue(5000f);
        leftAxis.setAxisMinValue(-5000f);
        leftAxis.setStartAtZero(false);// 设置该轴线是否从0开始绘制。
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(Color.rgb(49, 202, 153));
        // The right axis carries the speed set. Its maximum of 80 matches the 80 km/h cut-off
        // applied when the entries were built.
        rightAxis.setAxisMaxValue(80f);
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawGridLines(false);

    }

    /**
     * Returns chart data with `count` empty x labels, one slot for each possible x index. Altitude
     * is bound to the left axis and speed to the right.
     */
    private LineData getLineData(ArrayList<Entry> speedList, ArrayList<Entry> altitudeList, double count) {

        ArrayList<String> xVals = new ArrayList<String>();

        // `count` is a double, so a fractional length rounds up. For example, 12345.6 yields 12346
        // labels.
        for (int i = 0; i < count; i++) {
            xVals.add("");
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(speedList,
                getString(R.string.activity_cycl_recorder_speed));

        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setColor(Color.rgb(49, 202, 153));
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(3f);
        set1.setDrawCircles(false);
        set1.setDrawCubic(true);
        set1.setCircleSize(3f);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.rgb(49, 202, 153));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);

        LineDataSet set2 = new LineDataSet(altitudeList, StringUtil.getString(R.string.activity_record_detail_altitude));
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.rgb(241, 97, 99));
        set2.setCircleColor(Color.WHITE);
        set2.setLineWidth(3f);
        set2.setCircleSize(3f);
        set2.setFillAlpha(65);
        set2.setDrawCubic(true);
        set2.setFillColor(Color.rgb(241, 97, 99));

        set2.setDrawCircleHole(false);
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setHighLightColor(Color.rgb(244, 117, 117));
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        // Altitude goes into the list first and speed second, so altitude is dataset 0 and speed
        // is dataset 1.
        dataSets.add(set2); // add the datasets
        dataSets.add(set1); // add the datasets


        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        return data;
    }


}
