// Part of the stand-in for the app's server, which can't be had (see CyclingServer).
package server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** One request as the handlers see it: its params, uploaded files, TAG header and caller. */
final class Req {

	/** Thrown by a handler to answer with result_code 400 and this message. */
	static final class Fail extends RuntimeException {
		Fail(String msg) {
			super(msg);
		}
	}

	final Map<String, String> params;
	final Map<String, String> files; // field name -> temp path (NanoHTTPD)
	final String tag, baseUrl;
	final Store store;
	Store.User me;
	String resultType;

	Req(Store store, Map<String, String> params, Map<String, String> files, String tag, String baseUrl) {
		this.store = store;
		this.params = params;
		this.files = files;
		this.tag = tag;
		this.baseUrl = baseUrl;
	}

	static Fail fail(String msg) {
		return new Fail(msg);
	}

	/** A param; missing and null are "". */
	String s(String k) {
		String v = files.containsKey(k) ? null : params.get(k);
		return v == null ? "" : v.trim();
	}

	String need(String k, String msg) {
		String v = s(k);
		if (v.isEmpty()) throw fail(msg);
		return v;
	}

	long num(String k, String msg) {
		try {
			return Math.round(Double.parseDouble(s(k)));
		} catch (NumberFormatException e) {
			throw fail(msg);
		}
	}

	int i(String k, int def) {
		try {
			return Integer.parseInt(s(k));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Rows [page*size, page*size+size); page 0-based, size page_size or 10 (at most 1000). */
	<T> List<T> page(List<T> all) {
		int size = Math.max(1, Math.min(1000, i("page_size", 10)));
		long from = (long) Math.max(0, i("page", 0)) * size;
		if (from >= all.size()) return new ArrayList<>();
		return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
	}

	/** Lists without a page param: the whole list for TAG absent or "0", nothing for a later page. */
	<T> List<T> whole(List<T> all) {
		try {
			if (tag != null && Integer.parseInt(tag.trim()) >= 1) return Collections.emptyList();
		} catch (NumberFormatException ignored) {
		}
		return all;
	}

	boolean firstPage() {
		return i("page", 0) <= 0;
	}

	/** Keeps an uploaded file under a fresh name and returns its URL, or null when the field has no file. */
	String upload(String field) {
		String tmp = files.get(field);
		if (tmp == null) return null;
		String orig = params.get(field);
		String ext = ".jpg";
		if (orig != null && orig.lastIndexOf('.') > 0 && orig.length() - orig.lastIndexOf('.') <= 5) {
			ext = orig.substring(orig.lastIndexOf('.')).toLowerCase();
		}
		String name = store.hex(12) + ext;
		try {
			byte[] data = Files.readAllBytes(Paths.get(tmp));
			synchronized (store) {
				store.uploads.put(name, data);
			}
		} catch (IOException e) {
			throw fail("文件上传失败");
		}
		return baseUrl + "/qixing/upload/" + name;
	}

	/** photo1..3 / pic1..3 into slots (a missing slot keeps its old value). */
	void uploads(String prefix, String[] slots) {
		for (int k = 0; k < slots.length; k++) {
			String url = upload(prefix + (k + 1));
			if (url != null) slots[k] = url;
		}
	}
}
