/*
 * Binds ForgetPasswordActivity's views and clicks: inject looks up each view by id in source,
 * casts it into the matching field of target, and attaches click listeners that call
 * sendVerificationCode and submit, while reset clears the fields again. Because it writes fields
 * and calls methods on target directly from the same package, those members in the activity must
 * stay non-private.
 */
package com.renrora.cycling.guide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class ForgetPasswordActivity$$ViewInjector<T extends com.renrora.cycling.guide.ForgetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error; castView likewise fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'mTxtPhone'");
    target.mTxtPhone = finder.castView(view, R.id.txt_phone, "field 'mTxtPhone'");
    view = finder.findRequiredView(source, R.id.txt_verification_code, "field 'mTxtVerificationCode'");
    target.mTxtVerificationCode = finder.castView(view, R.id.txt_verification_code, "field 'mTxtVerificationCode'");
    view = finder.findRequiredView(source, R.id.txt_password, "field 'mTxtPassword'");
    target.mTxtPassword = finder.castView(view, R.id.txt_password, "field 'mTxtPassword'");
    view = finder.findRequiredView(source, R.id.txt_repeat_password, "field 'mTxtRepeatPassword'");
    target.mTxtRepeatPassword = finder.castView(view, R.id.txt_repeat_password, "field 'mTxtRepeatPassword'");
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'mBtnVerificationCode' and method 'sendVerificationCode'");
    target.mBtnVerificationCode = finder.castView(view, R.id.btn_verification_code, "field 'mBtnVerificationCode'");
    // The debouncing listener drops extra clicks that arrive before it re-arms, so a quick double
    // tap sends one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sendVerificationCode();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Only fields are nulled; the listeners set in inject stay on their views, and btn_submit has no
   * field to clear.
   */
  @Override public void reset(T target) {
    target.mTxtPhone = null;
    target.mTxtVerificationCode = null;
    target.mTxtPassword = null;
    target.mTxtRepeatPassword = null;
    target.mBtnVerificationCode = null;
  }
}
