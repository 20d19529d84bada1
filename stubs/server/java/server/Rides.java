// Part of the stand-in for the app's server, which can't be had (see CyclingServer).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import server.Store.Help;
import server.Store.Ride;
import server.Store.RoadBook;
import server.Store.Team;
import server.Store.User;

import static server.Store.o;

/** Rides with their points, day/week totals and rankings; road books with praise; help requests and users nearby. */
final class Rides {

	private static final double NEAR = 20000; // metres
	private final Store st;

	Rides(Store st) {
		this.st = st;
	}

	void register(CyclingServer s) {
		s.on("qixing/createRiding", false, this::createRiding);
		s.on("user/myRiding", false, this::myRiding);
		s.on("user/ridingInfo", false, this::ridingInfo);
		s.on("qixing/getTimesRidingInfo", false, this::times);
		s.on("rankingList/getCityUserRankingList", false, r -> rank(r, u -> u.city.length() > 0 && st.normCity(u.city).equals(st.normCity(r.s("cityid")))));
		s.on("rankingList/getFriendsUserRankingList", false, r -> rank(r, u -> u == r.me || r.me.friends.contains(u.id)));
		s.on("rankingList/getMotorcadeRankingList", false, this::teamRank);
		s.on("qixing/createRoadBook", false, this::createRoadBook);
		s.on("qixing/findNearRoadBook", false, this::nearRoadBooks);
		s.on("qixing/findRoadBook", false, this::findRoadBooks);
		s.on("user/myRoadBook", false, this::myRoadBooks);
		s.on("user/roadBookInfo", false, this::roadBookInfo);
		s.on("user/useOthersRoadBook", false, this::useRoadBook);
		s.on("user/removeRoadBook", false, this::removeRoadBook);
		s.on("qixing/roadBookPraise", false, this::praiseRoadBook);
		s.on("qixing/sendUserPositions", false, this::sendPosition);
		s.on("qixing/getNearUser", false, this::nearUsers);
		s.on("qixing/publishHelp", false, this::publishHelp);
		s.on("qixing/nearHelps", false, this::nearHelps);
		s.on("qixing/acceptHelps", false, this::acceptHelp);
	}

	// ---- rides ----

	private static String f2(double d) {
		return String.format("%.2f", d);
	}

