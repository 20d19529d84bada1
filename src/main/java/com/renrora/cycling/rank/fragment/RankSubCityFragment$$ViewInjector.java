/*
 * Binds a RankSubCityFragment's listview field to the R.id.listview view found in the source, and
 * nulls it again on reset. Inject needs the inflated layout to contain that id.
 */
package com.renrora.cycling.rank.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class RankSubCityFragment$$ViewInjector<T extends com.renrora.cycling.rank.fragment.RankSubCityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.listview = null;
  }
}
