/*
 * Wires EditTeamActivity's five view fields by id from the source. It attaches debounced click
 * listeners so that btn_img_icon calls addTeamIcon and btn_submit calls onSubmit. reset nulls
 * those fields and leaves the listeners attached.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class EditTeamActivity$$ViewInjector<T extends EditTeamActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'");
    target.editMessage = finder.castView(view, R.id.edit_message, "field 'editMessage'");
    view = finder.findRequiredView(source, R.id.img_team_icon, "field 'imgTeamIcon'");
    target.imgTeamIcon = finder.castView(view, R.id.img_team_icon, "field 'imgTeamIcon'");
    // Here btn_img_icon is both stored as a field and given the click listener, so the whole icon
    // row opens the image picker.
    view = finder.findRequiredView(source, R.id.btn_img_icon, "field 'btnImgIcon' and method 'addTeamIcon'");
    target.btnImgIcon = finder.castView(view, R.id.btn_img_icon, "field 'btnImgIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addTeamIcon();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSubmit();
        }
      });
  }

  /**
   * Only the references are dropped; the views keep the listeners attached in inject.
   */
  @Override public void reset(T target) {
    target.editName = null;
    target.editMessage = null;
    target.imgTeamIcon = null;
    target.btnImgIcon = null;
    target.btnSubmit = null;
  }
}
