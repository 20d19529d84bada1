/*
 * Binds the five buttons of the settings screen to methods of a SettingActivity, so a tap on each
 * calls alterPassword, adviceFeedback, faq, aboutUs or quitApp on the target. inject must run once
 * the target's layout is in place, because every lookup is required.
 */
package com.renrora.cycling.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given description when the id is absent from
    // source, so a layout missing any of these buttons stops injection at that button.
    view = finder.findRequiredView(source, R.id.btn_alter_password, "method 'alterPassword'");
    // Each listener is a debouncing one, so a rapid second tap does not call the method twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.alterPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_advice_feedback, "method 'adviceFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.adviceFeedback();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_faq, "method 'faq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.faq();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_about_us, "method 'aboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.aboutUs();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_quit, "method 'quitApp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.quitApp();
        }
      });
  }

  /**
   * There is nothing to clear, since only click listeners are set and no target fields.
   */
  @Override public void reset(T target) {
  }
}
