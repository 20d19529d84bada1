/* Stand-in for litesuits' com.litesuits.common.io.FileUtils (no registry serves litesuits). */
package com.litesuits.common.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtils {

	/** Writes the text as UTF-8, appending when append is true; makes the parent folders. */
	public static void write(File file, CharSequence data, boolean append) throws IOException {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.isDirectory()) {
			throw new IOException("Directory '" + parent + "' could not be created");
		}
		Writer out = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
		try {
			out.write(String.valueOf(data));
		} finally {
			out.close();
		}
	}
}
