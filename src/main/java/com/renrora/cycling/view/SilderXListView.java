/*
 * List that offers each gesture first to the SliderView row under the finger. On ACTION_DOWN it
 * finds that row and shrinks a previously open row if it is a different one. Every event is then
 * shifted into row coordinates and passed to the row's onRequireTouchEvent, and while the row
 * reports sliding the list cancels its own handling once and consumes the events.
 */
package com.renrora.cycling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 行为 SliderView 的列表：把横向滑动交给手指下的行，并收起之前打开的行
 */
public class SilderXListView extends SimpleXListView {

    private SliderView mFocusedItemView;
    /**
     * Becomes true once the cancel has been sent for the current gesture and is reset on every
     * down.
     */
    private boolean mSliding;

    public SilderXListView(Context context) {
        super(context);
    }

    public SilderXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mSliding = false;
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // Subtracting the first visible position turns the adapter position into a child
            // index; a touch on a row that is not a SliderView, or on no row, gives no target.
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            SliderView target = child instanceof SliderView ? (SliderView) child : null;
            if (mFocusedItemView != null && mFocusedItemView != target) {
                mFocusedItemView.shrink();
            }
            mFocusedItemView = target;
        }
        if (mFocusedItemView != null) {
            // 行坐标系下的事件
            MotionEvent event = MotionEvent.obtain(ev);
            // Only the vertical offset is applied, moving y by the row's top.
            event.offsetLocation(0, -mFocusedItemView.getTop());
            boolean sliding = mFocusedItemView.onRequireTouchEvent(event);
            event.recycle();
            if (sliding) {
                if (!mSliding) {
                    // 开始横向滑动：取消列表自身的按下/滚动
                    mSliding = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Sent once per gesture, guarded by mSliding, so the list clears its pressed
                    // state and stops any scroll it began.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            }
        }
        // Reached only while the row is not sliding; the up that ends a slide returns true above,
        // so the list never sees it.
        return super.dispatchTouchEvent(ev);
    }
}
