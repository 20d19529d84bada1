/*
 * Binds the four views that TeamActivity's InjectView fields need. inject looks up each id through
 * the Finder, which reports an error naming the field when a required view is missing. It then
 * casts the view to the field's type and stores it on the target. reset nulls the same four fields
 * so the activity no longer holds those views.
 */
package com.renrora.cycling.find.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class TeamActivity$$ViewInjector<T extends TeamActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up and cast in turn; the description string is only used in the error
   * message for that id.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_same_city, "field 'btnSameCity'");
    target.btnSameCity = (TextView) finder.castView(view, R.id.btn_same_city, "field 'btnSameCity'");
    view = finder.findRequiredView(source, R.id.btn_my, "field 'btnMy'");
    target.btnMy = (TextView) finder.castView(view, R.id.btn_my, "field 'btnMy'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.btn_all_city, "field 'btnAllCity'");
    target.btnAllCity = (TextView) finder.castView(view, R.id.btn_all_city, "field 'btnAllCity'");
  }

  @Override public void reset(T target) {
    target.btnSameCity = null;
    target.btnMy = null;
    target.mViewpager = null;
    target.btnAllCity = null;
  }
}
