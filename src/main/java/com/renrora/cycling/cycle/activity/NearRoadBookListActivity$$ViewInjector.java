/*
 * Binds the search box and list view of NearRoadBookListActivity to its two fields by id.
 * findRequiredView fails when an id is absent from the source, and reset drops both view
 * references again.
 */
package com.renrora.cycling.cycle.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class NearRoadBookListActivity$$ViewInjector<T extends com.renrora.cycling.cycle.activity.NearRoadBookListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Nulls both fields, so the activity must not touch editSearch or listview after this until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.editSearch = null;
    target.listview = null;
  }
}
