/* Stand-in for litesuits' com.litesuits.common.assist.Check (no registry serves litesuits). */
package com.litesuits.common.assist;

import java.util.Collection;

public class Check {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
