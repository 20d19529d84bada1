package com.renrora.cycling.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_chat_message, "field 'btnChatMessage' and method 'chatMessage'");
    target.btnChatMessage = (LinearLayout) finder.castView(view, R.id.btn_chat_message, "field 'btnChatMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.chatMessage();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_love_history, "field 'btnLoveHistory' and method 'loveHistory'");
    target.btnLoveHistory = (LinearLayout) finder.castView(view, R.id.btn_love_history, "field 'btnLoveHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.loveHistory();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_my_friend, "field 'btnMyFriend' and method 'myFriend'");
    target.btnMyFriend = (LinearLayout) finder.castView(view, R.id.btn_my_friend, "field 'btnMyFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.myFriend();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_add_friend, "field 'btnAddFriend' and method 'addFriend'");
    target.btnAddFriend = (LinearLayout) finder.castView(view, R.id.btn_add_friend, "field 'btnAddFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.addFriend();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_near_help, "field 'btnNearHelp' and method 'nearHelp'");
    target.btnNearHelp = (LinearLayout) finder.castView(view, R.id.btn_near_help, "field 'btnNearHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.nearHelp();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_unread_chat, "field 'imgUnreadChat'");
    target.imgUnreadChat = (ImageView) finder.castView(view, R.id.img_unread_chat, "field 'imgUnreadChat'");
    view = (View) finder.findRequiredView(source, R.id.img_unread_footprint, "field 'imgUnreadFootprint'");
    target.imgUnreadFootprint = (ImageView) finder.castView(view, R.id.img_unread_footprint, "field 'imgUnreadFootprint'");
    view = (View) finder.findRequiredView(source, R.id.img_unread_friend, "field 'imgUnreadFriend'");
    target.imgUnreadFriend = (ImageView) finder.castView(view, R.id.img_unread_friend, "field 'imgUnreadFriend'");
  }

  @Override public void reset(T target) {
    target.btnChatMessage = null;
    target.btnLoveHistory = null;
    target.btnMyFriend = null;
    target.btnAddFriend = null;
    target.btnNearHelp = null;
    target.imgUnreadChat = null;
    target.imgUnreadFootprint = null;
    target.imgUnreadFriend = null;
  }
}
