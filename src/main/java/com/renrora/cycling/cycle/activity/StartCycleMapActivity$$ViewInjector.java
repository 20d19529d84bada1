/*
 * Binds the views of StartCycleMapActivity and wires its click handlers. inject looks up each view
 * by id in source, casts it to the type of the matching field on the target and stores it. For the
 * four image buttons it also installs a click listener that calls the target's handler method.
 * reset nulls every field that inject set, so the two methods must change together whenever a
 * bound view is added or removed.
 */
package com.renrora.cycling.cycle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class StartCycleMapActivity$$ViewInjector<T extends StartCycleMapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // description names the field in that error, so a layout lacking any of these ids stops
    // injection.
    view = finder.findRequiredView(source, R.id.tv_total_cycle_mileage, "field 'tvTotalCycleMileage'");
    target.tvTotalCycleMileage = finder.castView(view, R.id.tv_total_cycle_mileage, "field 'tvTotalCycleMileage'");
    view = finder.findRequiredView(source, R.id.tv_total_times, "field 'tvTotalTimes'");
    target.tvTotalTimes = finder.castView(view, R.id.tv_total_times, "field 'tvTotalTimes'");
    view = finder.findRequiredView(source, R.id.tv_aveage_speed, "field 'tvAveageSpeed'");
    target.tvAveageSpeed = finder.castView(view, R.id.tv_aveage_speed, "field 'tvAveageSpeed'");
    // One lookup serves both the field and the listener, which is why the description names both
    // btnPause and clickPause.
    view = finder.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'clickPause'");
    target.btnPause = finder.castView(view, R.id.btn_pause, "field 'btnPause'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not toggle pause twice; the clicked view p0 is ignored.
        @Override public void doClick(
          View p0
        ) {
          target.clickPause();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pause, "field 'tvPause'");
    target.tvPause = finder.castView(view, R.id.tv_pause, "field 'tvPause'");
    view = finder.findRequiredView(source, R.id.ll_pause, "field 'llPause'");
    target.llPause = finder.castView(view, R.id.ll_pause, "field 'llPause'");
    view = finder.findRequiredView(source, R.id.btn_create_road_book, "field 'btnCreateRoadBook' and method 'createRoadBook'");
    target.btnCreateRoadBook = finder.castView(view, R.id.btn_create_road_book, "field 'btnCreateRoadBook'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.createRoadBook();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_create_road_book, "field 'llCreateRoadBook'");
    target.llCreateRoadBook = finder.castView(view, R.id.ll_create_road_book, "field 'llCreateRoadBook'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'clickFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickFinish();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.ll_finish, "field 'llFinish'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'share'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.share();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
  }

  /**
   * Clears the twelve references that inject assigned; the click listeners attached in inject stay
   * on the views.
   */
  @Override public void reset(T target) {
    target.tvTotalCycleMileage = null;
    target.tvTotalTimes = null;
    target.tvAveageSpeed = null;
    target.btnPause = null;
    target.tvPause = null;
    target.llPause = null;
    target.btnCreateRoadBook = null;
    target.llCreateRoadBook = null;
    target.btnFinish = null;
    target.llFinish = null;
    target.btnShare = null;
    target.llShare = null;
  }
}
