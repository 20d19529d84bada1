/*
 * Binds the message field and the delete icon of a FriendVerificationActivity, and sends the
 * icon's clicks to clearMessage. reset nulls both fields, but the click listener stays on the
 * view.
 */
package com.renrora.cycling.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class FriendVerificationActivity$$ViewInjector<T extends FriendVerificationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'");
    target.editMessage = finder.castView(view, R.id.edit_message, "field 'editMessage'");
    // The text names both the field and the method, so a missing img_delete reports both of them.
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'clearMessage'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    // DebouncingOnClickListener lets through only one of several clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearMessage();
      }
    });
  }

  @Override public void reset(T target) {
    target.editMessage = null;
    target.imgDelete = null;
  }
}
