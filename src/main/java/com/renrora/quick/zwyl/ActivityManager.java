/*
 * Process-wide list of activities: add ignores duplicates, remove drops one, and exit finishes
 * every recorded activity.
 */
package com.renrora.quick.zwyl;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 记录所有存活的 Activity（BaseActivity 在 onCreate 加入、onDestroy 移除）
 */
public class ActivityManager {

	private static final ActivityManager instance = new ActivityManager();

	private final ArrayList<Activity> activities = new ArrayList<>();

	public static ActivityManager getInstance() {
		return instance;
	}

	public void add(Activity activity) {
		// Keeping duplicates out means a single remove clears the activity.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有记录的 Activity
	 */
	public void exit() {
		// Iterates over a copy and clears the original first, so removals during the loop cannot
		// disturb it.
		ArrayList<Activity> list = new ArrayList<>(activities);
		activities.clear();
		for (Activity activity : list) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
