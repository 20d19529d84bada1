/*
 * Binds the home screen's views and clicks. inject looks up three required views in the source,
 * stores two of them in the target's button fields, and gives each of the three a debouncing click
 * listener that calls the matching open method on the target. reset nulls the two stored fields so
 * the target no longer holds those views.
 */
package com.renrora.cycling.find;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class HomeFragment$$ViewInjector<T extends com.renrora.cycling.find.HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source, and the description names the field
    // and method that needed it, for the error text.
    view = finder.findRequiredView(source, R.id.btn_team, "field 'btnTeam' and method 'openTeamActivity'");
    target.btnTeam = finder.castView(view, R.id.btn_team, "field 'btnTeam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openTeamActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_activities, "field 'btnActivity' and method 'openActivitiesActivity'");
    target.btnActivity = finder.castView(view, R.id.btn_activities, "field 'btnActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openActivitiesActivity();
        }
      });
    // btn_news has a click method but no field, so its view is used only for the listener, and
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_news, "method 'openNewsActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openNewsActivity();
        }
      });
  }

  @Override public void reset(T target) {
    target.btnTeam = null;
    target.btnActivity = null;
  }
}
