/*
 * Binds TeamMessageActivity's list view and the ll_parent_data_no layout by id, casting each to
 * its field type. Neither view gets a click handler. reset sets both fields back to null.
 */
package com.renrora.cycling.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class TeamMessageActivity$$ViewInjector<T extends com.renrora.cycling.find.activity.TeamMessageActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_parent_data_no, "field 'llParentDataNo'");
    target.llParentDataNo = finder.castView(view, R.id.ll_parent_data_no, "field 'llParentDataNo'");
  }

  @Override public void reset(T target) {
    target.listview = null;
    target.llParentDataNo = null;
  }
}
