/*
 * Binds the four views that HomeFragment reads from its inflated layout. inject looks up each id
 * through the Finder, casts the view to the field's type and stores it on the target. reset sets
 * those same four fields back to null so the fragment stops holding the views.
 */
package com.renrora.cycling.rank;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView treats the id as mandatory. The quoted description names the field, so
        // a failure message can show which binding failed.
        view = finder.findRequiredView(source, R.id.btn_same_city, "field 'btnSameCity'");
        target.btnSameCity = finder.castView(view, R.id.btn_same_city, "field 'btnSameCity'");
        view = finder.findRequiredView(source, R.id.btn_friend, "field 'btnFriend'");
        target.btnFriend = finder.castView(view, R.id.btn_friend, "field 'btnFriend'");
        view = finder.findRequiredView(source, R.id.btn_team, "field 'btnTeam'");
        target.btnTeam = finder.castView(view, R.id.btn_team, "field 'btnTeam'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    }

    /**
     * Clears exactly the fields that inject set, in the same order.
     */
    @Override public void reset(T target) {
        target.btnSameCity = null;
        target.btnFriend = null;
        target.btnTeam = null;
        target.mViewpager = null;
    }
}
