/*
 * Binds TeamJoinActivity's message field and submit button by id, casting each view to its field's
 * type. Submit clicks go through a debouncing listener to onSubmit, so a quick double tap sends
 * one join request. reset sets both fields back to null.
 */
package com.renrora.cycling.find.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class TeamJoinActivity$$ViewInjector<T extends com.renrora.cycling.find.activity.TeamJoinActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'");
    target.editMessage = finder.castView(view, R.id.edit_message, "field 'editMessage'");
    // The description names both the field and the method, so a missing btn_submit reports both
    // uses.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSubmit();
        }
      });
  }

  @Override public void reset(T target) {
    target.editMessage = null;
    target.btnSubmit = null;
  }
}
