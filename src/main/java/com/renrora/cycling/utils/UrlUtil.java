/*
 * Both helpers take the text after the last "/" of url, or the whole string if it has none;
 * getFilePath prefixes App.getSavePath(), and a null url yields an empty string.
 */
package com.renrora.cycling.utils;

import com.renrora.cycling.App;

public class UrlUtil {

	/**
	 * 获取文件的保存路径
	 * 
	 * @return
	 */
	public static String getFilePath(String url) {

		String s = "";
		try {
			String filename = url.substring(url.lastIndexOf("/") + 1);
			s = App.getSavePath() + filename;
		} catch (Exception e) {
		}

		return s;

	}

	/**
	 * 获得文件名
	 * 
	 * @param url
	 * @return
	 */
	public static String getFilename(String url) {

		String s = "";
		try {
			s = url.substring(url.lastIndexOf("/") + 1);

		} catch (Exception e) {

		}

		return s;

	}
}
