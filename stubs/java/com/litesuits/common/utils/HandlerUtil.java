/* Stand-in for litesuits' com.litesuits.common.utils.HandlerUtil (no registry serves litesuits). */
package com.litesuits.common.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

	private static Handler uiHandler;

	/** Posts the runnable to the main thread's looper. */
	public static void runOnUiThread(Runnable runnable) {
		synchronized (HandlerUtil.class) {
			if (uiHandler == null) {
				uiHandler = new Handler(Looper.getMainLooper());
			}
		}
		uiHandler.post(runnable);
	}
}
