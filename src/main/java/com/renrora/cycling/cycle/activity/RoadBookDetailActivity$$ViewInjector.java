/*
 * Fills the eight view fields of a RoadBookDetailActivity and clears them again. inject looks up
 * each field's view id in the source and casts the view to that field's declared type. reset sets
 * the same eight fields back to null. inject only works once the layout that holds these ids is in
 * the source, since every lookup is required.
 */
package com.renrora.cycling.cycle.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class RoadBookDetailActivity$$ViewInjector<T extends RoadBookDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field takes two calls. The view is first found by id, with the quoted field name passed
     * along to describe the field if the lookup fails. The view is then cast to the field's type.
     * One local variable is reused for all eight lookups.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_access_points, "field 'tvAccessPoints'");
        target.tvAccessPoints = (TextView) finder.castView(view, R.id.tv_access_points, "field 'tvAccessPoints'");
        view = (View) finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = (TextView) finder.castView(view, R.id.tv_message, "field 'tvMessage'");
        view = (View) finder.findRequiredView(source, R.id.img_1, "field 'img1'");
        target.img1 = (ImageView) finder.castView(view, R.id.img_1, "field 'img1'");
        view = (View) finder.findRequiredView(source, R.id.img_2, "field 'img2'");
        target.img2 = (ImageView) finder.castView(view, R.id.img_2, "field 'img2'");
        view = (View) finder.findRequiredView(source, R.id.img_3, "field 'img3'");
        target.img3 = (ImageView) finder.castView(view, R.id.img_3, "field 'img3'");
        view = (View) finder.findRequiredView(source, R.id.ll_img_parent, "field 'llImgParent'");
        target.llImgParent = (LinearLayout) finder.castView(view, R.id.ll_img_parent, "field 'llImgParent'");
        view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = (View) finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
        target.frameContainer = (FrameLayout) finder.castView(view, R.id.frame_container, "field 'frameContainer'");
    }

    /**
     * Nulls exactly the fields that inject assigned, so the target stops holding references to
     * those views.
     */
    public void reset(T target) {
        target.tvAccessPoints = null;
        target.tvMessage = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.llImgParent = null;
        target.llContent = null;
        target.frameContainer = null;
    }
}
