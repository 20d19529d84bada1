/*
 * Binds HomeFragment's views and click handlers by ID. inject finds each required view in the
 * source, casts it into the fragment's package-private field, and gives the near-road-book and
 * need-help buttons debounced listeners that call the fragment's methods. reset clears the seven
 * view fields.
 */
package com.renrora.cycling.cycle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

/**
 * 首页
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each cast result is stored straight into the
        // target.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_start,
                "field 'btnStart'");
        // castView checks that the found view fits the field's declared type, here ImageView.
        target.btnStart = finder.castView(view, R.id.btn_start,
                "field 'btnStart'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_today_total_cycle_mileage,
                "field 'tvTodayTotalCycleMileage'");
        target.tvTodayTotalCycleMileage = finder.castView(view,
                R.id.tv_today_total_cycle_mileage,
                "field 'tvTodayTotalCycleMileage'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_today_total_cycle_times,
                "field 'tvTodayTotalCycleTimes'");
        target.tvTodayTotalCycleTimes = finder.castView(view,
                R.id.tv_today_total_cycle_times,
                "field 'tvTodayTotalCycleTimes'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_today_total_cycle_count,
                "field 'tvTodayTotalCycleCount'");
        target.tvTodayTotalCycleCount = finder.castView(view,
                R.id.tv_today_total_cycle_count, "field 'tvTodayTotalCycleCount'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_week_total_cycle_mileage,
                "field 'tvWeekTotalCycleMileage'");
        target.tvWeekTotalCycleMileage = finder.castView(view,
                R.id.tv_week_total_cycle_mileage,
                "field 'tvWeekTotalCycleMileage'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_week_total_cycle_count,
                "field 'tvWeekTotalCycleCount'");
        target.tvWeekTotalCycleCount = finder.castView(view,
                R.id.tv_week_total_cycle_count, "field 'tvWeekTotalCycleCount'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_week_total_cycle_rank, "field 'tvWeekTotalCycleRank'");
        target.tvWeekTotalCycleRank = finder.castView(view,
                R.id.tv_week_total_cycle_rank, "field 'tvWeekTotalCycleRank'");

        view = (View) finder.findRequiredView(source,
                R.id.btn_near_road_book, "method 'nearRoadList'");
        // DebouncingOnClickListener ignores further clicks until the main thread posts back after
        // the first one, so a quick double tap calls nearRoadList once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.nearRoadList();
            }
        });

        view = (View) finder.findRequiredView(source,
                R.id.btn_need_help, "method 'myHelpList'");
        // Same debouncing for the help button, which calls myHelpList.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.myHelpList();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.btnStart = null;
        target.tvTodayTotalCycleMileage = null;
        target.tvTodayTotalCycleTimes = null;
        target.tvTodayTotalCycleCount = null;
        target.tvWeekTotalCycleMileage = null;
        target.tvWeekTotalCycleCount = null;
        target.tvWeekTotalCycleRank = null;
    }
}
