// Part of the stand-in for the app's server, which can't be had (see CyclingServer).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Store.Post;
import server.Store.Reply;
import server.Store.Team;
import server.Store.TeamMsg;
import server.Store.User;

import static server.Store.o;

/** Teams (motorcades): join requests and the team inbox, members, points, positions, forum posts, replies and likes. */
final class Teams {

	private final Store st;
	private int shown = 100000;

	Teams(Store st) {
		this.st = st;
	}

	void register(CyclingServer s) {
		s.on("motorcade/searchMotorcade", false, this::search);
		s.on("motorcade/addMotorcade", false, this::add);
		s.on("motorcade/updateMotorcade", false, this::update);
		s.on("motorcade/getMyMotorcade", false, this::list);
		s.on("motorcade/deleteMotorcade", false, this::delete);
		s.on("motorcade/getMotorcadeMessage", false, this::inbox);
		s.on("motorcade/agreeJoinMotorcade", false, r -> answer(r, true));
		s.on("motorcade/rejectJoinMotorcade", false, r -> answer(r, false));
		s.on("motorcade/deleteMotorcadeMessage", false, this::deleteMessage);
		s.on("motorcade/clearMotorcadeMessage", false, r -> {
			st.teamMsgs.values().removeIf(m -> m.to.equals(r.me.id));
			return null;
		});
		s.on("motorcade/distributionPoints", false, this::distribute);
		s.on("motorcadeDetails/showDetails", false, this::details);
		s.on("motorcadeDetails/joinMotocade", false, this::join);
		s.on("motorcadeDetails/exitMotorcade", false, r -> removeMember(r, team(r), r.me.id));
		s.on("motorcadeDetails/deleteMember", false, r -> removeMember(r, team(r), r.need("member_id", "缺少成员编号")));
		s.on("motorcadeDetails/viewMember", false, this::members);
		s.on("motorcadeDetails/viewMemberPosition", false, this::positions);
		s.on("motorcadeDetails/forumsList", false, this::forums);
		s.on("motorcadeDetails/sendPosts", false, this::sendPost);
		s.on("motorcadeDetails/postDetails", false, this::postDetails);
		s.on("motorcadeDetails/postReplyList", false, this::replies);
		s.on("motorcadeDetails/thumbUp", false, this::thumbUp);
		s.on("motorcadeDetails/firstReply", false, this::firstReply);
		s.on("motorcadeDetails/secondReply", false, this::secondReply);
	}

	// ---- lookups ----

	/** The team named by motorcade_id. */
	private Team team(Req r) {
		String id = r.need("motorcade_id", "缺少车队编号");
		Team t = st.teams.get(id);
		if (t == null) throw Req.fail("车队不存在或已解散");
		return t;
	}

	private Team led(Req r) {
		Team t = team(r);
		if (!t.leader.equals(r.me.id)) throw Req.fail("只有队长可以操作");
		return t;
	}

	private void member(Team t, Req r) {
		if (!t.members.containsKey(r.me.id)) throw Req.fail("你不是该车队成员");
	}

	private Post post(Req r) {
		Post p = st.posts.get(r.need("post_id", "缺少帖子编号"));
		if (p == null) throw Req.fail("该帖子不存在");
		Team t = st.teams.get(p.teamId);
		if (t == null) throw Req.fail("车队不存在或已解散");
		member(t, r);
		return p;
	}

	private TeamMsg message(Req r, String to, Team t, String type, String content, String from) {
		TeamMsg m = new TeamMsg();
		m.id = st.nextId();
		m.to = to;
		m.teamId = t.id;
		m.type = type;
		m.content = content;
		m.from = from;
		m.time = Store.now();
		st.teamMsgs.put(m.id, m);
		return m;
	}

	private JSONObject item(Team t, Req r) {
		return o("id", t.id, "name", t.name, "detail", t.detail, "icon", t.icon, "city_id", t.cityId,
				"team_count", t.members.size(), "points", t.points, "relat_of_user", Store.relat(t, r.me.id));
	}

	private List<JSONObject> items(List<Team> l, Req r) {
		List<JSONObject> out = new ArrayList<>();
		for (Team t : l) out.add(item(t, r));
		return out;
	}

	// ---- teams ----

	private Object search(Req r) {
		String key = r.s("key");
		List<Team> l = new ArrayList<>();
		for (Team t : st.teams.values()) if (t.name.contains(key)) l.add(t);
		r.resultType = l.isEmpty() ? "2" : "1";
		return r.page(items(l, r));
	}

