// Part of the stand-in for the app's server, which can't be had (see CyclingServer).
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import server.Store.Activity;
import server.Store.Part;

import static server.Store.o;

/** Group rides ("activities"): create/edit/cancel, join and quit, praise, member lists. */
final class Activities {

	private final Store st;

	Activities(Store st) {
		this.st = st;
	}

	void register(CyclingServer s) {
		s.on("qixing/addActivity", false, r -> save(r, null));
		s.on("qixing/editActivity", false, r -> save(r, mine(r)));
		s.on("qixing/getACityActivity", false, this::cityList);
		s.on("qixing/getMyActivity", false, this::myList);
		s.on("qixing/getActivityInfo", false, this::info);
		s.on("qixing/deleteActivity", false, this::delete);
		s.on("qixing/userJoinActivity", false, this::join);
		s.on("qixing/userOutActivity", false, this::quit);
		s.on("qixing/praiseActivity", false, this::praise);
		s.on("qixing/activityUserList", false, this::users);
	}

	private Activity get(Req r) {
		Activity a = st.activities.get(r.need("activity_id", "缺少活动编号"));
		if (a == null) throw Req.fail("该活动不存在");
		return a;
	}

	private Activity mine(Req r) {
		Activity a = get(r);
		if (!a.creator.equals(r.me.id)) throw Req.fail("只有发起人可以操作该活动");
		return a;
	}

	static boolean visible(Activity a) {
		return !a.cancelled && System.currentTimeMillis() < Store.millis(a.end);
	}

	static int count(Activity a) {
		int n = 0;
		for (Part p : a.parts.values()) if (!"2".equals(p.status)) n++;
		return n;
	}

	/** Times come as yyyy-MM-dd HH:mm and go back with seconds. */
	private static String time(Req r, String k, String msg) {
		long t = Store.millis(r.need(k, msg));
		if (t < 0) throw Req.fail(msg);
		return new SimpleDateFormat(Store.FMT).format(new Date(t));
	}

	private Object save(Req r, Activity old) {
		if (old != null && !visible(old)) throw Req.fail("活动已结束，不能编辑");
		String name = r.need("actity_name", "请输入活动名称");
		String type = r.need("type", "请选择活动类型");
		String start = time(r, "start_time", "请选择开始时间"), end = time(r, "end_time", "请选择结束时间");
		String enroll = time(r, "enroll_end_time", "请选择报名截止时间");
		String startPoint = r.need("start_point", "请输入起点"), endPoint = r.need("end_point", "请输入终点");
		String assembly = r.need("assembly_point", "请输入集合地点");
		String city = r.need("city", "请选择城市");
		String phone = r.need("phone_num", "请输入联系电话"), endName = r.need("end_porson_name", "请输入紧急联系人");
		String endPhone = r.need("end_porson_phone", "请输入紧急联系人电话");
		String info = r.need("acitity_info", "请输入活动介绍");
		String intensity = r.need("intensity", "请选择活动强度");
		if (!type.matches("[1-5]")) throw Req.fail("活动类型错误");
		if (!intensity.matches("[1-3]")) throw Req.fail("活动强度错误");
		if (phone.length() != 11 || endPhone.length() != 11) throw Req.fail("请输入正确的手机号");
		double km;
		long max;
		try {
			km = Double.parseDouble(r.s("km"));
			max = Long.parseLong(r.s("max_user_count"));
		} catch (NumberFormatException e) {
			throw Req.fail("请输入正确的里程和人数");
		}
		if (km <= 0) throw Req.fail("活动里程必须大于0");
		if (max < 2) throw Req.fail("活动人数至少2人");
		if (old != null && max < count(old)) throw Req.fail("活动人数不能少于已报名人数");
		long now = System.currentTimeMillis();
		if (Store.millis(enroll) <= now) throw Req.fail("报名截止时间必须晚于当前时间");
		if (Store.millis(start) <= Store.millis(enroll)) throw Req.fail("开始时间必须晚于报名截止时间");
		if (Store.millis(end) <= Store.millis(start)) throw Req.fail("结束时间必须晚于开始时间");
		Activity a = old;
		if (a == null) {
			a = new Activity();
			a.id = st.nextId();
			a.creator = r.me.id;
			a.regTime = Store.now();
			Part p = new Part();
			p.uid = r.me.id;
			p.status = "0";
			p.phone = phone;
			p.time = a.regTime;
			a.parts.put(p.uid, p);
			st.activities.put(a.id, a);
		}
		a.name = name;
		a.type = type;
		a.start = start;
		a.end = end;
		a.enrollEnd = enroll;
		a.startPoint = startPoint;
		a.endPoint = endPoint;
		a.assembly = assembly;
		a.city = city;
		a.phone = phone;
		a.endName = endName;
		a.endPhone = endPhone;
		a.info = info;
		a.intensity = intensity;
		a.km = r.s("km");
		a.maxUsers = String.valueOf(max);
		String img = r.upload("image");
		if (img != null) a.img = img;
		return o("id", a.id);
	}

