/*
 * Looks up the LinearLayout with id ll_img_parent in the inflated view and assigns it to
 * AddImageFragment.llImgParent; reset clears that reference again.
 */
package com.renrora.cycling.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class AddImageFragment$$ViewInjector<T extends AddImageFragment> implements ButterKnife.Injector<T> {

  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming llImgParent if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.ll_img_parent, "field 'llImgParent'");
    target.llImgParent = finder.castView(view, R.id.ll_img_parent, "field 'llImgParent'");

  }

  public void reset(T target) {
    target.llImgParent = null;
  }
}
