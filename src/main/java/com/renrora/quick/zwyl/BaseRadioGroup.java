/*
 * Makes the views that share this click listener act as one radio group: a click selects the
 * clicked view and clears the old one. Only a change of selection reaches the outer listener.
 */
package com.renrora.quick.zwyl;

import android.view.View;

public class BaseRadioGroup implements View.OnClickListener {

    public View mSelectView;

    public View getCurrentView() {
        return mSelectView;
    }

    private View.OnClickListener mListener;

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (selectView(v)) {
            return;
        }
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    /**
     * 改变被选中的选项卡
     * 
     * @param v
     * @return 已经是选中状态时返回 true
     */
    public boolean selectView(View v) {
        // v must be non-null unless it is the view already selected.
        if (v != mSelectView) {
            if (mSelectView != null) {
                mSelectView.setSelected(false);
            }

            v.setSelected(true);
            mSelectView = v;
            return false;
        }

        return true;
    }
}