	private JSONObject json(Activity a, Req r) {
		Part me = a.parts.get(r.me.id);
		String status = me == null ? "2" : me.status;
		return o("id", a.id, "register_user_id", a.creator, "nick_name", st.name(a.creator), "user_image", st.image(a.creator),
				"acticity_name", a.name, "type", a.type, "phone_number", a.phone, "activity_info", a.info,
				"start_time", a.start, "end_time", a.end, "enroll_end_time", a.enrollEnd, "start_point", a.startPoint,
				"end_point", a.endPoint, "assembly_point", a.assembly, "km", a.km, "city", a.city, "activity_img", a.img,
				"intensity", a.intensity, "max_user_count", a.maxUsers, "end_porson_name", a.endName,
				"end_porson_phone", a.endPhone, "status", "1", "register_time", a.regTime, "delete_reason", a.deleteReason,
				"check_admin_id", "", "check_time", a.regTime, "count_praise", a.praisers.size(), "count_user", count(a),
				"activit_user_status", status, "is_visiable", visible(a) ? "1" : "0",
				"can_prise", a.praisers.contains(r.me.id) ? "0" : "1");
	}

	private JSONObject userJson(Activity a, Part p) {
		return o("id", a.id + "-" + p.uid, "activity_id", a.id, "user_id", p.uid, "nick_name", st.name(p.uid),
				"image", st.image(p.uid), "phone_number", p.phone, "status", p.status, "is_lader", "0".equals(p.status) ? "1" : "0",
				"out_reason", p.outReason, "register_time", p.time);
	}

	private List<JSONObject> sorted(List<Activity> l, Req r) {
		l.sort(Comparator.comparing((Activity a) -> a.start).reversed());
		List<JSONObject> out = new ArrayList<>();
		for (Activity a : l) out.add(json(a, r));
		return r.page(out);
	}

	private Object cityList(Req r) {
		String city = st.normCity(r.need("city", "请选择城市"));
		List<Activity> l = new ArrayList<>();
		for (Activity a : st.activities.values()) if (!a.cancelled && st.normCity(a.city).equals(city)) l.add(a);
		return sorted(l, r);
	}

	private Object myList(Req r) {
		List<Activity> l = new ArrayList<>();
		for (Activity a : st.activities.values()) {
			Part p = a.parts.get(r.me.id);
			if (p != null && !a.cancelled && !"2".equals(p.status) && !p.hidden) l.add(a);
		}
		return sorted(l, r);
	}

	private Object info(Req r) {
		Activity a = get(r);
		int n = Math.max(0, r.i("users_num", 5));
		List<JSONObject> users = new ArrayList<>();
		for (Part p : a.parts.values()) if (!"2".equals(p.status) && users.size() < n) users.add(userJson(a, p));
		JSONObject j = json(a, r);
		j.put("users", users);
		return j;
	}

	private Object delete(Req r) {
		Activity a = mine(r);
		if (visible(a)) {
			if (count(a) > 1) throw Req.fail("已有人报名，不能取消");
			a.cancelled = true;
			a.deleteReason = r.s("reason");
			for (Part p : a.parts.values()) {
				if (!p.uid.equals(a.creator) && "1".equals(p.status)) st.sysMsg(p.uid, "2", "活动“" + a.name + "”已取消：" + a.deleteReason, a.creator);
			}
		} else {
			a.parts.get(r.me.id).hidden = true;
		}
		return o("id", a.id);
	}

	private Object join(Req r) {
		Activity a = get(r);
		String phone = r.need("phone_num", "请输入手机号"), emergency = r.need("emergency_phone", "请输入紧急联系人电话");
		if (phone.length() != 11 || emergency.length() != 11) throw Req.fail("请输入正确的手机号");
		Part p = a.parts.get(r.me.id);
		if (p != null && !"2".equals(p.status)) throw Req.fail("已报名");
		if (!visible(a) || System.currentTimeMillis() >= Store.millis(a.enrollEnd)) throw Req.fail("报名已截止");
		if (count(a) >= Long.parseLong(a.maxUsers)) throw Req.fail("人数已满");
		if (p == null) {
			p = new Part();
			p.uid = r.me.id;
			a.parts.put(p.uid, p);
		}
		p.status = "1";
		p.phone = phone;
		p.emergency = emergency;
		p.outReason = "";
		p.hidden = false;
		p.time = Store.now();
		return o("id", a.id);
	}

	private Object quit(Req r) {
		Activity a = get(r);
		Part p = a.parts.get(r.me.id);
		if (p == null) throw Req.fail("你没有参加该活动");
		if ("0".equals(p.status)) throw Req.fail("发起人不能退出活动");
		if (visible(a)) {
			if (!"1".equals(p.status)) throw Req.fail("你没有参加该活动");
			p.status = "2";
			p.outReason = r.s("reason");
		} else {
			p.hidden = true;
		}
		return o("id", a.id);
	}

	/** status is the new can_prise: "0" adds my praise, "1" takes it back. */
	private Object praise(Req r) {
		Activity a = get(r);
		if ("0".equals(r.s("status"))) a.praisers.add(r.me.id);
		else if ("1".equals(r.s("status"))) a.praisers.remove(r.me.id);
		else throw Req.fail("参数错误");
		return o("id", a.id, "count_praise", a.praisers.size());
	}

	private Object users(Req r) {
		Activity a = get(r);
		List<JSONObject> out = new ArrayList<>();
		for (Part p : a.parts.values()) if (!"2".equals(p.status)) out.add(userJson(a, p));
		return r.page(out);
	}
}
