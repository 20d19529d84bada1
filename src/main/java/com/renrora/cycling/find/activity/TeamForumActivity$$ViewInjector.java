/*
 * Binds TeamForumActivity's views. inject looks up each required view by id in source through the
 * finder, casts it to the target's field type and stores it. For the post and menu buttons it also
 * attaches a debouncing click listener that calls the activity's jump method. reset sets the same
 * five fields back to null. inject has to run before the activity uses these fields, because
 * onCreate reads btnTitleLeft and listview straight away.
 */
package com.renrora.cycling.find.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class TeamForumActivity$$ViewInjector<T extends com.renrora.cycling.find.activity.TeamForumActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    target.btnTitleLeft = finder.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'");
    view = finder.findRequiredView(source, R.id.btn_title_center, "field 'btnTitleCenter'");
    target.btnTitleCenter = finder.castView(view, R.id.btn_title_center, "field 'btnTitleCenter'");
    // The description string names both the field and the click method, so a failed lookup of
    // btn_post reports both uses of that id.
    view = finder.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'jumpPostActivity'");
    target.btnPost = finder.castView(view, R.id.btn_post, "field 'btnPost'");
    // DebouncingOnClickListener ignores clicks that come right after a handled one, so a quick
    // double tap opens the post screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpPostActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'jumpTeamActivity'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpTeamActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.btnTitleLeft = null;
    target.btnTitleCenter = null;
    target.btnPost = null;
    target.btnMenu = null;
    target.listview = null;
  }
}
