/*
 * Fetches URLs over HttpURLConnection as one text string, as a file written through FileUtils, or
 * as a raw stream. Errors are printed rather than thrown, so each method reports failure only
 * through its return value. Every call overwrites the url field.
 */
package com.renrora.cycling.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
	private URL url = null;

	public String download(String urlStr) {
        StringBuffer sb = new StringBuffer();
        String line = null;
        BufferedReader buffer = null;
        try {
            url = new URL(urlStr);
            HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
			while ((line = buffer.readLine()) != null) {
                // Line breaks are dropped, so a body of two lines "a" and "b" comes back as "ab".
                // After an error, whatever text was read so far is returned, which may be empty.
                sb.append(line);
            }
		} catch (Exception e) {
            e.printStackTrace();
		} finally {
			try {
				if (buffer != null){
					buffer.close();
				}
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
	}

    public int downFile(String urlStr, String path, String fileName) {
        InputStream inputStream = null;
        try {
            FileUtils fileUtils = new FileUtils();
            // Return codes: 1 when the target file already exists, in which case nothing is
            // downloaded; 0 after a successful write; -1 when writing yields no file or anything
            // throws.
            if (fileUtils.isFileExist(path + fileName)) {
                return 1;
            } else {
                inputStream = getInputStreamFromURL(urlStr);
                File resultFile = fileUtils.write2SDFromInput(path, fileName, inputStream);
                if (resultFile == null) {
                    return -1;
                }
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public InputStream getInputStreamFromURL(String urlStr) {
        HttpURLConnection urlConn;
        InputStream inputStream = null;
        try {
            url = new URL(urlStr);
            urlConn = (HttpURLConnection) url.openConnection();
            inputStream = urlConn.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when opening fails. Otherwise the caller owns the stream and must close it,
        // as downFile does.
        return inputStream;
    }
}
