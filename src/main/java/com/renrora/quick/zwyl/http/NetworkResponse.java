package com.renrora.quick.zwyl.http;

import java.util.Map;

/**
 * 一次 HTTP 请求的原始结果
 */
public class NetworkResponse {

	/** HTTP 状态码，0 表示没有收到响应 */
	public final int statusCode;

	/** 响应体，可能为 null */
	public final byte[] data;

	/** 响应头 */
	public final Map<String, String> headers;

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
	}
}
