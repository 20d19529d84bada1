/*
 * Application that stores itself as a static Context in onCreate; getContext returns null before
 * that, and getSavePath depends on it.
 */
package com.renrora.quick.zwyl;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * 框架的 Application：保存全局 Context，提供应用的存储目录
 */
public class App extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * 应用保存文件的目录（外部存储优先），以分隔符结尾
	 */
	public static String getSavePath() {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			// getExternalFilesDir returns null when external storage is unavailable, so internal
			// storage is used instead.
			dir = context.getFilesDir();
		}
		// Creates the directory if it is missing before the path is returned.
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
