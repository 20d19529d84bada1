/*
 * Binds an AddFriendActivity's search field and list view from the given source by resource id.
 * findRequiredView fails with the quoted field name when a view is absent. reset nulls both fields
 * so the activity no longer holds the views.
 */
package com.renrora.cycling.message.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class AddFriendActivity$$ViewInjector<T extends AddFriendActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.editSearch = null;
    target.listview = null;
  }
}
