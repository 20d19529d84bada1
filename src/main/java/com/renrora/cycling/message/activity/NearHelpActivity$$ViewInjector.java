package com.renrora.cycling.message.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

/**
 * listview is required. onCreate casts its parent to FrameLayout, so the layout must keep it
 * directly inside one.
 */
public class NearHelpActivity$$ViewInjector<T extends com.renrora.cycling.message.activity.NearHelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.listview = null;
  }
}
