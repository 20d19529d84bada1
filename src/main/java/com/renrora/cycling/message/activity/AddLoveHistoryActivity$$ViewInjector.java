/*
 * Binds the message field of an AddLoveHistoryActivity by resource id, failing with the field name
 * if it is absent, and nulls it again on reset.
 */
package com.renrora.cycling.message.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class AddLoveHistoryActivity$$ViewInjector<T extends AddLoveHistoryActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'");
    target.editMessage = finder.castView(view, R.id.edit_message, "field 'editMessage'");
  }

  @Override public void reset(T target) {
    target.editMessage = null;
  }
}
