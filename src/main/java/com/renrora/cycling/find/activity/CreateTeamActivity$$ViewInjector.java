/*
 * Wires CreateTeamActivity's views by id from the given source into the activity's injected
 * fields, and routes clicks to its methods. inject looks up each required view, casts it into its
 * field, and for three ids attaches a DebouncingOnClickListener that calls addLocation, onSubmit
 * or addTeamIcon on the target. reset clears the seven fields again and leaves the click listeners
 * in place.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class CreateTeamActivity$$ViewInjector<T extends CreateTeamActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string when the id is missing
    // from the layout, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'");
    target.editMessage = finder.castView(view, R.id.edit_message, "field 'editMessage'");
    view = finder.findRequiredView(source, R.id.img_team_icon, "field 'imgTeamIcon'");
    target.imgTeamIcon = finder.castView(view, R.id.img_team_icon, "field 'imgTeamIcon'");
    view = finder.findRequiredView(source, R.id.img_fail_location, "field 'imgFailLocation'");
    target.imgFailLocation = finder.castView(view, R.id.img_fail_location, "field 'imgFailLocation'");
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'addLocation'");
    target.btnLocation = finder.castView(view, R.id.btn_location, "field 'btnLocation'");
    // The same view object is both stored in btnLocation and given the listener, so clicks on the
    // whole location row open the city picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addLocation();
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
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    // btn_img_icon gets only a click listener and no field, because the activity declares no field
    // for it.
    view = finder.findRequiredView(source, R.id.btn_img_icon, "method 'addTeamIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addTeamIcon();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.editName = null;
    target.editMessage = null;
    target.imgTeamIcon = null;
    target.imgFailLocation = null;
    target.btnLocation = null;
    target.btnSubmit = null;
    target.tvLocation = null;
  }
}
