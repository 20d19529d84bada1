/*
 * Binds the six views of a NewsDetailsActivity from the given source: the title, time, image and
 * message views, the scroll view that holds them and the frame container around it. Each lookup
 * throws with the quoted field description if its id is missing. reset sets all six fields back to
 * null.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class NewsDetailsActivity$$ViewInjector<T extends NewsDetailsActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    // scrollContent and frameContainer are the pair the activity passes to SimpleViewControl, so
    // both must be bound before onCreate builds that control.
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'scrollContent'");
    target.scrollContent = (ScrollView) finder.castView(view, R.id.scroll_content, "field 'scrollContent'");
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = (FrameLayout) finder.castView(view, R.id.frame_container, "field 'frameContainer'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.img = null;
    target.tvMessage = null;
    target.scrollContent = null;
    target.frameContainer = null;
  }
}
