/*
 * Bridges the HTTP layer's callbacks to the Contorlable result callbacks: the body is decoded as
 * UTF-8, parsed as the JSON envelope, and its result passes through overridable hooks before
 * reaching the view control. The startTag captured in onStart and the headers map rebuilt in each
 * onSuccess are the state shared between the transport step and the dispatch step. Subclasses
 * change behaviour by overriding handDate, onlySucess, onSucess(Map, String) or handleTokenFaile,
 * or by setting a TypeReference so that the default parse runs.
 */
package com.renrora.quick.zwyl.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求结果分发：解析 {"result_code", "result_msg", "result"} 信封，
 * 成功时 handDate -> onlySucess -> onSucessEmpty / onSucess(String) -> onSucess(T)，
 * "401" -> handleTokenFaile，其它 -> onFailure；传输错误 -> onException。
 * 每个回调都转给 setViewContorl 设置的视图控制（可为 null）。
 * 回调里的头信息包含请求开始时的 "TAG"。
 */
public class SimpleHttpResponHandler<T> implements Contorlable<T>, HttpResponseHandlerInterface {

	public static final String CODE_SUCESS = "200";
	public static final String CODE_TOKEN_FAILE = "401";

	private Contorlable<T> viewContorl;

	private TypeReference<T> typeReference;

	/** 请求开始时的 tag */
	private String startTag;

	/** 当前响应的头信息（含 "TAG"） */
	private Map<String, String> headers = new HashMap<>();

	public SimpleHttpResponHandler() {
	}

	public void setViewContorl(Contorlable<T> viewContorl) {
		this.viewContorl = viewContorl;
	}

	public Contorlable<T> getViewContorl() {
		return viewContorl;
	}

	public void setTypeReference(TypeReference<T> typeReference) {
		this.typeReference = typeReference;
	}

	@Override
	public String getTag() {
		// The tag comes from the view control, so a handler without a control reports null.
		return viewContorl != null ? viewContorl.getTag() : null;
	}

	// ---------- 传输回调 ----------

	@Override
	public void onStart() {
		// Taken at start so that, when the server sends no TAG header, onSuccess can fill "TAG"
		// with the tag the request began with.
		startTag = getTag();
		if (viewContorl != null) {
			viewContorl.onStart();
		}
	}

	@Override
	public void onSuccess(NetworkResponse response) {
		// A new map for each response, so headers from an earlier response never appear in this
		// one's callbacks.
		headers = new HashMap<>();
		String tag = null;
		if (response.headers != null) {
			for (Map.Entry<String, String> e : response.headers.entrySet()) {
				headers.put(e.getKey(), e.getValue());
				// Matching ignores case, and the server's own key is also kept: "Tag: a" leaves
				// both "Tag"="a" and "TAG"="a" in the map.
				if ("TAG".equalsIgnoreCase(e.getKey())) {
					tag = e.getValue();
				}
			}
		}
		headers.put("TAG", tag != null ? tag : startTag);
		String body;
		try {
			// Decoding by charset name can throw the checked UnsupportedEncodingException, an
			// IOException, hence the catch; a missing body becomes "" rather than null.
			body = response.data == null ? "" : new String(response.data, "UTF-8");
		} catch (IOException e) {
			onException(e);
			return;
		}
		onSucessBody(body);
	}

	@Override
	public void onFailure(NetworkResponse response, Throwable error) {
		// A failure without an error gets an IOException naming the status, for example "HTTP
		// 500", so onException is given a throwable on both branches.
		onException(error != null ? error : new IOException("HTTP " + response.statusCode));
	}

	@Override
	public void onProgress(int max, int progress) {
	}

	@Override
	public void onFinish() {
		if (viewContorl != null) {
			viewContorl.onFinish();
		}
	}

	// ---------- 结果分发 ----------

