/*
 * Binds the views of CreateRoadBookActivity's layout and routes their clicks. inject assigns five
 * fields and attaches debouncing click listeners that call clickStart, clickAdd and clickEnd on
 * the target. reset nulls the fields but leaves the listeners on the views.
 */
package com.renrora.cycling.cycle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class CreateRoadBookActivity$$ViewInjector<T extends CreateRoadBookActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'clickStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    // The debouncing listener forwards a tap on the start field to clickStart, casting the clicked
    // view to TextView for that method's parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.clickStart(finder.<TextView>castParam(p0, "doClick", 0, "clickStart", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ll_access_point_parent, "field 'llAccessPointParent'");
    target.llAccessPointParent = finder.castView(view, R.id.ll_access_point_parent, "field 'llAccessPointParent'");
    view = finder.findRequiredView(source, R.id.btn_add_access_point, "field 'btnAddAccessPoint' and method 'clickAdd'");
    target.btnAddAccessPoint = finder.castView(view, R.id.btn_add_access_point, "field 'btnAddAccessPoint'");
    // clickAdd takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.clickAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'clickEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.clickEnd(finder.<TextView>castParam(p0, "doClick", 0, "clickEnd", 0));
      }
    });
    // viewLine is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  @Override public void reset(T target) {
    target.tvStart = null;
    target.llAccessPointParent = null;
    target.btnAddAccessPoint = null;
    target.tvEnd = null;
    target.viewLine = null;
  }
}
