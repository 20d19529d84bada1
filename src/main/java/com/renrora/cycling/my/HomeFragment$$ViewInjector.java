/*
 * Binds HomeFragment's views and click handlers from a layout. inject looks up each required view
 * by id in the source and casts it into the matching field of the target. It also attaches
 * debounced click listeners that forward to the target's handler methods. reset later nulls the
 * view fields, so inject must run once the layout exists.
 */
package com.renrora.cycling.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

/**
 * The type parameter lets one injector serve HomeFragment or any subclass, writing the fields it
 * inherits.
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for the ids, such as a root view; the description strings appear
   * only in the error raised when a required id is missing from that layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    // castView checks the found view against the field's type, so a layout that uses another
    // widget class for this id fails here rather than later.
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.img_gender, "field 'imgGender'");
    target.imgGender = finder.castView(view, R.id.img_gender, "field 'imgGender'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    // The id lv_city feeds the field tvCity, so renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.lv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.lv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.txt_totla_mileage, "field 'txtTotlaMileage'");
    target.txtTotlaMileage = finder.castView(view, R.id.txt_totla_mileage, "field 'txtTotlaMileage'");
    view = finder.findRequiredView(source, R.id.txt_totla_times, "field 'txtTotlaTimes'");
    target.txtTotlaTimes = finder.castView(view, R.id.txt_totla_times, "field 'txtTotlaTimes'");
    view = finder.findRequiredView(source, R.id.txt_points, "field 'txtPoints'");
    target.txtPoints = finder.castView(view, R.id.txt_points, "field 'txtPoints'");
    view = finder.findRequiredView(source, R.id.btn_my_cycle_record, "method 'myCycleRecord'");
    // Button views are used only to attach a listener and are not stored; the debouncing listener
    // drops repeat taps until the main thread resets it, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myCycleRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_alter_information, "method 'alterInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.alterInformation();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_offline_map, "method 'offlineMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.offlineMap();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_system_message, "method 'systemMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.systemMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_road_book, "method 'myRoadBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.myRoadBook();
      }
    });
  }

  /**
   * Only the eight view fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.imgAvatar = null;
    target.tvNickName = null;
    target.imgGender = null;
    target.tvAge = null;
    target.tvCity = null;
    target.txtTotlaMileage = null;
    target.txtTotlaTimes = null;
    target.txtPoints = null;
  }
}