	/**
	 * 原始响应体，默认按信封分发
	 */
	public void onSucessBody(String body) {
		JSONObject envelope;
		try {
			// OrderedField keeps the key order of JSON objects when the result is serialised again
			// below.
			envelope = JSON.parseObject(body, Feature.OrderedField);
			if (envelope == null) {
				throw new IOException("empty body");
			}
		} catch (Exception e) {
			onException(e);
			return;
		}
		// String.valueOf makes numeric and string codes compare alike: 200 and "200" both give
		// "200", and a missing code gives "null", which falls through to onFailure.
		String code = String.valueOf(envelope.get("result_code"));
		if (CODE_SUCESS.equals(code)) {
			Object result = envelope.get("result");
			String info = null;
			if (result != null) {
				// A string result is passed on as is; objects and arrays are turned back into JSON
				// text for handDate.
				info = handDate(result instanceof String ? (String) result : JSON.toJSONString(result));
			}
			// onlySucess runs before the branch, so it sees every success, empty or not.
			onlySucess();
			// Empty means null, blank, "null", "[]" or "{}" after trimming; "0" or "[1]" counts as
			// data.
			if (isEmpty(info)) {
				onSucessEmpty(headers);
			} else {
				onSucess(headers, info);
			}
		} else if (CODE_TOKEN_FAILE.equals(code)) {
			handleTokenFaile();
		} else {
			onFailure(envelope.getString("result_msg"));
		}
	}

	private static boolean isEmpty(String info) {
		if (info == null) {
			return true;
		}
		String s = info.trim();
		if (s.length() == 0 || "null".equals(s)) {
			return true;
		}
		if (s.startsWith("[") || s.startsWith("{")) {
			try {
				Object o = JSON.parse(s);
				return (o instanceof JSONArray && ((JSONArray) o).isEmpty())
						|| (o instanceof JSONObject && ((JSONObject) o).isEmpty());
			} catch (Exception e) {
				// Text that starts like JSON but does not parse counts as data, not as empty.
				return false;
			}
		}
		return false;
	}

	/**
	 * 对数据部分（JSON 文本）做预处理，默认原样返回
	 */
	public String handDate(String info) {
		return info;
	}

	/**
	 * 每次成功都会调用（有无数据）
	 */
	public void onlySucess() {
	}

	/**
	 * 有数据的成功：默认按 TypeReference 解析后交给 onSucess(Map, T)；没有 TypeReference 时什么都不做
	 */
	public void onSucess(Map<String, String> headers, String info) {
		// Without a TypeReference, successes with data stop here and the view control's onSucess
		// is never called.
		if (typeReference == null) {
			return;
		}
		Object t;
		try {
			// A String target skips parsing, so plain text such as abc, which is not valid JSON,
			// still gets through.
			if (typeReference.getType() == String.class) {
				t = info;
			} else {
				t = JSON.parseObject(info, typeReference);
			}
		} catch (Exception e) {
			// A parse failure is reported as an exception, after onlySucess has already run for
			// this response.
			onException(e);
			return;
		}
		dispatchTyped(headers, t);
	}

	@SuppressWarnings("unchecked")
	private void dispatchTyped(Map<String, String> headers, Object t) {
		// The cast is unchecked under erasure; the value has whatever type the TypeReference parse
		// produced.
		onSucess(headers, (T) t);
	}

	@Override
	public void onSucess(Map<String, String> headers, T t) {
		if (viewContorl != null) {
			viewContorl.onSucess(headers, t);
		}
	}

	@Override
	public void onSucessEmpty(Map<String, String> headers) {
		if (viewContorl != null) {
			viewContorl.onSucessEmpty(headers);
		}
	}

	/**
	 * token 无效（result_code "401"），默认不处理
	 */
	public void handleTokenFaile() {
	}

	@Override
	public void onFailure(String reason) {
		if (viewContorl != null) {
			viewContorl.onFailure(reason);
		}
	}

	@Override
	public void onException(Throwable t) {
		if (viewContorl != null) {
			viewContorl.onException(t);
		}
	}
}
