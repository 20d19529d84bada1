/*
 * Binds the views of AutoCreateRoadBookActivity's layout to its fields. inject looks up each id in
 * source through the finder, casts the view to the field's declared type and assigns it. reset
 * clears the same eight fields. The quoted field names in each call only label the view in the
 * error raised when a lookup or cast fails.
 */
package com.renrora.cycling.cycle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class AutoCreateRoadBookActivity$$ViewInjector<T extends AutoCreateRoadBookActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up with findRequiredView, so an id missing from the layout makes the whole
   * injection fail instead of leaving that field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_title, "field 'editTitle'");
    target.editTitle = finder.castView(view, R.id.edit_title, "field 'editTitle'");
    view = finder.findRequiredView(source, R.id.edit_road, "field 'editRoad'");
    target.editRoad = finder.castView(view, R.id.edit_road, "field 'editRoad'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img_4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img_4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.img_5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.img_5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'");
    target.editMessage = finder.castView(view, R.id.edit_message, "field 'editMessage'");
  }

  /**
   * Nulls every field set by inject, so the activity stops holding references to its views once
   * they are unbound.
   */
  @Override public void reset(T target) {
    target.editTitle = null;
    target.editRoad = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.editMessage = null;
  }
}
