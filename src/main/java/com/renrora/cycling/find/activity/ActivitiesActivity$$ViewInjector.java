/*
 * Binds ActivitiesActivity's two tab TextViews and its ViewPager. inject finds each required view
 * in the source and casts it into the matching target field, and reset sets all three fields back
 * to null. No click listeners are attached here.
 */
package com.renrora.cycling.find.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class ActivitiesActivity$$ViewInjector<T extends com.renrora.cycling.find.activity.ActivitiesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_same_city, "field 'btnSameCity'");
    target.btnSameCity = finder.castView(view, R.id.btn_same_city, "field 'btnSameCity'");
    view = finder.findRequiredView(source, R.id.btn_my, "field 'btnMy'");
    target.btnMy = finder.castView(view, R.id.btn_my, "field 'btnMy'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  /**
   * Nulls the fields so the target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.btnSameCity = null;
    target.btnMy = null;
    target.mViewpager = null;
  }
}
