/*
 * Drives the live ride screen. It starts CyclingService, receives each CyclingUpdate posted on the
 * EventBus, and turns it into a speed dial plus score, calories, distance, duration and average
 * speed. The pause button flips isRun and sends start or pause commands to the service. Finishing
 * uploads a long enough ride through CycleApi, and a successful upload sets isFinish and reveals
 * the road-book and share actions. A map screen receives the current state and hands its own state
 * back in onActivityResult, and finish() closes the activity only once isFinish is true.
 */
package com.renrora.cycling.cycle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.litesuits.android.log.Log;
import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.App;
import com.renrora.cycling.R;
import com.renrora.cycling.api.CycleApi;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.base.ShareActivity;
import com.renrora.cycling.cycle.CyclingService;
import com.renrora.cycling.cycle.model.CyclingPoint;
import com.renrora.cycling.cycle.model.CyclingUpdate;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.dialog.ShareDialog;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.cycling.view.RotateableView;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.Logger;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.sql.LiteSql;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.Date;

public class StartCycleActivity extends ShareActivity {
    /**
     * Request code for the map screen; onActivityResult reads extras only when this code comes
     * back with RESULT_OK.
     */
    private static final int START_MAP = 0x8080;
    int defaultRotate = 0;
    /**
     * Dial geometry used by setRotate: speeds 0 to speedMax map onto -rotateMax to +rotateMax
     * degrees. In integer math rotateMax * 2 / speedMax is 240 / 80 = 3 degrees per unit, and
     * offset is added to the cover angles.
     */
    int speedMax = 80;
    int offset = 2;
    int rotateMax = 120;
    /**
     * isRun is true while riding and false while paused. isFinish gates finish() and is also
     * passed to and from the map screen.
     */
    boolean isRun = true;
    boolean isFinish = false;
    /**
     * Set once in onCreate; sent with the end time when the ride is uploaded and passed to the map
     * screen.
     */
    String startTime;
    /**
     * Latest update from the service. It stays null until the first event arrives, which
     * clickFinish treats as a ride with no data.
     */
    CyclingUpdate mCyclingUpdate;
    @InjectView(R.id.tv_speed_point_left)
    TextView tvSpeedPointLeft;
    @InjectView(R.id.tv_speed_point_right)
    TextView tvSpeedPointRight;
    @InjectView(R.id.tv_speed_point)
    TextView tvSpeedPoint;
    @InjectView(R.id.tv_score)
    TextView tvScore;
    @InjectView(R.id.tv_kcal)
    TextView tvKcal;
    @InjectView(R.id.tv_total_cycle_mileage)
    TextView tvTotalCycleMileage;
    @InjectView(R.id.tv_total_times)
    TextView tvTotalTimes;
    @InjectView(R.id.tv_aveage_speed)
    TextView tvAveageSpeed;
    @InjectView(R.id.img_left_cover)
    RotateableView imgLeftCover;
    @InjectView(R.id.img_right_cover)
    RotateableView imgRightCover;
    @InjectView(R.id.img_round)
    RotateableView imgRound;
    @InjectView(R.id.btn_pause)
    ImageView btnPause;
    @InjectView(R.id.btn_finish)
    ImageView btnFinish;
    @InjectView(R.id.ll_pause)
    LinearLayout llPause;
    @InjectView(R.id.btn_create_road_book)
    ImageView btnCreateRoadBook;
    @InjectView(R.id.ll_create_road_book)
    LinearLayout llCreateRoadBook;
    @InjectView(R.id.ll_finish)
    LinearLayout llFinish;
    @InjectView(R.id.btn_share)
    ImageView btnShare;
    @InjectView(R.id.ll_share)
    LinearLayout llShare;
    @InjectView(R.id.tv_pause)
    TextView tvPause;


    /**
     * The route points reach AutoCreateRoadBookActivity through a static field rather than the
     * intent, and the distance travels as the "distance" extra. Its container is made visible only
     * by showStop.
     */
    @OnClick(R.id.btn_create_road_book)
    void createRoadBook() {
        Intent intent = createIntent(AutoCreateRoadBookActivity.class);
        AutoCreateRoadBookActivity.routePoints = mCyclingUpdate.getPointList();
        intent.putExtra("distance", mCyclingUpdate.getMileage());
        startActivity(intent);
    }

