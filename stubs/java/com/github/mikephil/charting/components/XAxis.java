/* Stand-in for MPAndroidChart 2.x's XAxis (served only by JitPack, no registry here): keeps the x axis settings. */
package com.github.mikephil.charting.components;

public class XAxis {

	public enum XAxisPosition {
		TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
	}

	float textSize = 10f;
	int textColor = 0xFF000000;
	boolean drawGridLines = true;
	boolean drawAxisLine = true;
	int spaceBetweenLabels = 4;
	XAxisPosition position = XAxisPosition.TOP;

	public void setTextSize(float size) {
		textSize = size;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public void setDrawAxisLine(boolean enabled) {
		drawAxisLine = enabled;
	}

	public void setSpaceBetweenLabels(int characters) {
		spaceBetweenLabels = characters;
	}

	public void setPosition(XAxisPosition pos) {
		position = pos;
	}
}
