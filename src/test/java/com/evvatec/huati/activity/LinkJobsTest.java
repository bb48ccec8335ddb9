/*
 * Robolectric tests that drive the home, linking and Wi-Fi input screens against the lamps and
 * server reached through StandIns. They cover LAN discovery, the cloud lamp list, linking a new
 * lamp to the home network and reading lamp answers frame by frame. Each test starts logged in,
 * with the Wi-Fi shadow joined to HOME and scanning HOME plus lamp 0's open access point. The app
 * works on its own threads and starts services by intent, so await repeatedly runs those services,
 * follows any network the app enabled and idles the main looper until a condition holds. The
 * services map is filled by runStartedServices and emptied by teardown, which also returns every
 * lamp to its default state.
 */
package com.evvatec.huati.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.huati.StandIns;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.P2PSocket;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.device.TlvSocket;
import com.evvatec.huati.entity.BaseSocketInfo;
import com.evvatec.huati.entity.LightInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.entity.UDPBackInfo;
import com.evvatec.huati.service.LongConnectService;
import com.evvatec.huati.service.ScanHuatiWifiService;
import com.evvatec.huati.service.ServerConnectService;
import com.evvatec.huati.service.UDPBrodcastService;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.ServerConnectServiceHelper;
import com.evvatec.huati.util.UdpBroadcaster;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import standin.Frame;
import standin.LampStandIn;