	private static double dbl(Object v) {
		try {
			return v == null ? 0 : Double.parseDouble(String.valueOf(v));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private Object createRiding(Req r) {
		String start = r.need("start_time", "缺少开始时间"), end = r.need("end_time", "缺少结束时间");
		if (Store.millis(start) < 0 || Store.millis(end) < Store.millis(start)) throw Req.fail("骑行时间错误");
		Ride d = new Ride();
		d.time = r.num("time", "骑行时长错误");
		d.mileage = r.num("mileage", "骑行里程错误");
		if (d.time <= 0 || d.mileage < 0) throw Req.fail("骑行数据错误");
		d.id = st.nextId();
		d.uid = r.me.id;
		d.startTime = start;
		d.endTime = end;
		d.score = Math.max(0, Math.round(dbl(r.s("score"))));
		d.kaluri = Math.round(dbl(r.s("kaluri")));
		d.altitude = Math.round(dbl(r.s("altitude")));
		d.slope = Math.round(dbl(r.s("slope")));
		d.climb = Math.round(dbl(r.s("climb")));
		JSONArray pts;
		try {
			pts = r.s("points").isEmpty() ? new JSONArray() : JSON.parseArray(r.s("points"));
		} catch (RuntimeException e) {
			throw Req.fail("轨迹数据格式错误");
		}
		for (int i = 0; i < pts.size(); i++) {
			JSONObject p = pts.getJSONObject(i);
			double speed = dbl(p.get("speed")), alt = dbl(p.get("altitude"));
			d.maxSpeed = Math.max(d.maxSpeed, speed);
			d.maxElevation = i == 0 ? alt : Math.max(d.maxElevation, alt);
			d.points.add(o("id", st.nextId(), "riding_id", d.id, "num", i + 1, "title", p.get("title"), "lat", p.get("lat"),
					"lng", p.get("lng"), "altitude", p.get("altitude"), "speed", p.get("speed"), "mileage", p.get("mileage")));
		}
		d.avgSpeed = 3.6 * d.mileage / d.time;
		if (!d.points.isEmpty()) {
			JSONObject a = d.points.get(0), b = d.points.get(d.points.size() - 1);
			d.startLat = a.getString("lat");
			d.startLng = a.getString("lng");
			d.endLat = b.getString("lat");
			d.endLng = b.getString("lng");
			r.me.lat = d.endLat;
			r.me.lng = d.endLng;
		}
		st.rides.put(d.id, d);
		r.me.chainage += d.mileage;
		r.me.ridingTimes += d.time;
		r.me.sumPoints += d.score;
		for (Team t : st.teams.values()) if (t.members.containsKey(r.me.id)) t.points += d.score;
		return o("id", d.id);
	}

	private JSONObject rideJson(Ride d) {
		return o("id", d.id, "uid", d.uid, "start_time", d.startTime, "end_time", d.endTime, "time", d.time,
				"mileage", d.mileage, "score", d.score, "kaluri", d.kaluri, "altitude", d.altitude, "slope", d.slope,
				"climb", d.climb, "max_speed", f2(d.maxSpeed), "average_speed", f2(d.avgSpeed),
				"max_elevation", f2(d.maxElevation), "start_lat", d.startLat, "start_lng", d.startLng,
				"end_lat", d.endLat, "end_lng", d.endLng, "status", "1");
	}

	private Object myRiding(Req r) {
		List<JSONObject> l = new ArrayList<>();
		for (Ride d : Store.reversed(st.rides.values())) if (d.uid.equals(r.me.id)) l.add(rideJson(d));
		return r.whole(l);
	}

	private Object ridingInfo(Req r) {
		Ride d = st.rides.get(r.need("rid", "缺少骑行记录编号"));
		if (d == null) throw Req.fail("该骑行记录不存在");
		JSONObject j = rideJson(d);
		j.put("points", d.points);
		return j;
	}

	/** My ride count, metres and seconds today and this week (weeks start on Monday). */
	private Object times(Req r) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		long day = c.getTimeInMillis();
		c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		long week = c.getTimeInMillis();
		long[] d = new long[3], w = new long[3];
		for (Ride x : st.rides.values()) {
			if (!x.uid.equals(r.me.id)) continue;
			long t = Store.millis(x.startTime);
			if (t >= week) {
				w[0]++;
				w[1] += x.mileage;
				w[2] += x.time;
			}
			if (t >= day) {
				d[0]++;
				d[1] += x.mileage;
				d[2] += x.time;
			}
		}
		return o("day_info", o("num_times", d[0], "countmileage", d[1], "counttime", d[2]),
				"week", o("num_times", w[0], "countmileage", w[1], "counttime", w[2]));
	}

	private Object rank(Req r, java.util.function.Predicate<User> who) {
		List<User> l = new ArrayList<>();
		for (User u : st.users.values()) if (who.test(u)) l.add(u);
		l.sort(Comparator.comparingLong((User u) -> -u.chainage).thenComparingLong(u -> -u.sumPoints));
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < l.size(); i++) {
			User u = l.get(i);
			out.add(o("id", u.id, "userid", u.id, "nick_name", u.nick, "image", u.image, "city", st.cityName(u.city),
					"km", u.chainage, "score", u.sumPoints, "sum_points", u.sumPoints, "row_number", i + 1,
					"is_self", u == r.me ? "1" : "0"));
		}
		return r.page(out);
	}

	private Object teamRank(Req r) {
		List<Team> l = new ArrayList<>(st.teams.values());
		l.sort(Comparator.comparingLong((Team t) -> -t.points));
		List<JSONObject> out = new ArrayList<>();
		for (Team t : l) {
			long km = 0;
			for (String m : t.members.keySet()) km += st.user(m) == null ? 0 : st.user(m).chainage;
			out.add(o("id", t.id, "motorcadeid", t.id, "motorcade_name", t.name, "image", t.icon, "km", km,
					"score", t.points, "city", st.cityName(t.cityId), "relat_of_user", st.relat(t, r.me.id)));
		}
		return r.page(out);
	}

	// ---- road books ----

