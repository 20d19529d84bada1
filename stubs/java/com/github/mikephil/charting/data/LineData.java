/* Stand-in for MPAndroidChart 2.x's LineData (served only by JitPack, no registry here): x labels and the data sets. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

	private List<String> xVals;
	private List<LineDataSet> dataSets;
	int valueTextColor = 0xFF000000;
	float valueTextSize = 10f;

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		this.xVals = xVals == null ? new ArrayList<String>() : xVals;
		this.dataSets = dataSets == null ? new ArrayList<LineDataSet>() : dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<LineDataSet> getDataSets() {
		return dataSets;
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}

	public void setValueTextSize(float size) {
		valueTextSize = size;
	}
}
