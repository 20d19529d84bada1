/*
 * Binds sixteen views of TeamDetailActivity and wires three of them to its click methods. inject
 * runs in field order: for each id it gets the required view from the Finder, casts it to the
 * field's type and assigns it. For img_people_more, btn_join and btn_forum it also sets a
 * DebouncingOnClickListener that calls teamPeople, jumpJoinActivity or jumpForumActivity on the
 * target. reset nulls all sixteen fields but leaves those click listeners on the views.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class TeamDetailActivity$$ViewInjector<T extends TeamDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_team_avatar, "field 'tvTeamAvatar'");
    target.tvTeamAvatar = (ImageView) finder.castView(view, R.id.tv_team_avatar, "field 'tvTeamAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = (TextView) finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_post_number, "field 'tvPostNumber'");
    target.tvPostNumber = (TextView) finder.castView(view, R.id.tv_post_number, "field 'tvPostNumber'");
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = (TextView) finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    // The description names both the field and the method, so a missing view's error message
    // points at both bindings.
    view = finder.findRequiredView(source, R.id.img_people_more, "field 'imgPeopleMore' and method 'teamPeople'");
    target.imgPeopleMore = (ImageView) finder.castView(view, R.id.img_people_more, "field 'imgPeopleMore'");
    // The listener goes on the uncast view that was just looked up; DebouncingOnClickListener
    // drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The parameter shadows the local view; only target is used.
        @Override public void doClick(View view) {
          target.teamPeople();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_people_parent, "field 'llPeopleParent'");
    target.llPeopleParent = (LinearLayout) finder.castView(view, R.id.ll_people_parent, "field 'llPeopleParent'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvCity = (TextView) finder.castView(view, R.id.lv_city, "field 'lvCity'");
    // As with img_people_more, one lookup serves both the field and the click binding.
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'jumpJoinActivity'");
    target.btnJoin = (Button) finder.castView(view, R.id.btn_join, "field 'btnJoin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.jumpJoinActivity();
        }
      });
    // Same pattern as btn_join, calling jumpForumActivity instead.
    view = finder.findRequiredView(source, R.id.btn_forum, "field 'btnForum' and method 'jumpForumActivity'");
    target.btnForum = (Button) finder.castView(view, R.id.btn_forum, "field 'btnForum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.jumpForumActivity();
        }
      });
    // The remaining views have no click bindings and are only cast and stored.
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = (FrameLayout) finder.castView(view, R.id.frame_container, "field 'frameContainer'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.frame_parent, "field 'frameParent'");
    target.frameParent = (FrameLayout) finder.castView(view, R.id.frame_parent, "field 'frameParent'");
    view = finder.findRequiredView(source, R.id.sl_content, "field 'slContent'");
    target.slContent = (ScrollView) finder.castView(view, R.id.sl_content, "field 'slContent'");
    view = finder.findRequiredView(source, R.id.txt_no_data, "field 'txtNoData'");
    target.txtNoData = (TextView) finder.castView(view, R.id.txt_no_data, "field 'txtNoData'");
  }

  /**
   * Only fields are cleared; views keep their listeners, which still hold target.
   */
  @Override public void reset(T target) {
    target.tvTeamAvatar = null;
    target.tvName = null;
    target.tvId = null;
    target.tvPostNumber = null;
    target.tvPoints = null;
    target.imgPeopleMore = null;
    target.llPeopleParent = null;
    target.tvMessage = null;
    target.lvCity = null;
    target.btnJoin = null;
    target.btnForum = null;
    target.frameContainer = null;
    target.llContent = null;
    target.frameParent = null;
    target.slContent = null;
    target.txtNoData = null;
  }
}
