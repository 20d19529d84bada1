/*
 * Binds the tips text, message box and submit button of PublishHelpActivity by id, and routes
 * button clicks to its onSubmit.
 */
package com.renrora.cycling.cycle.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class PublishHelpActivity$$ViewInjector<T extends com.renrora.cycling.cycle.activity.PublishHelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'");
    target.editMessage = finder.castView(view, R.id.edit_message, "field 'editMessage'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener drops rapid repeat clicks, so a double tap submits only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSubmit();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listener stays on the button.
   */
  @Override public void reset(T target) {
    target.tvTips = null;
    target.editMessage = null;
    target.btnSubmit = null;
  }
}
