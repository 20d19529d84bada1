/*
 * Binds the feedback screen's single EditText field by id and clears it on reset. inject fails if
 * the view is missing or is not an EditText.
 */
package com.renrora.cycling.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class AdviceFeedbackActivity$$ViewInjector<T extends com.renrora.cycling.my.AdviceFeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.editTxt_advice_feedback, "field 'editTxtAdviceFeedback'");
    target.editTxtAdviceFeedback = (EditText) finder.castView(view, R.id.editTxt_advice_feedback, "field 'editTxtAdviceFeedback'");
  }

  @Override public void reset(T target) {
    target.editTxtAdviceFeedback = null;
  }
}
