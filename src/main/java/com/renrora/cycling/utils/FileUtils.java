/*
 * File helpers: one checks whether a path exists, the other copies an InputStream into a file,
 * creating the target directory first.
 */
package com.renrora.cycling.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SD 卡文件读写
 */
public class FileUtils {

    public boolean isFileExist(String fileName) {
        return new File(fileName).exists();
    }

    /**
     * 把输入流写到 dir + fileName，目录不存在时创建；失败返回 null。流由调用者关闭。
     */
    public File write2SDFromInput(String dir, String fileName, InputStream input) {
        if (input == null) {
            return null;
        }
        // The separator is added so "a/b" and "a/b/" both join with fileName into "a/b/name".
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File path = new File(dir);
        // If the directory is missing and mkdirs fails, null is returned before any file is
        // opened.
        if (!path.exists() && !path.mkdirs()) {
            return null;
        }
        File file = new File(dir + fileName);
        OutputStream output = null;
        try {
            // FileOutputStream replaces the contents of an existing file with the same name.
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int len;
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
            return file;
        } catch (IOException e) {
            // A partly written file stays on disk and null is returned.
            e.printStackTrace();
            return null;
        } finally {
            // Closes the output on both success and failure paths.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
