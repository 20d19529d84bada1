/* Stand-in for litesuits' com.litesuits.common.utils.ObjectUtils (no registry serves litesuits). */
package com.litesuits.common.utils;

public class ObjectUtils {

	/** null gives "", a String itself, anything else its toString(). */
	public static String nullStrToEmpty(Object str) {
		return str == null ? "" : (str instanceof String ? (String) str : str.toString());
	}
}
