/* Stand-in for litesuits' com.litesuits.common.utils.ResourceUtils (no registry serves litesuits). */
package com.litesuits.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ResourceUtils {

	/** Reads an assets file as UTF-8 text; null for an empty name or when it cannot be read. */
	public static String geFileFromAssets(Context context, String fileName) {
		if (context == null || TextUtils.isEmpty(fileName)) {
			return null;
		}
		StringBuilder s = new StringBuilder();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(fileName), "UTF-8"));
			try {
				String line;
				while ((line = br.readLine()) != null) {
					if (s.length() > 0) {
						s.append('\n');
					}
					s.append(line);
				}
			} finally {
				br.close();
			}
			return s.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
