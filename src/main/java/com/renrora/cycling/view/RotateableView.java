/*
 * Draws one Drawable stretched to the view's size and rotated about its centre by rotateDegrees.
 * The drawable comes from the custom background attribute or, if that is absent, from the standard
 * background, which is then cleared; setRotateDegrees redraws only when the angle actually
 * changes.
 */
package com.renrora.cycling.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.renrora.cycling.R;

/**
 * 按角度绕中心旋转绘制背景图 (仪表盘指针/遮罩)。属性: rotateDegrees, background
 */
public class RotateableView extends View {

    private int rotateDegrees;
    private Drawable drawable;

    /**
     * Built this way there is no drawable and no setter for one, so onDraw draws nothing.
     */
    public RotateableView(Context context) {
        super(context);
    }

    public RotateableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateableView);
        rotateDegrees = a.getInt(R.styleable.RotateableView_rotateDegrees, 0);
        drawable = a.getDrawable(R.styleable.RotateableView_background);
        a.recycle();
        if (drawable == null && getBackground() != null) {
            // 只给了 android:background 时也旋转绘制它
            drawable = getBackground();
            // Clearing the view background keeps it from also being drawn unrotated behind the
            // rotated copy.
            setBackground(null);
        }
        // Makes sure onDraw is called even though the view keeps no background of its own.
        setWillNotDraw(false);
    }

    public void setRotateDegrees(int degrees) {
        if (rotateDegrees != degrees) {
            rotateDegrees = degrees;
            invalidate();
        }
    }

    public int getRotateDegrees() {
        return rotateDegrees;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // save and restore confine the rotation to this drawable, so later drawing on the canvas
        // is not rotated.
        canvas.save();
        // Positive degrees turn clockwise on screen, about the view's centre.
        canvas.rotate(rotateDegrees, w / 2f, h / 2f);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.restore();
    }
}
