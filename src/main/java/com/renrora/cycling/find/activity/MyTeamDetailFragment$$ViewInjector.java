/*
 * Binds a MyTeamDetailFragment's city label and three buttons from the given source. It attaches
 * click handlers that call the fragment's jumpForumActivity, pointsProvide and deleteTeam. reset
 * nulls the four fields but does not remove the listeners from the views.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class MyTeamDetailFragment$$ViewInjector<T extends MyTeamDetailFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // The description names both the field and the method, so a missing id reports both. The same
    // view then receives the field cast and the click listener.
    view = finder.findRequiredView(source, R.id.btn_forum, "field 'btnForum' and method 'jumpForumActivity'");
    target.btnForum = finder.castView(view, R.id.btn_forum, "field 'btnForum'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpForumActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_points_provide, "field 'btnPointsProvide' and method 'pointsProvide'");
    target.btnPointsProvide = finder.castView(view, R.id.btn_points_provide, "field 'btnPointsProvide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pointsProvide();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del_team, "field 'btnDelTeam' and method 'deleteTeam'");
    target.btnDelTeam = finder.castView(view, R.id.btn_del_team, "field 'btnDelTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteTeam();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvCity = null;
    target.btnForum = null;
    target.btnPointsProvide = null;
    target.btnDelTeam = null;
  }
}
