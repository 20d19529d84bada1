/* Stand-in for litesuits' com.litesuits.android.log.Log (no registry serves litesuits): hands on to android.util.Log. */
package com.litesuits.android.log;

public class Log {

	public static int i(String tag, String msg) {
		return android.util.Log.i(tag, String.valueOf(msg));
	}

	public static int e(String tag, String msg) {
		return android.util.Log.e(tag, String.valueOf(msg));
	}
}
