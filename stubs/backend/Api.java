/*
 * Stand-in for the game backend behind http://game-server.example/api/c/<faceId>: one method per
 * faceId, each doing its work on the in-memory Store and answering the JSON envelope
 * {"status":..,"code":"200","msg":"","data":..} with every scalar as a string. New-order, accept and
 * free-time events go out as IM messages through the IM stand-in (com.easemob.chat.EMServer).
 */
package backend;

import backend.Store.Contact;
import backend.Store.Entry;
import backend.Store.Gift;
import backend.Store.Impression;
import backend.Store.Order;
import backend.Store.Photo;
import backend.Store.Session;
import backend.Store.User;
import backend.Store.Video;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMServer;
import com.easemob.chat.TextMessageBody;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Api {
	/** One request: its faceId, params, uploaded files (key to served url), auth headers, and the IM pushes it causes. */
	static class Call {
		String faceId, uid = "", token = "", deviceid = "";
		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> files = new HashMap<String, String>();
		User me;
		final List<Runnable> pushes = new ArrayList<Runnable>();

		String p(String key) {
			String v = params.get(key);
			return v == null ? "" : v;
		}

		boolean has(String key) {
			return params.containsKey(key);
		}
	}

	static final Set<String> OPEN = new HashSet<String>(Arrays.asList("tel/sendcode", "tel/verify", "user/telreg",
			"user/login", "user/backpwd", "user/visitor", "system/config", "system/questions", "system/SensitiveWords",
			"system/log", "system/goods", "system/quickGoods"));

	final Store st;
	final SecureRandom random = new SecureRandom();

	Api(Store st) {
		this.st = st;
	}

	Object handle(Call c) {
		if (!OPEN.contains(c.faceId)) {
			User u = st.users.get(c.uid);
			if (u == null || u.token.isEmpty() || !u.token.equals(c.token)) return err("401", "登录已失效，请重新登录");
			c.me = u;
		}
		switch (c.faceId) {
		case "tel/sendcode": return sendCode(c);
		case "tel/verify": return c.p("code").equals(st.codes.get(c.p("tel"))) && !c.p("code").isEmpty() ? ok(null) : err("412", "验证码错误");
		case "user/telreg": return telreg(c);
		case "user/login": return login(c);
		case "user/backpwd": return backpwd(c);
		case "user/bindTel": return bindTel(c);
		case "user/modifypwd": return modifypwd(c);
		case "user/visitor": return visitor(c);
		case "user/role": return role(c);
		case "user/update": return updateUser(c);
		case "user/logout": c.me.token = ""; return ok(null);
		case "user/info": return userInfo(c);
		case "user/manybaseinfo": return manyBaseInfo(c, false);
		case "servant/manybaseinfo": return manyBaseInfo(c, true);
		case "servant/square": return square(c);
		case "servant/TypeList": return typeList(c);
		case "servant/info": return servantInfo(c);
		case "servant/apply": return servantApply(c, true);
		case "servant/update": return servantApply(c, false);
		case "photo/plist": return mediaList(c, c.p("sid"), true);
		case "video/vlist": return mediaList(c, c.p("sid"), false);
		case "servant/photolist": return mediaList(c, c.me.uid, true);
		case "servant/addphoto": return addPhoto(c);
		case "servant/delphoto": return delPhoto(c);
		case "photo/buy": return buy(c, true);
		case "video/buy": return buy(c, false);
		case "chat/userapply": return userApply(c);
		case "chat/robotpay": return robotPay(c);
		case "chat/servantorderlist": return orderList(c);
		case "chat/acceptorder": return acceptOrder(c);
		case "chat/info": return chatInfo(c);
		case "chat/freetime": return freeTime(c);
		case "chat/sendgift": return sendGift(c, false);
		case "gift/redEnvelope": return sendGift(c, true);
		case "gift/nums": return giftNums(c);
		case "gift/loglist": return giftLog(c);
		case "chat/assesslist": return assessList(c);
		case "chat/chatassess": return chatAssess(c);
		case "servant/assess": return impress(c);
		case "user/assessList": return impressions(c, c.p("sid"));
		case "servant/assessList": return impressions(c, c.me.uid);
		case "servant/delAssess": return delImpressions(c);
		case "chat/complain": st.complaints.add(note(c)); return ok(null);
		case "chat/report": st.reports.add(note(c)); return ok(null);
		case "system/feedback": st.feedback.add(note(c)); return ok(null);
		case "system/log": st.logs.add(note(c)); return ok(null);
		case "contacts/mylist": return contactList(c);
		case "contacts/add": return contactAdd(c);
		case "contacts/del": return contactDel(c);
		case "contacts/update": return contactUpdate(c);
		case "user/wealthrecordlog": return ledger(c, "W");
		case "servant/wealthrecordlog": return ledger(c, "M");
		case "exchange/glist": return ok(st.exchange);
		case "exchange/applyinfo": return applyInfo(c);
		case "exchange/apply": return exchangeApply(c);
		case "activities/usePromo": return usePromo(c);
		case "userpay/aliPay": case "userpay/wxPay": return payOrder(c);
		case "userpay/pay": case "activities/applycost":
			return err("402", "支付不可用(stand-in): unpaid");
		case "system/config": return config();
		case "system/goods": return ok(m("good", st.goods));
		case "system/quickGoods": return quickGoods();
		case "system/questions": return questions(c);
		case "system/SensitiveWords": return ok(m("words", st.words, "uptime", st.uptime));
		default: return err("404", "unknown faceId " + c.faceId);
		}
	}

	// ---------- envelope and helpers

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			map.put((String) kv[i], kv[i + 1] instanceof Long || kv[i + 1] instanceof Integer ? String.valueOf(kv[i + 1]) : kv[i + 1]);
		return map;
	}

	static Object ok(Object data) {
		return m("status", true, "code", "200", "msg", "", "data", data);
	}

	static Object ok(Object data, String msg) {
		return m("status", true, "code", "200", "msg", msg, "data", data);
	}

	static Object err(String code, String msg) {
		return m("status", false, "code", code, "msg", msg, "data", null);
	}

	static long num(String s, long dflt) {
		try {
			return (long) Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	static <T> List<T> page(List<T> list, Call c) {
		int page = (int) Math.max(1, num(c.p("page"), 1)), size = (int) Math.max(1, num(c.p("size"), 20));
		int from = (page - 1) * size;
		if (from >= list.size()) return new ArrayList<T>();
		return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
	}

	/** A page of a list, or null past its end: the app's list callbacks read null data as "none" or "no more". */
	static <T> List<T> rows(List<T> list, Call c) {
		List<T> rows = page(list, c);
		return rows.isEmpty() ? null : rows;
	}

	/** How long ago a stored time (seconds) was, as the servant lists show it. */
	static String ago(String time) {
		long s = Math.max(0, Store.now() - num(time, Store.now()));
		if (s < 60) return "刚刚";
		if (s < 3600) return s / 60 + "分钟前";
		if (s < 86400) return s / 3600 + "小时前";
		return s / 86400 + "天前";
	}

	static <T> List<T> newestFirst(List<T> list) {
		List<T> out = new ArrayList<T>(list);
		Collections.reverse(out);
		return out;
	}

	static Map<String, String> note(Call c) {
		Map<String, String> n = new LinkedHashMap<String, String>(c.params);
		n.putAll(c.files);
		n.put("from", c.me == null ? "" : c.me.uid);
		n.put("time", String.valueOf(Store.now()));
		return n;
	}

	void newToken(User u) {
		u.token = UUID.randomUUID().toString().replace("-", "");
		u.login_time = String.valueOf(Store.now());
	}

	boolean useCode(String tel, String code) {
		if (code.isEmpty() || !code.equals(st.codes.get(tel))) return false;
		st.codes.remove(tel);
		return true;
	}

	/** Queues an IM text message from -> to with the given attributes (Integer values stay ints, others go as strings). */
	void push(Call c, final String from, final String to, final String text, final Object... kv) {
		c.pushes.add(new Runnable() {
			public void run() {
				EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
				msg.addBody(new TextMessageBody(text));
				for (int i = 0; i < kv.length; i += 2) {
					if (kv[i + 1] instanceof Integer) msg.setAttribute((String) kv[i], (Integer) kv[i + 1]);
					else msg.setAttribute((String) kv[i], String.valueOf(kv[i + 1]));
				}
				EMServer.push(from, to, msg);
			}
		});
	}

	// ---------- views of the model

	Map<String, Object> baseInfo(User u, boolean labels) {
		Map<String, Object> b = m("uid", u.uid, "user_head", u.user_head, "user_nname", u.user_nname, "level", u.level);
		if (labels) b.put("label", u.label);
		return b;
	}

	Map<String, Object> servant(User u) {
		int photos = 0, videos = 0;
		for (Photo p : st.photos.values()) if (p.owner.equals(u.uid)) photos++;
		for (Video v : st.videos.values()) if (v.owner.equals(u.uid)) videos++;
		return m("uid", u.uid, "user_head", u.user_head, "user_nname", u.user_nname, "sex", u.sex, "label", u.label,
				"sign", u.sign, "isrobot", u.isrobot, "photos_count", photos, "videos_count", videos,
				"auth_state", u.auth_state, "auth_label", "2".equals(u.auth_state) ? "已认证" : "未认证", "level", u.level,
				"online_state", u.online_state, "location", u.location, "profession", u.profession, "birthday", u.birthday,
				"wealth", Store.amount(u.wealth), "voice_length", u.voice_length, "show_voice", u.show_voice,
				"show_photo", u.show_photo, "hi_id", u.hi_id, "login_time", u.login_time);
	}

	boolean sees(User viewer, String owner, String type, String key) {
		return "1".equals(type) || owner.equals(viewer.uid) || st.bought.contains(viewer.uid + "|" + key);
	}

	Map<String, Object> photo(User viewer, Photo p) {
		return m("id", p.id, "sid", p.owner, "imgurl", p.imgurl, "thumburl", p.thumburl, "type", p.type,
				"isSee", sees(viewer, p.owner, p.type, "p" + p.id) ? "1" : "0");
	}

	Map<String, Object> video(User viewer, Video v) {
		return m("id", v.id, "sid", v.owner, "img", v.img, "video", v.video, "type", v.type,
				"isSee", sees(viewer, v.owner, v.type, "v" + v.id) ? "1" : "0");
	}

	List<Map<String, Object>> photos(User viewer, String owner) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Photo p : st.photos.values()) if (p.owner.equals(owner)) out.add(photo(viewer, p));
		return out;
	}

	List<Map<String, Object>> videos(User viewer, String owner) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Video v : st.videos.values()) if (v.owner.equals(owner)) out.add(video(viewer, v));
		return out;
	}

	String name(String uid) {
		User u = st.users.get(uid);
		return u == null ? uid : u.user_nname;
	}

	// ---------- accounts

	Object sendCode(Call c) {
		String tel = c.p("tel");
		if (tel.length() != 11) return err("412", "手机号格式不正确");
		String code = String.format("%06d", random.nextInt(1000000));
		st.codes.put(tel, code);
		System.out.println("[backend] SMS code for " + tel + ": " + code);
		return ok(null, "验证码已发送");
	}

	Object telreg(Call c) {
		if (st.byTel(c.p("tel")) != null) return err("409", "该手机号已注册");
		if (c.p("passwd").isEmpty()) return err("412", "请输入密码");
		if (!useCode(c.p("tel"), c.p("code"))) return err("412", "验证码错误");
		User u = st.newUser();
		u.tel = u.user_name = c.p("tel");
		u.passwd = c.p("passwd");
		u.user_type = "0";
		newToken(u);
		return ok(m("token", u.token, "uid", u.uid, "sex", u.sex));
	}

	Object login(Call c) {
		User u = st.byTel(c.p("tel"));
		if (u == null || !u.passwd.equals(c.p("passwd"))) return err("412", "手机号或密码错误");
		newToken(u);
		return ok(m("token", u.token, "uid", u.uid, "state", u.state, "user_type", u.user_type, "auth_state", u.auth_state, "sex", u.sex));
	}

	Object backpwd(Call c) {
		User u = st.byTel(c.p("tel"));
		if (u == null) return err("404", "该手机号未注册");
		if (c.p("passwd").isEmpty()) return err("412", "请输入密码");
		if (!useCode(c.p("tel"), c.p("code"))) return err("412", "验证码错误");
		u.passwd = c.p("passwd");
		newToken(u);
		return ok(m("uid", u.uid, "token", u.token, "sex", u.sex));
	}

	Object bindTel(Call c) {
		User other = st.byTel(c.p("tel"));
		if (other != null && other != c.me) return err("409", "该手机号已注册");
		if (c.p("passwd").isEmpty()) return err("412", "请输入密码");
		if (!useCode(c.p("tel"), c.p("code"))) return err("412", "验证码错误");
		c.me.tel = c.me.user_name = c.p("tel");
		c.me.passwd = c.p("passwd");
		c.me.user_type = "1";
		return ok(m("wealth", Store.amount(c.me.wealth)), "绑定成功");
	}

	Object modifypwd(Call c) {
		if (c.p("passwd").isEmpty()) return err("412", "请输入密码");
		c.me.passwd = c.p("passwd");
		newToken(c.me);
		return ok(m("token", c.me.token, "uid", c.me.uid));
	}

	Object visitor(Call c) {
		if (c.deviceid.isEmpty()) return err("403", "游客模式不可用");
		User u = null;
		for (User x : st.users.values())
			if (c.deviceid.equals(x.deviceid) && "0".equals(x.user_type) && x.tel.isEmpty()) u = x;
		boolean isNew = u == null;
		if (isNew) {
			u = st.newUser();
			u.user_type = "0";
			u.deviceid = c.deviceid;
			u.user_nname = "游客" + u.uid;
		}
		newToken(u);
		return ok(m("token", u.token, "uid", u.uid, "state", u.state, "user_head", u.user_head, "user_nname", u.user_nname,
				"user_type", u.user_type, "is_new", isNew ? "1" : "0"));
	}

	Object role(Call c) {
		if (!c.p("role").equals("1") && !c.p("role").equals("0")) return err("403", "该角色需要审核");
		c.me.user_type = c.p("role");
		c.me.state = "2";
		return ok(null);
	}

	Object updateUser(Call c) {
		User u = c.me;
		if (c.has("user_nname")) u.user_nname = c.p("user_nname");
		if (c.has("birthday")) u.birthday = c.p("birthday");
		if (c.has("sign")) u.sign = c.p("sign");
		if (c.has("profession")) u.profession = c.p("profession");
		if (c.has("sex")) u.sex = c.p("sex");
		if (c.has("location")) u.location = c.p("location");
		if (c.has("online_state")) u.online_state = c.p("online_state");
		if (c.files.containsKey("user_head")) u.user_head = c.files.get("user_head");
		if (c.files.containsKey("show_photo")) u.show_photo = c.files.get("show_photo");
		return ok(m("user_head", u.user_head, "show_photo", u.show_photo));
	}

	Object userInfo(Call c) {
		User u = st.users.get(c.p("uid"));
		if (u == null) return err("404", "用户不存在");
		return ok(m("uid", u.uid, "user_name", u.user_name, "user_nname", u.user_nname, "sign", u.sign, "birthday", u.birthday,
				"sex", u.sex, "profession", u.profession, "user_head", u.user_head, "wealth", Store.amount(u.wealth), "level", u.level,
				"label", u.label, "show_photo", u.show_photo, "state", u.state, "user_type", u.user_type, "auth_state", u.auth_state,
				"member_end_time", u.member_end_time, "member_state", u.member_state, "hi_id", u.hi_id));
	}

	Object manyBaseInfo(Call c, boolean labels) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (String id : c.p("uids").split(",")) {
			User u = st.users.get(id.trim());
			if (u != null) out.add(baseInfo(u, labels));
		}
		return ok(out);
	}

	// ---------- servants and media

	List<User> servants(String sex, String typeId) {
		List<User> out = new ArrayList<User>();
		for (User u : st.users.values())
			if (st.isServant(u) && (sex.isEmpty() || sex.equals(u.sex)) && (typeId == null || typeId.equals(u.typeId))) out.add(u);
		return out;
	}

	Object square(Call c) {
		List<Map<String, Object>> classes = new ArrayList<Map<String, Object>>();
		for (Map<String, String> cat : st.categories) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (User u : servants(c.p("sex"), cat.get("typeId")))
				if (list.size() < 4) list.add(m("uid", u.uid, "user_nname", u.user_nname, "user_head", u.user_head, "voice", u.show_voice, "voiceLength", u.voice_length));
			classes.add(m("title", cat.get("title"), "icon", cat.get("icon"), "typeId", cat.get("typeId"), "Description", cat.get("Description"), "servantList", list));
		}
		Map<String, Object> banner = m("id", "1", "adList", st.banners, "width", "720", "height", "280", "type", "1", "nums", st.banners.size());
		return ok(m("classifyList", classes, "banner", banner));
	}

	Object typeList(Call c) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (User u : page(servants(c.p("sex"), c.p("typeId")), c))
			list.add(m("uid", u.uid, "user_head", u.user_head, "user_nname", u.user_nname, "sex", u.sex, "label", u.label, "birthday", u.birthday, "login_time", ago(u.login_time)));
		Map<String, String> cat = null;
		for (Map<String, String> x : st.categories) if (x.get("typeId").equals(c.p("typeId"))) cat = x;
		return ok(m("list", list, "info", m("id", c.p("typeId"), "banner", cat == null ? "" : cat.get("banner"))));
	}

	Object servantInfo(Call c) {
		User u = st.users.get(c.p("sid"));
		if (u == null) return err("404", "用户不存在");
		Map<String, Object> d = servant(u);
		d.put("user_name", u.user_name);
		d.put("state", u.state);
		d.put("money", Store.amount(u.money));
		d.put("member_state", u.member_state);
		d.put("member_end_time", u.member_end_time);
		d.put("photos", photos(c.me, u.uid));
		d.put("videos", videos(c.me, u.uid));
		return ok(d);
	}

	Object servantApply(Call c, boolean apply) {
		User u = c.me;
		if (c.has("birthday")) u.birthday = c.p("birthday");
		if (c.has("sex")) u.sex = c.p("sex");
		if (c.has("voice_length")) u.voice_length = c.p("voice_length");
		if (c.has("qq")) u.qq = c.p("qq");
		if (c.has("label")) {
			u.label = new ArrayList<String>();
			for (String t : c.p("label").split(","))
				if (!t.trim().isEmpty()) {
					Map<String, String> l = st.find(st.labels, t.trim());
					u.label.add(l == null ? t.trim() : l.get("id"));
				}
		}
		if (c.files.containsKey("show_photo")) {
			u.show_photo = c.files.get("show_photo");
			if (u.user_head.isEmpty()) u.user_head = u.show_photo;
		}
		if (c.files.containsKey("show_voice")) u.show_voice = c.files.get("show_voice");
		if (apply) u.auth_state = "1";
		return ok(null);
	}

	Object mediaList(Call c, String owner, boolean photo) {
		return ok(page(photo ? photos(c.me, owner) : videos(c.me, owner), c));
	}

	Object addPhoto(Call c) {
		if (!c.files.containsKey("img")) return err("412", "请上传照片");
		Photo p = new Photo();
		p.id = st.newId();
		p.owner = c.me.uid;
		p.type = "2".equals(c.p("type")) ? "2" : "1";
		p.imgurl = c.files.get("img");
		p.thumburl = c.files.containsKey("thumb") ? c.files.get("thumb") : p.imgurl;
		st.photos.put(p.id, p);
		return ok(m("img", p.imgurl, "thumb", p.thumburl, "id", p.id));
	}

	Object delPhoto(Call c) {
		Photo p = st.photos.get(c.p("pid"));
		if (p == null || !p.owner.equals(c.me.uid)) return err("403", "不能删除这张照片");
		st.photos.remove(p.id);
		return ok(null);
	}

	Object buy(Call c, boolean photo) {
		String id = photo ? c.p("pid") : c.p("vid");
		String owner, type;
		if (photo) {
			Photo p = st.photos.get(id);
			if (p == null) return err("404", "照片不存在");
			owner = p.owner;
			type = p.type;
		} else {
			Video v = st.videos.get(id);
			if (v == null) return err("404", "视频不存在");
			owner = v.owner;
			type = v.type;
		}
		String key = (photo ? "p" : "v") + id;
		if (!sees(c.me, owner, type, key)) {
			BigDecimal price = new BigDecimal(st.config.get(photo ? "buy_photo" : "buy_video"));
			if (!st.debit(c.me, price, photo ? "查看照片" : "查看视频")) return err("400", "真心不足，请充值");
			st.bought.add(c.me.uid + "|" + key);
			st.pay(st.users.get(owner), price, photo ? "照片收入" : "视频收入");
		}
		return ok(m("wealth", Store.amount(c.me.wealth)));
	}

	// ---------- orders and chat

	Map<String, String> prop(String pid, String... types) {
		Map<String, String> p = st.find(st.props, pid);
		return p != null && Arrays.asList(types).contains(p.get("type")) ? p : null;
	}

	Order newOrder(Call c, Map<String, String> prop, String sid, String matching) {
		Order o = new Order();
		o.id = st.newId();
		o.uid = c.me.uid;
		o.sid = sid;
		o.pid = prop.get("id");
		o.money = new BigDecimal(prop.get("balance"));
		o.matching = matching;
		o.sex = c.p("sex");
		o.send_time = Store.now();
		o.duration = num(prop.get("duration"), 0);
		st.orders.put(o.id, o);
		return o;
	}

	Object userApply(Call c) {
		Map<String, String> prop = prop(c.p("pid"), "1", "3");
		if (prop == null) return err("412", "套餐不存在");
		String sid = c.p("sid");
		boolean grab = sid.isEmpty() || sid.equals("0");
		List<User> targets = new ArrayList<User>();
		if (grab) {
			for (User u : servants(c.p("sex"), null)) if (!u.uid.equals(c.me.uid)) targets.add(u);
			if (targets.isEmpty()) return err("412", "暂时没有可接单的服务者");
		} else {
			User s = st.users.get(sid);
			if (!st.isServant(s) || s.uid.equals(c.me.uid)) return err("412", "该服务者暂不可下单");
			targets.add(s);
		}
		if (!st.debit(c.me, new BigDecimal(prop.get("balance")), "下单: " + prop.get("name"))) return err("400", "真心不足，请充值");
		Order o = newOrder(c, prop, grab ? "0" : sid, grab ? "1" : "0");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (User s : targets) {
			o.candidates.add(s.uid);
			list.add(servant(s));
			push(c, c.me.uid, s.uid, grab ? "发出了一单抢单" : "给您下了一单", "type", 50, "form_uid", c.me.uid,
					"head", c.me.user_head, "name", c.me.user_nname, "label", String.join(",", c.me.label), "pid", o.pid,
					"order_id", o.id, "send_time", (int) o.send_time, "money", o.money.intValue(),
					"matching", grab ? 1 : 0, "level", (int) num(c.me.level, 0));
		}
		return ok(m("order_id", o.id, "wealth", Store.amount(c.me.wealth), "servantList", grab ? list : null));
	}

	Object robotPay(Call c) {
		Map<String, String> prop = prop(c.p("pid"), "1", "3");
		if (prop == null) return err("412", "套餐不存在");
		String sid = c.p("sid");
		if (sid.isEmpty() || sid.equals(c.me.uid)) return err("412", "对方不可下单");
		if (!st.debit(c.me, new BigDecimal(prop.get("balance")), "下单: " + prop.get("name"))) return err("400", "真心不足，请充值");
		Order o = newOrder(c, prop, sid, "0");
		o.candidates.add(sid);
		o.state = "1";
		o.taker = sid;
		o.accept_time = Store.now();
		st.openSession(c.me.uid, sid, o.id, o.duration);
		User peer = st.users.get(sid);
		if (peer != null) {
			st.addContact(c.me.uid, sid);
			st.addContact(sid, c.me.uid);
			st.pay(peer, o.money, "订单收入");
		}
		return ok(m("wealth", Store.amount(c.me.wealth), "order_id", o.id));
	}

	Object orderList(Call c) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Order o : newestFirst(new ArrayList<Order>(st.orders.values()))) {
			if (!"0".equals(o.state) || !o.candidates.contains(c.me.uid)) continue;
			User u = st.users.get(o.uid);
			out.add(m("id", o.id, "uid", o.uid, "user_head", u.user_head, "user_nname", u.user_nname, "pid", o.pid,
					"matching", o.matching, "send_time", o.send_time, "money", Store.amount(o.money), "level", String.valueOf(num(u.level, 0))));
		}
		return ok(rows(out, c));
	}

	Object acceptOrder(Call c) {
		Order o = st.orders.get(c.p("order_id"));
		if (o == null || !"0".equals(o.state)) return err("409", "该订单已被接走");
		if (o.uid.equals(c.me.uid) || !o.candidates.contains(c.me.uid)) return err("409", "不能接这个订单");
		o.state = "1";
		o.taker = c.me.uid;
		o.accept_time = Store.now();
		Session s = st.openSession(o.uid, c.me.uid, o.id, o.duration);
		st.addContact(o.uid, c.me.uid);
		st.addContact(c.me.uid, o.uid);
		st.pay(c.me, o.money, "订单收入");
		push(c, c.me.uid, o.uid, "已接单，开始聊天吧", "type", 6, "end_time", (int) s.end, "matching", o.matching,
				"order_id", o.id, "head", c.me.user_head, "name", c.me.user_nname, "level", (int) num(c.me.level, 0));
		return ok(null);
	}

	Object chatInfo(Call c) {
		String cid = c.p("cid");
		long now = Store.now();
		Session s = st.session(c.me.uid, cid);
		if (s != null)
			return ok(m("id", s.id, "uid", s.uid, "sid", s.sid, "start_time", s.start, "end_time", s.end,
					"state", now < s.end ? "1" : "2", "now_time", now));
		boolean meServes = st.isServant(c.me) && !st.isServant(st.users.get(cid));
		return ok(m("id", "0", "uid", meServes ? cid : c.me.uid, "sid", meServes ? c.me.uid : cid, "start_time", "0",
				"end_time", "0", "state", "0", "now_time", now));
	}

	Object freeTime(Call c) {
		Session s = st.session(c.me.uid, c.p("uid"));
		if (s == null || !s.sid.equals(c.me.uid)) return err("412", "没有可以赠送时间的聊天");
		if (s.freeGiven) return err("412", "本次聊天已经赠送过时间");
		s.freeGiven = true;
		s.end = Math.max(s.end, Store.now()) + st.freeMinutes * 60;
		push(c, c.me.uid, s.uid, "赠送了" + st.freeMinutes + "分钟", "type", 4, "end_time", (int) s.end);
		return ok(m("end_time", s.end));
	}

	Object sendGift(Call c, boolean envelope) {
		User peer = st.users.get(c.p("sid"));
		if (peer == null || peer == c.me) return err("404", "对方不存在");
		Map<String, String> prop = envelope ? null : prop(c.p("pid"), "2");
		if (!envelope && prop == null) return err("404", "礼物不存在");
		BigDecimal amount = envelope ? new BigDecimal(num(c.p("nums"), 0)) : new BigDecimal(prop.get("balance"));
		if (amount.signum() <= 0) return err("412", "金额不正确");
		String title = envelope ? "红包" : prop.get("name");
		if (!st.debit(c.me, amount, "送给" + peer.user_nname + ": " + title)) return err("400", "真心不足，请充值");
		st.pay(peer, amount, "收到" + c.me.user_nname + "的" + title);
		Gift g = new Gift();
		g.from = c.me.uid;
		g.to = peer.uid;
		g.pid = envelope ? "" : prop.get("id");
		g.title = title;
		g.amount = amount;
		g.time = Store.now();
		st.gifts.add(g);
		return ok(m("wealth", Store.amount(c.me.wealth)));
	}

	Object giftNums(Call c) {
		boolean received = st.isServant(c.me);
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, String> p : st.props) {
			if (!"2".equals(p.get("type"))) continue;
			int n = 0;
			for (Gift g : st.gifts)
				if (p.get("id").equals(g.pid) && (received ? g.to : g.from).equals(c.me.uid)) n++;
			out.add(m("id", p.get("id"), "nums", n));
		}
		return ok(out);
	}

	Object giftLog(Call c) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Gift g : newestFirst(st.gifts)) {
			boolean sent = g.from.equals(c.me.uid);
			if (!sent && !g.to.equals(c.me.uid)) continue;
			out.add(m("title", sent ? "送给" + name(g.to) + ": " + g.title : "收到" + name(g.from) + "的" + g.title,
					"create_time", g.time, "money", Store.amount(g.amount), "state", sent ? "2" : "1"));
		}
		return ok(rows(out, c));
	}

	Object assessList(Call c) {
		boolean servantSide = "2".equals(c.p("user_type"));
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Order o : newestFirst(new ArrayList<Order>(st.orders.values()))) {
			if (!"1".equals(o.state) || !c.me.uid.equals(servantSide ? o.taker : o.uid)) continue;
			Map<String, String> prop = st.find(st.props, o.pid);
			out.add(m("id", o.id, "content", o.content, "level", o.level, "title", prop == null ? "" : prop.get("name"),
					"state", o.rated, "uid", servantSide ? o.uid : o.taker, "create_time", "1".equals(o.rated) ? o.rate_time : o.accept_time));
		}
		return ok(rows(out, c));
	}

	Object chatAssess(Call c) {
		Order o = st.orders.get(c.p("order_id"));
		if (o == null || !"1".equals(o.state) || !(c.me.uid.equals(o.uid) || c.me.uid.equals(o.taker))) return err("412", "不能评价这个订单");
		if ("1".equals(o.rated)) return err("412", "已经评价过了");
		o.level = String.valueOf(Math.max(0, Math.min(5, num(c.p("level"), 5))));
		o.content = c.p("content");
		o.rated = "1";
		o.rate_time = Store.now();
		return ok(null);
	}

	Object impress(Call c) {
		if (st.users.get(c.p("sid")) == null) return err("404", "对方不存在");
		Impression i = new Impression();
		i.id = st.newId();
		i.sid = c.p("sid");
		i.uid = c.me.uid;
		i.title = c.me.user_nname;
		i.content = c.p("content");
		i.level = String.valueOf(num(c.p("level"), 5));
		i.time = Store.now();
		st.impressions.add(i);
		return ok(null);
	}

	Object impressions(Call c, String sid) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Impression i : newestFirst(st.impressions))
			if (i.sid.equals(sid)) out.add(m("id", i.id, "title", i.title, "content", i.content, "level", i.level, "uid", i.uid, "time", i.time));
		return ok(rows(out, c));
	}

	Object delImpressions(Call c) {
		Set<String> ids = new HashSet<String>(Arrays.asList(c.p("ids").split(",")));
		for (Impression i : new ArrayList<Impression>(st.impressions))
			if (i.sid.equals(c.me.uid) && ids.contains(i.id)) st.impressions.remove(i);
		return ok(null);
	}

	// ---------- contacts

	Object contactList(Call c) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Contact k : st.contacts) {
			if (!k.owner.equals(c.me.uid)) continue;
			User u = st.users.get(k.cid);
			out.add(m("uid", k.cid, "byname", k.byname, "remark", k.remark, "create_time", k.create_time,
					"user_nname", u == null ? "" : u.user_nname, "user_head", u == null ? "" : u.user_head,
					"birthday", u == null ? "" : u.birthday, "label", u == null ? new ArrayList<String>() : u.label, "hi_id", u == null ? "" : u.hi_id));
		}
		return ok(rows(out, c)); // no contacts: data null, which the splash and reset-password callbacks take as "none"
	}

	Object contactAdd(Call c) {
		if (st.users.get(c.p("cid")) == null) return err("404", "对方不存在");
		st.addContact(c.me.uid, c.p("cid"));
		return ok(null);
	}

	Object contactDel(Call c) { // the list screens send the checked ids comma-joined ("12,34,")
		List<Contact> gone = new ArrayList<Contact>();
		for (String cid : c.p("cid").split(","))
			if (st.contact(c.me.uid, cid.trim()) != null) gone.add(st.contact(c.me.uid, cid.trim()));
		if (gone.isEmpty()) return err("404", "联系人不存在");
		st.contacts.removeAll(gone);
		return ok(null);
	}

	Object contactUpdate(Call c) {
		Contact k = st.contact(c.me.uid, c.p("cid"));
		if (k == null) return err("404", "联系人不存在");
		if (c.has("byname")) k.byname = c.p("byname");
		if (c.has("remark")) k.remark = c.p("remark");
		return ok(null);
	}

	// ---------- money

	Object ledger(Call c, String kind) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Entry e : newestFirst(st.ledger))
			if (e.uid.equals(c.me.uid) && e.kind.equals(kind)) out.add(m("title", e.title, "create_time", e.time, "money", e.money, "state", e.state));
		return ok(rows(out, c));
	}

	Object applyInfo(Call c) {
		Map<String, String> a = st.exchangeApplies.get(c.me.uid);
		return ok(m("wealth", Store.amount(c.me.wealth), "state", a == null ? "0" : a.get("state"), "money", a == null ? "0.00" : a.get("money")));
	}

	/** Records a cash-out application and takes its amount off the servant's money (paying out is outside this stand-in). */
	Object exchangeApply(Call c) {
		Map<String, String> good = st.find(st.exchange, c.p("good_id"));
		if (good == null) return err("404", "提现选项不存在");
		if (st.exchangeApplies.containsKey(c.me.uid)) return err("412", "已有申请正在处理");
		BigDecimal amount = new BigDecimal(good.get("money"));
		if (c.me.money.compareTo(amount) < 0) return err("400", "余额不足");
		c.me.money = c.me.money.subtract(amount);
		Map<String, String> a = new LinkedHashMap<String, String>(c.params);
		a.put("money", Store.amount(amount));
		a.put("order_id", st.newId());
		a.put("state", "1");
		st.exchangeApplies.put(c.me.uid, a);
		return ok(m("order_id", a.get("order_id"), "money", Store.amount(c.me.money)));
	}

	/** Opens a recharge order for a config good; the order is left unpaid, since no payment ever reaches this stand-in. */
	Object payOrder(Call c) {
		Map<String, String> good = st.find(st.goods, c.p("good_id"));
		if (good == null) return err("404", "商品不存在");
		String id = st.newId();
		return ok(m("order_id", id, "prepay_id", "wx" + id, "sign", "", "timestamp", Store.now(), "nonce_str", id, "package_qv", "Sign=WXPay"));
	}

	Object usePromo(Call c) {
		BigDecimal amount = st.promos.get(c.p("code"));
		if (amount == null) return err("412", "兑换码无效");
		if (!st.promoUsed.add(c.me.uid + "|" + c.p("code"))) return err("412", "兑换码已使用");
		c.me.wealth = c.me.wealth.add(amount);
		st.record(c.me.uid, "W", "兑换码", amount);
		return ok(null, "兑换成功");
	}

	// ---------- system

	Object config() {
		Map<String, Object> d = m("good", st.goods, "label", st.labels, "prop", st.props);
		d.putAll(st.config);
		return ok(d);
	}

	Object quickGoods() {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> g : st.goods) if ("3".equals(g.get("scene"))) list.add(g);
		return ok(m("list", list, "info", m("nums", list.size())));
	}

	Object questions(Call c) {
		List<Map<String, Object>> list = st.questions.get(c.p("type"));
		// The normal list is sent as changes since time; the VIP list always whole (the app rebuilds its table from each answer).
		if (list == null || (!"2".equals(c.p("type")) && num(c.p("time"), 0) >= num(st.uptime, 0))) list = new ArrayList<Map<String, Object>>();
		return ok(m("list", list, "uptime", st.uptime));
	}
}
