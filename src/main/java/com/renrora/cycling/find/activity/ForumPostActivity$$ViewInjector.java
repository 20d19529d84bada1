/*
 * Binds the views of a ForumPostActivity to its fields through the ButterKnife Finder, which looks
 * each id up in the given source, and clears them again. inject needs the layout to be in place,
 * because every lookup is required. reset sets the same five fields back to null so the activity
 * holds no view references afterwards.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class ForumPostActivity$$ViewInjector<T extends ForumPostActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is missing from the
    // source, and castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.edit_title, "field 'editTitle'");
    target.editTitle = finder.castView(view, R.id.edit_title, "field 'editTitle'");
    view = finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'");
    target.editMessage = finder.castView(view, R.id.edit_message, "field 'editMessage'");
    view = finder.findRequiredView(source, R.id.img_location, "field 'imgLocation'");
    target.imgLocation = finder.castView(view, R.id.img_location, "field 'imgLocation'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.btn_show_location, "field 'btnShowLocation'");
    target.btnShowLocation = finder.castView(view, R.id.btn_show_location, "field 'btnShowLocation'");
  }

  @Override public void reset(T target) {
    target.editTitle = null;
    target.editMessage = null;
    target.imgLocation = null;
    target.tvLocation = null;
    target.btnShowLocation = null;
  }
}
