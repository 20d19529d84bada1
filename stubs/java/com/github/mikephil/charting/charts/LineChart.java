/* Stand-in for MPAndroidChart 2.x's LineChart (served only by JitPack, no registry here): a View that keeps its data,
 * axes and settings and draws each data set as a polyline against its own y axis. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Unlike MPAndroidChart, which also draws axes, labels, legend, circles, values and description
 * and handles gestures, this draws only one plain polyline per data set scaled to its axis range;
 * the touch, drag, scale, highlight, zoom and description settings are stored but never read.
 */
public class LineChart extends View {

	private LineData mData;
	private final XAxis mXAxis = new XAxis();
	private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
	private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
	private String mDescription = "";
	private String mNoDataTextDescription;
	private boolean mHighlightEnabled = true, mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true;
	private boolean mDrawGridBackground = true, mHighlightPerDragEnabled = true, mPinchZoom;
	private float mDragDecelerationFrictionCoef = 0.9f;
	private int mAnimationDurationX;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setData(LineData data) {
		mData = data;
		invalidate();
	}

	public LineData getData() {
		return mData;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	public void setDescription(String desc) {
		mDescription = desc;
	}

	public void setNoDataTextDescription(String text) {
		mNoDataTextDescription = text;
	}

	public void setHighlightEnabled(boolean enabled) {
		mHighlightEnabled = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public void setDragDecelerationFrictionCoef(float coef) {
		mDragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
	}

	public void setDragEnabled(boolean enabled) {
		mDragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		mScaleEnabled = enabled;
	}

	public void setDrawGridBackground(boolean enabled) {
		mDrawGridBackground = enabled;
	}

	public void setHighlightPerDragEnabled(boolean enabled) {
		mHighlightPerDragEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		mPinchZoom = enabled;
	}

	/** No animation here: the chart is drawn at once. */
	public void animateX(int durationMillis) {
		mAnimationDurationX = durationMillis;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth(), h = getHeight();
		if (mData == null || w == 0 || h == 0) {
			if (mNoDataTextDescription != null) {
				mPaint.setColor(Color.GRAY);
				canvas.drawText(mNoDataTextDescription, 10, h / 2f, mPaint);
			}
			return;
		}
		if (mDrawGridBackground) {
			canvas.drawColor(0xFFF0F0F0);
		}
		int xCount = Math.max(mData.getXVals().size(), 1);
		for (LineDataSet set : mData.getDataSets()) {
			float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
			for (Entry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
			if (set.getYVals().isEmpty()) {
				continue;
			}
			YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
			float top = axis.getAxisMaximum(max), bottom = axis.getAxisMinimum(min);
			float range = top - bottom == 0 ? 1 : top - bottom;
			mPaint.setColor(set.getColor());
			mPaint.setStrokeWidth(set.getLineWidth());
			float px = -1, py = 0;
			for (Entry e : set.getYVals()) {
				float x = w * e.getXIndex() / (float) xCount;
				float y = h - h * (e.getVal() - bottom) / range;
				if (px >= 0) {
					canvas.drawLine(px, py, x, y, mPaint);
				}
				px = x;
				py = y;
			}
		}
	}
}
