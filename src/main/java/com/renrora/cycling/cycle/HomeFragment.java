/*
 * Home screen showing today's and this week's riding totals. onActivityCreated sets the title bar
 * and start button, then calls onSelect. onSelect first draws totals from the local LiteSql cache,
 * then requests fresh totals; on success it replaces the cache with that single result and draws
 * again. refreshData always reads the first cached row.
 */
package com.renrora.cycling.cycle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.api.CycleApi;
import com.renrora.cycling.cycle.activity.MyNeedListActivity;
import com.renrora.cycling.cycle.activity.NearRoadBookListActivity;
import com.renrora.cycling.cycle.activity.QueryDestinationActivity;
import com.renrora.cycling.cycle.activity.StartCycleActivity;
import com.renrora.cycling.cycle.model.TimesRidingInfo;
import com.renrora.cycling.cycle.model.TimesRidingInfoModel;
import com.renrora.cycling.title.SimpleTitleFragment;
import com.renrora.cycling.utils.GPSUtils;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.sql.LiteSql;

import java.util.ArrayList;
import java.util.Map;

public class HomeFragment extends SimpleTitleFragment {
    /**
     * These fields are package-private so HomeFragment$$ViewInjector can assign them directly.
     */
    @InjectView(R.id.btn_start)
    ImageView btnStart;
    @InjectView(R.id.tv_today_total_cycle_mileage)
    TextView tvTodayTotalCycleMileage;
    @InjectView(R.id.tv_today_total_cycle_times)
    TextView tvTodayTotalCycleTimes;
    @InjectView(R.id.tv_today_total_cycle_count)
    TextView tvTodayTotalCycleCount;
    @InjectView(R.id.tv_week_total_cycle_mileage)
    TextView tvWeekTotalCycleMileage;
    @InjectView(R.id.tv_week_total_cycle_count)
    TextView tvWeekTotalCycleCount;
    @InjectView(R.id.tv_week_total_cycle_rank)
    TextView tvWeekTotalCycleRank;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cycle_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // No back button here; the right title opens the destination search screen.
        getHeadBar().hideBackBtn();

        getHeadBar().setCenterTitle(R.string.fragment_cycle_home_title);
        getHeadBar().setRightTitle(R.string.fragment_cycle_home_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(createIntent(QueryDestinationActivity.class));
            }
        });
        /*
        开始按钮
         */
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ride screen opens only when GPS is already on; otherwise it asks to open
                // GPS, shows a toast, and the user must tap again.
                if (!GPSUtils.isOPen(getActivity())) {
                    GPSUtils.openGPS(getActivity());
                    showToast(R.string.dialog_road_book_detail_gps);
                } else {
                    startActivity(createIntent(StartCycleActivity.class));
                }
            }
        });
        // Draws cached totals and fires a network request each time the activity is created.
        onSelect();
    }

    /**
     * Wired by the injector's debounced listener rather than by setOnClickListener here.
     */
    @OnClick(R.id.btn_near_road_book)
    void nearRoadList() {
        startActivity(createIntent(NearRoadBookListActivity.class));
    }

    @OnClick(R.id.btn_need_help)
    void myHelpList() {
        startActivity(createIntent(MyNeedListActivity.class));
    }

    /**
     * Reads every cached row but uses only the first; onSelect keeps the table to one row. The
     * outer catch leaves every view not yet set unchanged on any failure, such as a null day_info
     * or week.
     */
    void refreshData() {
        try {
            LiteSql sqlApi = new LiteSql(getActivity());
            ArrayList<TimesRidingInfoModel> list = sqlApi.query(TimesRidingInfoModel.class);
            if (null != list && list.size() > 0) {
                TimesRidingInfo info = list.get(0).getTimesRidingInfo();
                try {
                    // Mileage is stored in metres as text: "12340" shows as 12.34 km, and a null
                    // or unparsable value shows "0".
                    Double countmileage = Double.valueOf(info.getDay_info().getCountmileage());
                    tvTodayTotalCycleMileage.setText(NumberUtil.decimalFormat(Double.valueOf(countmileage / 1000d), 2));
                } catch (Exception e) {
                    tvTodayTotalCycleMileage.setText("0");
                }
                // Time is stored in seconds; an empty value shows 00:00:00, while a non-numeric
                // one throws into the outer catch and skips every later field.
                if (TextUtils.isEmpty(info.getDay_info().getCounttime())) {
                    tvTodayTotalCycleTimes.setText("00:00:00");
                } else {
                    tvTodayTotalCycleTimes.setText(TimeUtils.secToTime(Integer.valueOf(info.getDay_info().getCounttime())));
                }

                if (TextUtils.isEmpty(info.getDay_info().getNum_times())) {
                    tvTodayTotalCycleCount.setText(info.getDay_info().getNum_times());
                } else {
                    tvTodayTotalCycleCount.setText(info.getDay_info().getNum_times());
                }
                try {
                    // Week mileage follows the same metres-to-km rule as today's.
                    Double countmileage = Double.valueOf(info.getWeek().getCountmileage());
                    tvWeekTotalCycleMileage.setText(NumberUtil.decimalFormat(Double.valueOf(countmileage / 1000d), 2));
                } catch (Exception e) {
                    tvWeekTotalCycleMileage.setText("0");
                }
                if (TextUtils.isEmpty(info.getWeek().getCounttime())) {
                    // The week's riding time is written into tvWeekTotalCycleCount.
                    tvWeekTotalCycleCount.setText("00:00:00");
                } else {
                    tvWeekTotalCycleCount.setText(TimeUtils.secToTime(Integer.valueOf(info.getWeek().getCounttime())));
                }
                if (TextUtils.isEmpty(info.getDay_info().getNum_times())) {
                    // The week's ride count is written into tvWeekTotalCycleRank.
                    tvWeekTotalCycleRank.setText(info.getWeek().getNum_times());
                } else {
                    tvWeekTotalCycleRank.setText(info.getWeek().getNum_times());
                }
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onSelect() {
        refreshData();
        // refreshData runs before the request so cached totals are on screen until the success
        // handler redraws them.
        CycleApi api = CycleApi.getTimesRidingInfo(getActivity(), new SimpleHttpResponHandler<TimesRidingInfo>() {
            @Override
            public void onSucess(Map<String, String> headers, TimesRidingInfo result) {
                super.onSucess(headers, result);
                LiteSql sqlApi = new LiteSql(HomeFragment.this.getActivity());
                // Clearing the table before saving keeps exactly one row, so refreshData's
                // list.get(0) is the newest result.
                sqlApi.deleteAll(TimesRidingInfoModel.class);
                sqlApi.update(new TimesRidingInfoModel(result));
                refreshData();
            }
        });
        // Nothing is sent until start is called; the handler above only redraws after a successful
        // response.
        api.start();
    }
}
