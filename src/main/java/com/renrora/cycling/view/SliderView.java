/*
 * Horizontal list row whose content sits next to a hidden delete area; scrolling the row left by
 * up to the holder's width reveals it. The owning list feeds touches in through
 * onRequireTouchEvent, which decides when a drag turns horizontal, follows the finger clamped
 * between 0 and the holder width, and on release snaps fully open or shut. smoothScrollTo starts
 * the Scroller and computeScroll advances it each frame; shrink and setScrool(false) reuse it to
 * close the row.
 */
package com.renrora.cycling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.renrora.cycling.R;

/**
 * 左滑露出删除按钮的列表行 (R.layout.slide_view)。触摸由 SilderXListView 经 onRequireTouchEvent 转来
 */
public class SliderView extends LinearLayout {

    private final Scroller mScroller;
    private final LinearLayout mViewContent;
    private final View mHolder;
    private final int mTouchSlop;

    /**
     * While false, no new drag starts sliding.
     */
    private boolean mScrool = true;
    private boolean mSliding;
    private float mDownX, mDownY, mLastX;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The layout is inflated into this view and must contain a LinearLayout view_content and a
        // holder view, or the cast below fails.
        View.inflate(context, R.layout.slide_view, this);
        mViewContent = (LinearLayout) findViewById(R.id.view_content);
        mHolder = findViewById(R.id.holder);
    }

    /** 放入行的内容 */
    public void setContentView(View view) {
        // Earlier content is removed first, so a reused row shows only the new view.
        mViewContent.removeAllViews();
        mViewContent.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 是否允许滑动 */
    public void setScrool(boolean scrool) {
        mScrool = scrool;
        if (!scrool) {
            shrink();
        }
    }

    /** 收起删除按钮 */
    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    private int holderWidth() {
        int w = mHolder.getWidth();
        // Before layout the holder width is 0, so the dimension resource gives the clamp and snap
        // a nonzero limit.
        return w > 0 ? w : getResources().getDimensionPixelSize(R.dimen.slide_view_merge_width);
    }

    /**
     * 处理列表转来的触摸，返回 true 表示正在横向滑动 (列表不应再处理)
     */
    public boolean onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A running animation is stopped so the new gesture starts from where the row
                // currently is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = mLastX = x;
                mDownY = y;
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mSliding && mScrool) {
                    float dx = Math.abs(x - mDownX);
                    // A drag counts as horizontal only past the touch slop and when it exceeds
                    // twice the vertical movement: dx 30 with dy 10 slides, dx 30 with dy 20 does
                    // not.
                    if (dx > mTouchSlop && dx > Math.abs(y - mDownY) * 2) {
                        mSliding = true;
                        // Resetting mLastX here means the distance covered before sliding began
                        // does not make the row jump.
                        mLastX = x;
                    }
                }
                if (mSliding) {
                    // Moving the finger left raises scrollX and reveals the holder: scrollX 40
                    // with the finger going from x 200 to 170 gives 70.
                    int scrollX = (int) (getScrollX() - (x - mLastX));
                    // Example: with a 120 px holder, scrollX stays between 0 and 120.
                    scrollTo(Math.max(0, Math.min(holderWidth(), scrollX)), 0);
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    // With a 120 px holder, scrollX 61 snaps open to 120 and 60 snaps shut to 0.
                    smoothScrollTo(getScrollX() > holderWidth() / 2 ? holderWidth() : 0);
                    mSliding = false;
                    // Returns true on the release that ends a slide so the list does not treat the
                    // up as a click.
                    return true;
                }
                break;
        }
        return mSliding;
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        // Duration is 2 ms per pixel plus 100: moving 120 px takes 340 ms.
        mScroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 2 + 100);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Keeps scrolling and asking for another frame until the Scroller reports it is finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
