// Part of the stand-in for the app's server, which can't be had (see CyclingServer).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.Store.FootPrint;
import server.Store.FriendApply;
import server.Store.SysMsg;
import server.Store.User;

import static server.Store.o;

/** Friends and friend requests, couple binding and the couple's shared diary ("footprints"), unread flags. */
final class Messages {

	private final Store st;

	Messages(Store st) {
		this.st = st;
	}

	void register(CyclingServer s) {
		s.on("message/friendsRequest", false, this::request);
		s.on("message/agreeFriend", false, this::agree);
		s.on("message/friendsRequestList", false, this::requests);
		s.on("message/deleteFriendApply", false, this::deleteApply);
		s.on("message/deleteFriend", false, this::deleteFriend);
		s.on("message/friendsList", false, this::friends);
		s.on("message/findFriends", false, this::find);
		s.on("message/getUserRelation", false, this::relation);
		s.on("message/bindingLove", false, this::bind);
		s.on("message/acceptLove", false, this::accept);
		s.on("message/removeLove", false, this::removeLove);
		s.on("message/loveRelation", false, this::lover);
		s.on("message/getLoverType", false, this::loverType);
		s.on("message/addFootPrint", false, this::addFootPrint);
		s.on("message/footPrintDetail", false, r -> footJson(footPrint(r)));
		s.on("message/deleteFootPrint", false, r -> {
			FootPrint f = footPrint(r);
			st.footPrints.remove(f.id);
			return o("foot_print_id", f.id);
		});
		s.on("message/loveFootPrintList", false, this::footPrints);
		s.on("message/updateMessageReadType", false, this::markRead);
		s.on("message/getIsRead", false, this::isRead);
	}

	private User other(Req r, String key) {
		User u = st.user(r.need(key, "缺少用户编号"));
		if (u == null) throw Req.fail("该用户不存在");
		return u;
	}

	private FriendApply pending(String from, String to) {
		for (FriendApply a : st.applies.values()) if (a.from.equals(from) && a.to.equals(to) && "0".equals(a.isAgree)) return a;
		return null;
	}

	/** A love request (system message type "0") not yet answered between the two, either way. */
	private SysMsg pendingLove(String a, String b) {
		for (SysMsg m : st.sysMsgs.values()) {
			if ("0".equals(m.type) && "0".equals(m.isAgree) && (m.from.equals(a) && m.to.equals(b) || m.from.equals(b) && m.to.equals(a))) return m;
		}
		return null;
	}

