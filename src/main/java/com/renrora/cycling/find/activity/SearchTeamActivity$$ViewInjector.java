/*
 * Binds the team search screen: inject looks up, by id, the search field, the history list and its
 * panel, the no-result panel, and the result list and its panel. It casts each to its widget type
 * and stores it on the target. The clear-history and search buttons are looked up only to attach
 * DebouncingOnClickListeners that call clearHistory and clickSearch, so they get no fields and
 * reset has nothing of theirs to clear.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class SearchTeamActivity$$ViewInjector<T extends SearchTeamActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = (EditText) finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = (View) finder.findRequiredView(source, R.id.listview_history, "field 'listviewHistory'");
    target.listviewHistory = (ListView) finder.castView(view, R.id.listview_history, "field 'listviewHistory'");
    view = (View) finder.findRequiredView(source, R.id.ll_parent_history, "field 'llParentHistory'");
    target.llParentHistory = (LinearLayout) finder.castView(view, R.id.ll_parent_history, "field 'llParentHistory'");
    view = (View) finder.findRequiredView(source, R.id.ll_parent_data_no, "field 'llParentDataNo'");
    target.llParentDataNo = (LinearLayout) finder.castView(view, R.id.ll_parent_data_no, "field 'llParentDataNo'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // The result list is a SimpleXListView, which SearchTeamActivity wraps in a
    // SimpleListViewControl built on this view's parent.
    target.listview = (SimpleXListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.ll_parent_data, "field 'llParentData'");
    target.llParentData = (LinearLayout) finder.castView(view, R.id.ll_parent_data, "field 'llParentData'");
    // The message names a method rather than a field, because this lookup exists only to attach
    // the click listener.
    view = (View) finder.findRequiredView(source, R.id.btn_clear_history, "method 'clearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearHistory();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_search, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.editSearch = null;
    target.listviewHistory = null;
    target.llParentHistory = null;
    target.llParentDataNo = null;
    target.listview = null;
    target.llParentData = null;
  }
}
