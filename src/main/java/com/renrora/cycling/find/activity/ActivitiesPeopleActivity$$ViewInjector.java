/*
 * Binds ActivitiesPeopleActivity's list. inject finds the required listview in the source and
 * stores it, cast to SilderXListView, in the target's field, and reset clears that field to null.
 */
package com.renrora.cycling.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SilderXListView;

public class ActivitiesPeopleActivity$$ViewInjector<T extends com.renrora.cycling.find.activity.ActivitiesPeopleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.listview = null;
  }
}
