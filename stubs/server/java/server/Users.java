// Part of the stand-in for the app's server, which can't be had (see CyclingServer).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.Store.User;

import static server.Store.o;

/** Accounts (phone + SMS code, third-party logins), profiles, cities, brands, system messages, FAQ, about-us, news. */
final class Users {

	private static final long CODE_TTL = 10 * 60 * 1000L;
	private final Store st;

	Users(Store st) {
		this.st = st;
	}

	void register(CyclingServer s) {
		s.on("user/phoneNumLogin", true, this::login);
		s.on("user/phoneNumRegister", true, this::register);
		s.on("user/sendCheckCodeMsg", true, this::sendCode);
		s.on("user/modifyPassword", true, this::forgetPassword);
		s.on("user/resetPassword", false, this::resetPassword);
		s.on("user/trademarkList", true, r -> st.trademarks);
		s.on("user/perfectUserInfo", false, this::perfectInfo);
		s.on("user/getRongCloudToken", false, r -> o("rong_token", r.me.chatToken));
		s.on("user/wxLogin", true, r -> thirdParty("2", "wx:" + r.need("code", "微信授权失败"), "", ""));
		s.on("user/qqLogin", true, r -> thirdParty("3", r.need("openid", "QQ授权失败"), "", ""));
		s.on("user/xlWeiboLogin", true, r -> thirdParty("4", r.need("uid", "微博授权失败"), r.s("nick_name"), r.s("avatar_img_url")));
		s.on("city/getCityMap", true, r -> st.cities);
		s.on("motorcadeDetails/viewUserInfo", false, this::viewUserInfo);
		s.on("individual/getSystemMessage", false, this::systemMessages);
		s.on("individual/deleteSystemMessage", false, this::deleteSystemMessage);
		s.on("individual/clearSystemMessage", false, r -> {
			st.sysMsgs.values().removeIf(m -> m.to.equals(r.me.id));
			return null;
		});
		s.on("individual/addFeedback", false, this::feedback);
		s.on("individual/getFaq", true, r -> r.whole(st.faq));
		s.on("individual/getAboutUsInfo", true, r -> st.aboutUs);
		s.on("news/newsList", true, this::newsList);
		s.on("news/newsInfo", true, this::newsInfo);
	}

	static JSONObject json(User u) {
		return o("id", u.id, "token", u.token, "phone_number", u.phone, "user_name", u.phone, "password", "",
				"user_type", u.userType, "union_id", u.unionId, "nick_name", u.nick, "sex", u.sex, "birthday", u.birthday,
				"city", u.city, "trademark", u.trademark, "image", u.image, "chainage", u.chainage, "sum_points", u.sumPoints,
				"rong_cloud_token", u.chatToken, "last_login", u.lastLogin, "date_recorded", u.created);
	}

