/* Stand-in for litesuits' com.litesuits.common.utils.ScreenUtils (no registry serves litesuits). */
package com.litesuits.common.utils;

import android.content.Context;

public class ScreenUtils {

	public static float pxToDp(Context context, float px) {
		if (context == null) {
			return -1;
		}
		return px / context.getResources().getDisplayMetrics().density;
	}
}
