/*
 * Binds the ride-history activity's list view field from the required R.id.listview view, and
 * reset clears that reference.
 */
package com.renrora.cycling.my;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class CycleRecorderActivity$$ViewInjector<T extends com.renrora.cycling.my.CycleRecorderActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView assigns the found view to the SimpleXListView field.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.listview = null;
  }
}
