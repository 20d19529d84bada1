/*
 * Binds the activity's list field: inject finds the required view with id listview in the given
 * source and casts it to SimpleXListView, and reset sets that field back to null.
 */
package com.renrora.cycling.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class PointProvideFriendActivity$$ViewInjector<T extends PointProvideFriendActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (SimpleXListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void reset(T target) {
    target.listview = null;
  }
}
