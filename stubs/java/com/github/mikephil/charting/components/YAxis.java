/* Stand-in for MPAndroidChart 2.x's YAxis (served only by JitPack, no registry here): keeps a y axis' range and settings. */
package com.github.mikephil.charting.components;

public class YAxis {

	public enum AxisDependency {
		LEFT, RIGHT
	}

	final AxisDependency dependency;
	int textColor = 0xFF000000;
	boolean drawGridLines = true;
	boolean startAtZero = true;
	boolean customMax, customMin;
	float axisMaxValue, axisMinValue;

	public YAxis(AxisDependency dependency) {
		this.dependency = dependency;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setAxisMaxValue(float max) {
		customMax = true;
		axisMaxValue = max;
	}

	public void setAxisMinValue(float min) {
		customMin = true;
		axisMinValue = min;
	}

	public void setStartAtZero(boolean enabled) {
		startAtZero = enabled;
	}

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	/** The top of the axis: the set maximum, else the data maximum. */
	public float getAxisMaximum(float dataMax) {
		return customMax ? axisMaxValue : dataMax;
	}

	/** The bottom of the axis: the set minimum, else 0 when starting at zero, else the data minimum. */
	public float getAxisMinimum(float dataMin) {
		return customMin ? axisMinValue : (startAtZero ? Math.min(0f, dataMin) : dataMin);
	}
}
