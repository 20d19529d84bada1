/*
 * Fragment base that builds a TextTitleHeaderBar in the parent view, using the fragment's
 * activity.
 */
package com.renrora.cycling.title;

import android.view.ViewGroup;

import com.renrora.quick.zwyl.title.BaseTitleFragment;

public abstract class TextTitleFragment extends BaseTitleFragment<TextTitleHeaderBar> {

    @Override
    public TextTitleHeaderBar initHeadBar(ViewGroup parentView) {
        return new TextTitleHeaderBar(parentView,getActivity());
    }

}
