/*
 * Fragment base that builds a SimpleTitleHeaderBar in the parent view, whose back button finishes
 * the host activity.
 */
package com.renrora.cycling.title;

import android.view.ViewGroup;

import com.renrora.quick.zwyl.title.BaseTitleFragment;

public abstract class SimpleTitleFragment extends BaseTitleFragment<SimpleTitleHeaderBar> {

    @Override
    public SimpleTitleHeaderBar initHeadBar(ViewGroup parentView) {
        return new SimpleTitleHeaderBar(parentView,getActivity());
    }

}
