/*
 * Binds SelectCityActivity's two list views, lv_city and lv_town, onto its fields, and reset nulls
 * them again. inject throws if either id is missing from the source.
 */
package com.renrora.cycling.guide;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class SelectCityActivity$$ViewInjector<T extends SelectCityActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
        target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
        view = finder.findRequiredView(source, R.id.lv_town, "field 'lvTown'");
        target.lvTown = finder.castView(view, R.id.lv_town, "field 'lvTown'");
    }

    @Override public void reset(T target) {
      target.lvCity = null;
      target.lvTown = null;
    }
  }
