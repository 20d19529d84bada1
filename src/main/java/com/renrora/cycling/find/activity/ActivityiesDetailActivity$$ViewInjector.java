/*
 * Binds the detail screen's view fields to the views with matching ids and routes clicks on four
 * of them to methods of the target, while reset clears the same fields again. inject looks up each
 * id in source through the finder, casts the view to the field's declared type and assigns it. It
 * passes a description naming the field, and the bound method where there is one, for the error
 * raised when a view is missing or has the wrong type. The target's fields have no access
 * modifier, so this injector must stay in the same package, and reset must null exactly the fields
 * inject sets.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

/**
 * The type bound lets any subclass of the detail activity be injected through the same field
 * assignments; the activity's ButterKnife.inject(this) call, made after its layout is set, leads
 * here.
 */
public class ActivityiesDetailActivity$$ViewInjector<T extends ActivityiesDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * The local view is reused for every lookup, so each click listener is attached right after its
   * own lookup and before view is reassigned; moving a setOnClickListener call below the next
   * findRequiredView would bind the handler to the wrong view. findRequiredView does not return
   * null: a missing id stops injection with an exception and leaves the later fields unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_start_location, "field 'tvStartLocation'");
    target.tvStartLocation = (TextView) finder.castView(view, R.id.tv_start_location, "field 'tvStartLocation'");
    view = finder.findRequiredView(source, R.id.tv_end_location, "field 'tvEndLocation'");
    target.tvEndLocation = (TextView) finder.castView(view, R.id.tv_end_location, "field 'tvEndLocation'");
    view = finder.findRequiredView(source, R.id.tv_total_distance, "field 'tvTotalDistance'");
    target.tvTotalDistance = (TextView) finder.castView(view, R.id.tv_total_distance, "field 'tvTotalDistance'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = (TextView) finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tv_people_number, "field 'tvPeopleNumber'");
    target.tvPeopleNumber = (TextView) finder.castView(view, R.id.tv_people_number, "field 'tvPeopleNumber'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both uses of the id.
    view = finder.findRequiredView(source, R.id.img_people_more, "field 'imgPeopleMore' and method 'clickMorePeople'");
    target.imgPeopleMore = (ImageView) finder.castView(view, R.id.img_people_more, "field 'imgPeopleMore'");
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // moved past the first one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The anonymous class reads target, which is why that parameter is final; the clicked
          // view p0 is not passed on because the handler takes no arguments.
          target.clickMorePeople();

        }
      });
    view = finder.findRequiredView(source, R.id.ll_people_parent, "field 'llPeopleParent'");
    target.llPeopleParent = (LinearLayout) finder.castView(view, R.id.ll_people_parent, "field 'llPeopleParent'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'joinActivities'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The join button is routed to joinActivities, which opens the dialog asking for the two phone
    // numbers.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.joinActivities();

        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancelActivities'");
    target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // The cancel button is routed to cancelActivities, which opens the dialog asking for a reason.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancelActivities();

        }
      });
    view = finder.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'quitActivities'");
    target.btnQuit = (Button) finder.castView(view, R.id.btn_quit, "field 'btnQuit'");
    // The quit button is routed to quitActivities, which also asks for a reason before sending its
    // request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.quitActivities();

        }
      });
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'scrollContent'");
    target.scrollContent = (ScrollView) finder.castView(view, R.id.scroll_content, "field 'scrollContent'");
    // frameContainer and scrollContent are the pair the activity hands to its view control, which
    // switches between status display and content.
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = (FrameLayout) finder.castView(view, R.id.frame_container, "field 'frameContainer'");
    view = finder.findRequiredView(source, R.id.img_favour, "field 'imgFavour'");
    target.imgFavour = (ImageView) finder.castView(view, R.id.img_favour, "field 'imgFavour'");
    view = finder.findRequiredView(source, R.id.tv_intensity, "field 'tvIntensity'");
    target.tvIntensity = (TextView) finder.castView(view, R.id.tv_intensity, "field 'tvIntensity'");
    view = finder.findRequiredView(source, R.id.tv_enroll_end_time, "field 'tvEnrollEndTime'");
    target.tvEnrollEndTime = (TextView) finder.castView(view, R.id.tv_enroll_end_time, "field 'tvEnrollEndTime'");
    view = finder.findRequiredView(source, R.id.tv_assembly_point, "field 'tvAssemblyPoint'");
    target.tvAssemblyPoint = (TextView) finder.castView(view, R.id.tv_assembly_point, "field 'tvAssemblyPoint'");
    view = finder.findRequiredView(source, R.id.tv_max_user_count, "field 'tvMaxUserCount'");
    target.tvMaxUserCount = (TextView) finder.castView(view, R.id.tv_max_user_count, "field 'tvMaxUserCount'");
    view = finder.findRequiredView(source, R.id.tv_end_porson_name, "field 'tvEndPorsonName'");
    target.tvEndPorsonName = (TextView) finder.castView(view, R.id.tv_end_porson_name, "field 'tvEndPorsonName'");
    view = finder.findRequiredView(source, R.id.tv_end_porson_phone, "field 'tvEndPorsonPhone'");
    target.tvEndPorsonPhone = (TextView) finder.castView(view, R.id.tv_end_porson_phone, "field 'tvEndPorsonPhone'");
    view = finder.findRequiredView(source, R.id.tv_activity_nick_name, "field 'tvActivityNickName'");
    target.tvActivityNickName = (TextView) finder.castView(view, R.id.tv_activity_nick_name, "field 'tvActivityNickName'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = (TextView) finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
  }

  /**
   * Sets every field assigned in inject back to null, in the same order, so the target keeps no
   * views after release; the click listeners stay on the views themselves and are not removed
   * here.
   */
  @Override public void reset(T target) {
    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartLocation = null;
    target.tvEndLocation = null;
    target.tvTotalDistance = null;
    target.tvBrief = null;
    target.tvPeopleNumber = null;
    target.imgPeopleMore = null;
    target.llPeopleParent = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.btnQuit = null;
    target.scrollContent = null;
    target.frameContainer = null;
    target.imgFavour = null;
    target.tvIntensity = null;
    target.tvEnrollEndTime = null;
    target.tvAssemblyPoint = null;
    target.tvMaxUserCount = null;
    target.tvEndPorsonName = null;
    target.tvEndPorsonPhone = null;
    target.tvActivityNickName = null;
    target.tvPhoneNumber = null;
  }
}
