/*
 * Gives the directory for offline map data on external storage, creating amapsdk/offlineMap under
 * the storage root when it is missing.
 */
package com.renrora.cycling.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 离线地图
 *
 */
public class OffLineMapUtils {

    /**
     * 获取地图离线数据 sd 卡缓存的地址.
     *
     */
    public static String getSdCacheDir(Context context) {
        String filepath = "";
        // Returns an empty string when storage is not mounted. Otherwise the path ends with a
        // slash, so a file name can be appended directly. mkdir results are not checked.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdDir = android.os.Environment.getExternalStorageDirectory();// 获取根目录
            File file = new File(sdDir, "amapsdk");
            if (!file.exists()) {
                file.mkdir();
            }
            File map = new File(file, "offlineMap");
            if (!map.exists()) {
                map.mkdir();
            }
            filepath = map.toString() + "/";
        }
        return filepath;
    }
}
