/*
 * Binds the left, center and right title views of TextTitleHeaderBar by id from the source view;
 * reset sets all three back to null.
 */
package com.renrora.cycling.title;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

/** ButterKnife 视图注入器 */
public class TextTitleHeaderBar$$ViewInjector<T extends TextTitleHeaderBar> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, castView converts to the field's declared type,
    // and the quoted field name is used in those error messages.
    view = (View) finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnTitleLeft'");
    target.mBtnTitleLeft = finder.castView(view, R.id.btn_title_left, "field 'mBtnTitleLeft'");
    view = (View) finder.findRequiredView(source, R.id.btn_title_center, "field 'mBtnTitleCenter'");
    target.mBtnTitleCenter = finder.castView(view, R.id.btn_title_center, "field 'mBtnTitleCenter'");
    view = (View) finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
    target.mBtnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'mBtnTitleRight'");
  }

  public void reset(T target) {
    target.mBtnTitleLeft = null;
    target.mBtnTitleCenter = null;
    target.mBtnTitleRight = null;
  }
}
