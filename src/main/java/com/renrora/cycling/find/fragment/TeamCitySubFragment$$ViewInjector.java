/*
 * Binds three views of a TeamCitySubFragment from its layout. inject finds each required id in
 * turn (the list view, the search text field and the delete icon), casts it to its field's type
 * and assigns it, failing with a message naming the field if an id is missing; reset clears all
 * three.
 */
package com.renrora.cycling.find.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class TeamCitySubFragment$$ViewInjector<T extends TeamCitySubFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
        target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    }

    @Override public void reset(T target) {
        target.listview = null;
        target.editSearch = null;
        target.btnDelete = null;
    }
}
