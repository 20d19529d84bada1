/* Stand-in for the AMap SDK's BitmapDescriptor (not served by any registry): a marker image, as a bitmap, a drawable resource id or a default-marker hue. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
	final Bitmap bitmap;
	final int resId;
	final float hue;

	BitmapDescriptor(Bitmap bitmap, int resId, float hue) {
		this.bitmap = bitmap;
		this.resId = resId;
		this.hue = hue;
	}

	/** 位图; 资源图标和默认标记为 null */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/** 资源 id, 非资源图标为 0 */
	public int getResId() {
		return resId;
	}

	/** 默认标记的色相, 其它为 -1 */
	public float getHue() {
		return hue;
	}
}
