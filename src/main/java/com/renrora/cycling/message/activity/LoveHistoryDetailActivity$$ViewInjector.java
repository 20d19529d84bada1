package com.renrora.cycling.message.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

/**
 * Binds every view field of LoveHistoryDetailActivity by id. Each lookup is required, so a layout
 * missing any of these ids fails here instead of leaving a null field.
 */
public class LoveHistoryDetailActivity$$ViewInjector<T extends com.renrora.cycling.message.activity.LoveHistoryDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.sl_content, "field 'slContent'");
    target.slContent = finder.castView(view, R.id.sl_content, "field 'slContent'");
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.frame_container, "field 'frameContainer'");
  }

  /**
   * Clears every field bound in inject, so the target stops holding views after unbinding. Any
   * field added to inject must also be added here.
   */
  @Override public void reset(T target) {
    target.imgAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvMessage = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.slContent = null;
    target.frameContainer = null;
  }
}