	private static String initial(String nick) {
		char c = nick.isEmpty() ? '#' : Character.toUpperCase(nick.charAt(0));
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	// ---- friends ----

	private Object request(Req r) {
		User u = other(r, "friend_id");
		if (u == r.me) throw Req.fail("不能添加自己");
		if (r.me.friends.contains(u.id)) throw Req.fail("你们已经是好友");
		if (pending(r.me.id, u.id) != null) throw Req.fail("已发送过申请");
		FriendApply a = new FriendApply();
		a.id = st.nextId();
		a.from = r.me.id;
		a.to = u.id;
		a.content = r.s("content");
		a.time = Store.now();
		st.applies.put(a.id, a);
		u.unreadApply++;
		return null; // must be empty: the screen closes on an empty success
	}

	private Object agree(Req r) {
		User u = other(r, "friend_id");
		FriendApply a = pending(u.id, r.me.id);
		if (a == null) throw Req.fail("没有该好友申请");
		a.isAgree = "1";
		FriendApply back = pending(r.me.id, u.id);
		if (back != null) back.isAgree = "1";
		r.me.friends.add(u.id);
		u.friends.add(r.me.id);
		return o("friend_id", u.id);
	}

	private Object requests(Req r) {
		List<JSONObject> l = new ArrayList<>();
		for (FriendApply a : Store.reversed(st.applies.values())) {
			if (!a.to.equals(r.me.id)) continue;
			User u = st.user(a.from);
			l.add(o("apply_id", a.id, "user_id", u.id, "nick_name", u.nick, "image", u.image, "content", a.content,
					"chainage", u.chainage, "sum_points", u.sumPoints, "is_agree", a.isAgree));
		}
		return o("apply_info", r.page(l));
	}

	private Object deleteApply(Req r) {
		FriendApply a = st.applies.get(r.need("apply_id", "缺少申请编号"));
		if (a == null || !a.to.equals(r.me.id)) throw Req.fail("该申请不存在");
		st.applies.remove(a.id);
		return o("apply_id", a.id);
	}

	private Object deleteFriend(Req r) {
		User u = other(r, "friend_id");
		if (!r.me.friends.contains(u.id)) throw Req.fail("你们还不是好友");
		r.me.friends.remove(u.id);
		u.friends.remove(r.me.id);
		if (u.id.equals(r.me.lover)) unbind(r.me, u);
		return o("friend_id", u.id);
	}

	private Object friends(Req r) {
		List<JSONObject> l = new ArrayList<>();
		for (String id : r.me.friends) {
			User u = st.user(id);
			l.add(o("user_id", u.id, "nick_name", u.nick, "image", u.image, "chainage", u.chainage, "sum_points", u.sumPoints,
					"initial", initial(u.nick)));
		}
		return o("friend_info", r.page(l));
	}

	private Object find(Req r) {
		String key = r.need("keyword", "请输入昵称或手机号");
		List<JSONObject> l = new ArrayList<>();
		for (User u : st.users.values()) {
			if (u != r.me && (u.nick.contains(key) || key.equals(u.phone))) l.add(o("friend_id", u.id, "nick_name", u.nick, "image", u.image));
		}
		return o("friend_info", r.page(l));
	}

	private Object relation(Req r) {
		User u = other(r, "friend_id");
		String type = r.me.friends.contains(u.id) ? "3" : pending(r.me.id, u.id) != null ? "1" : pending(u.id, r.me.id) != null ? "2" : "0";
		return o("type", type);
	}

	// ---- couple ----

	private void unbind(User a, User b) {
		a.lover = "";
		b.lover = "";
		String c = Store.couple(a.id, b.id);
		st.footPrints.values().removeIf(f -> f.couple.equals(c));
	}

	private Object bind(Req r) {
		User u = other(r, "friend_id");
		if (!r.me.friends.contains(u.id)) throw Req.fail("你们还不是好友");
		if (u.id.equals(r.me.lover)) throw Req.fail("你们已经是情侣");
		if (!r.me.lover.isEmpty()) throw Req.fail("你已有另一半");
		if (!u.lover.isEmpty()) throw Req.fail("对方已有另一半");
		if (pendingLove(r.me.id, u.id) != null) throw Req.fail("已发出表白，等待回应");
		SysMsg m = st.sysMsg(u.id, "0", (r.me.nick.isEmpty() ? "有人" : r.me.nick) + "向你表白，愿意成为TA的另一半吗？", r.me.id);
		return o("message_id", m.id);
	}

	private Object accept(Req r) {
		SysMsg m = st.sysMsgs.get(r.need("binding_id", "缺少消息编号"));
		if (m == null || !m.to.equals(r.me.id) || !"0".equals(m.type)) throw Req.fail("消息不存在");
		if (!"0".equals(m.isAgree)) throw Req.fail("该表白已处理");
		User u = st.user(m.from);
		if (u == null) throw Req.fail("该用户不存在");
		if (!r.me.lover.isEmpty()) throw Req.fail("你已有另一半");
		if (!u.lover.isEmpty()) throw Req.fail("对方已有另一半");
		m.isAgree = "1";
		r.me.lover = u.id;
		u.lover = r.me.id;
		st.sysMsg(u.id, "1", r.me.nick + " 接受了你的表白", r.me.id);
		return o("lover_id", u.id);
	}

	private Object removeLove(Req r) {
		User u = other(r, "lover_id");
		if (!u.id.equals(r.me.lover)) throw Req.fail("你们不是情侣关系");
		unbind(r.me, u);
		return o("lover_id", u.id);
	}

	private Object lover(Req r) {
		User u = st.user(r.me.lover);
		return u == null ? null : o("lover_id", u.id, "nick_name", u.nick, "image", u.image);
	}

	private Object loverType(Req r) {
		User u = other(r, "friend_id");
		return o("is_lover", u.id.equals(r.me.lover) ? "1" : pendingLove(r.me.id, u.id) != null ? "2" : "0");
	}

	// ---- footprints ----

	private Object addFootPrint(Req r) {
		User lover = st.user(r.me.lover);
		if (lover == null) throw Req.fail("你还没有另一半");
		FootPrint f = new FootPrint();
		f.content = r.s("content");
		r.uploads("photo", f.photos);
		if (f.content.isEmpty() && f.photos[0].isEmpty() && f.photos[1].isEmpty() && f.photos[2].isEmpty()) throw Req.fail("请输入内容");
		f.id = st.nextId();
		f.couple = Store.couple(r.me.id, lover.id);
		f.uid = r.me.id;
		f.time = Store.now();
		st.footPrints.put(f.id, f);
		lover.unreadLove++;
		return o("foot_print_id", f.id);
	}

	private FootPrint footPrint(Req r) {
		FootPrint f = st.footPrints.get(r.need("foot_print_id", "缺少记录编号"));
		if (f == null || r.me.lover.isEmpty() || !f.couple.equals(Store.couple(r.me.id, r.me.lover))) throw Req.fail("该记录不存在");
		return f;
	}

	private JSONObject footJson(FootPrint f) {
		return o("foot_print_id", f.id, "user_id", f.uid, "nick_name", st.name(f.uid), "image", st.image(f.uid), "content", f.content,
				"photo1", f.photos[0], "photo2", f.photos[1], "photo3", f.photos[2], "date_recorded", f.time);
	}

	private Object footPrints(Req r) {
		List<JSONObject> l = new ArrayList<>();
		if (!r.me.lover.isEmpty()) {
			String c = Store.couple(r.me.id, r.me.lover);
			for (FootPrint f : Store.reversed(st.footPrints.values())) if (f.couple.equals(c)) l.add(footJson(f));
		}
		return o("love_print_info", r.page(l));
	}

	// ---- unread flags ----

	private Object markRead(Req r) {
		String type = r.s("type");
		if ("1".equals(type)) r.me.unreadLove = 0;
		else if ("2".equals(type)) r.me.unreadApply = 0;
		else throw Req.fail("消息类型错误");
		return o("type", type);
	}

	private Object isRead(Req r) {
		String type = r.s("type");
		int n;
		if ("1".equals(type)) n = r.me.unreadLove;
		else if ("2".equals(type)) n = r.me.unreadApply;
		else throw Req.fail("消息类型错误");
		return o("type", type, "is_read", n == 0 ? "1" : "0", "unread_count", n);
	}
}