/** Issue 5: finding lamps on the LAN and through the cloud, and linking a new lamp to Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {
	/**
	 * These credentials register the account in StandIns and are saved into preferences; HOME is
	 * the SSID the device starts on and the network a linked lamp is sent.
	 */
	private static final String PHONE = "13800000005", PASS = "123456", HOME = "HomeNet";
	/**
	 * Matched by exact text against the latest toast when a lamp cannot be reached during linking.
	 */
	private static final String SET_FAILED = "设置失败,请稍后再试";
	private Application app;
	private WifiManager wifi;
	/**
	 * One controller per service class: it is created on the class's first start intent and reused
	 * for later ones, so onCreate runs once per test and teardown destroys each exactly once.
	 */
	private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

	@Before
	public void loggedInWithNoLamps() {
		app = RuntimeEnvironment.getApplication();
		// No lamps are passed here, unlike the cloud test, which calls account again with two
		// lamps.
		StandIns.account(PHONE, PASS);
		// Saved under the CrashHandler keys so the screens built by each test start with this
		// phone and password in preferences.
		PreferenceUtil.putString(app, CrashHandler.KEY_PHONE, PHONE);
		PreferenceUtil.putString(app, CrashHandler.KEY_USER_PASS, PASS);
		// Connections, their context, the message channel instance and the alias and name maps are
		// static, so they are cleared before any screen is built.
		LightConnections.closeAll();
		LightConnections.context = null;
		PersistentMessageChannel.resetInstance();
		HuatiUtils.ledAliases.clear();
		HuatiUtils.ledNames.clear();
		wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		ShadowWifiManager w = shadowOf(wifi);
		// HOME (WPA2) comes first and lamp 0's open access point second; tests needing another
		// scan replace this list.
		w.setScanResults(Arrays.asList(ShadowScanResult.newInstance(HOME, "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -40, 2412),
				ShadowScanResult.newInstance(StandIns.lamp(0).ssid, "00:11:22:33:44:66", "[ESS]", -50, 2437)));
		join(HOME);
	}

	@After
	public void stopServicesAndResetLamps() throws Exception {
		// Every service the test started is destroyed first, so none is still running while
		// connections are closed and lamps reset.
		for (ServiceController<? extends Service> s : services.values()) {
			s.destroy();
		}
		LightConnections.closeAll();
		// Lamps are shared across tests, so every field a test may change is set back; names
		// follow the index, so lamp 0 becomes "Lamp1", the name the input test expects to be left
		// unchanged.
		for (int i = 0; i < StandIns.lamps().size(); i++) {
			LampStandIn.Lamp lamp = StandIns.lamp(i);
			lamp.setOnline(true);
			lamp.name = "Lamp" + (i + 1);
			lamp.W = 0;
			lamp.user = null;
			lamp.wifi = null;
		}
	}

	/** The host's part: the network named becomes the joined one. */
	private void join(String ssid) {
		// A fresh WifiInfo is installed as the connection info, so getConnectionInfo().getSSID()
		// reports the given SSID from then on.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(wifi).setConnectionInfo(info);
	}

	/** The host's part: joins the network that the app enabled last. */
	private void joinEnabledNetwork() {
		// Null until the app has enabled a network, in which case the device stays where it is.
		Pair<Integer, Boolean> last = shadowOf(wifi).getLastEnabledNetwork();
		if (last != null) {
			WifiConfiguration config = shadowOf(wifi).getWifiConfiguration(last.first);
			// Configured SSIDs carry quotes, so "\"HomeNet\"" becomes HomeNet; contains is used
			// because the reported SSID may itself be quoted.
			String ssid = config.SSID.replace("\"", "");
			// Rejoins only on a change, so calling this on every await pass leaves an
			// already-joined network alone.
			if (!wifi.getConnectionInfo().getSSID().contains(ssid)) {
				join(ssid);
			}
		}
	}

	/** Android's part: runs each service of the given kinds that the app started. */
	@SuppressWarnings("unchecked")
	private void runStartedServices(List<Class<?>> kinds) {
		Intent started;
		// An empty kinds list short-circuits before any intent is popped, so started services stay
		// queued; with kinds given, popped intents of other classes are dropped.
		while (!kinds.isEmpty() && (started = shadowOf(app).getNextStartedService()) != null) {
			for (Class<?> kind : kinds) {
				if (kind.getName().equals(started.getComponent().getClassName())) {
					ServiceController<? extends Service> s = services.get(kind);
					if (s == null) {
						// The unchecked cast holds only while callers pass Service subclasses; the
						// first start creates the service with its intent.
						s = Robolectric.buildService((Class<? extends Service>) kind, started).create();
						services.put(kind, s);
					}
					// Each start intent, first or later, is delivered through onStartCommand with
					// flags 0 and start id 1.
					s.withIntent(started).startCommand(0, 1);
				}
			}
		}
	}

	/** Waits up to 20 s for the app's threads, idling the main looper and playing Android and the host. */
	private void await(BooleanSupplier done, Class<?>... kinds) {
		// A wall-clock deadline of 20000 ms, since the app's threads run in real time while the
		// looper runs on its own clock.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Each pass delivers started services, follows the app's network switch, then advances
			// the main looper by 250 ms so delayed posts run, and only then tests the condition.
			runStartedServices(Arrays.asList(kinds));
			joinEnabledNetwork();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			if (done.getAsBoolean()) {
				return;
			}
			// Checked after the condition, so a condition met on the last pass still passes; past
			// the deadline the test fails instead of looping.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				// The 20 ms real sleep gives background threads time between passes; an interrupt
				// becomes a test failure.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// Checks that the intent asked for this screen, then builds it through setup with that
		// intent so its extras reach onCreate.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		// The id must name a TextView, otherwise the cast throws.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void lanDiscoveryGivesAPagePerLampAndDropsLampsThatStopAnswering() throws Exception {
		// Only lamp 0 is lit (W 255); lamp 1 keeps W 0 from teardown, so the two pages must report
		// different states.
		StandIns.lamp(0).W = 255;
		HomePageAcitivity home = Robolectric.buildActivity(HomePageAcitivity.class).setup().get();
		// Both the broadcast and long-connection services are run, and the wait ends once there is
		// one page per lamp.
		await(() -> home.pageViews.size() == 2, UDPBrodcastService.class, LongConnectService.class);
		for (int i = 0; i < 2; i++) {
			// each page is tagged with its lamp's id; pages load in whichever order the lamps answer
			View page = home.pageViews.get(i);
			// The play layout's tag is the lamp id as a Long, the key into both the server's lamps
			// and the home page's lights.
			long ledid = (Long) page.findViewById(R.id.playlayout).getTag();
			LampStandIn.Lamp lamp = StandIns.server().lamps.find(ledid);
			assertEquals(lamp.name, ((TextView) page.findViewById(R.id.lightname)).getText());
			LightInfo light = home.lights.stream().filter(l -> l.ledid == ledid).findFirst().get();
			// read over the app's P2PSocket from the lamp's answer to 0x4A ledstatus
			assertEquals(lamp.W != 0, light.state);
			// Each lamp must also have a connection with its id at its own host.
			assertTrue(LightConnections.connections.stream()
					.anyMatch(c -> c.ledid == light.ledid && lamp.host.equals(c.host)));
		}
		// With both lamps offline the pages can only go through the heartbeat, since only
		// LongConnectService is run below.
		for (LampStandIn.Lamp lamp : StandIns.lamps()) {
			lamp.setOnline(false);
		}
		// the heartbeat (every 10 s) finds them gone
		await(() -> home.pageViews.isEmpty(), LongConnectService.class);
		// Connections must be dropped along with the pages, and the latest toast is the one
		// telling the user all lamps have disconnected.
		assertTrue(LightConnections.connections.isEmpty());
		assertEquals("灯具已全部断开连接，请检查您的网络或灯具开关情况~~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cloudListAddsOnlineLampsAsRemoteAndRemovesThemWhenOffline() throws Exception {
		LampStandIn.Lamp online = StandIns.lamp(0), offline = StandIns.lamp(1);
		// The server now lists both lamps for the account; lamp 1 is offline, so only one page is
		// expected.
		StandIns.account(PHONE, PASS, online, offline);
		offline.setOnline(false);
		HomePageAcitivity home = Robolectric.buildActivity(HomePageAcitivity.class).setup().get();
		// Only ServerConnectService is run, so the single connection found must come from the
		// cloud list, not LAN discovery.
		await(() -> home.pageViews.size() == 1, ServerConnectService.class);
		assertEquals(1, LightConnections.connections.size());
		BaseSocketInfo remote = LightConnections.connections.get(0);
		assertEquals(online.ledid, remote.ledid);
		// The cloud-listed connection has is3G set.
		assertTrue(remote.is3G);
		assertEquals(online.name, ((TextView) home.pageViews.get(0).findViewById(R.id.lightname)).getText());
		online.setOnline(false);
		// Starting the service again re-reads the list; with the last lamp offline it must remove
		// both connection and page.
		ServerConnectServiceHelper.start(app);
		await(() -> LightConnections.connections.isEmpty() && home.pageViews.isEmpty(), ServerConnectService.class);
		assertEquals("灯具已全部断开连接，请检查您的网络或灯具开关情况~~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linkingANewLampSendsItsNameAndHomeWifiThenListsIt() throws Exception {
		LampStandIn.Lamp lamp = StandIns.lamp(0);
		// a neighbour's network whose name only starts like a lamp's comes before the lamp's
		shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance(HOME, "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -40, 2412),
				ShadowScanResult.newInstance(CrashHandler.FILE_PREFIX + "Guest", "00:11:22:33:44:77", "[ESS]", -45, 2412),
				ShadowScanResult.newInstance(lamp.ssid, "00:11:22:33:44:66", "[ESS]", -50, 2437)));
		// the new lamp is off while the home page's discovery runs, then on at its own access point
		lamp.setOnline(false);
		// With flag 2 the home page is expected to start HowtoLinkAcitivity, which is fetched only
		// after discovery has run.
		HomePageAcitivity home = Robolectric.buildActivity(HomePageAcitivity.class,
				new Intent(app, HomePageAcitivity.class).putExtra("flag", 2)).setup().get();
		// Discovery gets 2.5 s of wall time while the lamp is offline, so the lamp stays
		// undiscovered and counts as new.
		long scanned = System.currentTimeMillis() + 2500;
		await(() -> System.currentTimeMillis() > scanned, UDPBrodcastService.class);
		lamp.setOnline(true);
		HowtoLinkAcitivity howto = start(HowtoLinkAcitivity.class, shadowOf(home).getNextStartedActivity());
		howto.findViewById(R.id.nextstep).performClick();
		InputWifiAcitivity input = start(InputWifiAcitivity.class, shadowOf(howto).getNextStartedActivity());
		// Lets the input screen's queued main-thread work finish before the Wi-Fi list button is
		// pressed.
		shadowOf(Looper.getMainLooper()).idle();
		input.findViewById(R.id.wifi_bt).performClick();
		// Position 0 must fill the SSID field with HOME, even with the neighbour's lamp-like
		// network in the scan.
		input.wifiListView.performItemClick(null, 0, 0);
		assertEquals(HOME, text(input, R.id.wifi_ssid));
		type(input, R.id.wifiedit, "secret123");
		type(input, R.id.nameedit, "书房灯");
		// The screen is awaited until it finishes; await also joins each network the app enables,
		// so the lamp's access point can be reached and the device must end back on HOME.
		input.findViewById(R.id.surewifi).performClick();
		await(input::isFinishing);
		assertEquals("书房灯", lamp.name);
		JsonObject sent = lamp.wifi;
		assertEquals(HOME, sent.get("ssid").getAsString());
		assertEquals("secret123", sent.get("password").getAsString());
		// The HOME scan entry's capabilities "[WPA2-PSK-CCMP][ESS]" must reach the lamp as
		// "WPA/WPA2 PSK".
		assertEquals("WPA/WPA2 PSK", sent.get("security").getAsString());
		assertEquals(PHONE, lamp.user);
		// the name is kept under the id read from the lamp's SSID
		assertEquals("书房灯", HuatiUtils.ledAliases.get(lamp.ledid));
		assertTrue(wifi.getConnectionInfo().getSSID().contains(HOME));
		// The input screen must have started the link state screen next.
		LinkStateAcitivity state = start(LinkStateAcitivity.class, shadowOf(input).getNextStartedActivity());
		// the lamp announces itself on the home network under its new name; no discovery runs again
		await(() -> text(state, R.id.linkhandle_text).contains("书房灯"), LongConnectService.class);
	}

	@Test
	public void inputWifiRefusesEmptyFieldsAndReportsALampThatDoesNotAnswer() throws Exception {
		LampStandIn.Lamp lamp = StandIns.lamp(0);
		// Built with no intent, so the screen starts with nothing chosen.
		InputWifiAcitivity input = Robolectric.buildActivity(InputWifiAcitivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// With no Wi-Fi chosen, pressing only toasts a request to pick the home network.
		input.findViewById(R.id.surewifi).performClick();
		assertEquals("请选择您家里的wifi名字", ShadowToast.getTextOfLatestToast());
		input.wifiListView.performItemClick(null, 0, 0);
		// An empty name is refused, and so is the 16-character name typed next.
		type(input, R.id.nameedit, "");
		input.findViewById(R.id.surewifi).performClick();
		assertEquals("灯具名不能为空", ShadowToast.getTextOfLatestToast());
		type(input, R.id.nameedit, "一二三四五六七八九十一二三四五六");
		input.findViewById(R.id.surewifi).performClick();
		assertEquals("灯具名字过长,请重新输入", ShadowToast.getTextOfLatestToast());
		// Two seconds of idling must leave no network enabled, showing that none of the refused
		// presses began linking.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(wifi).getLastEnabledNetwork());
		// With the lamp offline the press goes ahead but fails: the lamp keeps "Lamp1" and no
		// Wi-Fi, and the screen stays open for another try.
		lamp.setOnline(false);
		type(input, R.id.nameedit, "书房灯");
		input.findViewById(R.id.surewifi).performClick();
		await(() -> SET_FAILED.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Lamp1", lamp.name);
		assertNull(lamp.wifi);
		assertFalse(input.isFinishing());
	}

	@Test
	public void linkStateHintsAnUnconnectedLampAndInputWifiLeavesNoScanReceiver() throws Exception {
		// The scan lists only the two lamps' access points and no home network.
		shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance(StandIns.lamp(0).ssid, "00:11:22:33:44:66", "[ESS]", -50, 2437),
				ShadowScanResult.newInstance(StandIns.lamp(1).ssid, "00:11:22:33:44:77", "[ESS]", -50, 2437)));
		BaseActivity.appContext = app;
		StandIns.join(app, StandIns.lamp(1));
		LinkStateAcitivity state = Robolectric.buildActivity(LinkStateAcitivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// With lamp 1 joined, the link state screen must show its addmore view.
		assertEquals(View.VISIBLE, state.findViewById(R.id.addmore).getVisibility());

		// closed before its scan answers
		shadowOf(wifi).setScanResults(new ArrayList<>());
		// The input screen runs its whole lifecycle on an empty scan, and afterwards no receiver
		// for SCAN_RESULTS_AVAILABLE_ACTION may remain registered.
		Robolectric.buildActivity(InputWifiAcitivity.class).setup().pause().stop().destroy();
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).isEmpty());
	}

	@Test
	public void discoveryReadsEachLampsIdAndNameFromItsAnswer() {
		// discoverDevices returns its answers directly, with no service or looper involved.
		List<UDPBackInfo> found = UdpBroadcaster.getInstance().discoverDevices();
		List<String> got = new ArrayList<>(), want = new ArrayList<>();
		for (UDPBackInfo info : found) {
			// Each answer becomes "ip ledid name" to match "host hex() name", so the id the app
			// reads must equal the lamp's hex().
			got.add(info.ip + " " + info.info.ledid + " " + info.info.name);
		}
		for (LampStandIn.Lamp lamp : StandIns.lamps()) {
			want.add(lamp.host + " " + lamp.hex() + " " + lamp.name);
		}
		// Only got is sorted, so StandIns.lamps() must already be in that order.
		got.sort(null);
		assertEquals(want, got);
		// each discovery closes its socket: five leave no five open handles, whatever other threads hold a moment
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 5; i++) {
			UdpBroadcaster.getInstance().discoverDevices();
		}
		// Five discoveries must add fewer than three descriptors, whereas one leaked socket per
		// call would add five.
		assertTrue(new File("/proc/self/fd").list().length - open < 3);
	}

	@Test
	public void linkingScreenOpensLinkStateOnceWhenALampReports() {
		// The scanning service runs for the whole test and is destroyed at its end.
		ServiceController<ScanHuatiWifiService> scan = Robolectric.buildService(ScanHuatiWifiService.class).create()
				.startCommand(0, 1);
		LinkingAcitivity linking = Robolectric.buildActivity(LinkingAcitivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Nothing is started before a lamp reports.
		assertNull(shadowOf(linking).getNextStartedActivity());
		// Two reports, flags 1 and 2: exactly one link state screen must start, carrying flag 1,
		// and the linking screen must finish.
		app.sendBroadcast(new Intent("com.evvatec.huati.led").putExtra("flag", 1));
		app.sendBroadcast(new Intent("com.evvatec.huati.led").putExtra("flag", 2));
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(linking).getNextStartedActivity();
		assertEquals(LinkStateAcitivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("flag", 0));
		assertNull(shadowOf(linking).getNextStartedActivity());
		assertTrue(linking.isFinishing());
		scan.destroy();
	}

	@Test
	public void lampAnswersAreReadFrameByFrameAndACutOneFails() throws Exception {
		// The ledstatus request, tag value 0x4a, with an empty JSON body.
		Messages ask = new Messages();
		ask.info = new TLVInfo();
		ask.info.tag = new int[] { 0x40 };
		ask.info.tagvalue = new int[] { 0x4a };
		ask.info.json = "{}";
		// ok is one whole answer carrying {"W":1}; cut lacks its last 3 bytes; split breaks ok
		// after byte 4; okThenCut is ok followed directly by cut, so a 30-byte ok gives 57 bytes.
		byte[] ok = new Frame().answer(true, "{\"W\":1}").bytes();
		byte[] cut = Arrays.copyOf(ok, ok.length - 3);
		byte[][] split = { Arrays.copyOf(ok, 4), Arrays.copyOfRange(ok, 4, ok.length) };
		byte[] okThenCut = Arrays.copyOf(ok, ok.length + cut.length);
		System.arraycopy(cut, 0, okThenCut, ok.length, cut.length);
		// Port 0 takes a free port, backlog 1, bound to StandIns.HOST and closed by
		// try-with-resources.
		try (ServerSocket lamp = new ServerSocket(0, 1, InetAddress.getByName(StandIns.HOST))) {
			// a kept connection: the head comes in parts, the next answer right behind the first
			StandIns.peer(lamp, new byte[][] { Arrays.copyOf(okThenCut, 4), Arrays.copyOfRange(okThenCut, 4, okThenCut.length) },
					new byte[0][]);
			// On the kept P2PSocket the first read must join the 4-byte head to the rest, and the
			// second must read the cut frame and report false.
			P2PSocket p2p = new P2PSocket(StandIns.HOST, lamp.getLocalPort());
			Object[] answer = p2p.sendMessage(ask, true);
			assertEquals(true, answer[0]);
			assertEquals("{\"W\":1}", ((Messages) answer[1]).info.json);
			assertEquals(false, p2p.sendMessage(ask, true)[0]);
			p2p.close();
			// one connection a request, as at the lamp's access point
			StandIns.peer(lamp, split);
			// A frame split after 4 bytes still reads whole over a fresh connection.
			answer = TlvSocket.connect(StandIns.HOST, lamp.getLocalPort()).sendAndRead(ask, true);
			assertEquals(true, answer[0]);
			assertEquals("{\"W\":1}", ((Messages) answer[1]).info.json);
			// A frame short by 3 bytes gives false and a null message.
			StandIns.peer(lamp, new byte[][] { cut });
			answer = TlvSocket.connect(StandIns.HOST, lamp.getLocalPort()).sendAndRead(ask, true);
			assertEquals(false, answer[0]);
			assertNull(answer[1]);
		}
	}
}
