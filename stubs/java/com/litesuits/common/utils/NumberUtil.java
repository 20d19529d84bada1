/* Stand-in for litesuits' com.litesuits.common.utils.NumberUtil (no registry serves litesuits). */
package com.litesuits.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {

	/** Rounds half up to the given number of decimals and keeps them all, e.g. (12.345, 2) gives "12.35", (2, 2) "2.00". */
	public static String decimalFormat(double value, int digits) {
		return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
	}
}
