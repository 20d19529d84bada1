/*
 * Binds ForumDetailActivity's four injected views: inject looks each one up by id in source and
 * casts it into the matching field, and reset sets all four fields back to null.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SilderXListView;

public class ForumDetailActivity$$ViewInjector<T extends ForumDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.btn_replay, "field 'btnReplay'");
    target.btnReplay = finder.castView(view, R.id.btn_replay, "field 'btnReplay'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.frame_container, "field 'frameContainer'");
  }

  @Override public void reset(T target) {
    target.listview = null;
    target.btnReplay = null;
    target.llContent = null;
    target.frameContainer = null;
  }
}
