/* Stand-in for MPAndroidChart 2.x's LineDataSet (served only by JitPack, no registry here): entries plus their drawing settings. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the entries, axis dependency, colour and line width reach drawing here; the other settings
 * are merely stored.
 */
public class LineDataSet {

	List<Entry> yVals;
	String label;
	YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
	int color = 0xFF8CEAFF;
	int circleColor = 0xFF8CEAFF;
	int fillColor = 0xFF8CEAFF;
	int highLightColor = 0xFFBB73FF;
	int fillAlpha = 85;
	float lineWidth = 1f;
	float circleSize = 4f;
	boolean drawCircles = true;
	boolean drawCircleHole = true;
	boolean drawCubic;
	boolean drawValues = true;

	public LineDataSet(List<Entry> yVals, String label) {
		this.yVals = yVals == null ? new ArrayList<Entry>() : yVals;
		this.label = label;
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	public YAxis.AxisDependency getAxisDependency() {
		return axisDependency;
	}

	public int getColor() {
		return color;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setAxisDependency(YAxis.AxisDependency dependency) {
		axisDependency = dependency;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	/**
	 * Stored raw, unlike the library, which clamps to 0.2–10 and converts dp to pixels.
	 */
	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setDrawCircles(boolean enabled) {
		drawCircles = enabled;
	}

	public void setDrawCubic(boolean enabled) {
		drawCubic = enabled;
	}

	public void setCircleSize(float size) {
		circleSize = size;
	}

	public void setFillAlpha(int alpha) {
		fillAlpha = alpha;
	}

	public void setFillColor(int color) {
		fillColor = color;
	}

	public void setHighLightColor(int color) {
		highLightColor = color;
	}

	public void setDrawCircleHole(boolean enabled) {
		drawCircleHole = enabled;
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}
}
