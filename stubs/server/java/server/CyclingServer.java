/*
 * Stand-in for the app's server (which can't be had): a small NanoHTTPD server holding all state in memory.
 * Both of the app's hosts map to it (http://127.0.0.1:8099/qixing/<group>/<action>, POST, urlencoded or
 * multipart). Every answer is the envelope {"result_code","result_msg","result"[,"result_type"]}:
 * "200" success, "400" a refusal with a message the app shows, "401" a missing or unknown token.
 * The request header TAG (paging counter) is echoed. Uploaded files are kept in memory and served at
 * /qixing/upload/<name>. There is no SMS gateway: verification codes are printed on the console and can be
 * read by tests with lastSmsCode(phone). Seed data (cities, brands, FAQ, about-us, news, team points):
 * server/seed.json on the class path.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import fi.iki.elonen.NanoHTTPD;

public class CyclingServer extends NanoHTTPD {

	public static final int DEFAULT_PORT = 8099;

	/** A handler returns the payload: null for an empty success, else a JSON object or list. */
	interface Handler {
		Object handle(Req r) throws Exception;
	}

	private final Store store = new Store();
	private final Map<String, Handler> handlers = new HashMap<>();
	private final Set<String> open = new HashSet<>();

	public CyclingServer(int port) {
		super("127.0.0.1", port);
		new Users(store).register(this);
		new Rides(store).register(this);
		new Activities(store).register(this);
		new Teams(store).register(this);
		new Messages(store).register(this);
	}

	/** Registers a handler for "<group>/<action>"; isPublic ones work without a token. */
	void on(String path, boolean isPublic, Handler h) {
		handlers.put(path, h);
		if (isPublic) open.add(path);
	}

	/** The last verification code "sent" to this phone (null if none): the tests' stand-in for the text message. */
	public String lastSmsCode(String phone) {
		synchronized (store) {
			return store.lastCode.get(phone);
		}
	}

	/** Number of paths served (for a quick check). */
	public int pathCount() {
		return handlers.size();
	}

	@Override
	public Response serve(IHTTPSession session) {
		String uri = session.getUri();
		if (uri.startsWith("/qixing/upload/")) return file(uri.substring("/qixing/upload/".length()));
		Handler h = uri.startsWith("/qixing/") ? handlers.get(uri.substring("/qixing/".length())) : null;
		if (h == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found: " + uri);
		String path = uri.substring("/qixing/".length());
		Map<String, String> files = new HashMap<>();
		// text parts without a charset are UTF-8 (NanoHTTPD would read them as US-ASCII)
		String ct = session.getHeaders().get("content-type");
		if (ct != null && !ct.toLowerCase().contains("charset")) session.getHeaders().put("content-type", ct + "; charset=UTF-8");
		try {
			if (Method.POST.equals(session.getMethod()) || Method.PUT.equals(session.getMethod())) session.parseBody(files);
		} catch (Exception e) {
			return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "bad body: " + e.getMessage());
		}
		Map<String, String> params = new HashMap<>(session.getParms());
		// NanoHTTPD saves every multipart part with a Content-Type as a file; loopj's text parts have one
		// (text/plain; charset=UTF-8) but no filename: read those back as params.
		for (Map.Entry<String, String> f : new HashMap<>(files).entrySet()) {
			if (params.get(f.getKey()) != null || "postData".equals(f.getKey())) continue;
			try {
				String v = f.getValue().isEmpty() ? "" : new String(Files.readAllBytes(Paths.get(f.getValue())), StandardCharsets.UTF_8);
				params.put(f.getKey(), v);
				files.remove(f.getKey());
			} catch (IOException e) {
				return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "bad part: " + f.getKey());
			}
		}
		String tag = session.getHeaders().get("tag");
		String host = session.getHeaders().get("host");
		String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getListeningPort() : host);
		Req r = new Req(store, params, files, tag, base);
		JSONObject env = new JSONObject(true);
		try {
			synchronized (store) {
				r.me = store.byToken.get(params.get("token"));
				if (r.me == null && !open.contains(path)) {
					env.put("result_code", "401");
					env.put("result_msg", "登录已失效，请重新登录");
				} else {
					if (r.me != null) notePosition(r);
					Object result = h.handle(r);
					env.put("result_code", "200");
					env.put("result_msg", "操作成功");
					if (result != null) env.put("result", result);
					if (r.resultType != null) env.put("result_type", r.resultType);
				}
			}
		} catch (Req.Fail f) {
			env.clear();
			env.put("result_code", "400");
			env.put("result_msg", f.getMessage());
			if (r.resultType != null) env.put("result_type", r.resultType);
		} catch (Exception e) {
			e.printStackTrace();
			return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "server error: " + e);
		}
		Response resp = newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", JSON.toJSONString(env));
		if (tag != null) resp.addHeader("TAG", tag);
		return resp;
	}

	/** Every call with a valid token updates the caller's last known position (0/0 ignored). */
	private void notePosition(Req r) {
		String lat = r.s("lat"), lng = r.s("lng");
		try {
			if (Double.parseDouble(lat) == 0 && Double.parseDouble(lng) == 0) return;
		} catch (NumberFormatException e) {
			return;
		}
		r.me.lat = lat;
		r.me.lng = lng;
	}

	private Response file(String name) {
		byte[] data;
		synchronized (store) {
			data = store.uploads.get(name);
		}
		if (data == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such file");
		String lower = name.toLowerCase();
		String mime = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
				: lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
		return newFixedLengthResponse(Response.Status.OK, mime, new ByteArrayInputStream(data), data.length);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		CyclingServer server = new CyclingServer(port);
		server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
		System.out.println("Cycling server on http://127.0.0.1:" + port + "/qixing/ (" + server.pathCount() + " paths); Ctrl-C stops it");
		Thread.currentThread().join();
	}
}
