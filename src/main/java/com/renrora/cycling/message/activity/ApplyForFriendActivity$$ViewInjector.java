/*
 * Binds the list view of an ApplyForFriendActivity by resource id, failing with the field name if
 * it is absent, and nulls it on reset.
 */
package com.renrora.cycling.message.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class ApplyForFriendActivity$$ViewInjector<T extends ApplyForFriendActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.listview = null;
  }
}
