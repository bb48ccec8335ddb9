// Stand-in for the cloud server (a server that commands other machines, and a sign-in service),
// so that the app's own code can run against it on loopback: TCP 8002 as
// device/PersistentMessageChannel speaks it (accounts with SMS codes, the account's lamps, versions,
// feedback, messages, the download catalogue), relaying each frame addressed to a lamp to that
// lamp's stand-in over TCP; and HTTP under /SmartHome/ (downToLED.do, which hands a file to a lamp,
// images, the APK and message pages). Every answer comes from its own state.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class ServerStandIn {
	public static final int PORT = 8002;
	private static final String[] VOICE_TYPES = { "音乐", "儿歌", "英语", "故事", "习惯", "诗词" };
	private static final String[] LIGHT_TYPES = { "唤醒", "睡眠", "玩耍" };
	private static final List<JsonObject> CATALOG = new ArrayList<>();

	static {
		String[] lights = { "呼吸_早", "云朵_早", "日出_早", "星空_晚", "律动_晚", "海洋_晚", "蓝色海洋", "蓝天白云",
				"繁星闪烁", "彩虹_早", "月光_晚", "烟花" };
		for (int i = 0; i < lights.length; i++) {
			file(lights[i] + ".taste", 8 + (i < 9 ? i / 3 : i - 9), 0, i < 9);
		}
		Object[][] voices = { { "清晨的芬芳", 2, 1 }, { "森林鸟儿", 2, 1 }, { "夜光", 2, 2 }, { "我生命的全部", 3, 2 },
				{ "我们一起玩", 3, 3 }, { "许愿的星", 3, 3 }, { "小星星", 3, 1 }, { "ABC", 4, 2 },
				{ "龟兔赛跑", 5, 3 }, { "刷牙歌", 6, 2 }, { "静夜思", 7, 3 } };
		for (int i = 0; i < voices.length; i++) {
			file(voices[i][0] + ".aac", (Integer) voices[i][1], (Integer) voices[i][2], i < 6);
		}
	}

	public final LampStandIn lamps;
	public final String host;
	public final int httpPort;
	/** Accounts: phone to password. */
	public final Map<String, String> users = new ConcurrentHashMap<>();
	/** The last SMS code sent to each phone (in no answer): 0x21 and 0x23 check the code they carry. */
	public final Map<String, String> codes = new ConcurrentHashMap<>();
	public volatile String lastCode;
	/** Lamp names that the app set at the server (0x2C); others are the lamp's own. */
	public final Map<Long, String> names = new ConcurrentHashMap<>();
	public final List<String> feedback = Collections.synchronizedList(new ArrayList<>());
	public final List<String[]> messages = Collections.synchronizedList(new ArrayList<>());
	public volatile String appVersion = "1.0", firmwareVersion = "1.0.0";
	private final SecureRandom random = new SecureRandom();
	private ServerSocket tcp;
	private final byte[] png, apk = new byte[200 * 1024]; // an APK large enough for the app's 5 % progress steps

	private ServerStandIn(LampStandIn lamps, String host, int httpPort) throws IOException {
		this.lamps = lamps;
		this.host = host;
		this.httpPort = httpPort;
		messages.add(new String[] { "欢迎使用", "欢迎使用智能灯具。" });
		messages.add(new String[] { "新光效上线", "新的光效和儿歌已经可以下载了。" });
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 256; i++) {
			image.setRGB(i % 16, i / 16, 0x263238);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		png = out.toByteArray();
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) i;
		}
	}

	/** Serves TCP 8002 and HTTP on host; the lamps are those of a lamp stand-in in this JVM. */
	public static ServerStandIn start(LampStandIn lamps, String host, int httpPort) throws IOException {
		ServerStandIn s = new ServerStandIn(lamps, host, httpPort);
		s.tcp = new ServerSocket();
		s.tcp.setReuseAddress(true);
		s.tcp.bind(new InetSocketAddress(host, PORT));
		lamps.thread(s::accept);
		HttpServer http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
		http.createContext("/SmartHome/", s::http);
		http.start();
		return s;
	}

	/** The download catalogue; each entry also holds its age id and whether lamps ship with it. */
	public static List<JsonObject> catalog() {
		return CATALOG;
	}

	static JsonObject publicFields(JsonObject file) {
		JsonObject o = file.deepCopy();
		o.remove("age");
		o.remove("builtIn");
		return o;
	}

	private static void file(String title, int type, int age, boolean builtIn) {
		JsonObject f = new JsonObject();
		int id = CATALOG.size() + 1;
		f.addProperty("id", id);
		f.addProperty("title", title);
		f.addProperty("content", title.substring(0, title.indexOf('.')) + "，适合睡前和清晨。");
		f.addProperty("type", String.valueOf(type));
		f.addProperty("typeName", type >= 8 ? LIGHT_TYPES[type - 8] : VOICE_TYPES[type - 2]);
		f.addProperty("parentType", type >= 8 ? "1" : "2");
		f.addProperty("selectImgUrl", "img/" + id + "_s.png");
		f.addProperty("noSelectImgUrl", "img/" + id + ".png");
		f.addProperty("age", age);
		f.addProperty("builtIn", builtIn);
		CATALOG.add(f);
	}

	private void accept() {
		while (!tcp.isClosed()) {
			try {
				Socket s = tcp.accept();
				lamps.thread(() -> serve(s));
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket s) {
		try (Socket c = s) {
			Frame f;
			while ((f = Frame.read(c.getInputStream())) != null) {
				Frame a = handle(f);
				if (a != null && f.wantsAnswer()) {
					a.write(c.getOutputStream());
				}
			}
		} catch (IOException ignored) {
		}
	}

	Frame handle(Frame f) {
		LampStandIn.Lamp lamp = lamps.find(f.destination);
		if (lamp != null) {
			return relay(lamp, f);
		}
		try {
			JsonElement out = command(f, LampStandIn.parse(f));
			if (out != null) {
				return f.answer(true, out.toString());
			}
		} catch (RuntimeException e) {
			// bad or missing data: the failure answer below
		}
		return f.answer(false, result(1, "failed").toString());
	}

	/** Passes the frame to the lamp's stand-in and returns the lamp's own answer. */
	private Frame relay(LampStandIn.Lamp lamp, Frame f) {
		if (lamp.online) {
			try (Socket s = new Socket()) {
				s.connect(new InetSocketAddress(lamp.host, LampStandIn.TCP_PORT), 1000);
				s.setSoTimeout(2500);
				f.write(s.getOutputStream());
				return f.wantsAnswer() ? Frame.read(s.getInputStream()) : null;
			} catch (IOException e) {
				// unreachable: answered as offline
			}
		}
		return f.answer(false, result(1, "灯具不在线").toString());
	}

	private synchronized JsonElement command(Frame f, JsonObject in) {
		String user = in.has("username") ? in.get("username").getAsString() : String.valueOf(f.source);
		switch (f.command) {
		case 0x24:
			String phone = in.get("no").getAsString();
			boolean reg = "reg".equals(in.get("type").getAsString());
			if (reg && users.containsKey(phone)) {
				return result(2, "该手机号已注册");
			}
			if (!reg && !users.containsKey(phone)) {
				return result(1, "该手机号未注册");
			}
			lastCode = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, lastCode);
			return result(0, "短信已发送");
		case 0x21:
			if (users.containsKey(user)) {
				return result(2, "该手机号已注册");
			}
			if (!codes.remove(user, in.get("code").getAsString())) {
				return result(3, "验证码错误");
			}
			users.put(user, in.get("password").getAsString());
			return result(0, "注册成功");
		case 0x23:
			if (!users.containsKey(user)) {
				return result(1, "该手机号未注册");
			}
			if (!codes.remove(user, in.get("code").getAsString())) {
				return result(3, "验证码错误");
			}
			users.put(user, in.get("password").getAsString());
			return result(0, "设置成功");
		case 0x22:
			if (!users.containsKey(user)) {
				return result(1, "用户不存在");
			}
			if (!users.get(user).equals(in.get("password").getAsString())) {
				return result(2, "密码错误");
			}
			return result(0, lampsOf(user));
		case 0x28:
			return result(0, lampsOf(user));
		case 0x2C:
			names.put(Long.parseLong(in.get("ledId").getAsString()), in.get("newName").getAsString());
			return result(0, "修改成功");
		case 0x2D:
			for (JsonElement e : in.getAsJsonArray("leds")) {
				LampStandIn.Lamp lamp = lamps.find(Long.parseLong(e.getAsJsonObject().get("ledId").getAsString()));
				if (lamp != null && user.equals(lamp.user)) {
					lamp.user = null;
					names.remove(lamp.ledid);
				}
			}
			return result(0, "删除成功");
		case 0x2A:
			JsonObject cause = new JsonObject();
			boolean newer = newer(appVersion, in.get("version").getAsString());
			cause.addProperty("description", newer ? "新版本 " + appVersion : "");
			cause.addProperty("url", newer ? base() + "apk/Huati.apk" : "");
			return result(newer ? 8 : 0, cause);
		case 0x2B:
		case 0x47:
			LampStandIn.Lamp lamp = lamps.find(in.get("leds").getAsLong());
			if (lamp == null || !lamp.online) {
				return result(1, "灯具不在线");
			}
			if (f.command == 0x47) {
				lamp.update(firmwareVersion);
				return result(0, "升级成功");
			}
			return newer(firmwareVersion, lamp.version) ? result(8, "新固件 " + firmwareVersion) : result(0, "已是最新版");
		case 0x25:
			feedback.add(in.get("content").getAsString());
			return result(0, "反馈成功");
		case 0x50:
			JsonArray list = new JsonArray();
			for (int i = 0; i < messages.size(); i++) {
				JsonObject m = new JsonObject();
				m.addProperty("id", i + 1);
				m.addProperty("title", messages.get(i)[0]);
				m.add("datas", new Gson().toJsonTree(new Object[] { Map.of("type", 2, "data", base() + "msg/" + (i + 1) + ".html"),
						Map.of("type", 1, "data", messages.get(i)[1]) }));
				list.add(m);
			}
			return result(0, list);
		case 0x48:
			return downTypes();
		case 0x49:
		case 0x67:
			return result(0, files(in));
		default:
			return null;
		}
	}

	private JsonArray lampsOf(String user) {
		JsonArray list = new JsonArray();
		for (LampStandIn.Lamp lamp : lamps.lamps) {
			if (user.equals(lamp.user)) {
				JsonObject o = new JsonObject();
				o.addProperty("ledId", lamp.ledid);
				o.addProperty("name", names.getOrDefault(lamp.ledid, lamp.name));
				o.addProperty("isOnline", lamp.online);
				o.addProperty("version", lamp.version);
				list.add(o);
			}
		}
		return list;
	}

	/** Three age ranges of voice types, then the last cause with every type and its id. */
	private static JsonObject downTypes() {
		JsonArray causes = new JsonArray();
		int[][] ages = { { 1, 0, 1 }, { 2, 1, 3 }, { 3, 3, 6 }, { 0, 0, 6 } };
		for (int[] age : ages) {
			JsonObject c = new JsonObject();
			c.addProperty("id", age[0]);
			c.addProperty("begin", age[1]);
			c.addProperty("end", age[2]);
			JsonArray types = new JsonArray();
			for (int t = 2; t <= (age[0] == 0 ? 10 : 7); t++) {
				JsonObject type = new JsonObject();
				type.addProperty("id", t);
				type.addProperty("name", t >= 8 ? LIGHT_TYPES[t - 8] : VOICE_TYPES[t - 2]);
				types.add(type);
			}
			c.add("types", types);
			causes.add(c);
		}
		return result(0, causes);
	}

	/**
	 * 0x49: light effects (typeId 1) of one kind (ageTypeId 8, 9, 10; 0 all), or voices of one type
	 * for one age range (0 all); 0x67: titles that hold searchInfo.
	 */
	private static JsonArray files(JsonObject in) {
		JsonArray list = new JsonArray();
		for (JsonObject f : CATALOG) {
			boolean match;
			if (in.has("searchInfo")) {
				match = f.get("title").getAsString().contains(in.get("searchInfo").getAsString());
			} else {
				String age = in.get("ageTypeId").getAsString();
				boolean light = "light".equals(in.get("type").getAsString());
				match = light ? "1".equals(f.get("parentType").getAsString())
						&& ("0".equals(age) || age.equals(f.get("type").getAsString()))
						: in.get("typeId").getAsString().equals(f.get("type").getAsString())
								&& ("0".equals(age) || age.equals(f.get("age").getAsString()));
			}
			if (match) {
				list.add(publicFields(f));
			}
		}
		return list;
	}

	private void http(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = png;
		String type = "image/png";
		if (path.endsWith("/downfile/downToLED.do")) {
			body = (downToLed(ex) ? "{\"success\":true}" : "{\"success\":false}").getBytes(StandardCharsets.UTF_8);
			type = "application/json";
		} else if (path.endsWith(".apk")) {
			body = apk;
			type = "application/vnd.android.package-archive";
		} else if (path.contains("/msg/")) {
			int i = Integer.parseInt(path.replaceAll("\\D", "")) - 1;
			String[] m = i >= 0 && i < messages.size() ? messages.get(i) : new String[] { "", "" };
			body = ("<html><body><h3>" + m[0] + "</h3><p>" + m[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** Hands the catalogue file named by the form field sendfile to the lamp ledId. */
	private boolean downToLed(HttpExchange ex) throws IOException {
		try {
			String query = ex.getRequestURI().getQuery();
			LampStandIn.Lamp lamp = lamps.find(Long.parseLong(query.substring(query.indexOf("ledId=") + 6)));
			String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String field : form.split("&")) {
				if (field.startsWith("sendfile=") && lamp != null && lamp.online) {
					JsonObject sent = JsonParser.parseString(URLDecoder.decode(field.substring(9), StandardCharsets.UTF_8))
							.getAsJsonObject();
					for (JsonObject f : CATALOG) {
						if (f.get("id").getAsInt() == sent.get("id").getAsInt()) {
							return lamp.addFile(publicFields(f));
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// a bad request is a failed download
		}
		return false;
	}

	private String base() {
		return "http://" + host + ":" + httpPort + "/SmartHome/";
	}

	private static JsonObject result(int code, Object cause) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.add("cause", cause instanceof JsonElement ? (JsonElement) cause : new Gson().toJsonTree(cause));
		return o;
	}

	/** Whether version a is later than b, compared number by number. */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
			int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
			if (p != q) {
				return p > q;
			}
		}
		return false;
	}

	/** Runs the server and its lamps: [lamp count, default 2] [HTTP port, default 80]. */
	public static void main(String[] args) throws Exception {
		LampStandIn lamps = LampStandIn.fromArgs(args);
		ServerStandIn s = start(lamps, lamps.host, args.length > 1 ? Integer.parseInt(args[1]) : 80);
		System.out.println("server " + s.host + ":" + PORT + ", HTTP " + s.base());
		Thread.currentThread().join();
	}
}
