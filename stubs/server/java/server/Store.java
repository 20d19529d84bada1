// Part of the stand-in for the app's server, which can't be had (see CyclingServer).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The server's whole state for one run (in memory), its seed data and small shared helpers. */
final class Store {

	static final class User {
		String id, phone = "", pwHash = "", salt = "", token, chatToken, userType = "1", unionId = "";
		String nick = "", sex = "0", birthday = "", city = "", trademark = "", image = "", created, lastLogin = "";
		long chainage, ridingTimes, sumPoints;
		String lat = "", lng = "", position = "";
		final Set<String> friends = new LinkedHashSet<>();
		String lover = "";
		int unreadLove, unreadApply;
	}

	static final class Ride {
		String id, uid, startTime, endTime, startLat = "", startLng = "", endLat = "", endLng = "";
		long time, mileage, score, kaluri, altitude, slope, climb;
		double maxSpeed, avgSpeed, maxElevation;
		final List<JSONObject> points = new ArrayList<>();
	}

	static final class RoadBook {
		String id, uid, title, desc, pointName, difficulty, length, time, startLat = "", startLng = "";
		final String[] pics = {"", "", ""};
		final List<String[]> points = new ArrayList<>(); // lat, lng
		final Set<String> praisers = new LinkedHashSet<>(), users = new LinkedHashSet<>();
	}

	static final class Help {
		String id, uid, title, lat, lng, sendUid, time, status = "0", acceptedBy = "";
	}

	static final class FriendApply {
		String id, from, to, content, isAgree = "0", time;
	}

	static final class SysMsg {
		String id, to, type, content, isAgree = "0", time, from = "";
	}

	static final class FootPrint {
		String id, couple, uid, content, time;
		final String[] photos = {"", "", ""};
	}

	static final class Team {
		String id, showId, name, detail, icon = "", cityId, leader, created;
		long points;
		final Map<String, String> members = new LinkedHashMap<>(); // uid -> join time, leader first
	}

	static final class TeamMsg {
		String id, to, teamId, type, content, reason = "", pass = "0", from, time;
	}

	static final class Post {
		String id, teamId, uid, title, content, location, time;
		final String[] photos = {"", "", ""};
		final List<String> praisers = new ArrayList<>();
		final List<Reply> replies = new ArrayList<>();
	}

	static final class Reply {
		String id, postId, uid, content, location, time;
		final String[] photos = {"", "", ""};
		final List<String[]> seconds = new ArrayList<>(); // id, uid, content
	}

	static final class Activity {
		String id, creator, name, type, phone, info, start, end, enrollEnd, startPoint, endPoint, assembly, km, city;
		String img = "", intensity, maxUsers, endName, endPhone, regTime, deleteReason = "";
		boolean cancelled;
		final Set<String> praisers = new LinkedHashSet<>();
		final Map<String, Part> parts = new LinkedHashMap<>();
	}

	static final class Part {
		String uid, status, phone = "", emergency = "", outReason = "", time;
		boolean hidden;
	}

	// ---- state ----
	private long seq = 0;
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, User> byToken = new HashMap<>();
	final Map<String, String[]> codes = new HashMap<>(); // phone|type -> code, expiry millis
	final Map<String, String> lastCode = new HashMap<>(); // phone -> last code sent
	final Map<String, Ride> rides = new LinkedHashMap<>();
	final Map<String, RoadBook> roadBooks = new LinkedHashMap<>();
	final Map<String, Help> helps = new LinkedHashMap<>();
	final Map<String, FriendApply> applies = new LinkedHashMap<>();
	final Map<String, SysMsg> sysMsgs = new LinkedHashMap<>();
	final Map<String, FootPrint> footPrints = new LinkedHashMap<>();
	final Map<String, Team> teams = new LinkedHashMap<>();
	final Map<String, TeamMsg> teamMsgs = new LinkedHashMap<>();
	final Map<String, Post> posts = new LinkedHashMap<>();
	final Map<String, Reply> replies = new LinkedHashMap<>();
	final Map<String, Activity> activities = new LinkedHashMap<>();
	final Map<String, Object> feedback = new LinkedHashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	final SecureRandom random = new SecureRandom();

	// ---- seed ----
	final JSONArray cities, trademarks, faq, news;
	final JSONObject aboutUs;
	final Set<String> municipalities = new LinkedHashSet<>();
	final long teamStartPoints, newUserPoints;

	Store() {
		JSONObject seed;
		try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
			if (in == null) throw new IllegalStateException("server/seed.json not on the class path");
			seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		cities = seed.getJSONArray("cities");
		trademarks = seed.getJSONArray("trademarks");
		faq = seed.getJSONArray("faq");
		news = seed.getJSONArray("news");
		aboutUs = seed.getJSONObject("about_us");
		for (Object m : seed.getJSONArray("municipalities")) municipalities.add(String.valueOf(m));
		JSONObject points = seed.getJSONObject("points");
		teamStartPoints = points.getLongValue("team_start_points");
		newUserPoints = points.getLongValue("new_user_points");
	}

