/*
 * Binds the point-giving screen's views and buttons: inject looks up each view by id in the
 * source, casts it to the field's widget type and stores it on the target, and reset sets the same
 * six fields back to null. Both buttons get a DebouncingOnClickListener, which forwards a tap to
 * pointsProvideAll or pointsProvideOne and drops further taps that arrive in a quick burst after
 * it.
 */
package com.renrora.cycling.find.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;

public class PointsProvideActivity$$ViewInjector<T extends PointsProvideActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the layout, so every id bound here must
    // exist in the inflated view.
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = (TextView) finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    // The same view serves as both field and click target, so the listener is set on the view just
    // found, before the variable is reused for the next lookup.
    view = (View) finder.findRequiredView(source, R.id.btn_points_provide_all, "field 'btnPointsProvideAll' and method 'pointsProvideAll'");
    target.btnPointsProvideAll = (Button) finder.castView(view, R.id.btn_points_provide_all, "field 'btnPointsProvideAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pointsProvideAll();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_points_provide_one, "field 'btnPointsProvideOne' and method 'pointsProvideOne'");
    target.btnPointsProvideOne = (Button) finder.castView(view, R.id.btn_points_provide_one, "field 'btnPointsProvideOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pointsProvideOne();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.edit_points, "field 'editPoints'");
    target.editPoints = (EditText) finder.castView(view, R.id.edit_points, "field 'editPoints'");
    view = (View) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
  }

  @Override
  public void reset(T target) {
    target.tvName = null;
    target.tvPoints = null;
    target.btnPointsProvideAll = null;
    target.btnPointsProvideOne = null;
    target.editPoints = null;
    target.imgAvatar = null;
  }
}