	private String teamName(Req r, Team self) {
		String name = r.need("name", "请输入车队名称");
		if (name.length() > 20) throw Req.fail("车队名称不能超过20个字");
		for (Team t : st.teams.values()) if (t != self && t.name.equals(name)) throw Req.fail("该车队名称已存在");
		return name;
	}

	private Object add(Req r) {
		Team t = new Team();
		t.name = teamName(r, null);
		t.cityId = r.need("city_id", "请选择城市");
		if (st.city(t.cityId) == null) throw Req.fail("请选择城市");
		t.detail = r.s("detail");
		t.id = st.nextId();
		t.showId = String.valueOf(++shown);
		t.leader = r.me.id;
		t.points = st.teamStartPoints;
		t.created = Store.now();
		t.members.put(r.me.id, t.created);
		String icon = r.upload("icon");
		if (icon != null) t.icon = icon;
		st.teams.put(t.id, t);
		return o("motorcade_id", t.id);
	}

	private Object update(Req r) {
		Team t = led(r);
		t.name = teamName(r, t);
		t.detail = r.s("detail");
		String icon = r.upload("icon");
		if (icon != null) t.icon = icon;
		return o("motorcade_id", t.id);
	}

	private Object list(Req r) {
		String type = r.s("type");
		List<Team> l = new ArrayList<>();
		for (Team t : st.teams.values()) {
			if ("1".equals(type) || "2".equals(type) && !r.me.city.isEmpty() && st.normCity(t.cityId).equals(st.normCity(r.me.city))
					|| "3".equals(type) && t.members.containsKey(r.me.id)) l.add(t);
		}
		if ("3".equals(type)) {
			l.sort(Comparator.comparing((Team t) -> t.leader.equals(r.me.id) ? 0 : 1).thenComparing(t -> t.members.get(r.me.id)));
		} else {
			l.sort(Comparator.comparingLong((Team t) -> -t.points));
		}
		return r.page(items(l, r));
	}

	private Object delete(Req r) {
		Team t = st.teams.get(r.need("motorcade_id", "缺少车队编号"));
		if (t == null) throw Req.fail("车队已经解散");
		if (!t.leader.equals(r.me.id)) throw Req.fail("只有队长可以解散车队");
		st.teams.remove(t.id);
		st.posts.values().removeIf(p -> p.teamId.equals(t.id));
		st.replies.values().removeIf(x -> !st.posts.containsKey(x.postId));
		st.teamMsgs.values().removeIf(m -> m.teamId.equals(t.id) && "1".equals(m.type) && "0".equals(m.pass));
		for (String uid : t.members.keySet()) if (!uid.equals(t.leader)) message(r, uid, t, "5", "车队" + t.name + "已解散", t.leader);
		return o("motorcade_id", t.id);
	}

	private Object details(Req r) {
		Team t = team(r);
		int n = Math.max(0, r.i("limit_num", 5));
		List<JSONObject> mem = new ArrayList<>();
		for (String uid : t.members.keySet()) if (mem.size() < n) mem.add(o("member_id", uid, "image", st.image(uid), "nick_name", st.name(uid)));
		long posts = st.posts.values().stream().filter(p -> p.teamId.equals(t.id)).count();
		String rel = Store.relat(t, r.me.id);
		return o("motorcade_id", t.id, "motorcade_show_id", t.showId, "motorcade_name", t.name, "icon", t.icon,
				"detail", t.detail, "city_name", st.cityName(t.cityId), "points", t.points, "post_count", posts,
				"team_count", t.members.size(), "user_status", userStatus(rel), "member_info", mem);
	}

	/** relat_of_user ("2" leader, "1" member, "0" none) to user_status ("1" leader, "0" member, "2" none). */
	private static String userStatus(String relat) {
		return "2".equals(relat) ? "1" : "1".equals(relat) ? "0" : "2";
	}

	// ---- join requests and the inbox ----

	private Object join(Req r) {
		Team t = st.teams.get(r.need("motorcade_id", "缺少车队编号"));
		if (t == null) throw Req.fail("车队不存在或已解散");
		if (t.members.containsKey(r.me.id)) throw Req.fail("已是车队成员");
		for (TeamMsg m : st.teamMsgs.values()) {
			if ("1".equals(m.type) && "0".equals(m.pass) && m.from.equals(r.me.id) && m.teamId.equals(t.id)) throw Req.fail("已提交申请，等待审核");
		}
		TeamMsg m = message(r, t.leader, t, "1", "申请加入车队" + t.name, r.me.id);
		m.reason = r.s("reason");
		return o("message_id", m.id);
	}

	private TeamMsg myMessage(Req r) {
		TeamMsg m = st.teamMsgs.get(r.need("message_id", "缺少消息编号"));
		if (m == null || !m.to.equals(r.me.id)) throw Req.fail("消息不存在");
		return m;
	}