	private String phone(Req r) {
		String phone = r.need("phone_num", "请输入手机号");
		if (!phone.matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
		return phone;
	}

	private static void checkPassword(String pw) {
		if (pw.length() < 6 || pw.length() > 16) throw Req.fail("密码长度为6-16位");
	}

	private Object login(Req r) {
		User u = st.byPhone(phone(r));
		if (u == null) throw Req.fail("该手机号未注册");
		if (!st.checkPassword(u, r.s("password"))) throw Req.fail("密码错误");
		st.issueToken(u);
		return json(u);
	}

	/** Checks and consumes the code sent to (phone, type). */
	private void useCode(String phone, String type, String code) {
		String[] c = st.codes.get(phone + "|" + type);
		if (code.isEmpty()) throw Req.fail("请输入验证码");
		if (c == null || !c[0].equals(code)) throw Req.fail("验证码错误");
		if (System.currentTimeMillis() > Long.parseLong(c[1])) throw Req.fail("验证码已过期");
		st.codes.remove(phone + "|" + type);
	}

	private Object register(Req r) {
		String phone = phone(r), pw = r.s("password");
		if (st.byPhone(phone) != null) throw Req.fail("该手机号已注册");
		checkPassword(pw);
		useCode(phone, "1", r.s("checkcode"));
		User u = st.newUser("1");
		u.phone = phone;
		st.setPassword(u, pw);
		st.issueToken(u);
		return json(u);
	}

	private Object sendCode(Req r) {
		String phone = phone(r), type = r.s("type");
		if (!"1".equals(type) && !"2".equals(type)) throw Req.fail("验证码类型错误");
		boolean known = st.byPhone(phone) != null;
		if ("1".equals(type) && known) throw Req.fail("该手机号已注册");
		if ("2".equals(type) && !known) throw Req.fail("该手机号未注册");
		String code = String.format("%06d", st.random.nextInt(1000000));
		st.codes.put(phone + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
		st.lastCode.put(phone, code);
		System.out.println("[SMS] to " + phone + ": 您的验证码是 " + code + "，10分钟内有效");
		return null; // must be empty: the app starts its countdown on an empty success
	}

	private Object forgetPassword(Req r) {
		String phone = phone(r), pw = r.s("password");
		User u = st.byPhone(phone);
		if (u == null) throw Req.fail("该手机号未注册");
		checkPassword(pw);
		useCode(phone, "2", r.s("checkcode"));
		st.setPassword(u, pw);
		st.dropToken(u);
		return null; // must be empty: the screen closes on an empty success
	}

	private Object resetPassword(Req r) {
		String old = r.s("old_password"), pw = r.s("newpassword");
		if (!st.checkPassword(r.me, old)) throw Req.fail("原密码错误");
		checkPassword(pw);
		if (pw.equals(old)) throw Req.fail("新密码不能与原密码相同");
		st.setPassword(r.me, pw);
		return o("id", r.me.id);
	}

	/** Finds or creates the user behind a provider's id and logs them in. */
	private Object thirdParty(String type, String unionId, String nick, String image) {
		User u = null;
		for (User x : st.users.values()) if (type.equals(x.userType) && unionId.equals(x.unionId)) u = x;
		if (u == null) {
			u = st.newUser(type);
			u.unionId = unionId;
			u.nick = nick.length() > 10 ? nick.substring(0, 10) : nick;
			u.image = image;
		}
		st.issueToken(u);
		return json(u);
	}

	private Object perfectInfo(Req r) {
		String nick = r.need("nickname", "请输入您的昵称！"), birthday = r.need("birthday", "请选择您的生日！");
		if (nick.length() > 10) throw Req.fail("昵称不能超过10位！");
		long b = Store.millis(birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
		if (b < 0 || b > System.currentTimeMillis()) throw Req.fail("请正确选择您的生日！");
		String city = r.need("city", "请选择城市！");
		if (st.city(city) == null) throw Req.fail("请选择城市！");
		String sex = r.s("sex").isEmpty() ? "0" : r.s("sex");
		if (!sex.equals("0") && !sex.equals("1")) throw Req.fail("请选择性别");
		String tm = r.s("trademark");
		if (!tm.isEmpty() && st.trademarks.stream().noneMatch(t -> tm.equals(((JSONObject) t).getString("id")))) {
			throw Req.fail("请选择正确的品牌");
		}
		User u = r.me;
		u.nick = nick;
		u.birthday = birthday.length() > 10 ? birthday.substring(0, 10) : birthday;
		u.sex = sex;
		u.city = city;
		u.trademark = tm;
		String avatar = r.upload("avatar");
		if (avatar != null) u.image = avatar;
		return o("rong_cloud_token", u.chatToken, "image", u.image, "sum_points", u.sumPoints, "chainage", u.chainage);
	}

	private Object viewUserInfo(Req r) {
		User u = st.user(r.need("user_id", "缺少用户编号"));
		if (u == null) throw Req.fail("该用户不存在");
		String age = "";
		long b = Store.millis(u.birthday);
		if (b > 0) {
			Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
			born.setTimeInMillis(b);
			int y = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
			if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) y--;
			age = String.valueOf(Math.max(0, y));
		}
		return o("user_id", u.id, "nick_name", u.nick, "image", u.image, "sex", u.sex, "age", age,
				"city", st.cityName(u.city), "sum_points", u.sumPoints, "chainage", u.chainage,
				"riding_times", u.ridingTimes, "lat", u.lat, "lng", u.lng);
	}

	private Object systemMessages(Req r) {
		List<JSONObject> l = new ArrayList<>();
		for (Store.SysMsg m : Store.reversed(st.sysMsgs.values())) {
			if (!m.to.equals(r.me.id)) continue;
			l.add(o("id", m.id, "user_id", m.to, "message_type", m.type, "message_content", m.content,
					"is_agree", m.isAgree, "date_recorded", m.time));
		}
		return r.page(l);
	}

	private Object deleteSystemMessage(Req r) {
		Store.SysMsg m = st.sysMsgs.get(r.need("message_id", "缺少消息编号"));
		if (m == null || !m.to.equals(r.me.id)) throw Req.fail("消息不存在");
		st.sysMsgs.remove(m.id);
		return o("id", m.id);
	}

	private Object feedback(Req r) {
		String content = r.need("content", "请输入反馈内容");
		if (content.length() > 100) throw Req.fail("反馈内容不能超过100字");
		String id = st.nextId();
		st.feedback.put(id, o("id", id, "uid", r.me.id, "content", content, "time", Store.now()));
		System.out.println("[feedback] from user " + r.me.id + ": " + content);
		return o("id", id);
	}

	/** Newest first; items of the caller's bike brand come first. */
	private Object newsList(Req r) {
		String tm = r.me == null ? "" : r.me.trademark;
		List<JSONObject> mine = new ArrayList<>(), rest = new ArrayList<>();
		List<Object> all = new ArrayList<>(st.news);
		all.sort((a, b) -> ((JSONObject) b).getString("time").compareTo(((JSONObject) a).getString("time")));
		for (Object n : all) {
			JSONObject j = (JSONObject) n;
			JSONObject item = o("id", j.get("id"), "title", j.get("title"), "content", j.get("content"),
					"image", j.get("image"), "time", j.get("time"));
			(!tm.isEmpty() && tm.equals(j.getString("trademark")) ? mine : rest).add(item);
		}
		mine.addAll(rest);
		return o("page_news", new JSONArray(new ArrayList<>(r.whole(mine))));
	}

	private Object newsInfo(Req r) {
		String id = r.need("news_id", "缺少资讯编号");
		for (Object n : st.news) {
			JSONObject j = (JSONObject) n;
			if (id.equals(j.getString("id"))) {
				return o("id", j.get("id"), "title", j.get("title"), "time", j.get("time"), "image", j.get("image"),
						"news_content", j.get("news_content"));
			}
		}
		throw Req.fail("该资讯不存在");
	}
}
