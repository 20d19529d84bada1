/*
 * Binds the detail screen's sixteen views to the activity's fields and releases them again.
 * `inject` is called with a finder and a source holding the inflated layout. For each view it
 * looks the id up, then casts it to the field's declared type and stores it on the target. `reset`
 * nulls the same fields, so `inject` must run before any of them are read.
 */
package com.renrora.cycling.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.renrora.cycling.R;

public class CycleRecorderDetailActivity$$ViewInjector<T extends CycleRecorderDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each pair looks the view up first and then casts it, so a missing id or a view of the wrong
     * type fails here with the quoted field name in the message. A missing view is not left as a
     * null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_mileage, "field 'txtMileage'");
        target.txtMileage = finder.castView(view, R.id.txt_mileage, "field 'txtMileage'");
        view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
        // The layout id `txt_score` feeds the field `txtAverageSpeed`; the names differ, but this
        // is the binding the activity relies on for the average-speed text.
        view = finder.findRequiredView(source, R.id.txt_score, "field 'txtAverageSpeed'");
        target.txtAverageSpeed = finder.castView(view, R.id.txt_score, "field 'txtAverageSpeed'");
        view = finder.findRequiredView(source, R.id.txt_slope, "field 'txtSlope'");
        target.txtSlope = finder.castView(view, R.id.txt_slope, "field 'txtSlope'");
        view = finder.findRequiredView(source, R.id.txt_elevation, "field 'txtElevation'");
        target.txtElevation = finder.castView(view, R.id.txt_elevation, "field 'txtElevation'");
        view = finder.findRequiredView(source, R.id.txt_climb, "field 'txtClimb'");
        target.txtClimb = finder.castView(view, R.id.txt_climb, "field 'txtClimb'");
        view = finder.findRequiredView(source, R.id.txt_max_elevation, "field 'txtMaxElevation'");
        target.txtMaxElevation = finder.castView(view, R.id.txt_max_elevation, "field 'txtMaxElevation'");
        view = finder.findRequiredView(source, R.id.txt_max_speed, "field 'txtMaxSpeed'");
        target.txtMaxSpeed = finder.castView(view, R.id.txt_max_speed, "field 'txtMaxSpeed'");
        // The map view is also fetched separately by `getMapView` in the activity through the same
        // id, so both references point to one view.
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapview'");
        target.mapview = finder.castView(view, R.id.mapView, "field 'mapview'");
        view = finder.findRequiredView(source, R.id.btn_big_map, "field 'btnBigMap'");
        target.btnBigMap = finder.castView(view, R.id.btn_big_map, "field 'btnBigMap'");
        view = finder.findRequiredView(source, R.id.spread_line_chart, "field 'spreadLineChart'");
        target.spreadLineChart = finder.castView(view, R.id.spread_line_chart, "field 'spreadLineChart'");
        view = finder.findRequiredView(source, R.id.txt_mileage_1, "field 'txtMileage1'");
        target.txtMileage1 = finder.castView(view, R.id.txt_mileage_1, "field 'txtMileage1'");
        view = finder.findRequiredView(source, R.id.txt_mileage_2, "field 'txtMileage2'");
        target.txtMileage2 = finder.castView(view, R.id.txt_mileage_2, "field 'txtMileage2'");
        view = finder.findRequiredView(source, R.id.txt_mileage_3, "field 'txtMileage3'");
        target.txtMileage3 = finder.castView(view, R.id.txt_mileage_3, "field 'txtMileage3'");
        view = finder.findRequiredView(source, R.id.txt_mileage_4, "field 'txtMileage4'");
        target.txtMileage4 = finder.castView(view, R.id.txt_mileage_4, "field 'txtMileage4'");
        view = finder.findRequiredView(source, R.id.txt_mileage_5, "field 'txtMileage5'");
        target.txtMileage5 = finder.castView(view, R.id.txt_mileage_5, "field 'txtMileage5'");
    }

    /**
     * Nulls exactly the fields set in `inject`, so the target stops holding on to the view tree;
     * after this, any access to these fields gets null.
     */
    @Override public void reset(T target) {
        target.txtMileage = null;
        target.txtTime = null;
        target.txtAverageSpeed = null;
        target.txtSlope = null;
        target.txtElevation = null;
        target.txtClimb = null;
        target.txtMaxElevation = null;
        target.txtMaxSpeed = null;
        target.mapview = null;
        target.btnBigMap = null;
        target.spreadLineChart = null;
        target.txtMileage1 = null;
        target.txtMileage2 = null;
        target.txtMileage3 = null;
        target.txtMileage4 = null;
        target.txtMileage5 = null;
    }
}
