/*
 * Binds the password-change screen's three text fields to the activity and sends clicks on the
 * submit button to its submit method through a debouncing listener; reset clears the three field
 * references again.
 */
package com.renrora.cycling.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class AlterPasswordActivity$$ViewInjector<T extends com.renrora.cycling.my.AlterPasswordActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_old_password, "field 'mTxtOldPassword'");
    target.mTxtOldPassword = finder.castView(view, R.id.txt_old_password, "field 'mTxtOldPassword'");
    view = finder.findRequiredView(source, R.id.txt_new_password, "field 'mTxtNewPassword'");
    target.mTxtNewPassword = finder.castView(view, R.id.txt_new_password, "field 'mTxtNewPassword'");
    view = finder.findRequiredView(source, R.id.txt_repeat_password, "field 'mTxtRepeatPassword'");
    target.mTxtRepeatPassword = finder.castView(view, R.id.txt_repeat_password, "field 'mTxtRepeatPassword'");
    // The button is found as a required view but not stored. Its only role is to carry the
    // listener that calls target.submit().
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submit();
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listener set in inject stays attached to the
   * button.
   */
  @Override public void reset(T target) {
    target.mTxtOldPassword = null;
    target.mTxtNewPassword = null;
    target.mTxtRepeatPassword = null;
  }
}
