/*
 * Creates a directory together with any missing parent directories, and skips null or a path that
 * already exists.
 */
package com.renrora.cycling.base;

import java.io.File;

/**
 * 文件操作
 */
public class ZwyFileOption {

    /**
     * 创建目录（包括不存在的上级目录）
     */
    public static void createFile(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }
}
