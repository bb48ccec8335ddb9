// Stand-in for the Wi-Fi lamp (a device), so that the app's own code can run against it on
// loopback: one process runs several lamps, each on its own loopback address (127.0.0.2, .3, ...)
// with TCP 57088 for commands (kept connections as device/P2PSocket uses them, or one request per
// connection as device/TlvSocket), and answers the app's UDP discovery on 57091; given its home
// Wi-Fi, it announces itself to the app's listen port 57092. The first lamp
// also serves the lamp's access point at the host that the app's lamp-host setting names. Every
// answer comes from the lamp's own state, which the commands change.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LampStandIn {
	public static final int TCP_PORT = 57088, UDP_PORT = 57091, APP_UDP_PORT = 57092;
	/** The lamp's built-in light codes (displaylist), which the light-code pickers list. */
	static final List<String> DISPLAYS = Arrays.asList("hxldz.taste", "rccx.taste", "ltby.taste",
			"hxldw.taste", "fxss.taste", "hysj.taste");

	public final List<Lamp> lamps = new ArrayList<>();
	/** The address of the lamp's access point and of discovery: where the app's settings point. */
	public final String host;

	private LampStandIn(String host) {
		this.host = host;
	}

	public static LampStandIn start(int count, String host) throws IOException {
		LampStandIn s = new LampStandIn(host);
		for (int i = 0; i < count; i++) {
			Lamp lamp = new Lamp(s, 0x5A00000001L + i, "127.0.0." + (2 + i), "Lamp" + (i + 1));
			s.lamps.add(lamp);
			lamp.setOnline(true);
		}
		if (count > 0) {
			ServerSocket ap = new ServerSocket();
			ap.setReuseAddress(true);
			ap.bind(new InetSocketAddress(host, TCP_PORT));
			s.thread(() -> s.accept(s.lamps.get(0), ap, new CopyOnWriteArrayList<>()));
		}
		// bound to the host, so unicast to it wins over the app's own socket on 57091
		DatagramSocket udp = new DatagramSocket(null);
		udp.setReuseAddress(true);
		udp.bind(new InetSocketAddress(host, UDP_PORT));
		s.thread(() -> s.discover(udp));
		s.thread(s::clock);
		return s;
	}

	public Lamp find(long ledid) {
		for (Lamp lamp : lamps) {
			if (lamp.ledid == ledid) {
				return lamp;
			}
		}
		return null;
	}

	void thread(Runnable r) {
		Thread t = new Thread(r, "lamp-stand-in");
		t.setDaemon(true);
		t.start();
	}

	static void closeAll(List<Closeable> list) {
		for (Closeable c : list) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
		list.clear();
	}

	void accept(Lamp lamp, ServerSocket server, List<Closeable> conns) {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				conns.add(s);
				thread(() -> serve(lamp, s, conns));
			} catch (IOException e) {
				return;
			}
		}
	}

	/** One connection: a kept one carries many frames, the access point's one frame or none; off, none. */
	private void serve(Lamp lamp, Socket s, List<Closeable> conns) {
		try (Socket c = s) {
			Frame f;
			while ((f = Frame.read(c.getInputStream())) != null && lamp.online) {
				Frame a = lamp.handle(f);
				if (f.wantsAnswer()) {
					a.write(c.getOutputStream());
				}
			}
		} catch (IOException ignored) {
		} finally {
			conns.remove(s);
		}
	}

	/** Answers a discovery frame with one frame per online lamp, sent from the lamp's address. */
	private void discover(DatagramSocket udp) {
		byte[] buf = new byte[1024];
		while (true) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				udp.receive(p);
				if (!p.getAddress().isLoopbackAddress()) {
					continue;
				}
				Frame f = Frame.parse(p.getData(), p.getLength());
				JsonObject in = parse(f);
				JsonObject asked = in.has("ledinfo") ? in.getAsJsonObject("ledinfo") : new JsonObject();
				for (Lamp lamp : lamps) {
					if (lamp.online) {
						byte[] b = lamp.discoveryAnswer(f, asked).bytes();
						lamp.udp.send(new DatagramPacket(b, b.length, p.getAddress(), p.getPort()));
						if (p.getPort() != APP_UDP_PORT) {
							lamp.udp.send(new DatagramPacket(b, b.length, p.getAddress(), APP_UDP_PORT));
						}
					}
				}
			} catch (IOException | RuntimeException e) {
				// not a discovery frame, or a lamp that went off while answering: the next one
			}
		}
	}

	/** Starts a lamp's wake or sleep program at the weekday and minute of an alarm that is on. */
	private void clock() {
		while (true) {
			LocalDateTime now = LocalDateTime.now();
			for (Lamp lamp : lamps) {
				lamp.tick(now.getDayOfWeek().getValue(), now.getHour(), now.getMinute());
			}
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	static JsonObject parse(Frame f) {
		if (f.tag != 0x40 || f.payload.length == 0) {
			return new JsonObject();
		}
		return JsonParser.parseString(f.json()).getAsJsonObject();
	}

	public static final class Lamp {
		final LampStandIn owner;
		public final long ledid;
		public final String host;
		public volatile String name, ssid, version = "1.0.0";
		/** The account that gave the lamp its Wi-Fi (source id of 0x63); the server lists it there. */
		public volatile String user;
		public volatile JsonObject wifi;
		public volatile boolean online;
		public int R, G, B, W, saturation, volume = 50, itemDisplayIndex, itemMusicIndex;
		public String displayStatus = "stop", musicStatus = "stop";
		public JsonElement time, playTimer;
		public final Map<Integer, JsonObject> items = new TreeMap<>(), alarms = new TreeMap<>();
		public final List<JsonObject> files = new ArrayList<>();
		private int firedMinute = -1;
		private ServerSocket server;
		DatagramSocket udp;
		private final List<Closeable> conns = new CopyOnWriteArrayList<>();

		Lamp(LampStandIn owner, long ledid, String host, String name) {
			this.owner = owner;
			this.ledid = ledid;
			this.host = host;
			this.name = name;
			this.ssid = "Huati_" + hex();
			resetFiles();
			resetSettings();
		}

		public String hex() {
			return Long.toHexString(ledid).toUpperCase();
		}

		/** Off: it stops answering and drops its connections, as a lamp that lost power. */
		public synchronized void setOnline(boolean on) throws IOException {
			if (on && !online) {
				server = new ServerSocket();
				server.setReuseAddress(true);
				server.bind(new InetSocketAddress(host, TCP_PORT));
				udp = new DatagramSocket(new InetSocketAddress(host, 0));
				ServerSocket s = server;
				owner.thread(() -> owner.accept(this, s, conns));
			} else if (!on && online) {
				server.close();
				udp.close();
				closeAll(conns);
			}
			online = on;
		}

		/** Takes a file that the server hands on; a lamp holds at most 100. */
		public synchronized boolean addFile(JsonObject file) {
			files.removeIf(f -> f.get("id").getAsInt() == file.get("id").getAsInt());
			if (files.size() >= 100) {
				return false;
			}
			files.add(file.deepCopy());
			return true;
		}

		public synchronized void update(String newVersion) {
			version = newVersion;
		}

		public synchronized void play(int indexItem) {
			if (indexItem != 1001) {
				itemMusicIndex = indexItem;
				musicStatus = "playing";
			}
			if (indexItem != 1000) {
				itemDisplayIndex = indexItem;
				displayStatus = "playing";
			}
		}

		/** weekday 1 (Monday) to 7, as an alarm's onWeek */
		synchronized void tick(int weekday, int hour, int minute) {
			int now = hour * 60 + minute;
			if (!online || firedMinute == now) {
				return;
			}
			for (JsonObject a : alarms.values()) {
				if (a.get("isOn").getAsInt() == 1 && a.get("onWeek").getAsInt() == weekday
						&& a.get("onHour").getAsInt() == hour
						&& a.get("onMin").getAsInt() == minute) {
					firedMinute = now;
					play(a.get("indexItem").getAsInt());
				}
			}
		}

		Frame discoveryAnswer(Frame asked, JsonObject info) {
			JsonObject led = new JsonObject();
			led.addProperty("ledid", hex());
			led.addProperty("name", name);
			led.addProperty("ssid", ssid);
			for (String k : new String[] { "T", "N", "X" }) {
				if (info.has(k)) {
					led.add(k, info.get(k));
				}
			}
			JsonObject o = new JsonObject();
			o.add("ledinfo", led);
			Frame a = asked.answer(true, o.toString());
			a.source = ledid;
			return a;
		}

		/** Having joined the home Wi-Fi, it tells the app's listen port, with its discovery answer. */
		private void announce() {
			try {
				Thread.sleep(1000);
				byte[] b = discoveryAnswer(new Frame(), new JsonObject()).bytes();
				udp.send(new DatagramPacket(b, b.length, new InetSocketAddress(owner.host, APP_UDP_PORT)));
			} catch (IOException | InterruptedException | RuntimeException e) {
				// the lamp went off meanwhile
			}
		}

		/** One frame in, the answer out; a command it does not know, or bad data, fails. */
		synchronized Frame handle(Frame f) {
			try {
				JsonObject in = parse(f);
				JsonElement out = command(f, in);
				if (out != null) {
					return f.answer(true, out.toString());
				}
			} catch (RuntimeException e) {
				// bad or missing data: the failure answer below
			}
			return f.answer(false, "{\"code\":1,\"cause\":\"failed\"}");
		}

		private JsonElement command(Frame f, JsonObject in) {
			JsonObject done = new JsonObject();
			done.addProperty("code", 0);
			switch (f.command) {
			case 0x4A:
				return get(in.get("get").getAsString());
			case 0x4B:
				return in;
			case 0x54:
				byte[] p = f.payload;
				R = p[8] & 0xff;
				G = p[9] & 0xff;
				B = p[10] & 0xff;
				W = p[11] & 0xff;
				saturation = p[12] & 0xff;
				if ("playing".equals(displayStatus)) {
					displayStatus = "stop";
				}
				return done;
			case 0x56:
				boolean pause = in.has("pause");
				int item = in.getAsJsonObject(pause ? "pause" : "continue").get("indexItem").getAsInt();
				String from = pause ? "playing" : "pause", to = pause ? "pause" : "playing";
				if (itemMusicIndex == item && from.equals(musicStatus)) {
					musicStatus = to;
				}
				if (itemDisplayIndex == item && from.equals(displayStatus)) {
					displayStatus = to;
				}
				return done;
			case 0x57:
				item = in.getAsJsonObject("stop").get("indexItem").getAsInt();
				if (itemMusicIndex == item) {
					musicStatus = "stop";
				}
				if (itemDisplayIndex == item) {
					displayStatus = "stop";
				}
				return done;
			case 0x58:
				volume = in.get("volume").getAsInt();
				return done;
			case 0x62:
				name = in.getAsJsonObject("ledinfo").get("name").getAsString();
				return done;
			case 0x63:
				wifi = in.getAsJsonObject("wifi");
				user = String.valueOf(f.source);
				owner.thread(this::announce);
				return done;
			case 0x64:
				JsonObject ch = in.getAsJsonObject("channel");
				if (!holds(ch, "musicname") || !holds(ch, "tastename")) {
					return null;
				}
				JsonObject it = items.computeIfAbsent(ch.get("indexItem").getAsInt(), Lamp::item);
				if (ch.has("musicname")) {
					it.addProperty("music", ch.get("musicname").getAsString());
				}
				if (ch.has("tastename")) {
					it.addProperty("display", ch.get("tastename").getAsString());
				}
				return done;
			case 0x4E:
				item = in.getAsJsonArray("dispatchtab").get(0).getAsInt();
				if (!items.containsKey(item)) {
					return null;
				}
				play(item);
				return done;
			case 0x61:
				JsonArray list = in.has("alarmList") ? in.getAsJsonArray("alarmList") : new JsonArray();
				if (in.has("indexAlarm")) {
					list.add(in);
				}
				for (JsonElement a : list) {
					JsonObject alarm = alarms.get(a.getAsJsonObject().get("indexAlarm").getAsInt());
					for (Map.Entry<String, JsonElement> e : a.getAsJsonObject().entrySet()) {
						alarm.add(e.getKey(), e.getValue());
					}
				}
				return done;
			case 0x43:
				playTimer = in.get("pltmr");
				return done;
			case 0x45:
				time = in.get("time");
				return done;
			case 0x66:
				for (JsonElement id : in.getAsJsonArray("delResId")) {
					files.removeIf(x -> x.get("id").getAsInt() == id.getAsInt());
				}
				return done;
			case 0x67:
				String what = in.get("reset").getAsString();
				if ("0".equals(what)) {
					resetFiles();
				} else if ("1".equals(what)) {
					resetSettings();
				} else {
					return null;
				}
				return done;
			default:
				return null;
			}
		}

		private JsonElement get(String what) {
			JsonObject o = new JsonObject();
			switch (what) {
			case "ledstatus":
				o.addProperty("ledid", hex());
				o.addProperty("R", R);
				o.addProperty("G", G);
				o.addProperty("B", B);
				o.addProperty("W", W);
				o.addProperty("saturation", saturation);
				o.addProperty("displayStatus", displayStatus);
				o.addProperty("musicStatus", musicStatus);
				o.addProperty("itemDisplayIndex", itemDisplayIndex);
				o.addProperty("itemMusicIndex", itemMusicIndex);
				return o;
			case "itemlist":
				o.add("itemList", array(items.values()));
				return o;
			case "modelist":
				o.add("modelist", array(files));
				return o;
			case "volume":
				o.addProperty("volume", volume);
				return o;
			case "version":
				o.addProperty("SWVersion", version);
				return o;
			case "alarmlist":
				o.addProperty("isPlay", (itemMusicIndex == 900 || itemMusicIndex == 901)
						&& ("playing".equals(musicStatus) || "playing".equals(displayStatus)));
				o.add("alarmList", array(alarms.values()));
				return o;
			case "displaylist":
				JsonArray d = new JsonArray();
				DISPLAYS.forEach(d::add);
				o.add("displayList", d);
				return o;
			default:
				return null;
			}
		}

		/** A file name given to a channel must be on the lamp (or empty: none). */
		private boolean holds(JsonObject ch, String key) {
			if (!ch.has(key) || ch.get(key).getAsString().isEmpty()) {
				return true;
			}
			String title = ch.get(key).getAsString();
			return DISPLAYS.contains(title)
					|| files.stream().anyMatch(x -> title.equals(x.get("title").getAsString()));
		}

		private void resetFiles() {
			files.clear();
			for (JsonObject f : ServerStandIn.catalog()) {
				if (f.get("builtIn").getAsBoolean()) {
					files.add(ServerStandIn.publicFields(f));
				}
			}
		}

		/** The channels (wake 900, sleep 901, music 1000, light effect 1001) and alarm slots 1-14. */
		private void resetSettings() {
			items.clear();
			for (int i : new int[] { 900, 901, 1000, 1001 }) {
				items.put(i, item(i));
			}
			items.get(900).addProperty("display", "hxldz.taste");
			items.get(900).addProperty("music", "清晨的芬芳.aac");
			items.get(901).addProperty("display", "hxldw.taste");
			items.get(901).addProperty("music", "夜光.aac");
			alarms.clear();
			for (int i = 1; i <= 14; i++) {
				JsonObject a = new JsonObject();
				for (String k : new String[] { "onYear", "onMonth", "onDay", "onSec", "offYear", "offMonth",
						"offDay", "offSec", "offWeek", "isOn", "onMin", "offMin" }) {
					a.addProperty(k, 0);
				}
				a.addProperty("alarmid", i);
				a.addProperty("indexAlarm", i);
				a.addProperty("indexItem", i <= 7 ? 900 : 901);
				a.addProperty("onWeek", i <= 7 ? i : i - 7);
				a.addProperty("repeatType", 1);
				a.addProperty("onHour", i <= 7 ? 7 : 22);
				a.addProperty("offHour", i <= 7 ? 8 : 23);
				alarms.put(i, a);
			}
		}

		private static JsonObject item(int indexItem) {
			JsonObject it = new JsonObject();
			it.addProperty("display", "");
			it.addProperty("music", "");
			it.addProperty("indexItem", indexItem);
			it.addProperty("indexAlarm", 0);
			it.addProperty("spd", 0);
			return it;
		}

		private static JsonArray array(Iterable<JsonObject> list) {
			JsonArray a = new JsonArray();
			list.forEach(x -> a.add(x.deepCopy()));
			return a;
		}
	}

	/** Runs the lamps: [lamp count, default 2] [access point and discovery host, default 127.0.0.1]. */
	public static void main(String[] args) throws Exception {
		fromArgs(args);
		Thread.currentThread().join();
	}

	static LampStandIn fromArgs(String[] args) throws IOException {
		LampStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 2, "127.0.0.1");
		for (Lamp lamp : s.lamps) {
			System.out.println("lamp " + lamp.name + " ledid " + lamp.ledid + " (" + lamp.hex() + ") at "
					+ lamp.host + ":" + TCP_PORT);
		}
		System.out.println("access point " + s.host + ":" + TCP_PORT + ", discovery on UDP " + UDP_PORT);
		return s;
	}
}
