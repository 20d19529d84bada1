/*
 * Binds twelve views of the friend detail layout to the matching fields of a
 * FriendDetailLocationActivity, and clears them again. inject finds each id in source with
 * findRequiredView, then castView casts it to the field's declared type before assigning it. reset
 * sets every one of those same fields back to null. The two methods must name the same fields, so
 * that no field still holds a view after reset.
 */
package com.renrora.cycling.message.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.renrora.cycling.R;

/**
 * The type bound lets one injector serve FriendDetailLocationActivity and any subclass, since
 * every target has the same package-visible fields.
 */
public class FriendDetailLocationActivity$$ViewInjector<T extends FriendDetailLocationActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for all lookups. The text argument names the field, so a missing id
   * or a wrong view type fails with a message that says which field was being bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.img_gender, "field 'imgGender'");
    target.imgGender = finder.castView(view, R.id.img_gender, "field 'imgGender'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
    view = finder.findRequiredView(source, R.id.btn_alter_information, "field 'btnAlterInformation'");
    target.btnAlterInformation = finder.castView(view, R.id.btn_alter_information, "field 'btnAlterInformation'");
    view = finder.findRequiredView(source, R.id.txt_totla_mileage, "field 'txtTotlaMileage'");
    target.txtTotlaMileage = finder.castView(view, R.id.txt_totla_mileage, "field 'txtTotlaMileage'");
    view = finder.findRequiredView(source, R.id.txt_totla_times, "field 'txtTotlaTimes'");
    target.txtTotlaTimes = finder.castView(view, R.id.txt_totla_times, "field 'txtTotlaTimes'");
    view = finder.findRequiredView(source, R.id.txt_points, "field 'txtPoints'");
    target.txtPoints = finder.castView(view, R.id.txt_points, "field 'txtPoints'");
    // The activity's getMapView looks this same id up again by itself, so this field and that
    // lookup must refer to one view.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapview = finder.castView(view, R.id.mapview, "field 'mapview'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.frame_container, "field 'frameContainer'");
  }

  /**
   * Nulls each field set in inject, in the same order, so the activity holds no references to
   * views after it is unbound.
   */
  @Override public void reset(T target) {
    target.imgAvatar = null;
    target.tvNickName = null;
    target.imgGender = null;
    target.tvAge = null;
    target.lvCity = null;
    target.btnAlterInformation = null;
    target.txtTotlaMileage = null;
    target.txtTotlaTimes = null;
    target.txtPoints = null;
    target.mapview = null;
    target.llContent = null;
    target.frameContainer = null;
  }
}
