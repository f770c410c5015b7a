/*
 * Stand-in for the game backend behind http://game-server.example/api/c/<faceId>: the in-memory
 * state (accounts, servants and media, orders, chat sessions, contacts, ledgers, ...) and the seed
 * loaded from stubs/backend/seed.json. No real backend is reachable from tests.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
	static final String BASE = "http://game-server.example";
	static final String SEED_FILE = "stubs/backend/seed.json";

	static class User {
		String uid, tel = "", passwd = "", token = "", deviceid = "";
		String user_type = "1", state = "2", auth_state = "0", sex = "", user_nname = "", user_head = "", user_name = "";
		String sign = "", birthday = "", profession = "", location = "", online_state = "2", level = "1";
		String member_state = "0", member_end_time = "0", hi_id = "", show_photo = "", show_voice = "";
		String voice_length = "0", qq = "", isrobot = "0", typeId = "1", login_time = "0", create_time = "0";
		ArrayList<String> label = new ArrayList<String>();
		BigDecimal wealth = BigDecimal.ZERO, money = BigDecimal.ZERO;
	}

	/** A seeded servant: a User plus the types ("1" free, "2" paid) of its photos and videos. */
	static class SeedServant extends User {
		List<String> photos = new ArrayList<String>(), videos = new ArrayList<String>();
	}

	static class Photo { String id, owner, type, imgurl, thumburl; }
	static class Video { String id, owner, type, img, video; }

	static class Order {
		String id, uid, sid, pid, matching, sex, taker;
		long send_time, duration, accept_time, rate_time;
		BigDecimal money;
		String state = "0"; // "0" open, "1" accepted
		String level = "0", content = "", rated = "0";
		List<String> candidates = new ArrayList<String>();
	}

	static class Session {
		String id, uid, sid, order_id;
		long start, end;
		boolean freeGiven;
	}

	static class Contact { String owner, cid, byname = "", remark = ""; long create_time; }
	static class Entry { String uid, kind, title, money, state; long time; } // kind "W" wealth, "M" money
	static class Gift { String from, to, pid, title; BigDecimal amount; long time; }
	static class Impression { String id, sid, uid, title, content, level; long time; }

	// catalogue (from the seed)
	Map<String, String> config;
	List<Map<String, String>> labels, props, goods, exchange, categories, banners;
	Map<String, List<Map<String, Object>>> questions;
	String words, uptime;
	BigDecimal share;
	long freeMinutes;

	// state
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, BigDecimal> promos = new HashMap<String, BigDecimal>();
	final Set<String> promoUsed = new HashSet<String>();
	final Map<String, Photo> photos = new LinkedHashMap<String, Photo>();
	final Map<String, Video> videos = new LinkedHashMap<String, Video>();
	final Set<String> bought = new HashSet<String>(); // buyer + "|p" + id or "|v" + id
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	final List<Session> sessions = new ArrayList<Session>();
	final List<Contact> contacts = new ArrayList<Contact>();
	final List<Entry> ledger = new ArrayList<Entry>();
	final List<Gift> gifts = new ArrayList<Gift>();
	final List<Impression> impressions = new ArrayList<Impression>();
	final List<Map<String, String>> complaints = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> logs = new ArrayList<Map<String, String>>();
	final Map<String, Map<String, String>> exchangeApplies = new HashMap<String, Map<String, String>>();
	long nextUid, nextId;

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	String newId() {
		return String.valueOf(++nextId);
	}

	/** Clears everything and loads the seed file again. */
	void load() {
		for (java.lang.reflect.Field f : Store.class.getDeclaredFields()) {
			try {
				Object v = f.get(this);
				if (v instanceof Map) ((Map<?, ?>) v).clear();
				if (v instanceof java.util.Collection) ((java.util.Collection<?>) v).clear();
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		nextUid = 10000;
		nextId = 0;
		JsonObject seed;
		try (Reader r = Files.newBufferedReader(Paths.get(SEED_FILE), StandardCharsets.UTF_8)) {
			seed = new Gson().fromJson(r, JsonObject.class);
		} catch (java.io.IOException e) {
			throw new RuntimeException("cannot read " + SEED_FILE + " (run from the project root)", e);
		}
		Gson g = new Gson();
		java.lang.reflect.Type listOfMaps = new TypeToken<List<Map<String, String>>>() {}.getType();
		config = g.fromJson(seed.get("config"), new TypeToken<Map<String, String>>() {}.getType());
		labels = g.fromJson(seed.get("label"), listOfMaps);
		props = g.fromJson(seed.get("prop"), listOfMaps);
		goods = g.fromJson(seed.get("good"), listOfMaps);
		exchange = g.fromJson(seed.get("exchange"), listOfMaps);
		categories = g.fromJson(seed.get("category"), listOfMaps);
		banners = g.fromJson(seed.get("banner"), listOfMaps);
		questions = g.fromJson(seed.get("questions"), new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
		words = seed.get("words").getAsString();
		uptime = seed.get("uptime").getAsString();
		share = new BigDecimal(seed.get("servant_share").getAsString());
		freeMinutes = seed.get("free_minutes").getAsLong();
		List<SeedServant> servants = g.fromJson(seed.get("servants"), new TypeToken<List<SeedServant>>() {}.getType());
		for (SeedServant s : servants) {
			s.uid = String.valueOf(++nextUid);
			s.user_type = "2";
			s.auth_state = "2";
			s.state = "2";
			s.user_name = s.user_nname;
			s.user_head = file("seed-head-" + s.uid + ".png");
			s.show_photo = s.user_head;
			s.show_voice = file("seed-voice-" + s.uid + ".amr");
			s.login_time = s.create_time = String.valueOf(now());
			User u = s;
			users.put(u.uid, u);
			for (String type : s.photos) {
				Photo p = new Photo();
				p.id = newId();
				p.owner = u.uid;
				p.type = type;
				p.imgurl = file("seed-photo-" + p.id + ".png");
				p.thumburl = file("seed-thumb-" + p.id + ".png");
				photos.put(p.id, p);
			}
			for (String type : s.videos) {
				Video v = new Video();
				v.id = newId();
				v.owner = u.uid;
				v.type = type;
				v.img = file("seed-vimg-" + v.id + ".png");
				v.video = file("seed-video-" + v.id + ".mp4");
				videos.put(v.id, v);
			}
		}
	}

	static String file(String name) {
		return BASE + "/files/" + name;
	}

	static String amount(BigDecimal d) {
		return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	User byTel(String tel) {
		if (tel == null || tel.isEmpty()) return null;
		for (User u : users.values())
			if (tel.equals(u.tel)) return u;
		return null;
	}

	User newUser() {
		User u = new User();
		u.uid = String.valueOf(++nextUid);
		u.create_time = u.login_time = String.valueOf(now());
		users.put(u.uid, u);
		return u;
	}

	boolean isServant(User u) {
		return u != null && "2".equals(u.user_type) && "2".equals(u.auth_state) && !"1".equals(u.state);
	}

	Map<String, String> find(List<Map<String, String>> list, String id) {
		for (Map<String, String> m : list)
			if (m.get("id").equals(id)) return m;
		return null;
	}

	void record(String uid, String kind, String title, BigDecimal signed) {
		Entry e = new Entry();
		e.uid = uid;
		e.kind = kind;
		e.title = title;
		e.money = (signed.signum() >= 0 ? "+" : "") + amount(signed);
		e.state = signed.signum() >= 0 ? "1" : "2";
		e.time = now();
		ledger.add(e);
	}

	/** Takes amount from u's wealth; false (nothing moved) when the balance is short. */
	boolean debit(User u, BigDecimal amount, String title) {
		if (u.wealth.compareTo(amount) < 0) return false;
		u.wealth = u.wealth.subtract(amount);
		record(u.uid, "W", title, amount.negate());
		return true;
	}

	/** Pays amount (in wealth units) to u: a servant earns money at the seed's share, others get wealth. */
	void pay(User u, BigDecimal amount, String title) {
		if (u == null) return;
		if (isServant(u)) {
			BigDecimal m = amount.multiply(share);
			u.money = u.money.add(m);
			record(u.uid, "M", title, m);
		} else {
			u.wealth = u.wealth.add(amount);
			record(u.uid, "W", title, amount);
		}
	}

	void addContact(String owner, String cid) {
		if (owner.equals(cid) || contact(owner, cid) != null) return;
		Contact c = new Contact();
		c.owner = owner;
		c.cid = cid;
		c.create_time = now();
		contacts.add(c);
	}

	Contact contact(String owner, String cid) {
		for (Contact c : contacts)
			if (c.owner.equals(owner) && c.cid.equals(cid)) return c;
		return null;
	}

	/** The latest session between a and b, either way round. */
	Session session(String a, String b) {
		for (int i = sessions.size() - 1; i >= 0; i--) {
			Session s = sessions.get(i);
			if ((s.uid.equals(a) && s.sid.equals(b)) || (s.uid.equals(b) && s.sid.equals(a))) return s;
		}
		return null;
	}

	/** Opens (or extends, while it still runs) the chat session of user uid with servant sid. */
	Session openSession(String uid, String sid, String orderId, long minutes) {
		Session s = session(uid, sid);
		long now = now();
		if (s == null || s.end <= now || !s.uid.equals(uid)) {
			s = new Session();
			s.id = newId();
			s.uid = uid;
			s.sid = sid;
			s.start = now;
			s.end = now;
			sessions.add(s);
		}
		s.order_id = orderId;
		s.end += minutes * 60;
		return s;
	}
}
