/* Stand-in for the JPush SDK's TagAliasCallback (no registry serves the JPush Android client). */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	/** code 0 is success (6002 is a timeout, worth a retry). */
	void gotResult(int code, String alias, Set<String> tags);
}