	private Object createRoadBook(Req r) {
		String title = r.need("title", "请输入路书标题");
		String diff = r.s("difficulty").isEmpty() ? "1" : r.s("difficulty");
		if (!diff.matches("[1-5]")) throw Req.fail("难度等级错误");
		JSONArray pts;
		try {
			pts = JSON.parseArray(r.s("points"));
		} catch (RuntimeException e) {
			pts = null;
		}
		if (pts == null || pts.size() < 2) throw Req.fail("路书至少需要两个点");
		RoadBook b = new RoadBook();
		b.id = st.nextId();
		b.uid = r.me.id;
		b.title = title;
		b.desc = r.s("desc");
		b.pointName = r.s("point_name");
		b.difficulty = diff;
		b.length = String.valueOf(Math.round(dbl(r.s("length"))));
		b.time = Store.now();
		for (int i = 0; i < pts.size(); i++) {
			JSONObject p = pts.getJSONObject(i);
			b.points.add(new String[]{p.getString("lat"), p.getString("lng")});
		}
		b.startLat = b.points.get(0)[0];
		b.startLng = b.points.get(0)[1];
		r.uploads("pic", b.pics);
		st.roadBooks.put(b.id, b);
		return o("id", b.id);
	}

	private JSONObject bookJson(RoadBook b, Req r, double juli) {
		StringBuilder images = new StringBuilder();
		for (String p : b.pics) if (!p.isEmpty()) images.append(images.length() > 0 ? "," : "").append(p);
		return o("id", b.id, "uid", b.uid, "nick_name", st.name(b.uid), "user_image", st.image(b.uid), "title", b.title,
				"desc", b.desc, "point_name", b.pointName, "difficulty_level", b.difficulty, "length", b.length,
				"praise", b.praisers.size(), "can_praise", b.praisers.contains(r.me.id) ? "0" : "1",
				"start_lat", b.startLat, "start_lng", b.startLng, "juli", juli == Double.MAX_VALUE ? "" : Math.round(juli),
				"time", b.time, "status", "1", "image_list", images);
	}

	private Object nearRoadBooks(Req r) {
		List<RoadBook> l = new ArrayList<>(st.roadBooks.values());
		l.sort(Comparator.comparingDouble(b -> Store.distance(r.s("lat"), r.s("lng"), b.startLat, b.startLng)));
		List<JSONObject> out = new ArrayList<>();
		for (RoadBook b : l) out.add(bookJson(b, r, Store.distance(r.s("lat"), r.s("lng"), b.startLat, b.startLng)));
		return r.page(out);
	}

	private Object findRoadBooks(Req r) {
		String key = r.s("key");
		List<JSONObject> out = new ArrayList<>();
		for (RoadBook b : Store.reversed(st.roadBooks.values())) {
			if (b.title.contains(key) || b.pointName.contains(key)) out.add(bookJson(b, r, Store.distance(r.me.lat, r.me.lng, b.startLat, b.startLng)));
		}
		if (out.isEmpty() && r.firstPage()) throw Req.fail("没有找到相关路书");
		return r.page(out);
	}

	private Object myRoadBooks(Req r) {
		List<JSONObject> out = new ArrayList<>();
		for (RoadBook b : Store.reversed(st.roadBooks.values())) {
			if (b.uid.equals(r.me.id) || b.users.contains(r.me.id)) out.add(bookJson(b, r, Store.distance(r.me.lat, r.me.lng, b.startLat, b.startLng)));
		}
		return r.page(out);
	}

	private RoadBook book(Req r) {
		RoadBook b = st.roadBooks.get(r.need("rid", "缺少路书编号"));
		if (b == null) throw Req.fail("该路书不存在");
		return b;
	}

	private Object roadBookInfo(Req r) {
		RoadBook b = book(r);
		List<JSONObject> pts = new ArrayList<>();
		for (int i = 0; i < b.points.size(); i++) {
			pts.add(o("id", b.id + "-" + (i + 1), "road_book_id", b.id, "point_num", i + 1, "lat", b.points.get(i)[0], "lng", b.points.get(i)[1]));
		}
		boolean used = b.users.contains(r.me.id);
		return o("id", b.id, "uid", b.uid, "title", b.title, "desc", b.desc, "point_name", b.pointName,
				"difficulty_level", b.difficulty, "length", b.length, "praise", b.praisers.size(),
				"can_praise", b.praisers.contains(r.me.id) ? "0" : "1", "is_used", used ? "1" : "0",
				"used_uid", used ? r.me.id : "", "status", "1", "time", b.time, "start_lat", b.startLat,
				"start_lng", b.startLng, "pic1", b.pics[0], "pic2", b.pics[1], "pic3", b.pics[2], "points", pts);
	}

	private Object useRoadBook(Req r) {
		RoadBook b = book(r);
		if (!b.uid.equals(r.me.id)) b.users.add(r.me.id);
		return o("id", b.id);
	}