	private Object answer(Req r, boolean agree) {
		TeamMsg m = myMessage(r);
		if (!"1".equals(m.type)) throw Req.fail("这不是入队申请");
		Team t = st.teams.get(m.teamId);
		if (t == null) throw Req.fail("车队已经解散");
		if (!t.leader.equals(r.me.id)) throw Req.fail("只有队长可以审核");
		if (!"0".equals(m.pass)) throw Req.fail("该申请已处理");
		if (agree) {
			if (t.members.containsKey(m.from)) throw Req.fail("已是车队成员");
			t.members.put(m.from, Store.now());
			m.pass = "1";
			message(r, m.from, t, "2", "你已加入车队" + t.name, r.me.id);
		} else {
			m.pass = "2";
			message(r, m.from, t, "3", "车队" + t.name + "拒绝了你的申请", r.me.id);
		}
		return o("message_id", m.id, "pass", m.pass);
	}

	private Object deleteMessage(Req r) {
		TeamMsg m = myMessage(r);
		st.teamMsgs.remove(m.id);
		return o("message_id", m.id);
	}

	/** My team inbox (result_type "1"), or, with no messages, teams to join (result_type "2"; same city first). */
	private Object inbox(Req r) {
		List<JSONObject> out = new ArrayList<>();
		for (TeamMsg m : Store.reversed(st.teamMsgs.values())) {
			if (!m.to.equals(r.me.id)) continue;
			Team t = st.teams.get(m.teamId);
			User leader = t == null ? st.user(m.from) : st.user(t.leader);
			out.add(o("id", m.id, "motorcade_id", m.teamId, "message_type", m.type, "message_content", m.content,
					"reason", m.reason, "pass", m.pass, "date_recorded", m.time,
					"motorcade_lader_id", leader == null ? "" : leader.id, "motorcade_lader_name", leader == null ? "" : leader.nick,
					"motorcade_lader_icon", t != null ? t.icon : "", "user_name", st.name(m.from), "user_icon", st.image(m.from)));
		}
		if (!out.isEmpty()) {
			r.resultType = "1";
			return r.page(out);
		}
		r.resultType = "2";
		String city = st.normCity(r.me.city);
		List<Team> l = new ArrayList<>();
		for (Team t : st.teams.values()) if (!t.members.containsKey(r.me.id)) l.add(t);
		l.sort(Comparator.comparing((Team t) -> st.normCity(t.cityId).equals(city) ? 0 : 1).thenComparingLong(t -> -t.points));
		return r.page(items(l, r));
	}

	// ---- members and points ----

	private Object removeMember(Req r, Team t, String uid) {
		if (!t.members.containsKey(uid)) throw Req.fail("该用户不是车队成员");
		if (uid.equals(t.leader)) throw Req.fail("队长不能退出，请解散车队");
		boolean self = uid.equals(r.me.id);
		if (!self && !t.leader.equals(r.me.id)) throw Req.fail("只有队长可以移除成员");
		t.members.remove(uid);
		if (self) message(r, t.leader, t, "4", r.me.nick + "退出了车队" + t.name, uid);
		else message(r, uid, t, "5", "你已被移出车队" + t.name, t.leader);
		return o("motorcade_id", t.id, "member_id", uid);
	}

	private Object distribute(Req r) {
		Team t = led(r);
		long points = r.num("points", "请输入正确的积分");
		if (points <= 0) throw Req.fail("请输入正确的积分");
		if (points > t.points) throw Req.fail("积分不足");
		String uid = r.s("user_id");
		if (uid.isEmpty()) {
			int n = t.members.size();
			if (points < n) throw Req.fail("积分不足，每人至少分得1积分");
			long each = points / n;
			for (String m : t.members.keySet()) {
				st.user(m).sumPoints += each;
				message(r, m, t, "5", "车队" + t.name + "分给你" + each + "积分", t.leader);
			}
			t.points -= each * n;
		} else {
			User u = st.user(uid);
			if (u == null || !t.members.containsKey(uid)) throw Req.fail("该用户不是车队成员");
			u.sumPoints += points;
			t.points -= points;
			message(r, uid, t, "5", "车队" + t.name + "分给你" + points + "积分", t.leader);
		}
		return o("motorcade_id", t.id, "points", t.points);
	}

	private Object members(Req r) {
		Team t = team(r);
		List<JSONObject> l = new ArrayList<>();
		for (String uid : t.members.keySet()) {
			User u = st.user(uid);
			l.add(o("member_id", uid, "nick_name", u.nick, "image", u.image, "chainage", u.chainage, "sum_points", u.sumPoints,
					"is_lader", uid.equals(t.leader) ? "1" : "0"));
		}
		return o("member_info", r.whole(l), "user_status", userStatus(Store.relat(t, r.me.id)));
	}

