/*
 * Binds AboutUsActivity's seven annotated view fields to views found by id and clears them again.
 * inject looks up each id in source and casts the view to the field's type. The quoted field name
 * is used in the failure message when a view is missing or has the wrong type. reset sets exactly
 * the same seven fields to null, so the target no longer holds references to the views.
 */
package com.renrora.cycling.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class AboutUsActivity$$ViewInjector<T extends com.renrora.cycling.my.AboutUsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView fails if the id is absent from source, then
   * castView checks that the view matches the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_software_info, "field 'txtSoftwareInfo'");
    target.txtSoftwareInfo = (TextView) finder.castView(view, R.id.txt_software_info, "field 'txtSoftwareInfo'");
    view = (View) finder.findRequiredView(source, R.id.txt_company_phone, "field 'txtCompany_phone'");
    target.txtCompany_phone = (TextView) finder.castView(view, R.id.txt_company_phone, "field 'txtCompany_phone'");
    view = (View) finder.findRequiredView(source, R.id.iv_software_download_url, "field 'ivSoftwareDownloadUrl'");
    target.ivSoftwareDownloadUrl = (ImageView) finder.castView(view, R.id.iv_software_download_url, "field 'ivSoftwareDownloadUrl'");
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = (View) finder.findRequiredView(source, R.id.frame_parent, "field 'frameParent'");
    target.frameParent = (FrameLayout) finder.castView(view, R.id.frame_parent, "field 'frameParent'");
    view = (View) finder.findRequiredView(source, R.id.txt_versions, "field 'txtVersions'");
    target.txtVersions = (TextView) finder.castView(view, R.id.txt_versions, "field 'txtVersions'");
    view = (View) finder.findRequiredView(source, R.id.ll_qr, "field 'llQr'");
    target.llQr = (LinearLayout) finder.castView(view, R.id.ll_qr, "field 'llQr'");
  }

  /**
   * Must stay in step with inject. Any field added there needs a matching null assignment here.
   */
  @Override public void reset(T target) {
    target.txtSoftwareInfo = null;
    target.txtCompany_phone = null;
    target.ivSoftwareDownloadUrl = null;
    target.llContent = null;
    target.frameParent = null;
    target.txtVersions = null;
    target.llQr = null;
  }
}
