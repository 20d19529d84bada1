/*
 * Binds the FAQ screen's list view to `listview` by id, failing if it is missing or of another
 * type, and nulls the field again in `reset`.
 */
package com.renrora.cycling.my;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class FaqActivity$$ViewInjector<T extends FaqActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override public void reset(T target) {
        target.listview = null;
    }
}
