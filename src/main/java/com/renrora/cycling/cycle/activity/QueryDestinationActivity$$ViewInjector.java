/*
 * Binds eight view fields of QueryDestinationActivity to their layout views, wires three click
 * handlers, and later clears the fields again. inject looks up each id with findRequiredView,
 * which fails with the given description if the view is absent, then casts the view to the field's
 * type. For the delete, near-food and near-food-close buttons it also installs a click listener
 * that calls the matching activity method. reset nulls the same eight fields; the close button has
 * no field, so only its listener stays on the view.
 */
package com.renrora.cycling.cycle.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class QueryDestinationActivity$$ViewInjector<T extends QueryDestinationActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
      target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
      view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
      target.mapview = finder.castView(view, R.id.mapview, "field 'mapview'");
      view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
      target.listview = finder.castView(view, R.id.listview, "field 'listview'");
      view = finder.findRequiredView(source, R.id.fl_listview_parent, "field 'flListviewParent'");
      target.flListviewParent = finder.castView(view, R.id.fl_listview_parent, "field 'flListviewParent'");
      view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deleteEditText'");
      target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
      // The debouncing listener ignores a second click that arrives before it re-enables, so one
      // quick double tap runs deleteEditText only once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view
          ) {
            target.deleteEditText();
          }
        });
      view = finder.findRequiredView(source, R.id.btn_near_food, "field 'btnNearFood' and method 'showNearFood'");
      target.btnNearFood = finder.castView(view, R.id.btn_near_food, "field 'btnNearFood'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view
          ) {
            target.showNearFood();
          }
        });
      view = finder.findRequiredView(source, R.id.listview_near_food, "field 'listviewNearFood'");
      target.listviewNearFood = finder.castView(view, R.id.listview_near_food, "field 'listviewNearFood'");
      view = finder.findRequiredView(source, R.id.fl_near_food, "field 'flNearFood'");
      target.flNearFood = finder.castView(view, R.id.fl_near_food, "field 'flNearFood'");
      // This id is bound only for its click handler and no field is assigned, which is why reset
      // has nothing to clear for it.
      view = finder.findRequiredView(source, R.id.btn_near_food_close, "method 'nearFoodClose'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view
          ) {
            target.nearFoodClose();
          }
        });
    }

    /**
     * Only the fields are nulled; the listeners set in inject stay attached to the views
     * themselves.
     */
    @Override public void reset(T target) {
      target.editSearch = null;
      target.mapview = null;
      target.listview = null;
      target.flListviewParent = null;
      target.btnDelete = null;
      target.btnNearFood = null;
      target.listviewNearFood = null;
      target.flNearFood = null;
    }
  }
