/*
 * Sends one prepared POST through a shared asynchronous client and relays its outcome to a handler
 * on the main thread. post stores the request, start or run sends it, and cancle stops it. The
 * cancelled and finished flags, shared by the callbacks and cancle, make the handler get onFinish
 * once per send and nothing after a cancel.
 */
package com.renrora.quick.zwyl;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.renrora.quick.zwyl.http.Contorlable;
import com.renrora.quick.zwyl.http.HttpResponseHandlerInterface;
import com.renrora.quick.zwyl.http.NetworkResponse;

import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * 一个对象对应一次 POST 请求（表单或 multipart，由 RequestParams 是否带文件决定），
 * 由 loopj 的 AsyncHttpClient 异步发送，回调在主线程驱动 HttpResponseHandlerInterface。
 * 请求头 "TAG" 带上处理者的 getTag()。
 */
public class HttpClient {

	/**
	 * Created once by getClient and shared by all instances, so its settings apply to every
	 * request.
	 */
	private static AsyncHttpClient client;

	private Context context;
	private String url;
	private RequestParams params;
	private HttpResponseHandlerInterface handler;

	private RequestHandle requestHandle;
	private boolean cancelled;
	private boolean finished;

	private static synchronized AsyncHttpClient getClient() {
		if (client == null) {
			client = new AsyncHttpClient();
			client.setTimeout(15 * 1000);
			// On top of the 15 000 ms timeout, a failed request is retried once after a 1000 ms
			// pause.
			client.setMaxRetriesAndTimeout(1, 1000);
		}
		return client;
	}

	/**
	 * 准备请求，不发送
	 */
	protected void post(Context context, String url, RequestParams params, HttpResponseHandlerInterface handler) {
		this.context = context;
		this.url = url;
		// A null params becomes an empty set, so the request still goes out.
		this.params = params != null ? params : new RequestParams();
		this.handler = handler;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * 异步发送
	 */
	public void start() {
		run();
	}

	/**
	 * 异步发送（不做任何检查）
	 */
	public void run() {
		// Resetting both flags lets the same object be sent again after an earlier finish or
		// cancel.
		cancelled = false;
		finished = false;
		if (handler != null) {
			handler.onStart();
		}
		Header[] headers = null;
		// Without a Contorlable handler or with a null tag, headers stays null and no TAG header
		// is sent.
		if (handler instanceof Contorlable) {
			String tag = ((Contorlable<?>) handler).getTag();
			if (tag != null) {
				headers = new Header[]{new BasicHeader("TAG", tag)};
			}
		}
		requestHandle = getClient().post(context, url, headers, params, null,
				new AsyncHttpResponseHandler(Looper.getMainLooper()) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] body) {
						if (!cancelled && handler != null) {
							handler.onSuccess(new NetworkResponse(statusCode, body, toMap(headers)));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
						if (!cancelled && handler != null) {
							handler.onFailure(new NetworkResponse(statusCode, body, toMap(headers)), error);
						}
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						if (!cancelled && handler != null) {
							// Arguments are swapped to match onProgress(Max, progress): total size
							// first, then bytes written.
							handler.onProgress((int) totalSize, (int) bytesWritten);
						}
					}

					@Override
					public void onFinish() {
						// Once cancle has already called finish, the library's own onFinish is
						// skipped here.
						if (!cancelled) {
							finish();
						}
					}
				});
	}

	/**
	 * 取消本次请求；已开始的处理者收到 onFinish
	 */
	public void cancle(Context context) {
		// Does nothing before the first send, after completion, or on a second call.
		if (requestHandle != null && !finished && !cancelled) {
			cancelled = true;
			requestHandle.cancel(true);
			finish();
		}
	}

	private void finish() {
		if (!finished) {
			finished = true;
			if (handler != null) {
				handler.onFinish();
			}
		}
	}

	/**
	 * A repeated header name keeps only its last value, so two Set-Cookie headers yield one map
	 * entry.
	 */
	private static Map<String, String> toMap(Header[] headers) {
		HashMap<String, String> map = new HashMap<>();
		if (headers != null) {
			for (Header header : headers) {
				map.put(header.getName(), header.getValue());
			}
		}
		return map;
	}
}
