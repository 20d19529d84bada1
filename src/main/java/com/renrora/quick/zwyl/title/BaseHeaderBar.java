/*
 * Callers fetch each region's View to fill or style it, and attach a separate click listener to
 * each of the left, center and right regions.
 */
package com.renrora.quick.zwyl.title;

import android.view.View;

// 抽象的一个标题栏接口：左、中、右三个区域的容器及点击回调
public interface BaseHeaderBar {

	View getLeftViewContianer();
	
	View getCenterViewContainer();
	
	View getRightViewContainer();
	
	void setLeftOnClickListner(View.OnClickListener lisnter);
	
	void setRightOnClickListner(View.OnClickListener lisnter);
	
	void setCenterOnClickListner(View.OnClickListener lisnter);
}
