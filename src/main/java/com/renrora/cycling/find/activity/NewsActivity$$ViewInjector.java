/*
 * Binds a NewsActivity's list view and its trademark header (the icon, its container and the name)
 * from the given source, casting each to its field type. reset clears the same four fields.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class NewsActivity$$ViewInjector<T extends NewsActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted field description if its id is missing, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (SimpleXListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = (ImageView) finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.ll_icon, "field 'llIcon'");
    target.llIcon = (LinearLayout) finder.castView(view, R.id.ll_icon, "field 'llIcon'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
  }

  @Override public void reset(T target) {
    target.listview = null;
    target.imgIcon = null;
    target.llIcon = null;
    target.txtName = null;
  }
}
