/* Stand-in for the AMap SDK's OfflineMapManager (not served by any registry): the offline-map server can't be reached, so a
 * download request is answered on the main looper with a network failure (EXCEPTION_NETWORK_LOADING) for that city. */
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class OfflineMapManager {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OfflineMapDownloadListener listener;

	public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
		this.listener = listener;
	}

	public void downloadByCityName(final String cityName) {
		if (cityName == null || cityName.length() == 0) throw new IllegalArgumentException("city name is empty");
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onDownload(OfflineMapStatus.EXCEPTION_NETWORK_LOADING, 0, cityName);
			}
		});
	}

	/** 没有进行中的下载, 无事可停 */
	public void pause() {
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}

	public interface OfflineMapDownloadListener {
		void onDownload(int status, int completeCode, String downName);

		void onCheckUpdate(boolean hasNew, String name);

		void onRemove(boolean success, String name, String describe);
	}
}