	synchronized String nextId() {
		return String.valueOf(++seq);
	}

	// ---- cities ----
	JSONObject city(String id) {
		for (int i = 0; i < cities.size(); i++) {
			if (cities.getJSONObject(i).getString("id").equals(id)) return cities.getJSONObject(i);
		}
		return null;
	}

	/** A district of one of the four municipalities stands for the municipality itself (as CityUtils.getCityId). */
	String normCity(String id) {
		JSONObject c = city(id);
		if (c == null) return id == null ? "" : id;
		JSONObject parent = city(c.getString("pid"));
		return parent != null && municipalities.contains(parent.getString("name")) ? parent.getString("id") : id;
	}

	/** Display name: parent name + own name, e.g. 北京海淀区. */
	String cityName(String id) {
		JSONObject c = city(id);
		if (c == null) return "";
		JSONObject parent = city(c.getString("pid"));
		return (parent == null ? "" : parent.getString("name")) + c.getString("name");
	}

	// ---- users ----
	User user(String id) {
		return id == null ? null : users.get(id);
	}

	User byPhone(String phone) {
		for (User u : users.values()) if (phone.equals(u.phone) && "1".equals(u.userType)) return u;
		return null;
	}

	User newUser(String type) {
		User u = new User();
		u.id = nextId();
		u.userType = type;
		u.created = now();
		u.sumPoints = newUserPoints;
		u.chatToken = "chat-" + u.id + "-" + hex(8);
		users.put(u.id, u);
		return u;
	}

	void setPassword(User u, String password) {
		u.salt = hex(16);
		u.pwHash = sha256(u.salt + password);
	}

	boolean checkPassword(User u, String password) {
		return !u.pwHash.isEmpty() && u.pwHash.equals(sha256(u.salt + password));
	}

	/** A new token replaces the old one, which then gets 401. */
	String issueToken(User u) {
		if (u.token != null) byToken.remove(u.token);
		u.token = hex(16);
		u.lastLogin = now();
		byToken.put(u.token, u);
		return u.token;
	}

	void dropToken(User u) {
		if (u.token != null) byToken.remove(u.token);
		u.token = null;
	}

	String name(String uid) {
		User u = user(uid);
		return u == null ? "" : u.nick;
	}

	String image(String uid) {
		User u = user(uid);
		return u == null ? "" : u.image;
	}

	SysMsg sysMsg(String to, String type, String content, String from) {
		SysMsg m = new SysMsg();
		m.id = nextId();
		m.to = to;
		m.type = type;
		m.content = content;
		m.from = from;
		m.time = now();
		sysMsgs.put(m.id, m);
		return m;
	}

	/** relat_of_user: "2" leader, "1" member, "0" none. */
	static String relat(Team t, String uid) {
		return t.leader.equals(uid) ? "2" : t.members.containsKey(uid) ? "1" : "0";
	}

	static String couple(String a, String b) {
		return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
	}

	// ---- helpers ----
	String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) sb.append(String.format("%02x", x));
		return sb.toString();
	}

	static String sha256(String s) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte x : d) sb.append(String.format("%02x", x));
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static final String FMT = "yyyy-MM-dd HH:mm:ss";

	static String now() {
		return new SimpleDateFormat(FMT).format(new Date());
	}

	/** Parses yyyy-MM-dd HH:mm[:ss] or yyyy-MM-dd; -1 when it can't. */
	static long millis(String s) {
		if (s == null) return -1;
		String[] fmts = {FMT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		for (String f : fmts) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(f);
				sdf.setLenient(false);
				return sdf.parse(s.trim()).getTime();
			} catch (java.text.ParseException ignored) {
			}
		}
		return -1;
	}

	/** Metres between two points (haversine); MAX_VALUE when a point is unknown. */
	static double distance(String lat1, String lng1, String lat2, String lng2) {
		try {
			double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
			double dl = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
			double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
			return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
		} catch (RuntimeException e) {
			return Double.MAX_VALUE;
		}
	}

	/** A JSON object from key/value pairs; null becomes "", scalars become strings, JSON and lists stay. */
	static JSONObject o(Object... kv) {
		JSONObject j = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v == null) v = "";
			else if (!(v instanceof JSONObject || v instanceof Collection || v instanceof Map)) v = String.valueOf(v);
			j.put((String) kv[i], v);
		}
		return j;
	}

	static <T> List<T> reversed(Collection<T> c) {
		List<T> l = new ArrayList<>(c);
		java.util.Collections.reverse(l);
		return l;
	}
}
