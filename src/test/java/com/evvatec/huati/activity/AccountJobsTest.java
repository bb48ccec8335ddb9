package com.evvatec.huati.activity;

import static com.evvatec.huati.StandIns.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evvatec.huati.StandIns;
import com.evvatec.huati.activity.settingsub.MDetailSettingAcitivity;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.LoginInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.service.UDPBrodcastService;
import com.evvatec.huati.util.ActivityStack;
import com.evvatec.huati.util.ErrorLogger;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;
import com.google.gson.Gson;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import standin.Frame;
import standin.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private Application app;
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void freshInstall() {
		app = RuntimeEnvironment.getApplication();
		BaseActivity.appContext = app;
		HuatiUtils.currentPhone = null;
		HuatiUtils.currentPassword = null;
		PersistentMessageChannel.resetInstance();
		StandIns.server();
	}

	@After
	public void closeScreens() {
		// Destroys screens newest first. A controller already destroyed elsewhere, such as the
		// load screen in moveOn, throws and is skipped.
		Collections.reverse(screens);
		for (ActivityController<?> screen : screens) {
			try {
				screen.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already gone
			}
		}
	}

	private static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private Intent awaitStarted(Class<?> screen) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent it returns, so the first intent found is the
		// one that gets checked. The one-element array carries it out of the lambda.
		await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.add(controller);
		return controller;
	}

	/** The launcher's LoadActivity, as Android starts the app; its Wi-Fi scan finds the given networks. */
	private LoadActivity launch(ScanResult... found) {
		Intent start = app.getPackageManager().getLaunchIntentForPackage("com.evvatec.huati.activity");
		ActivityController<LoadActivity> load = Robolectric.buildActivity(LoadActivity.class, start);
		// The scan results are set on the not-yet-created activity, so the Wi-Fi scan in onCreate
		// already sees them. With no arguments the scan list is empty.
		shadowOf((WifiManager) load.get().getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(found));
		screens.add(load.setup());
		return load.get();
	}

	/** Waits for the load screen to move on to the next screen, then closes it (and its 5 s timer). */
	private Intent moveOn(Class<?> next) {
		Intent intent = awaitStarted(next);
		// Assumes the load screen was the last controller added, which launch guarantees when
		// moveOn follows it directly.
		screens.remove(screens.size() - 1).pause().stop().destroy();
		return intent;
	}

	/** Starts the app and returns the screen that the load screen moves on to. */
	private Intent fromStart(Class<?> next) {
		launch();
		return moveOn(next);
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	private static void login(LoginAcitivity login, String phone, String password) {
		type(login, R.id.username_edit, phone);
		type(login, R.id.pass_edit, password);
		click(login, R.id.loginbtn);
	}

	/** The screen shows again after the one it started has finished. */
	private static void back(ActivityController<?> screen) {
		// Replays the lifecycle of an activity that was covered and is shown again, so its
		// onRestart/onResume logic runs.
		screen.pause().stop().restart().start().resume();
	}

	private void saveLogin(String phone, String password) {
		PreferenceUtil.putString(app, CrashHandler.KEY_PHONE, phone);
		PreferenceUtil.putString(app, CrashHandler.KEY_USER_PASS, password);
	}

	@Test
	public void startShowsSavedThemeThenLoginWhenFreshOrHomeAfterWifiScanWhenSaved() {
		// Saved theme "2" must produce the yellow loading background asserted below.
		PreferenceUtil.putString(app, HuatiUtils.THEME_ID_KEY, "2");
		LoadActivity load = launch();
		assertEquals(R.drawable.load_yellowgggif,
				shadowOf(load.findViewById(R.id.loadlayout).getBackground()).getCreatedFromResId());
		moveOn(LoginAcitivity.class);

		saveLogin("13900000401", "abc123");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network plus a saved login is what takes the next start to the home
		// page instead of the login screen.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		launch(ShadowScanResult.newInstance(CrashHandler.FILE_PREFIX + "0A1B", "02:00:00:00:00:01", "[ESS]", -40, 2412));
		moveOn(HomePageAcitivity.class);
	}

	@Test
	public void startWithoutNetworkAlertsAndBackLeaves() throws InterruptedException {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		LoadActivity load = launch();
		assertEquals("网络不可用，请退出APP检查您的网络后使用~~",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// This path never calls await, because idling the looper would run the scheduled exit.
		// Stopped services are therefore polled with a plain sleep loop, for up to 10 s.
		load.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// the exit (System.exit) is due 500 ms later: from here on the main looper must not run
		assertEquals(SystemClock.uptimeMillis() + 500,
				shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
		Intent stopped;
		for (long end = System.currentTimeMillis() + 10000; (stopped = shadowOf(app).getNextStoppedService()) == null;) {
			assertTrue("cleanup timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		assertEquals(UDPBrodcastService.class.getName(), stopped.getComponent().getClassName());
	}

	@Test
	public void loginRightPasswordSavesAndOpensHomeWrongShowsServersCause() {
		StandIns.account("13900000402", "abc123");
		LoginAcitivity login = open(LoginAcitivity.class, fromStart(LoginAcitivity.class)).get();
		// The wrong password comes first. The toast text is whatever message the server returns
		// for it.
		login(login, "13900000402", "abc124");
		awaitToast("密码错误");

		login(login, "13900000402", "abc123");
		// A successful login must pass islogin=2 and also save the phone and password in settings.
		assertEquals(2, awaitStarted(HomePageAcitivity.class).getIntExtra("islogin", 0));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000402", SettingsHelper.getPhone(app));
		assertEquals("abc123", SettingsHelper.getPassword(app));
	}

	@Test
	public void registerWithSmsCodeThenLoginScreenComesBackFilledIn() {
		ActivityController<LoginAcitivity> login = open(LoginAcitivity.class, fromStart(LoginAcitivity.class));
		click(login.get(), R.id.registlayout);
		RegisterActivity register = open(RegisterActivity.class, awaitStarted(RegisterActivity.class)).get();
		type(register, R.id.username_edit, "13900000403");
		click(register, R.id.freelayout);
		awaitToast("短信已发送，请注意查收");
		// The resend countdown must show a number from 0 to 59, and the send button stays disabled
		// while it runs.
		await(() -> text(register, R.id.codetext).matches("[1-5]?\\d"));
		assertFalse(register.findViewById(R.id.freelayout).isEnabled());

		String code = StandIns.lastSmsCode();
		type(register, R.id.pass_edit, "abc123");
		// Chooses a code that surely differs from the real one: 000000, or 000001 when the real
		// code is 000000.
		type(register, R.id.code_edit, code.equals("000000") ? "000001" : "000000");
		click(register, R.id.loginbtn);
		// the server checks the code: the 0x24 answer does not hold it
		awaitToast("验证码错误");
		// A rejected code must not create the account.
		assertFalse(StandIns.server().users.containsKey("13900000403"));

		type(register, R.id.code_edit, code);
		click(register, R.id.loginbtn);
		awaitToast("注册成功");
		assertTrue(register.isFinishing());
		// Result code 100 is what lets the login screen fill in the new phone and password once it
		// shows again.
		assertEquals(100, shadowOf(register).getResultCode());

		back(login);
		assertEquals("13900000403", text(login.get(), R.id.username_edit));
		assertEquals("abc123", text(login.get(), R.id.pass_edit));
		click(login.get(), R.id.loginbtn);
		awaitStarted(HomePageAcitivity.class);
	}

	@Test
	public void forgotPasswordSetsNewOneThatLogsInWhileOldNoLongerDoes() {
		StandIns.account("13900000404", "old123");
		ActivityController<LoginAcitivity> login = open(LoginAcitivity.class, fromStart(LoginAcitivity.class));
		click(login.get(), R.id.forgetpass);
		FindPassFristActivity find = open(FindPassFristActivity.class, awaitStarted(FindPassFristActivity.class)).get();
		type(find, R.id.username_edit, "13900000404");
		click(find, R.id.freelayout);
		awaitToast("短信已发送，请注意查收");
		type(find, R.id.code_edit, StandIns.lastSmsCode());
		click(find, R.id.loginbtn);
		SetPassActivity set = open(SetPassActivity.class, awaitStarted(SetPassActivity.class)).get();
		// The find-password screen finishes as soon as the set-password screen is started.
		assertTrue(find.isFinishing());

		type(set, R.id.pass_edit, "new456");
		type(set, R.id.surepass_edit, "new456");
		click(set, R.id.setbtn);
		awaitToast("设置密码成功");
		assertTrue(set.isFinishing());

		back(login);
		assertEquals("13900000404", text(login.get(), R.id.username_edit));
		assertEquals("new456", text(login.get(), R.id.pass_edit));
		click(login.get(), R.id.loginbtn);
		awaitStarted(HomePageAcitivity.class);
		// After the reset, logging in again with the old password must be refused.
		login(login.get(), "13900000404", "old123");
		awaitToast("密码错误");
	}

	@Test
	public void logoutFromSettingsGoesToLoginAndNextStartNoLongerGoesHome() {
		StandIns.account("13900000405", "abc123");
		saveLogin("13900000405", "abc123");
		HomePageAcitivity home = open(HomePageAcitivity.class, fromStart(HomePageAcitivity.class)).get();
		click(home, R.id.leftlayout);
		Intent toMenu = awaitStarted(MSettingAcitivity.class);
		MSettingAcitivity menu = open(MSettingAcitivity.class, toMenu).get();
		click(menu, R.id.mySetting);
		Intent toSettings = awaitStarted(MDetailSettingAcitivity.class);
		MDetailSettingAcitivity settings = open(MDetailSettingAcitivity.class, toSettings).get();
		GridView grid = settings.findViewById(R.id.setgridview);
		// The fourth grid cell (index 3) is the logout item, as the confirmation text below shows.
		grid.getChildAt(3).findViewById(R.id.itemimg).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出登录?", shadowOf(confirm).getMessage().toString());
		// In this dialog, the negative button is the one that confirms logout.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(settings.isFinishing());
		assertEquals(300, shadowOf(settings).getResultCode());
		// Result 300 travels up by hand from settings to menu, and then from menu to home. Only at
		// home does it lead to the login screen and clear the saved credentials.
		shadowOf(menu).receiveResult(toSettings, 300, null);
		assertEquals(300, shadowOf(menu).getResultCode());
		shadowOf(home).receiveResult(toMenu, 300, null);
		awaitStarted(LoginAcitivity.class);
		assertEquals("", SettingsHelper.getPhone(app));
		assertEquals("", SettingsHelper.getPassword(app));
		// With the saved login cleared, a fresh start has to land on the login screen again.
		fromStart(LoginAcitivity.class);
	}

	@Test
	public void crashHandlerShowsToastAndWritesReport() throws Exception {
		File log = new File(ErrorLogger.ERROR_LOG_PATH);
		log.delete();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// The Application object itself is installed as the default uncaught-exception handler.
		assertSame(app, handler);
		// exitApp() finishes each screen before System.exit: one whose finish() throws stops it there
		Activity stopper = new Activity() {
			@Override
			public void finish() {
				throw new IllegalStateException("exit reached");
			}
		};
		// Pushing the stopper makes exitApp call its finish(), which throws before System.exit is
		// reached. The pop in finally keeps it off the shared stack for later tests.
		ActivityStack.getInstance().push(stopper);
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalArgumentException("boom"));
			fail("exitApp not reached");
		} catch (IllegalStateException e) {
			assertEquals("exit reached", e.getMessage());
		} finally {
			ActivityStack.getInstance().pop(stopper);
		}
		assertEquals("抱歉，程序异常错误，即将退出应用！", ShadowToast.getTextOfLatestToast());
		String report = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(report.contains("=======errorEXCEPTION========="));
		// The report must name this test class and method, because the exception was created here.
		assertTrue(report.contains("class: " + getClass().getName()
				+ "; method: crashHandlerShowsToastAndWritesReport; line: "));
	}

	@Test
	public void fieldChecksGiveTheirToastsInOrder() {
		LoginAcitivity login = open(LoginAcitivity.class, fromStart(LoginAcitivity.class)).get();
		// Each case passes every earlier check and fails only the one named, so the toasts also
		// prove the order of the checks. The login checks require more than 5 characters and a
		// phone starting with 1.
		String[][] loginCases = { { "", "", "手机号不能为空" }, { "13900000406", "", "密码不能为空" },
				{ "23900000406", "abc123", "手机号格式不正确" },
				{ "13900000406", "abc12", "密码必须大于6个字节" } };
		for (String[] c : loginCases) {
			login(login, c[0], c[1]);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// None of the rejected inputs may set the current phone.
		assertEquals(null, HuatiUtils.currentPhone);

		Intent toSet = new Intent(app, SetPassActivity.class).putExtra("phone", "13900000406").putExtra("code", "1");
		SetPassActivity set = open(SetPassActivity.class, toSet).get();
		String[][] setCases = { { "", "abc123", "设置密码不能为空" }, { "abc123", "", "确认密码不能为空" },
				{ "abc12", "abc12", "密码必须大于5个字节" }, { "abc123", "abc124", "前后密码不一致" } };
		for (String[] c : setCases) {
			type(set, R.id.pass_edit, c[0]);
			type(set, R.id.surepass_edit, c[1]);
			click(set, R.id.setbtn);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// No failed check may build the registration request.
		assertEquals(null, set.registerInfo);
	}

	/**
	 * Sums the bytes in the range from the start index up to, but not including, the end index,
	 * read as unsigned values. For example, 0xFF and 0x01 give 256, not 0.
	 */
	private static int sum(byte[] b, int from, int to) {
		int s = 0;
		for (int i = from; i < to; i++) {
			s += b[i] & 0xff;
		}
		return s;
	}

	/**
	 * Builds a request holding one TLV with tag 0x40 and the command as its value, sent to
	 * destination -1. Flag 0x80 asks for an answer; the silent case below shows that flag 0 gets
	 * none.
	 */
	private static Messages request(int command, String json, long source) {
		TLVInfo tlv = new TLVInfo();
		tlv.tagvalue = new int[] { command };
		tlv.tag = new int[] { 0x40 };
		tlv.json = json;
		Messages m = new Messages();
		m.info = tlv;
		m.sourceId = source;
		m.destinationId = -1;
		m.flags = new int[] { 0x80 };
		return m;
	}

	@Test
	public void loginFrameLayoutAndAnswersReadByTheirStatusByte() throws Exception {
		StandIns.account("13900000407", "abc123");
		LoginInfo info = new LoginInfo();
		info.username = "13900000407";
		info.password = "abc123";
		String json = new Gson().toJson(info);
		Messages login = request(0x22, json, 13900000407L);
		byte[] b = login.getBytes();
		ByteBuffer frame = ByteBuffer.wrap(b);
		// The header is 33 bytes. It holds the magic int at offset 0, the header checksum at 4,
		// the body length at 6, the flags byte at 14, the source id at 15, the destination id at
		// 23 and the body checksum at 31.
		assertEquals(0x55aa55aa, frame.getInt(0));
		// The header checksum covers bytes 6 through 12 and 14 through 32. It skips byte 13 and
		// the checksum bytes themselves.
		assertEquals(sum(b, 6, 13) + sum(b, 14, 33), frame.getShort(4));
		// The body length counts the 4-byte TLV head (tag, command and a 2-byte length) plus the
		// JSON. For example, "{}" gives 6.
		assertEquals(4 + json.length(), frame.getShort(6));
		assertEquals((byte) 0x80, frame.get(14));
		assertEquals(13900000407L, frame.getLong(15));
		assertEquals(-1L, frame.getLong(23));
		// The body checksum is the unsigned sum from byte 33 to the end, reduced to 16 bits, and
		// both sides are compared as unsigned values.
		assertEquals(sum(b, 33, b.length) & 0xffff, frame.getShort(31) & 0xffff);
		assertEquals(0x40, b[33]);
		assertEquals(0x22, b[34]);
		assertEquals(json.length(), frame.getShort(35));
		assertEquals(json, new String(b, 37, b.length - 37, StandardCharsets.UTF_8));
		// Serializing the same message twice must give identical bytes.
		assertArrayEquals(b, login.getBytes());

		PersistentMessageChannel channel = PersistentMessageChannel.getInstance();
		Object[] answer = channel.sendMessage(login, true);
		assertEquals(true, answer[0]);
		assertEquals(0, new JSONObject(((Messages) answer[1]).info.json).getInt("code"));
		// The answer's JSON code decides the boolean that sendMessage returns: 0 gives true, and
		// the refused command's 1 gives false.
		Object[] refused = channel.sendMessage(request(0x7e, "{}", 13900000407L), true);
		assertEquals(false, refused[0]);
		assertEquals(1, new JSONObject(((Messages) refused[1]).info.json).getInt("code"));
		// no answer is asked for: the read times out, and the channel connects again to the same server
		Messages silent = request(0x22, json, 13900000407L);
		silent.flags = new int[] { 0 };
		// The silent request returns false after its read times out. The login that follows
		// returning true shows that the channel reconnected.
		assertEquals(false, channel.sendMessage(silent, true)[0]);
		assertEquals(true, channel.sendMessage(login, true)[0]);
	}

	@Test
	public void serverAnswersAreReadWholeAndACutOneFails() throws Exception {
		byte[] ok = new Frame().answer(true, "{\"code\":0}").bytes();
		String server = CrashHandler.serverAddress;
		try (ServerSocket peer = new ServerSocket(ServerStandIn.PORT, 1, InetAddress.getByName("127.0.0.9"))) {
			// the head of the first answer comes in parts; the second is cut short by the server closing
			StandIns.peer(peer, new byte[][] { Arrays.copyOf(ok, 4), Arrays.copyOfRange(ok, 4, ok.length) },
					new byte[][] { Arrays.copyOf(ok, ok.length - 3) });
			CrashHandler.serverAddress = "127.0.0.9";
			PersistentMessageChannel channel = PersistentMessageChannel.getInstance();
			Object[] answer = channel.sendMessage(request(0x22, "{}", 1L), true);
			assertEquals(true, answer[0]);
			assertEquals("{\"code\":0}", ((Messages) answer[1]).info.json);
			// An answer cut short must give false together with a null message.
			assertArrayEquals(new Object[] { false, null }, channel.sendMessage(request(0x22, "{}", 1L), true));
		} finally {
			// Restores the address and drops the channel singleton, so later tests never reuse the
			// connection to the peer.
			CrashHandler.serverAddress = server;
			PersistentMessageChannel.resetInstance();
		}
	}
}
