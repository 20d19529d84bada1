package com.renrora.cycling.message.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class MyFriendsActivity$$ViewInjector<T extends com.renrora.cycling.message.activity.MyFriendsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both a bound field and the click target for newFriend. The debouncing listener
    // ignores further clicks in the same frame, so one tap sends one request.
    view = finder.findRequiredView(source, R.id.btn_new_friend, "field 'btnNewFriend' and method 'newFriend'");
    target.btnNewFriend = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.newFriend();
        }
      });
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.frame_container, "field 'frameContainer'");
    view = finder.findRequiredView(source, R.id.ll_child, "field 'llChild'");
    target.llChild = finder.castView(view, R.id.ll_child, "field 'llChild'");
    view = finder.findRequiredView(source, R.id.img_unread_friend, "field 'imgUnreadFriend'");
    target.imgUnreadFriend = finder.castView(view, R.id.img_unread_friend, "field 'imgUnreadFriend'");
  }

  /**
   * Clears only the fields. The click listener stays set on the view.
   */
  @Override public void reset(T target) {
    target.btnNewFriend = null;
    target.frameContainer = null;
    target.llChild = null;
    target.imgUnreadFriend = null;
  }
}