	private Object positions(Req r) {
		Team t = team(r);
		member(t, r);
		List<JSONObject> l = new ArrayList<>();
		for (String uid : t.members.keySet()) {
			User u = st.user(uid);
			if (!u.lat.isEmpty()) l.add(o("member_id", uid, "nick_name", u.nick, "image", u.image, "lat", u.lat, "lng", u.lng));
		}
		return l;
	}

	// ---- forum ----

	private JSONObject postJson(Post p) {
		return o("post_id", p.id, "user_id", p.uid, "nick_name", st.name(p.uid), "image", st.image(p.uid), "title", p.title,
				"content", p.content, "location", p.location, "photo1", p.photos[0], "photo2", p.photos[1], "photo3", p.photos[2],
				"date_recorded", p.time, "reply_count", p.replies.size(), "praise_count", p.praisers.size());
	}

	private Object forums(Req r) {
		Team t = team(r);
		member(t, r);
		List<JSONObject> l = new ArrayList<>();
		for (Post p : Store.reversed(st.posts.values())) if (p.teamId.equals(t.id)) l.add(postJson(p));
		return o("post_info", r.page(l), "motorcade_name", t.name);
	}

	private Object sendPost(Req r) {
		Team t = team(r);
		member(t, r);
		Post p = new Post();
		p.title = r.need("title", "请输入标题");
		p.content = r.need("content", "请输入内容");
		p.location = r.s("location");
		p.id = st.nextId();
		p.teamId = t.id;
		p.uid = r.me.id;
		p.time = Store.now();
		r.uploads("photo", p.photos);
		st.posts.put(p.id, p);
		return o("post_id", p.id);
	}

	private Object postDetails(Req r) {
		Post p = post(r);
		int n = Math.max(0, r.i("limit_count", 5));
		List<JSONObject> praisers = new ArrayList<>();
		for (String uid : Store.reversed(p.praisers)) {
			if (praisers.size() < n) praisers.add(o("praise_user_id", uid, "praise_nick_name", st.name(uid), "praise_user_icon", st.image(uid)));
		}
		JSONObject j = postJson(p);
		j.put("valid", p.praisers.contains(r.me.id) ? "1" : "0");
		j.put("praise_users", praisers);
		return j;
	}

	private Object replies(Req r) {
		Post p = post(r);
		List<JSONObject> l = new ArrayList<>();
		for (Reply x : p.replies) {
			List<JSONObject> seconds = new ArrayList<>();
			for (String[] s : x.seconds) {
				seconds.add(o("reply_id_second", s[0], "nick_name_second", st.name(s[1]), "content_second", s[2], "user_icon_second", st.image(s[1])));
			}
			l.add(o("reply_id_first", x.id, "nick_name_first", st.name(x.uid), "user_icon_first", st.image(x.uid),
					"content_first", x.content, "location_first", x.location, "date_reply_first", x.time,
					"photo1", x.photos[0], "photo2", x.photos[1], "photo3", x.photos[2], "reply_second", seconds));
		}
		return r.whole(l);
	}

	/** praise_type is the current valid: "0" (not praised) adds my like, "1" takes it back. */
	private Object thumbUp(Req r) {
		Post p = post(r);
		String type = r.s("praise_type");
		if ("0".equals(type)) {
			if (!p.praisers.contains(r.me.id)) p.praisers.add(r.me.id);
		} else if ("1".equals(type)) {
			p.praisers.remove(r.me.id);
		} else {
			throw Req.fail("参数错误");
		}
		return o("post_id", p.id, "praise_count", p.praisers.size());
	}

	private Object firstReply(Req r) {
		Post p = post(r);
		Reply x = new Reply();
		x.content = r.need("content", "请输入回复内容");
		x.location = r.s("location");
		x.id = st.nextId();
		x.postId = p.id;
		x.uid = r.me.id;
		x.time = Store.now();
		r.uploads("photo", x.photos);
		p.replies.add(x);
		st.replies.put(x.id, x);
		return o("reply_id_first", x.id);
	}

	private Object secondReply(Req r) {
		Reply x = st.replies.get(r.need("reply_id_first", "缺少回复编号"));
		if (x == null || !st.posts.containsKey(x.postId)) throw Req.fail("该回复不存在");
		Team t = st.teams.get(st.posts.get(x.postId).teamId);
		member(t, r);
		String id = st.nextId();
		x.seconds.add(new String[]{id, r.me.id, r.need("content", "请输入回复内容")});
		return o("reply_id_second", id);
	}
}
