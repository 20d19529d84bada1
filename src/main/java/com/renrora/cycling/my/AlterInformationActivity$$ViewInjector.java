/*
 * Binds the views of AlterInformationActivity's layout to its fields and connects the click
 * handlers. inject looks up each view by id in source through the Finder and casts it into the
 * matching field. Avatar, birthday, area, brand and submit clicks each get a
 * DebouncingOnClickListener that forwards to the activity's method. reset clears the same eleven
 * fields. The activity must declare every field and handler named here with a compatible type.
 */
package com.renrora.cycling.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class AlterInformationActivity$$ViewInjector<T extends com.renrora.cycling.my.AlterInformationActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted description passed to each lookup names the field or method for the error reported
   * when the id is not found in source, so a layout missing any of these ids fails here rather
   * than later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'mImgAvatar' and method 'onClickAvatar'");
    target.mImgAvatar = finder.castView(view, R.id.img_avatar, "field 'mImgAvatar'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap opens the avatar dialog only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_nick_name, "field 'mTxtNickName'");
    target.mTxtNickName = finder.castView(view, R.id.txt_nick_name, "field 'mTxtNickName'");
    view = finder.findRequiredView(source, R.id.radio_male, "field 'mRadioMale'");
    target.mRadioMale = finder.castView(view, R.id.radio_male, "field 'mRadioMale'");
    view = finder.findRequiredView(source, R.id.radio_female, "field 'mRadioFemale'");
    target.mRadioFemale = finder.castView(view, R.id.radio_female, "field 'mRadioFemale'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.btn_birthday, "field 'mTxtBirthday' and method 'onClickBirthday'");
    target.mTxtBirthday = finder.castView(view, R.id.btn_birthday, "field 'mTxtBirthday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // castParam turns the clicked View into the TextView that onClickBirthday takes; the
          // numbers identify the listener argument and handler parameter in the error raised if
          // the cast fails.
          target.onClickBirthday(
            finder.<android.widget.TextView>castParam(p0, "doClick", 0, "onClickBirthday", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.txt_area, "field 'mTxtArea' and method 'onClickArea'");
    target.mTxtArea = finder.castView(view, R.id.txt_area, "field 'mTxtArea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickArea();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_nick_name_tips, "field 'txtNickNameTips'");
    target.txtNickNameTips = finder.castView(view, R.id.txt_nick_name_tips, "field 'txtNickNameTips'");
    view = finder.findRequiredView(source, R.id.txt_gender_tips, "field 'txtGenderTips'");
    target.txtGenderTips = finder.castView(view, R.id.txt_gender_tips, "field 'txtGenderTips'");
    view = finder.findRequiredView(source, R.id.txt_birthday_tips, "field 'txtBirthdayTips'");
    target.txtBirthdayTips = finder.castView(view, R.id.txt_birthday_tips, "field 'txtBirthdayTips'");
    view = finder.findRequiredView(source, R.id.txt_brand, "field 'txtBrand' and method 'onClickBrand'");
    target.txtBrand = finder.castView(view, R.id.txt_brand, "field 'txtBrand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The handler receives the clicked brand TextView itself, which it later passes to the
          // selection dialog.
          target.onClickBrand(
            finder.<android.widget.TextView>castParam(p0, "doClick", 0, "onClickBrand", 0)
          );
        }
      });
    // The submit button is looked up only to attach its click handler; it has no field, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Only field references are cleared; listeners already set on the views stay attached.
   */
  @Override public void reset(T target) {
    target.mImgAvatar = null;
    target.mTxtNickName = null;
    target.mRadioMale = null;
    target.mRadioFemale = null;
    target.mRadioGroup = null;
    target.mTxtBirthday = null;
    target.mTxtArea = null;
    target.txtNickNameTips = null;
    target.txtGenderTips = null;
    target.txtBirthdayTips = null;
    target.txtBrand = null;
  }
}
