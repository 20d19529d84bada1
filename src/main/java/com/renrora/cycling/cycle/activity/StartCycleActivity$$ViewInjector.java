/*
 * Binds every view that StartCycleActivity reads to its field by layout id, and wires four buttons
 * to the activity's click methods through debounced listeners. inject looks each id up in source
 * through the finder, casts the view to the field's declared type and stores it on the target.
 * reset sets all twenty of those fields back to null. The activity calls inject right after
 * setting its content view, so the layout must already be in place. Until inject runs, and after
 * reset, every field is null, and code that touches them would throw NullPointerException.
 */
package com.renrora.cycling.cycle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;
import com.renrora.cycling.view.RotateableView;

/**
 * Typed on T so the same binding serves StartCycleActivity or any subclass. Every field and method
 * it touches must stay non-private, because it assigns and calls them directly from this package.
 */
public class StartCycleActivity$$ViewInjector<T extends StartCycleActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. findRequiredView throws when an id is absent rather
        // than returning null, and the description string names the field, and any handler, in
        // that error.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_speed_point_left, "field 'tvSpeedPointLeft'");
        // castView checks the found view against the field's type, so switching a widget in the
        // layout to another class fails here, at inject time, rather than later.
        target.tvSpeedPointLeft = (TextView) finder.castView(view, R.id.tv_speed_point_left, "field 'tvSpeedPointLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_speed_point_right, "field 'tvSpeedPointRight'");
        target.tvSpeedPointRight = (TextView) finder.castView(view, R.id.tv_speed_point_right, "field 'tvSpeedPointRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_speed_point, "field 'tvSpeedPoint'");
        target.tvSpeedPoint = (TextView) finder.castView(view, R.id.tv_speed_point, "field 'tvSpeedPoint'");
        view = (View) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = (View) finder.findRequiredView(source, R.id.tv_kcal, "field 'tvKcal'");
        target.tvKcal = (TextView) finder.castView(view, R.id.tv_kcal, "field 'tvKcal'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_cycle_mileage, "field 'tvTotalCycleMileage'");
        target.tvTotalCycleMileage = (TextView) finder.castView(view, R.id.tv_total_cycle_mileage, "field 'tvTotalCycleMileage'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_times, "field 'tvTotalTimes'");
        target.tvTotalTimes = (TextView) finder.castView(view, R.id.tv_total_times, "field 'tvTotalTimes'");
        view = (View) finder.findRequiredView(source, R.id.tv_aveage_speed, "field 'tvAveageSpeed'");
        target.tvAveageSpeed = (TextView) finder.castView(view, R.id.tv_aveage_speed, "field 'tvAveageSpeed'");
        view = (View) finder.findRequiredView(source, R.id.img_left_cover, "field 'imgLeftCover'");
        // The three dial pieces are RotateableView instances, which the activity's setRotate turns
        // by whole degrees.
        target.imgLeftCover = (RotateableView) finder.castView(view, R.id.img_left_cover, "field 'imgLeftCover'");
        view = (View) finder.findRequiredView(source, R.id.img_right_cover, "field 'imgRightCover'");
        target.imgRightCover = (RotateableView) finder.castView(view, R.id.img_right_cover, "field 'imgRightCover'");
        view = (View) finder.findRequiredView(source, R.id.img_round, "field 'imgRound'");
        target.imgRound = (RotateableView) finder.castView(view, R.id.img_round, "field 'imgRound'");
        // For a view that is both a field and a click target, the lookup description names both,
        // while castView names only the field.
        view = (View) finder.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'clickPause'");
        target.btnPause = (ImageView) finder.castView(view, R.id.btn_pause, "field 'btnPause'");
        // DebouncingOnClickListener ignores repeat clicks until the main thread gets back to its
        // queue, so a quick double tap on pause does not toggle the ride twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener holds the final target, so it calls into the same activity instance
                // that was injected.
                target.clickPause();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'clickFinish'");
        target.btnFinish = (ImageView) finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFinish();
            }
        });
        // llPause, llFinish, llCreateRoadBook and llShare are the containers the activity shows or
        // hides to switch between its running, paused and finished button sets.
        view = (View) finder.findRequiredView(source, R.id.ll_pause, "field 'llPause'");
        target.llPause = (LinearLayout) finder.castView(view, R.id.ll_pause, "field 'llPause'");
        view = (View) finder.findRequiredView(source, R.id.btn_create_road_book, "field 'btnCreateRoadBook' and method 'createRoadBook'");
        target.btnCreateRoadBook = (ImageView) finder.castView(view, R.id.btn_create_road_book, "field 'btnCreateRoadBook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createRoadBook();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_create_road_book, "field 'llCreateRoadBook'");
        target.llCreateRoadBook = (LinearLayout) finder.castView(view, R.id.ll_create_road_book, "field 'llCreateRoadBook'");
        view = (View) finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish'");
        target.llFinish = (LinearLayout) finder.castView(view, R.id.ll_finish, "field 'llFinish'");
        view = (View) finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'share'");
        target.btnShare = (ImageView) finder.castView(view, R.id.btn_share, "field 'btnShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = (LinearLayout) finder.castView(view, R.id.ll_share, "field 'llShare'");
        view = (View) finder.findRequiredView(source, R.id.tv_pause, "field 'tvPause'");
        target.tvPause = (TextView) finder.castView(view, R.id.tv_pause, "field 'tvPause'");
    }

    /**
     * Clears only the field references. The click listeners set in inject stay attached to the
     * views themselves.
     */
    @Override
    public void reset(T target) {
        target.tvSpeedPointLeft = null;
        target.tvSpeedPointRight = null;
        target.tvSpeedPoint = null;
        target.tvScore = null;
        target.tvKcal = null;
        target.tvTotalCycleMileage = null;
        target.tvTotalTimes = null;
        target.tvAveageSpeed = null;
        target.imgLeftCover = null;
        target.imgRightCover = null;
        target.imgRound = null;
        target.btnPause = null;
        target.btnFinish = null;
        target.llPause = null;
        target.btnCreateRoadBook = null;
        target.llCreateRoadBook = null;
        target.llFinish = null;
        target.btnShare = null;
        target.llShare = null;
        target.tvPause = null;
    }
}
