/*
 * Binds a TeamMySubFragment's list view and its team-message button from the layout, and makes a
 * click on that button call jumpTeamMessage; reset clears both fields but leaves the listener on
 * the view.
 */
package com.renrora.cycling.find.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrora.cycling.R;
import com.renrora.cycling.view.SimpleXListView;

public class TeamMySubFragment$$ViewInjector<T extends TeamMySubFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.btn_my_team_message, "field 'btnMyTeamMessage' and method 'jumpTeamMessage'");
        target.btnMyTeamMessage = finder.castView(view, R.id.btn_my_team_message, "field 'btnMyTeamMessage'");
        // target is final so that this listener can capture it. The debouncing listener drops
        // repeat clicks that arrive in quick succession, so one tap opens one screen.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.jumpTeamMessage();
                }
            });
    }

    @Override public void reset(T target) {
        target.listview = null;
        target.btnMyTeamMessage = null;
    }
}
