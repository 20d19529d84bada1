/*
 * Binds the six views of the love history screen to the fields of a LoveHistoryActivity, and nulls
 * them again in reset. Each field except line goes through castView to its declared type.
 */
package com.renrora.cycling.message.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class LoveHistoryActivity$$ViewInjector<T extends LoveHistoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field imgMyself is bound to the id img_create. Renaming either the field or the id must
    // keep this pairing.
    view = finder.findRequiredView(source, R.id.img_create, "field 'imgMyself'");
    target.imgMyself = finder.castView(view, R.id.img_create, "field 'imgMyself'");
    view = finder.findRequiredView(source, R.id.img_other, "field 'imgOther'");
    target.imgOther = finder.castView(view, R.id.img_other, "field 'imgOther'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // No cast is needed here, since the field is declared as a plain View.
    target.line = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.frame_container, "field 'frameContainer'");
  }

  /**
   * Clears the same six fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.imgMyself = null;
    target.imgOther = null;
    target.line = null;
    target.listview = null;
    target.llContent = null;
    target.frameContainer = null;
  }
}
