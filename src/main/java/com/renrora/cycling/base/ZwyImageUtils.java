/*
 * Scales a bitmap to an exact width and height, and returns the input untouched when it is null or
 * either size is zero or negative.
 */
package com.renrora.cycling.base;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class ZwyImageUtils {

    /**
     * 把图片缩放到 width x height
     *
     * @param filter 缩放时是否平滑
     */
    public static Bitmap reduce(Bitmap src, int width, int height, boolean filter) {
        if (src == null || width <= 0 || height <= 0) {
            return src;
        }
        return Bitmap.createScaledBitmap(src, width, height, filter);
    }
}
