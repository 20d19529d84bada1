/*
 * Runs the live cycling screen in one of two modes, chosen by the isFormUsed extra. Planned-route
 * mode draws the given route and its start and end markers, clears stored points and starts
 * recording. Resume mode restores counters, state flags and the start time from intent extras.
 * CyclingService is driven through startService and stopService intents. Each CyclingUpdate
 * delivered by EventBus lands in onEventMainThread, which stores it statically, refreshes the
 * speed, time and distance texts and moves the location marker and camera. The finish, road-book
 * and share handlers read that shared update, and the overridden finish controls how and when the
 * screen closes.
 */
package com.renrora.cycling.cycle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.ConnectionManager;
import com.litesuits.android.log.Log;
import com.renrora.cycling.App;
import com.renrora.cycling.R;
import com.renrora.cycling.api.CycleApi;
import com.renrora.cycling.base.BaseMapActivity;
import com.renrora.cycling.cycle.CyclingService;
import com.renrora.cycling.cycle.model.CyclingPoint;
import com.renrora.cycling.cycle.model.CyclingUpdate;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.dialog.ShareDialog;
import com.renrora.cycling.map.MapUtils;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.Logger;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.sql.LiteSql;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class StartCycleMapActivity extends BaseMapActivity implements AMap.OnMapScreenShotListener {
    /**
     * Shared across instances: every EventBus update replaces it, showMapLine, clickFinish and
     * createRoadBook read it, and finish sets it to null after closing.
     */
    public static CyclingUpdate mCyclingUpdate;

    @InjectView(R.id.tv_total_cycle_mileage)
    TextView tvTotalCycleMileage;
    @InjectView(R.id.tv_total_times)
    TextView tvTotalTimes;
    @InjectView(R.id.tv_aveage_speed)
    TextView tvAveageSpeed;
    @InjectView(R.id.btn_pause)
    ImageView btnPause;
    @InjectView(R.id.tv_pause)
    TextView tvPause;
    @InjectView(R.id.ll_pause)
    LinearLayout llPause;
    @InjectView(R.id.btn_create_road_book)
    ImageView btnCreateRoadBook;
    @InjectView(R.id.ll_create_road_book)
    LinearLayout llCreateRoadBook;
    @InjectView(R.id.btn_finish)
    ImageView btnFinish;
    @InjectView(R.id.ll_finish)
    LinearLayout llFinish;
    @InjectView(R.id.btn_share)
    ImageView btnShare;
    @InjectView(R.id.ll_share)
    LinearLayout llShare;

    LatLng startPoint;
    LatLng endPoint;
    LatLng lastLatLng;
    ArrayList<LatLng> mPoints;
    Marker mLocation;
    MarkerOptions markerOption;
    /**
     * Turned false by the first camera move in onEventMainThread, so only that move forces zoom
     * 15.
     */
    AtomicBoolean isFrist = new AtomicBoolean(true);
    /**
     * Minimum ride accepted by clickFinish; the speed formula in onEventMainThread treats
     * CyclingUpdate time as seconds and mileage as metres.
     */
    private int maxTime = 1;
    private int maxMileage = 100;

    /**
     * True while recording; clickPause flips it and finish in resume mode hands it back to the
     * caller.
     */
    boolean isRun = true;
    boolean isFinish = false;
    /**
     * Read once in onCreate; onCreate, onResume, onEventMainThread and finish all branch on it.
     */
    boolean isFormUsed = false;
    String startTime;
    /**
     * Set only by the quit dialog, so the result sent by finish marks an abandoned ride.
     */
    boolean isQuit = false;

    @Override
    protected boolean isLocation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_cycle_map);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        getHeadBar().setCenterTitle(R.string.activity_start_cycle_map_title);
        // Planned-route mode deletes every stored CyclingPoint before starting the service, and
        // takes startTime at entry.
        isFormUsed=getIntent().getBooleanExtra("isFormUsed",false);
        if(isFormUsed){
            mPoints=   getIntent().getParcelableArrayListExtra("mPoints");
            startPoint= getIntent().getParcelableExtra("startPoint");
            endPoint= getIntent().getParcelableExtra("endPoint");
            LiteSql sqlApi = new LiteSql(App.getContext());
            sqlApi.deleteAll(CyclingPoint.class);
            showMapMark();
            startCycling();
            startTime = TimeUtils.DEFAULT_DATE_FORMAT.format(new Date());
        }else{
            // Resume mode reads the same keys that finish writes, plus startTime, so the counters
            // and state survive a round trip through the caller; with every extra missing, both
            // flags are false and showResume is chosen.
            isRun = getIntent().getBooleanExtra("isRun", false);
            isFinish = getIntent().getBooleanExtra("isFinish", false);

            String txtAveageSpeed = getStringExtra("txtAveageSpeed");
            startTime = getStringExtra("startTime");
            String txtTotalTimes = getStringExtra("txtTotalTimes");
            String txtTotalCycleMileage = getStringExtra("txtTotalCycleMileage");
            tvAveageSpeed.setText(txtAveageSpeed);
            tvTotalTimes.setText(txtTotalTimes);
            tvTotalCycleMileage.setText(txtTotalCycleMileage);
            tvAveageSpeed.setTextColor(0xffe37437);
            tvTotalTimes.setTextColor(0xffe3c55e);
            tvTotalCycleMileage.setTextColor(0xff29c78a);

            // Order matters: a finished ride outranks isRun, so isFinish=true with isRun=true
            // still shows the stopped layout and stops the service.
            if (isFinish) {
                showStop();
            } else if (isRun) {
                showPause();
            } else {
                showResume();
            }
            showMapLine(false);
        }
    }

    void showMapLine(boolean isZoom) {
        // At least two points are needed to draw a line; aMap.clear() also removes every marker,
        // including the location marker and any start and end markers.
        if (mCyclingUpdate == null) return;
        if (mCyclingUpdate.getPointList() == null || mCyclingUpdate.getPointList().size() < 2) return;
        aMap.clear();
        MapUtils.addPolyLine(aMap, mCyclingUpdate.getPointList(), isZoom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped in planned-route mode because showMapLine clears the map and would erase the
        // route and markers drawn by showMapMark.
        if(!isFormUsed)
            showMapLine(false);
    }

    /**
     * 显示路线及起终点标记
     */
    void showMapMark() {
        // Centres on the start point at the current zoom; zoomToSpan at the end then refits the
        // view to both start and end points.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, aMap.getCameraPosition().zoom));
        // 起终点图标取自地图SDK包内的assets
        Bitmap endBitmap = MapUtils.decodeResource("/assets/amap_end.png");
        Bitmap startBitmap = MapUtils.decodeResource("/assets/amap_start.png");
        MapUtils.addPolyLine(aMap, mPoints);
        aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(MapUtils.getBitmapDescriptor(startBitmap)).title("起点"));
        aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(MapUtils.getBitmapDescriptor(endBitmap)).title("终点"));
        MapUtils.zoomToSpan(aMap, startPoint, endPoint);
    }

    /**
     * Running state despite the name: it shows the pause control and sends the service
     * pause=false.
     */
    void showPause() {
        llCreateRoadBook.setVisibility(View.INVISIBLE);
        llPause.setVisibility(View.VISIBLE);
        llShare.setVisibility(View.INVISIBLE);
        llFinish.setVisibility(View.VISIBLE);
        startCycling();

        btnPause.setBackgroundResource(R.drawable.activity_start_cycle_pause_selector);
        tvPause.setText(R.string.dialog_start_cycle_stop_cycle);

    }

    /**
     * Paused state: sends pause=true and greys the three counters, whose colours onEventMainThread
     * restores on the next update.
     */
    void showResume() {
        llCreateRoadBook.setVisibility(View.INVISIBLE);
        llPause.setVisibility(View.VISIBLE);
        llShare.setVisibility(View.INVISIBLE);
        llFinish.setVisibility(View.VISIBLE);
        pauseCycling();
        tvAveageSpeed.setTextColor(getResources().getColor(R.color.base_text));
        tvTotalTimes.setTextColor(getResources().getColor(R.color.base_text));
        tvTotalCycleMileage.setTextColor(getResources().getColor(R.color.base_text));

        btnPause.setBackgroundResource(R.drawable.activity_start_cycle_resume_selector);
        tvPause.setText(R.string.dialog_start_cycle_keep_cycle);
    }

    /**
     * Stops the service and swaps the pause and finish controls for road-book and share, both of
     * which read mCyclingUpdate.
     */
    void showStop() {
        stopCycling();
        llCreateRoadBook.setVisibility(View.VISIBLE);
        llPause.setVisibility(View.INVISIBLE);
        llShare.setVisibility(View.VISIBLE);
        llFinish.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_finish)
    void clickFinish(){
        // No update has arrived yet, so there is nothing to upload, and the dialog only offers to
        // leave.
        if (mCyclingUpdate == null) {
            showQuitDialog(getString(R.string.activity_start_cycle_tip1));
            return;
        }
        // Either limit rejects the ride: 80 m over 600 s fails the 100 m check even though the
        // time check passes.
        if (mCyclingUpdate.getTime() < maxTime||mCyclingUpdate.getMileage()<maxMileage) {
            //过滤时间或里程过短的骑行
            showQuitDialog(getString(R.string.activity_start_cycle_tip2));
        } else {
            showMapLine(true);
            String endTime = TimeUtils.DEFAULT_DATE_FORMAT.format(new Date());
            SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(this);
            viewContorl.setSucessMessage(getString(R.string.activity_start_cycle_tip3));
            SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {

                // The layout switches to the stopped state and the line is redrawn with zoom only
                // after the upload reports success.
                @Override
                public void onlySucess() {
                    super.onlySucess();
                    isFinish = true;
                    showStop();
                    showMapLine(true);

                }
            };
            simpleHttpResponHandler.setViewContorl(viewContorl);

            CycleApi api = CycleApi.createRiding(this, mCyclingUpdate, startTime, endTime, simpleHttpResponHandler);
            api.start();

            //跑速异常
            if (!mCyclingUpdate.hasScore()) {
                // Shown right after the request starts, independent of its outcome, whenever the
                // update carries no score.
                showToast(R.string.dialog_start_cycle_map_quit);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * eventbus 主线程
     * @param data
     */
    public void onEventMainThread(CyclingUpdate data) {
        // Stored first because the score check at the end and the button handlers read the static
        // field.
        mCyclingUpdate = data;
        DecimalFormat df = new DecimalFormat("#.#");
        // Converts metres to km and seconds to hours, then truncates: 5000 m in 1200 s gives 5 /
        // 0.333 = 15 km/h; the distance line below keeps one decimal, so 5432 m shows 5.4.
        tvAveageSpeed.setText(""+(int)(data.getMileage() / (double) 1000 / (data.getTime()/(double)60/(double)60 )));
        tvTotalTimes.setText("" + TimeUtils.secToTime((int) data.getTime()));
        tvTotalCycleMileage.setText("" + df.format(data.getMileage() / (double) 1000));
        tvAveageSpeed.setTextColor(0xffe37437);
        tvTotalTimes.setTextColor(0xffe3c55e);
        tvTotalCycleMileage.setTextColor(0xff29c78a);
        Log.i("cycling_date", data.toString());
        Logger.i("cycling_date", "tvAveageSpeed = " + tvAveageSpeed.getText().toString());
        Logger.i("cycling_date", "tvTotalTimes = " + tvTotalTimes.getText().toString());
        Logger.i("cycling_date", "tvTotalCycleMileage = " + tvTotalCycleMileage.getText().toString());

        // In resume mode the marker is rebuilt on every update, because removing the old one and
        // nulling markerOption sends the code below into its add branch; in planned-route mode one
        // marker is created and then moved.
        if(!isFormUsed){
            markerOption=null;
            if (mLocation != null)
                mLocation.remove();
        }
        if (data.getLatLng() != null) {
            if (markerOption == null) {
                markerOption = new MarkerOptions().title("").snippet("").position(data.getLatLng()).icon(
                        BitmapDescriptorFactory
                                .fromResource(R.drawable.location_map_gps_locked)).draggable(true).period(50);
                mLocation = aMap.addMarker(markerOption);
            } else {
                markerOption.position(data.getLatLng());
                mLocation.setPosition(data.getLatLng());
            }
            // The camera follows only on the first fix or once the line distance between the last
            // centred point and the new one exceeds 200.
            if (lastLatLng == null || AMapUtils.calculateLineDistance(lastLatLng,
                    data.getLatLng()) > 200) {
                // The first recentre zooms to 15, and later ones keep whatever zoom the map
                // currently has.
                float zoom;
                //开始保持定位在中心,再定位
                if (isFrist.getAndSet(false)) {
                    zoom = 15f;
                } else {
                    zoom = aMap.getCameraPosition().zoom;
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(data.getLatLng(), zoom));
                lastLatLng = data.getLatLng();
            }
        }
        //速度过滤
        if (!mCyclingUpdate.hasScore()) {
            // Repeats on every update for as long as the latest update has no score.
            showToast("最大速度不要超过80km/h");
        }
    }

    /**
     * Start and pause both go through startService with a pause flag, so the running service
     * receives each state change as a new start command.
     */
    void startCycling() {
        Intent intent = new Intent(this, CyclingService.class);
        intent.putExtra("pause", false);
        startService(intent);
    }

    void pauseCycling() {
        Intent intent = new Intent(this, CyclingService.class);
        intent.putExtra("pause", true);
        startService(intent);
    }

    /**
     * Called by showStop, and by finish in planned-route mode once the ride is finished.
     */
    void stopCycling() {
        Intent intent = new Intent(this, CyclingService.class);
        intent.putExtra("stop", true);
        stopService(intent);
    }

    @Override
    public MapView getMapView() {
        return (MapView) findViewById(R.id.mapview);
    }


    /**
     * 退出Dialog
     */
    void showQuitDialog(String message) {
        // The labels are crossed over: the positive slot shows dialog_negative and only closes the
        // dialog, while the negative slot, labelled dialog_positive, confirms quitting.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.dialog_start_cycle_title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_negative, null);
        builder.setNegativeButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // isFinish is set before finish() so that, in planned-route mode, the overridden
                // finish closes the activity instead of reopening this dialog.
                isFinish = true;
                isQuit = true;
                StartCycleMapActivity.this.finish();
            }
        });
        builder.create().show();

    }

    @OnClick(R.id.btn_create_road_book)
    void  createRoadBook(){
        Intent intent=createIntent(AutoCreateRoadBookActivity.class);
        // The point list is handed over through a static field of the next activity, and the
        // distance extra carries the mileage in CyclingUpdate units.
        AutoCreateRoadBookActivity.routePoints=mCyclingUpdate.getPointList();
        intent.putExtra("distance",mCyclingUpdate.getMileage());
        startActivity(intent);
    }
    @OnClick(R.id.btn_share)
    void share(){
        ShareDialog dialog = new ShareDialog(this);
        dialog.show();
        dialog.setSinaOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMapScreenShot(SINA);
            }
        });
        dialog.setWechatFriendsOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMapScreenShot(WECHAT_FRIEND);
            }
        });
        dialog.setWechatOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMapScreenShot(WECHAT);
            }
        });


    }
    /**
     * Distinct codes compared in onMapScreenShot; type holds -1 while no share is pending.
     */
    int SINA = 0x8080;
    int WECHAT_FRIEND = 0x8081;
    int WECHAT = 0x8082;
    int type = -1;

    public void getMapScreenShot(int type) {
        // Remembers which share target asked, because the screenshot arrives later through
        // onMapScreenShot.
        this.type = type;
        ConnectionManager.isDownloaded = true;
        aMap.getMapScreenShot(this);
    }


    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // runOnUiThread keeps the view lookup, bitmap composition and sharing on the UI thread,
        // whatever thread delivers the screenshot.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = findViewById(R.id.fl_map_btn);

                // The map screenshot is drawn first and the button layer on top, with the layer's
                // pure black pixels made transparent so the map shows through.
                Bitmap bitmap1 = createVideoBitmap(getSmalBitmap(bitmap), removeBlack(getBitmap(view)));

                if (type == SINA) {
                    shareSina(bitmap1);
                } else if (type == WECHAT_FRIEND) {
                    shareWechat(bitmap1, false);
                } else if (type == WECHAT) {
                    shareWechat(bitmap1, true);
                }
                // Reset so that a screenshot delivered without a pending share request shares
                // nothing.
                type = -1;
            }
        });
    }

    /**
     * 黑色像素变透明
     */
    private Bitmap removeBlack(Bitmap curr_Bitmap) {
        // Only exact opaque black, 0xff000000, becomes fully transparent; 0xff010101 or
        // semi-transparent black stays unchanged.
        if (curr_Bitmap == null) {
            return null;
        }
        int BLACK_COLOR = 0xff000000;
        int TRANSPARENT_COLOR = 0;
        int bitmap_w = curr_Bitmap.getWidth();
        int bitmap_h = curr_Bitmap.getHeight();
        int[] pixels = new int[bitmap_w * bitmap_h];
        curr_Bitmap.getPixels(pixels, 0, bitmap_w, 0, 0, bitmap_w, bitmap_h);
        int color_int;
        for (int i = 0; i < (bitmap_h); i++) {
            for (int j = 0; j < (bitmap_w); j++) {
                int curr_index = bitmap_w * i + j;
                color_int = pixels[curr_index];
                color_int = BLACK_COLOR == color_int ? TRANSPARENT_COLOR : color_int;
                pixels[curr_index] = color_int;
            }
        }
        // Returns a new ARGB_8888 bitmap built from the edited pixel array.
        return Bitmap.createBitmap(pixels, bitmap_w, bitmap_h, Bitmap.Config.ARGB_8888);
    }

    /**
     * 地图截图与上层按钮图合成
     *
     * @param downBitmap
     * @param upBitmap
     * @return
     */
    private Bitmap createVideoBitmap(Bitmap downBitmap, Bitmap upBitmap) {
        if (downBitmap == null) {
            return null;
        }
        int w = downBitmap.getWidth(), h = downBitmap.getHeight();
        int ww = upBitmap.getWidth(), wh = upBitmap.getHeight();

        // The result takes the size of the upper bitmap, so the map screenshot, drawn from the
        // top-left corner, is clipped or padded to it.
        Bitmap newb = Bitmap.createBitmap(ww, wh, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);

        cv.drawBitmap(downBitmap, 0, 0, null);
        cv.drawBitmap(upBitmap, 0, 0, null);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return newb;
    }


    @OnClick(R.id.btn_pause)
    void clickPause() {
        isRun = !isRun;
        if (isRun) {
            showPause();
        } else {
            showResume();
        }
    }


      //拿回数据
    @Override
    public void finish() {
        // Planned-route mode refuses to close until isFinish is set, either by a successful upload
        // or by confirming the quit dialog, and only then stops the service.
        if(isFormUsed){
            if(!isFinish){
                showQuitDialog(getString(R.string.activity_start_cycle_tip4));
              return;
            }else{
                stopCycling();
                super.finish();
                // Cleared after closing, so a later instance waits for a fresh update instead of
                // reusing this ride's.
                mCyclingUpdate=null;
            }
        }else{
        // Resume mode does not stop the service here, so recording continues after the screen
        // closes unless showStop already stopped it.
        Intent intent = new Intent();
        intent.putExtra("isRun", isRun);
        intent.putExtra("isQuit", isQuit);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("txtAveageSpeed", tvAveageSpeed.getText().toString());
        intent.putExtra("txtTotalTimes", tvTotalTimes.getText().toString());
        intent.putExtra("txtTotalCycleMileage", tvTotalCycleMileage.getText().toString());
            setResult(RESULT_OK, intent);
          super.finish();
          mCyclingUpdate=null;
        }

    }
}
