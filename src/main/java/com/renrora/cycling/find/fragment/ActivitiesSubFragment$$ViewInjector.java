/*
 * Binds an ActivitiesSubFragment's list view from an inflated layout: inject finds the required
 * view with id listview, casts it and assigns the package-visible field, and reset nulls the field
 * so the view can be released.
 */
package com.renrora.cycling.find.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class ActivitiesSubFragment$$ViewInjector<T extends ActivitiesSubFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override public void reset(T target) {
        target.listview = null;
    }
}