    /**
     * The dialog is shown first and its three targets are attached afterwards. Each handler
     * captures the screen at the moment it is tapped, and the two WeChat options differ only in
     * the boolean passed to shareWechat.
     */
    @OnClick(R.id.btn_share)
    void share() {
        final ShareDialog dialog = new ShareDialog(this);
        dialog.show();
        dialog.setSinaOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSina(getScreenBitmap());
            }
        });
        dialog.setWechatFriendsOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWechat(getScreenBitmap(), false);
            }
        });
        dialog.setWechatOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWechat(getScreenBitmap(), true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_cycle);
        // Views are injected before registering on the EventBus, since onEventMainThread writes to
        // them.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        getHeadBar().setCenterTitle(R.string.activity_start_cycle_title);
        getHeadBar().setRightTitle(R.string.activity_start_cycle_right_title);
        // Opens the map screen with the run state and display texts as extras, while the update
        // object goes through a static field. The map screen's answer comes back in
        // onActivityResult under START_MAP.
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = createIntent(StartCycleMapActivity.class);
                intent.putExtra("isRun", isRun);
                intent.putExtra("startTime", startTime);
                intent.putExtra("isFinish", isFinish);
                intent.putExtra("txtAveageSpeed", tvAveageSpeed.getText().toString());
                intent.putExtra("txtTotalTimes", tvTotalTimes.getText().toString());
                intent.putExtra("txtTotalCycleMileage", tvTotalCycleMileage.getText().toString());
                StartCycleMapActivity.mCyclingUpdate = mCyclingUpdate;
                startActivityForResult(intent, START_MAP);
            }
        });
        startTime = TimeUtils.DEFAULT_DATE_FORMAT.format(new Date());
        // Deletes every stored CyclingPoint before the service starts, so the table is empty at
        // the start of this ride.
        LiteSql sqlApi = new LiteSql(App.getContext());
        sqlApi.deleteAll(CyclingPoint.class);
        startCycling();
    }

    /**
     * The positive slot carries the dialog_negative label and has no listener. The negative slot,
     * labelled dialog_positive, confirms: it sets isFinish before calling finish(), which would
     * otherwise open this dialog again instead of closing.
     */
    void showQuitDialog(String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.dialog_start_cycle_title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_negative, null);
        builder.setNegativeButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                isFinish = true;
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Upload thresholds: a time below maxTime or a mileage below maxMileage leads only to the quit
     * prompt. Mileage is in the unit that the screen divides by 1000 for its distance text.
     */
    private int maxTime = 1;
    private int maxMileage = 100;

    /**
     * With no update yet, or a ride that is too short (for example time 0 or mileage 99), it
     * offers to quit without saving. Otherwise it uploads the ride from startTime to now. Only the
     * success callback sets isFinish and calls showStop, so a failed upload leaves isFinish false
     * and the buttons unchanged. The no-score toast appears once start() returns, whatever the
     * upload's outcome.
     */
    @OnClick(R.id.btn_finish)
    void clickFinish() {
        if (mCyclingUpdate == null) {
            showQuitDialog(getString(R.string.activity_start_cycle_tip1));
        } else if (mCyclingUpdate.getTime() < maxTime || mCyclingUpdate.getMileage() < maxMileage) {
            showQuitDialog(getString(R.string.activity_start_cycle_tip2));
        } else {
            String endTime = TimeUtils.DEFAULT_DATE_FORMAT.format(new Date());
            SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(this);
            viewContorl.setSucessMessage(getString(R.string.activity_start_cycle_tip3));
            SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                @Override
                public void onlySucess() {
                    super.onlySucess();
                    isFinish = true;
                    showStop();
                }
            };
            simpleHttpResponHandler.setViewContorl(viewContorl);
            CycleApi api = CycleApi.createRiding(this, mCyclingUpdate, startTime, endTime, simpleHttpResponHandler);
            api.start();
            if (!mCyclingUpdate.hasScore()) {
                showToast(R.string.dialog_start_cycle_count_usunal);
            }
        }
    }

    /**
     * Flips isRun first, then applies the new state. True calls showPause, which restarts the
     * service and shows the pause look; false calls showResume, which pauses the service and shows
     * the resume look.
     */
    @OnClick(R.id.btn_pause)
    void clickPause() {
        isRun = !isRun;
        if (isRun) {
            showPause();
        } else {
            showResume();
        }
    }

    /**
     * 设置角度
     */
    void setRotate(int rotate) {
        // The ends of the range use fixed angles: 0 gives -119 on the round piece and speedMax
        // (80) gives 121. Between them each unit adds 3 degrees, so 40 gives 0 and 60 gives 60.
        // Values above speedMax are not clamped here, but onEventMainThread caps its input at 80
        // before calling.
        if (rotate == 0) {
            imgRound.setRotateDegrees(-rotateMax + 1);
        } else if (rotate == speedMax) {
            imgRound.setRotateDegrees(rotateMax + 1);
        } else {
            imgRound.setRotateDegrees(-rotateMax + rotateMax * 2 / speedMax * rotate);
        }
        // The left cover turns up from offset: 0 gives 2, 40 gives 122 and 80 gives 242.
        imgLeftCover.setRotateDegrees(offset + rotateMax * 2 / speedMax * rotate);
        // The right cover stays at -1 below half range and sits at offset (2) at exactly 40. Above
        // that it follows the same slope shifted by -rotateMax, so 60 gives 62 and 80 gives 122.
        if (rotate > speedMax / 2) {
            imgRightCover.setRotateDegrees(offset + -rotateMax + rotateMax * 2 / speedMax * rotate);
        } else if (rotate == speedMax / 2) {
            imgRightCover.setRotateDegrees(offset);
        } else {
            imgRightCover.setRotateDegrees(-1);
        }
    }

    /**
     * Unregistering keeps the EventBus from holding a reference to the destroyed activity. The
     * service is stopped here even if finish() already stopped it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopCycling();
    }

    /**
     * startCycling and pauseCycling both send a command to the same service through startService,
     * differing only in the "pause" extra. Starting a service that is already running does not
     * create a second instance.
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
     * Stops the service outright. finish, showStop and onDestroy all call it, so it can run more
     * than once per ride.
     */
    void stopCycling() {
        Intent intent = new Intent(this, CyclingService.class);
        intent.putExtra("stop", true);
        stopService(intent);
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread for each posted
     * CyclingUpdate. It first restores the decimal speed views that showResume hides. The current
     * speed comes from the last map location; the score, calories and totals come from the update.
     */
    public void onEventMainThread(CyclingUpdate data) {
        tvSpeedPointRight.setVisibility(View.VISIBLE);
        tvSpeedPoint.setVisibility(View.VISIBLE);
        mCyclingUpdate = data;
        // "#.#" keeps at most one decimal and drops a trailing zero.
        final DecimalFormat df = new DecimalFormat("#.#");
        // m/s to km/h, rounded to one decimal first: 5 m/s → 18.0 (float 17.999998 would show 17.1)
        double speed = Math.round(BaseLocation.getInstance().getLastMapLocation().getSpeed() * 36) / 10d;
        int gpsSpeed = (int) speed;
        tvScore.setText(NumberUtil.decimalFormat(data.getScore(), 0) + "");
        tvKcal.setText(NumberUtil.decimalFormat(data.getKaluri(), 0) + "");
        tvSpeedPointLeft.setText(gpsSpeed + "");
        // The fraction is formatted and only its last character is shown: 18.3 gives 0.3,
        // formatted "0.3", shown "3"; 18.0 gives 0, formatted "0", shown "0".
        double gpsSpeedRight = speed - gpsSpeed;
        String strSpeedRight = df.format(gpsSpeedRight);
        tvSpeedPointRight.setText(strSpeedRight.substring(strSpeedRight.length() - 1));
        // Whole km/h: metres / 1000 over seconds / 3600. For example, 5000 over 1800 s gives 5 /
        // 0.5 = 10.
        tvAveageSpeed.setText((int) (data.getMileage() / 1000d / (data.getTime() / 60d / 60d)) + "");
        tvTotalTimes.setText(TimeUtils.secToTime((int) data.getTime()) + "");
        // For example, 12345 becomes 12.345 and is formatted as "12.3".
        tvTotalCycleMileage.setText(df.format(data.getMileage() / 1000d) + "");
        // Caps the dial input at speedMax so setRotate stays in its range, while the text above
        // still shows the uncapped value.
        if (gpsSpeed > 80) {
            gpsSpeed = 80;
        }
        setRotate(gpsSpeed);
        // Restores the active colours that showResume replaces with base_text.
        tvAveageSpeed.setTextColor(0xFFE37437);
        tvTotalTimes.setTextColor(0xFFE3C55E);
        tvTotalCycleMileage.setTextColor(0xFF29C78A);
        Log.i("cycling_date", data.toString());
        Logger.i("cycling_date", "tvScore = " + tvScore.getText().toString());
        Logger.i("cycling_date", "tvKcal = " + tvKcal.getText().toString());
        Logger.i("cycling_date", "tvSpeedPointLeft = " + tvSpeedPointLeft.getText().toString());
        Logger.i("cycling_date", "tvSpeedPointRight = " + tvSpeedPointRight.getText().toString());
        Logger.i("cycling_date", "tvAveageSpeed = " + tvAveageSpeed.getText().toString());
        Logger.i("cycling_date", "tvTotalTimes = " + tvTotalTimes.getText().toString());
        Logger.i("cycling_date", "tvTotalCycleMileage = " + tvTotalCycleMileage.getText().toString());
        // Repeats the speed-limit toast on every update that has no score.
        if (!mCyclingUpdate.hasScore()) {
            showToast("最大速度不要超过80km/h");
        }
    }

    /**
     * Until isFinish is true this only shows the quit prompt. Once it is true, it stops the
     * service and closes the activity.
     */
    @Override
    public void finish() {
        if (!isFinish) {
            showQuitDialog(getString(R.string.activity_start_cycle_tip4));
        } else {
            stopCycling();
            super.finish();
        }
    }

    /**
     * Takes the map screen's isRun and isFinish and its display texts, colours the texts as
     * active, then applies the matching button set: finished first, else running, else paused.
     * showPause and showResume also send start or pause to the service, and showResume greys the
     * texts just set. An isQuit result calls finish(), which closes only if isFinish came back
     * true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && START_MAP == requestCode) {
            isRun = data.getBooleanExtra("isRun", false);
            isFinish = data.getBooleanExtra("isFinish", false);
            boolean isQuit = data.getBooleanExtra("isQuit", false);
            String txtAveageSpeed = data.getStringExtra("txtAveageSpeed");
            String txtTotalTimes = data.getStringExtra("txtTotalTimes");
            String txtTotalCycleMileage = data.getStringExtra("txtTotalCycleMileage");
            tvAveageSpeed.setText(txtAveageSpeed);
            tvTotalTimes.setText(txtTotalTimes);
            tvTotalCycleMileage.setText(txtTotalCycleMileage);
            tvAveageSpeed.setTextColor(0xFFE37437);
            tvTotalTimes.setTextColor(0xFFE3C55E);
            tvTotalCycleMileage.setTextColor(0xFF29C78A);
            if (isFinish) {
                showStop();
            } else if (isRun) {
                showPause();
            } else {
                showResume();
            }
            if (isQuit) {
                finish();
            }
        }
    }

    /**
     * Running layout: pause and finish are visible, while road book and share are hidden with
     * INVISIBLE, which keeps their space. It restarts the service with pause=false.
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
     * Paused layout: the same containers as showPause, but it pauses the service, greys the totals
     * and swaps the button art and text. It also replaces the whole-number speed with the stopped
     * label, turns the dial to 0 and hides the decimal views until the next update shows them
     * again.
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
        tvSpeedPointLeft.setText(R.string.dialog_start_cycle_stoped_cycle);
        setRotate(0);
        tvSpeedPointRight.setVisibility(View.GONE);
        tvSpeedPoint.setVisibility(View.GONE);
    }

    /**
     * Finished layout: stops the service, hides pause and finish, and shows road book and share.
     * It does not set isFinish itself; both of its callers set it first.
     */
    void showStop() {
        stopCycling();
        llCreateRoadBook.setVisibility(View.VISIBLE);
        llPause.setVisibility(View.INVISIBLE);
        llShare.setVisibility(View.VISIBLE);
        llFinish.setVisibility(View.INVISIBLE);
    }
}
