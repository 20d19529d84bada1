/*
 * Binds the views of the activity-creation screen to the fields of a CreateActivitiesActivity and
 * attaches its click handlers. For each id, inject asks ButterKnife's Finder to locate the view in
 * the source and then cast it to the field's type. Four views also receive
 * DebouncingOnClickListener instances, which suppress rapid repeat clicks before forwarding to
 * selectype, onClicTime or onSubmit. inject needs the layout to be in place already so every id
 * resolves. reset later nulls the same fields, so any field added to one method must also be added
 * to the other.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class CreateActivitiesActivity$$ViewInjector<T extends com.renrora.cycling.find.activity.CreateActivitiesActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted description that
   * names the field (and method) becomes part of that error. The single local view is reused
   * throughout, so each listener must be attached right after its own lookup and before view is
   * reassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType'");
    target.tvSelectType = finder.castView(view, R.id.tv_select_type, "field 'tvSelectType'");
    // This view is both stored as btnSelectType and given the listener below, so tapping the whole
    // type row opens the type chooser.
    view = finder.findRequiredView(source, R.id.btn_select_type, "field 'btnSelectType' and method 'selectype'");
    target.btnSelectType = finder.castView(view, R.id.btn_select_type, "field 'btnSelectType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectype();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClicTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // castParam turns the clicked view p0 into a TextView so onClicTime knows which field to fill.
    // The start, end and enrolment-end fields all share onClicTime and differ only by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClicTime(
          finder.<TextView>castParam(p0, "doClick", 0, "onClicTime", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClicTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClicTime(
          finder.<TextView>castParam(p0, "doClick", 0, "onClicTime", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'");
    target.editMessage = finder.castView(view, R.id.edit_message, "field 'editMessage'");
    view = finder.findRequiredView(source, R.id.img_background, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.img_background, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.edit_start_location, "field 'editStartLocation'");
    target.editStartLocation = finder.castView(view, R.id.edit_start_location, "field 'editStartLocation'");
    view = finder.findRequiredView(source, R.id.edit_end_location, "field 'editEndLocation'");
    target.editEndLocation = finder.castView(view, R.id.edit_end_location, "field 'editEndLocation'");
    view = finder.findRequiredView(source, R.id.edit_total_mileage, "field 'editTotalMileage'");
    target.editTotalMileage = finder.castView(view, R.id.edit_total_mileage, "field 'editTotalMileage'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    // The submit button gets the same debouncing wrapper, so a fast double tap does not start two
    // onSubmit runs back to back.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmit();
      }
    });
    // The three intensity radio buttons are only bound here and get no listener; onSubmit reads
    // their checked state directly.
    view = finder.findRequiredView(source, R.id.radio_activity_level_1, "field 'radioActivityLevel1'");
    target.radioActivityLevel1 = finder.castView(view, R.id.radio_activity_level_1, "field 'radioActivityLevel1'");
    view = finder.findRequiredView(source, R.id.radio_activity_level_2, "field 'radioActivityLevel2'");
    target.radioActivityLevel2 = finder.castView(view, R.id.radio_activity_level_2, "field 'radioActivityLevel2'");
    view = finder.findRequiredView(source, R.id.radio_activity_level_3, "field 'radioActivityLevel3'");
    target.radioActivityLevel3 = finder.castView(view, R.id.radio_activity_level_3, "field 'radioActivityLevel3'");
    view = finder.findRequiredView(source, R.id.tv_enroll_end_time, "field 'tvEnrollEndTime' and method 'onClicTime'");
    target.tvEnrollEndTime = finder.castView(view, R.id.tv_enroll_end_time, "field 'tvEnrollEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClicTime(
          finder.<TextView>castParam(p0, "doClick", 0, "onClicTime", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.edit_assembly_point, "field 'editAssemblyPoint'");
    target.editAssemblyPoint = finder.castView(view, R.id.edit_assembly_point, "field 'editAssemblyPoint'");
    view = finder.findRequiredView(source, R.id.edit_max_user_count, "field 'editMaxUserCount'");
    target.editMaxUserCount = finder.castView(view, R.id.edit_max_user_count, "field 'editMaxUserCount'");
    view = finder.findRequiredView(source, R.id.edit_end_porson_name, "field 'editEndPorsonName'");
    target.editEndPorsonName = finder.castView(view, R.id.edit_end_porson_name, "field 'editEndPorsonName'");
    view = finder.findRequiredView(source, R.id.edit_end_porson_phone, "field 'editEndPorsonPhone'");
    target.editEndPorsonPhone = finder.castView(view, R.id.edit_end_porson_phone, "field 'editEndPorsonPhone'");
  }

  /**
   * Clears all 20 fields assigned in inject so the target no longer references the views.
   * Listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.tvSelectType = null;
    target.btnSelectType = null;
    target.editName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.editMessage = null;
    target.imgBackground = null;
    target.editStartLocation = null;
    target.editEndLocation = null;
    target.editTotalMileage = null;
    target.editPhone = null;
    target.btnSubmit = null;
    target.radioActivityLevel1 = null;
    target.radioActivityLevel2 = null;
    target.radioActivityLevel3 = null;
    target.tvEnrollEndTime = null;
    target.editAssemblyPoint = null;
    target.editMaxUserCount = null;
    target.editEndPorsonName = null;
    target.editEndPorsonPhone = null;
  }
}
