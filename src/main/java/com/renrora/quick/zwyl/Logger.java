/*
 * Writes info messages to logcat under one fixed tag, applying String.format only when arguments
 * are given.
 */
package com.renrora.quick.zwyl;

import android.util.Log;

/**
 * 调试日志
 */
public class Logger {

	private static final String TAG = "zwyl";

	public static void i(String msg, Object... args) {
		String text = msg;
		if (args != null && args.length > 0) {
			try {
				text = String.format(msg, args);
			} catch (Exception e) {
				text = null;
			}
			// 没有格式符时（如 i("tag", "message")）把参数接在后面
			if (text == null || text.equals(msg)) {
				StringBuilder sb = new StringBuilder(String.valueOf(msg));
				for (Object arg : args) {
					sb.append(' ').append(arg);
				}
				text = sb.toString();
			}
		}
		Log.i(TAG, String.valueOf(text));
	}
}