	private Object removeRoadBook(Req r) {
		RoadBook b = book(r);
		if (b.uid.equals(r.me.id)) st.roadBooks.remove(b.id);
		else if (!b.users.remove(r.me.id)) throw Req.fail("这不是你的路书");
		return o("id", b.id);
	}

	/** status is the current can_praise: "1" (not yet praised) adds my praise, "0" takes it back. */
	private Object praiseRoadBook(Req r) {
		RoadBook b = book(r);
		if ("1".equals(r.s("status"))) b.praisers.add(r.me.id);
		else if ("0".equals(r.s("status"))) b.praisers.remove(r.me.id);
		else throw Req.fail("参数错误");
		return o("id", b.id, "praise", b.praisers.size());
	}

	// ---- positions and help ----

	private Object sendPosition(Req r) {
		r.me.lat = r.need("lat", "缺少位置");
		r.me.lng = r.need("lng", "缺少位置");
		r.me.position = r.s("position");
		return o("id", r.me.id);
	}

	private Object nearUsers(Req r) {
		String lat = r.s("lat").isEmpty() ? r.me.lat : r.s("lat"), lng = r.s("lng").isEmpty() ? r.me.lng : r.s("lng");
		List<User> l = new ArrayList<>();
		for (User u : st.users.values()) {
			if (u != r.me && !u.lat.isEmpty() && Store.distance(lat, lng, u.lat, u.lng) <= NEAR) l.add(u);
		}
		l.sort(Comparator.comparingDouble(u -> Store.distance(lat, lng, u.lat, u.lng)));
		List<JSONObject> out = new ArrayList<>();
		for (User u : l) {
			out.add(o("id", u.id, "uid", u.id, "nick_name", u.nick, "image", u.image, "lat", u.lat, "lng", u.lng,
					"juli", Math.round(Store.distance(lat, lng, u.lat, u.lng)), "position", u.position));
		}
		return r.page(out);
	}

	private Object publishHelp(Req r) {
		Help h = new Help();
		h.title = r.need("title", "请输入求助内容");
		h.lat = r.s("lat").isEmpty() ? r.me.lat : r.s("lat");
		h.lng = r.s("lng").isEmpty() ? r.me.lng : r.s("lng");
		h.sendUid = r.s("send_uid");
		if (!h.sendUid.isEmpty() && st.user(h.sendUid) == null) throw Req.fail("该用户不存在");
		if (h.sendUid.isEmpty() && h.lat.isEmpty()) throw Req.fail("无法获取你的位置");
		h.id = st.nextId();
		h.uid = r.me.id;
		h.time = Store.now();
		st.helps.put(h.id, h);
		return o("id", h.id);
	}

	private Object nearHelps(Req r) {
		String lat = r.s("lat").isEmpty() ? r.me.lat : r.s("lat"), lng = r.s("lng").isEmpty() ? r.me.lng : r.s("lng");
		List<Help> l = new ArrayList<>();
		for (Help h : st.helps.values()) {
			if (!"0".equals(h.status) || h.uid.equals(r.me.id)) continue;
			if (h.sendUid.equals(r.me.id) || h.sendUid.isEmpty() && Store.distance(lat, lng, h.lat, h.lng) <= NEAR) l.add(h);
		}
		l.sort(Comparator.comparingDouble(h -> Store.distance(lat, lng, h.lat, h.lng)));
		List<JSONObject> out = new ArrayList<>();
		for (Help h : l) {
			double m = Store.distance(lat, lng, h.lat, h.lng);
			String juli = m == Double.MAX_VALUE ? "" : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
			out.add(o("id", h.id, "user_id", h.uid, "nick_name", st.name(h.uid), "image", st.image(h.uid),
					"help_info", h.title, "time", h.time, "juli", juli));
		}
		return r.whole(out);
	}

	private Object acceptHelp(Req r) {
		Help h = st.helps.get(r.need("help_id", "缺少求助编号"));
		if (h == null) throw Req.fail("该求助不存在");
		if (h.uid.equals(r.me.id)) throw Req.fail("不能接受自己的求助");
		if (!"0".equals(h.status)) throw Req.fail("该求助已被其他骑友接受");
		h.status = "1";
		h.acceptedBy = r.me.id;
		st.sysMsg(h.uid, "3", r.me.nick + " 接受了你的求助：" + h.title, r.me.id);
		return o("id", h.id, "user_id", h.uid);
	}
}
