/*
 * Binds the view with id R.id.listview to a TeamPeopleActivity's listview field on inject, and
 * sets the field back to null on reset.
 */
package com.renrora.cycling.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class TeamPeopleActivity$$ViewInjector<T extends TeamPeopleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks this id, and the
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.listview = null;
  }
}
