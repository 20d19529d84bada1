/* Stand-in for RongCloud IM 2.x's RongContext (no registry serves the 2.x SDK): the kit's context, present once
 * RongIM.init has run. */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {

	private static RongContext sContext;

	private RongContext(Context base) {
		super(base);
	}

	static synchronized void init(Context context) {
		if (sContext == null) {
			sContext = new RongContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
	}

	/** null until RongIM.init(Context) has been called. */
	public static RongContext getInstance() {
		return sContext;
	}
}
