/*
 * Binds the views of the friend detail screen to the matching fields of a FriendDetailActivity and
 * wires four of its buttons to handler methods. inject looks up each view by resource id in source
 * through the ButterKnife Finder, casts it to the field's type and stores it on the target. For
 * the chat, delete, add-friend and agree buttons it also attaches a click listener that calls back
 * into the target. reset nulls the same seventeen fields so the target no longer holds those view
 * references. inject has to run after the layout is set, since every lookup is required.
 */
package com.renrora.cycling.message.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class FriendDetailActivity$$ViewInjector<T extends FriendDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is a required one, so a layout lacking any of these ids makes inject fail instead
   * of leaving a field null; the quoted description is what ButterKnife puts in that failure
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.img_gender, "field 'imgGender'");
    target.imgGender = finder.castView(view, R.id.img_gender, "field 'imgGender'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    // The view with id lv_city fills the field tvCity, so id and field name differ here.
    view = finder.findRequiredView(source, R.id.lv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.lv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.btn_alter_information, "field 'btnAlterInformation'");
    target.btnAlterInformation = finder.castView(view, R.id.btn_alter_information, "field 'btnAlterInformation'");
    view = finder.findRequiredView(source, R.id.txt_totla_mileage, "field 'txtTotlaMileage'");
    target.txtTotlaMileage = finder.castView(view, R.id.txt_totla_mileage, "field 'txtTotlaMileage'");
    view = finder.findRequiredView(source, R.id.txt_totla_times, "field 'txtTotlaTimes'");
    target.txtTotlaTimes = finder.castView(view, R.id.txt_totla_times, "field 'txtTotlaTimes'");
    view = finder.findRequiredView(source, R.id.txt_points, "field 'txtPoints'");
    target.txtPoints = finder.castView(view, R.id.txt_points, "field 'txtPoints'");
    // btnLike gets no listener here; the activity sets its click behaviour itself once it knows
    // the lover state.
    view = finder.findRequiredView(source, R.id.btn_like, "field 'btnLike'");
    target.btnLike = finder.castView(view, R.id.btn_like, "field 'btnLike'");
    view = finder.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'chat'");
    target.btnChat = finder.castView(view, R.id.btn_chat, "field 'btnChat'");
    // The listener goes on the same view just stored in btnChat; DebouncingOnClickListener drops
    // clicks that follow an accepted one before the main thread re-enables it, so a quick double
    // tap calls chat once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.chat();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deleteFriend'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.deleteFriend();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add_friend, "field 'btnAddFriend' and method 'addFriend'");
    target.btnAddFriend = finder.castView(view, R.id.btn_add_friend, "field 'btnAddFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addFriend();
        }
      });
    // btnWait is only displayed, with no click handler, unlike the buttons around it.
    view = finder.findRequiredView(source, R.id.btn_wait, "field 'btnWait'");
    target.btnWait = finder.castView(view, R.id.btn_wait, "field 'btnWait'");
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'agreeFriend'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.agreeFriend();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.frame_container, "field 'frameContainer'");
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views and still
   * refer to the target.
   */
  @Override public void reset(T target) {
    target.imgAvatar = null;
    target.tvNickName = null;
    target.imgGender = null;
    target.tvAge = null;
    target.tvCity = null;
    target.btnAlterInformation = null;
    target.txtTotlaMileage = null;
    target.txtTotlaTimes = null;
    target.txtPoints = null;
    target.btnLike = null;
    target.btnChat = null;
    target.btnDelete = null;
    target.btnAddFriend = null;
    target.btnWait = null;
    target.btnAgree = null;
    target.llContent = null;
    target.frameContainer = null;
  }
}
