/*
 * Stand-in for the game backend at http://game-server.example/api/c/<faceId> and for the static
 * hosts the app reads images and pages from (media/photos/vip/portal/service/logs/api .example):
 * an in-memory HTTP/1.1 server on 127.0.0.1:80. stubs/hosts maps those names here (jdk.net.hosts.file).
 *
 * Tests and the launcher drive it through Java calls only: start(), reset(), credit(), addPromo(),
 * grantVip(), endChat(), approveServant(), smsCode(), uidByTel(), wealth(). Nothing over HTTP can add money, promo
 * codes, VIP or approvals; the billing calls always answer "unpaid".
 */
package backend;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMServer;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {
	private static final String SOCKET_KEY = "backend.stand-in.socket";
	private static BackendServer instance;

	final Store store = new Store();
	final Api api = new Api(store);
	final Path fileDir;
	final AtomicLong fileCount = new AtomicLong();
	final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	final ServerSocket socket;

	/** Starts the server once (later calls return the running instance, unless another sandbox's copy took the port). */
	public static synchronized BackendServer start() {
		if (instance == null || instance.socket.isClosed()) {
			try {
				instance = new BackendServer();
			} catch (IOException e) {
				throw new RuntimeException("backend stand-in cannot start on 127.0.0.1:80", e);
			}
		}
		return instance;
	}

	private BackendServer() throws IOException {
		store.load();
		fileDir = Files.createTempDirectory("backend-files");
		// Each Robolectric sandbox loads its own copy of this class: a newer copy takes the port over.
		Object older = System.getProperties().get(SOCKET_KEY);
		if (older instanceof ServerSocket) ((ServerSocket) older).close();
		socket = new ServerSocket();
		socket.setReuseAddress(true);
		for (int tries = 0;; tries++) { // the older socket is freed once its accept thread has left
			try {
				socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 64);
				break;
			} catch (java.net.BindException e) {
				if (!(older instanceof ServerSocket) || tries == 100) throw e;
				try {
					Thread.sleep(20);
				} catch (InterruptedException i) {
					throw e;
				}
			}
		}
		System.getProperties().put(SOCKET_KEY, socket);
		final ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		});
		pool.execute(() -> {
			while (true) {
				try {
					final Socket s = socket.accept();
					pool.execute(() -> connection(s));
				} catch (IOException e) {
					return;
				}
			}
		});
		System.out.println("[backend] stand-in listening on http://127.0.0.1:80 (game-server.example)");
	}

	/** Back to the seed state: accounts, orders, codes, promos and ledgers are dropped. */
	public void reset() {
		synchronized (store) {
			store.load();
		}
	}

	/** Adds amount (a decimal string) to the account's wealth and to its ledger. */
	public void credit(String uid, String amount) {
		synchronized (store) {
			Store.User u = user(uid);
			BigDecimal a = new BigDecimal(amount);
			u.wealth = u.wealth.add(a);
			store.record(uid, "W", "充值", a);
		}
	}

	/** Creates a promo code worth amount; each account can redeem it once through activities/usePromo. */
	public void addPromo(String code, String amount) {
		synchronized (store) {
			store.promos.put(code, new BigDecimal(amount));
		}
	}

	/** Makes the account a member (VIP) for 30 days; the account is told over IM (type 16 from the system account "1"). */
	public void grantVip(String uid) {
		int wealth;
		synchronized (store) {
			Store.User u = user(uid);
			u.member_state = "1";
			u.member_end_time = String.valueOf(Store.now() + 30L * 24 * 3600);
			wealth = u.wealth.intValue();
		}
		EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
		msg.addBody(new TextMessageBody("恭喜，您已成为VIP会员"));
		msg.setAttribute("type", 16);
		msg.setAttribute("wealth", wealth);
		msg.setAttribute("to_user_type", 1);
		msg.setAttribute("name", "系统消息");
		EMServer.push("1", uid, msg);
	}

	/**
	 * Lets the chat of user uid with servant sid run out now, as its time would: the session ends and
	 * both sides get IM type 3 with the order id (the user's asks for a rating, the servant's allows free time).
	 */
	public void endChat(String uid, String sid) {
		int order;
		synchronized (store) {
			Store.Session s = store.session(uid, sid);
			if (s == null) throw new IllegalArgumentException("no chat of " + uid + " with " + sid);
			s.end = Store.now();
			order = Integer.parseInt(s.order_id);
		}
		EMMessage toUser = EMMessage.createSendMessage(EMMessage.Type.TXT);
		toUser.addBody(new TextMessageBody("本次聊天时间已到"));
		toUser.setAttribute("type", 3);
		toUser.setAttribute("order_id", order);
		toUser.setAttribute("to_user_type", 1);
		toUser.setAttribute("is_first", "0");
		toUser.setAttribute("is_talk", 1);
		EMServer.push(sid, uid, toUser);
		EMMessage toServant = EMMessage.createSendMessage(EMMessage.Type.TXT);
		toServant.addBody(new TextMessageBody("本次聊天时间已到"));
		toServant.setAttribute("type", 3);
		toServant.setAttribute("order_id", order);
		toServant.setAttribute("to_user_type", 2);
		EMServer.push(uid, sid, toServant);
	}

	/** Approves the account's servant application: user_type "2", auth_state "2", state "2"; the review result goes to the account over IM (type 10 from the system account "1"). */
	public void approveServant(String uid) {
		synchronized (store) {
			Store.User u = user(uid);
			u.user_type = "2";
			u.auth_state = "2";
			u.state = "2";
		}
		EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
		msg.addBody(new TextMessageBody("恭喜，您的恋人认证已通过审核"));
		msg.setAttribute("type", 10);
		msg.setAttribute("auth_state", 2);
		msg.setAttribute("name", "系统消息");
		EMServer.push("1", uid, msg);
	}

	/** The last code sent by tel/sendcode to tel (null if none is pending). */
	public String smsCode(String tel) {
		synchronized (store) {
			return store.codes.get(tel);
		}
	}

	/** The uid of the account with this phone number (seeded servants included), or null. */
	public String uidByTel(String tel) {
		synchronized (store) {
			Store.User u = store.byTel(tel);
			return u == null ? null : u.uid;
		}
	}

	/** The account's wealth balance as the backend holds it, e.g. "0.00". */
	public String wealth(String uid) {
		synchronized (store) {
			return Store.amount(user(uid).wealth);
		}
	}

	private Store.User user(String uid) {
		Store.User u = store.users.get(uid);
		if (u == null) throw new IllegalArgumentException("no account " + uid);
		return u;
	}

	// ---------- HTTP (a small HTTP/1.1 server: the app sends GET queries unencoded, raw UTF-8 and
	// spaces included, which the JDK's com.sun.net.httpserver refuses, so the request line is read as bytes)

	static class Request {
		String method, path, query;
		final Map<String, String> headers = new HashMap<String, String>(); // lower-case names
		byte[] body = new byte[0];
	}

	private void connection(Socket socket) {
		try (Socket s = socket) {
			s.setSoTimeout(120000);
			InputStream in = new BufferedInputStream(s.getInputStream());
			OutputStream out = new BufferedOutputStream(s.getOutputStream());
			while (true) {
				String line = readLine(in);
				if (line == null) return;
				if (line.isEmpty()) continue;
				Request r = new Request();
				int sp = line.indexOf(' '), last = line.lastIndexOf(' ');
				if (sp < 0) return;
				boolean versioned = last > sp && line.substring(last + 1).startsWith("HTTP/");
				r.method = line.substring(0, sp);
				String target = line.substring(sp + 1, versioned ? last : line.length());
				// Never kept alive: a client's cached connection would otherwise reach the copy of this
				// server that an older Robolectric sandbox left running, with that sandbox's state.
				boolean keepAlive = false;
				for (String h; (h = readLine(in)) != null && !h.isEmpty();) {
					int colon = h.indexOf(':');
					if (colon > 0) r.headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
				}
				if ("100-continue".equalsIgnoreCase(r.headers.get("expect"))) {
					out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
					out.flush();
				}
				if ("chunked".equalsIgnoreCase(r.headers.get("transfer-encoding"))) {
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in))
						body.write(readFully(in, n));
					while (!readLine(in).isEmpty()) { /* trailers */ }
					r.body = body.toByteArray();
				} else if (r.headers.containsKey("content-length")) {
					r.body = readFully(in, Integer.parseInt(r.headers.get("content-length")));
				}
				if ("close".equalsIgnoreCase(r.headers.get("connection"))) keepAlive = false;
				int q = target.indexOf('?');
				r.path = decode(latin(q < 0 ? target : target.substring(0, q)));
				r.query = q < 0 ? null : target.substring(q + 1);
				Object[] answer = serve(r);
				byte[] body = (byte[]) answer[2];
				out.write(("HTTP/1.1 " + answer[0] + (((Integer) answer[0]) == 200 ? " OK" : " Error") + "\r\nContent-Type: " + answer[1]
						+ "\r\nContent-Length: " + body.length + "\r\nConnection: " + (keepAlive ? "keep-alive" : "close") + "\r\n\r\n")
						.getBytes(StandardCharsets.ISO_8859_1));
				out.write(body);
				out.flush();
				if (!keepAlive) return;
			}
		} catch (IOException | RuntimeException e) {
			// the client went away or sent something unreadable: drop the connection
		}
	}

	/** One line of the request head, bytes taken one to one as chars (Latin-1); null at end of stream. */
	private static String readLine(InputStream in) throws IOException {
		StringBuilder b = new StringBuilder();
		for (int c; (c = in.read()) != '\n';) {
			if (c < 0) return b.length() == 0 ? null : b.toString();
			if (c != '\r') b.append((char) c);
		}
		return b.toString();
	}

	private static byte[] readFully(InputStream in, int n) throws IOException {
		byte[] buf = new byte[n];
		for (int off = 0, k; off < n; off += k)
			if ((k = in.read(buf, off, n - off)) < 0) throw new IOException("short body");
		return buf;
	}

	/** Returns {status, content type, body}. */
	private Object[] serve(Request r) throws IOException {
		String path = r.path;
		try {
			if (path.startsWith("/api/c/")) {
				return new Object[] {200, "application/json; charset=utf-8", api(r, path.substring(7))};
			} else if (path.startsWith("/files/")) {
				String name = path.substring(7).split("@")[0];
				Path f = fileDir.resolve(name.replace("/", "_").replace("..", "_"));
				if (Files.isRegularFile(f)) return new Object[] {200, "application/octet-stream", Files.readAllBytes(f)};
				if (name.startsWith("seed-")) return new Object[] {200, "image/png", PNG};
			} else if (path.startsWith("/phone")) {
				return new Object[] {200, "application/json", "{\"status\":\"1\",\"mes\":\"\"}".getBytes(StandardCharsets.UTF_8)};
			} else if (path.endsWith(".html")) {
				return new Object[] {200, "text/html; charset=utf-8", ("<html><body><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8)};
			} else if (path.endsWith(".jpg") || path.endsWith(".png")) {
				return new Object[] {200, "image/png", PNG};
			}
			return new Object[] {404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)};
		} catch (RuntimeException e) {
			e.printStackTrace();
			return new Object[] {500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)};
		}
	}

	private byte[] api(Request r, String faceId) throws IOException {
		Api.Call c = new Api.Call();
		c.faceId = faceId;
		c.uid = header(r, "uid");
		c.token = header(r, "token");
		c.deviceid = header(r, "deviceid");
		if (r.query != null) parsePairs(r.query, c.params, false);
		if ("POST".equalsIgnoreCase(r.method)) {
			String type = header(r, "content-type");
			Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
			if (type.toLowerCase().startsWith("multipart/") && b.find()) parseMultipart(r.body, b.group(1), c);
			else parsePairs(new String(r.body, StandardCharsets.UTF_8), c.params, true);
		}
		Object answer;
		synchronized (store) {
			answer = api.handle(c);
		}
		for (Runnable push : c.pushes) {
			try {
				push.run();
			} catch (RuntimeException e) {
				System.out.println("[backend] IM push failed: " + e);
			}
		}
		return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
	}

	private static String header(Request r, String name) {
		String v = r.headers.get(name);
		return v == null ? "" : new String(latin(v), StandardCharsets.UTF_8);
	}

	/**
	 * k=v pairs split on '&'. A form body is URL-decoded; a GET query is sent unencoded by the app,
	 * so only %XX escapes are undone there, and raw bytes (read as Latin-1 by the server) are taken as UTF-8.
	 */
	static void parsePairs(String s, Map<String, String> out, boolean form) {
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				if (form) out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
				else out.put(decode(latin(k)), decode(latin(v)));
			} catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
				out.put(k, v);
			}
		}
	}

	private static byte[] latin(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (char ch : s.toCharArray()) {
			if (ch < 256) b.write(ch);
			else b.write(String.valueOf(ch).getBytes(StandardCharsets.UTF_8), 0, String.valueOf(ch).getBytes(StandardCharsets.UTF_8).length);
		}
		return b.toByteArray();
	}

	/** Undoes %XX escapes (leaving any other '%' alone) and reads the bytes as UTF-8. */
	static String decode(byte[] in) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < in.length; i++) {
			if (in[i] == '%' && i + 2 < in.length && Character.digit(in[i + 1], 16) >= 0 && Character.digit(in[i + 2], 16) >= 0) {
				b.write(Character.digit(in[i + 1], 16) * 16 + Character.digit(in[i + 2], 16));
				i += 2;
			} else {
				b.write(in[i]);
			}
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	/** multipart/form-data: plain parts become params; file parts are stored and their served url goes to c.files. */
	private void parseMultipart(byte[] body, String boundary, Api.Call c) throws IOException {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0) break;
			int next = indexOf(body, delim, headEnd + 4);
			if (next < 0) break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
			Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			if (name.find()) {
				if (file.find()) {
					String stored = fileCount.incrementAndGet() + "-" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
					Files.write(fileDir.resolve(stored), data);
					c.files.put(name.group(1), Store.file(stored));
				} else {
					c.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = from; i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++)
				if (hay[i + j] != needle[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** A 1x1 grey PNG, served for seeded images and the static default pictures. */
	static final byte[] PNG = png();

	private static byte[] png() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			chunk(out, "IHDR", new byte[] {0, 0, 0, 1, 0, 0, 0, 1, 8, 0, 0, 0, 0});
			Deflater d = new Deflater();
			d.setInput(new byte[] {0, (byte) 0xc0});
			d.finish();
			byte[] z = new byte[64];
			int n = d.deflate(z);
			chunk(out, "IDAT", java.util.Arrays.copyOf(z, n));
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		out.write(new byte[] {(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long v = crc.getValue();
		out.write(new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
	}
}
