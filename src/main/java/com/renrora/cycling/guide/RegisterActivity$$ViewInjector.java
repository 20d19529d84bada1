/*
 * Binds the registration screen's views and click handlers onto a RegisterActivity. inject looks
 * up each view by id in the source, casts it to its field's type and stores it on the target. For
 * the checkbox and the three buttons it also attaches listeners that call back into the target's
 * methods. reset nulls the same eight fields that inject set.
 */
package com.renrora.cycling.guide;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and the description
        // string appears in the error, so every one of these views must exist in the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.txt_phone, "field 'mTxtPhone'");
        target.mTxtPhone = finder.castView(view, R.id.txt_phone, "field 'mTxtPhone'");
        view = finder.findRequiredView(source, R.id.txt_verification_code, "field 'mTxtVerificationCode'");
        target.mTxtVerificationCode = finder.castView(view, R.id.txt_verification_code, "field 'mTxtVerificationCode'");
        view = finder.findRequiredView(source, R.id.txt_password, "field 'mTxtPassword'");
        target.mTxtPassword = finder.castView(view, R.id.txt_password, "field 'mTxtPassword'");
        view = finder.findRequiredView(source, R.id.txt_repeat_password, "field 'mTxtRepeatPassword'");
        target.mTxtRepeatPassword = finder.castView(view, R.id.txt_repeat_password, "field 'mTxtRepeatPassword'");
        // The description names both the field and the handler method, so an error for a missing
        // view reports both.
        view = finder.findRequiredView(source, R.id.checkbox_is_read, "field 'mCheckboxIsRead' and method 'onChange'");
        target.mCheckboxIsRead = finder.castView(view, R.id.checkbox_is_read, "field 'mCheckboxIsRead'");
        ((CompoundButton) view).setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            // Forwards each checked-state change to onChange, casting the CompoundButton parameter
            // to CheckBox to match the target method's signature.
            @Override public void onCheckedChanged(
              CompoundButton p0,
              boolean p1
            ) {
              target.onChange(
                finder.<CheckBox>castParam(p0, "onCheckedChanged", 0, "onChange", 0),
                p1
              );
            }
          });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'register'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being debounced, which limits repeated register calls from rapid taps.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.register();
            }
          });
        view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'mBtnVerificationCode' and method 'sendVerificationCode'");
        target.mBtnVerificationCode = finder.castView(view, R.id.btn_verification_code, "field 'mBtnVerificationCode'");
        // Debounced like the submit button, so rapid taps produce fewer code requests.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.sendVerificationCode();
            }
          });
        view = finder.findRequiredView(source, R.id.btn_user_agreement, "field 'mBtnUserAgreement' and method 'showUserAgreement'");
        target.mBtnUserAgreement = finder.castView(view, R.id.btn_user_agreement, "field 'mBtnUserAgreement'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.showUserAgreement();
            }
          });
    }

    /**
     * Clears every field that inject set; the listeners stay attached to the views.
     */
    @Override public void reset(T target) {
      target.mTxtPhone = null;
      target.mTxtVerificationCode = null;
      target.mTxtPassword = null;
      target.mTxtRepeatPassword = null;
      target.mCheckboxIsRead = null;
      target.mBtnSubmit = null;
      target.mBtnVerificationCode = null;
      target.mBtnUserAgreement = null;
    }
  }
