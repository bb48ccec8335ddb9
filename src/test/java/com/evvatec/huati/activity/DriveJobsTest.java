package com.evvatec.huati.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evvatec.huati.StandIns;
import com.evvatec.huati.activity.settingsub.MMsgAcitivity;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.TransferSocket;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.entity.UpdateInfo;
import com.evvatec.huati.util.DeviceNameSaver;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.UpdateFiles;
import com.evvatec.huati.wheelview.WheelViewOfMusic;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.Frame;
import standin.LampStandIn;

@RunWith(RobolectricTestRunner.class)
public class DriveJobsTest {
	private static final String PHONE = "13800000006";
	private Application app;

	/** Both lamp stand-ins found and joined as the discovery service does (saveLedName, then SendLedInfoTask). */
	@Before
	public void twoLampsFound() throws Exception {
		app = RuntimeEnvironment.getApplication();
		BaseActivity.appContext = app;
		StandIns.account(PHONE, "123456", StandIns.lamp(0), StandIns.lamp(1));
		PreferenceUtil.putString(app, CrashHandler.KEY_PHONE, PHONE);
		LightConnections.closeAll();
		HuatiUtils.ledAliases.clear();
		HuatiUtils.ledIdList.clear();
		for (LampStandIn.Lamp lamp : StandIns.lamps()) {
			synchronized (lamp) {
				lamp.R = lamp.G = lamp.B = lamp.W = 0;
				lamp.displayStatus = lamp.musicStatus = "stop";
			}
			DeviceNameSaver.saveName(lamp.ledid, lamp.name);
			LightConnections.add(lamp.host, lamp.ledid, CrashHandler.FILE_PREFIX + lamp.hex(), lamp.name, false, app);
			HuatiUtils.ledNames.put(lamp.ledid, lamp.name);
		}
	}

	@After
	public void closeLamps() {
		LightConnections.closeAll();
	}

	static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static int bg(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	static int w(LampStandIn.Lamp lamp) {
		synchronized (lamp) {
			return lamp.W;
		}
	}

	private HomePageAcitivity home() {
		HomePageAcitivity home = Robolectric.buildActivity(HomePageAcitivity.class).setup().get();
		await(() -> home.pageViews.size() == 2);
		return home;
	}

	private static int page(HomePageAcitivity home, LampStandIn.Lamp lamp) {
		for (int i = 0; i < home.lights.size(); i++) {
			if (home.lights.get(i).ledid == lamp.ledid) {
				return i;
			}
		}
		throw new AssertionError("no page for " + lamp.name);
	}

	@Test
	public void homePageTapSwitchesLampAndIconFollows() {
		HomePageAcitivity home = home();
		LampStandIn.Lamp lamp = StandIns.lamp(0);
		View ring = home.pageViews.get(page(home, lamp)).findViewById(R.id.playlayout);
		int theme = home.themeIndex - 1;
		assertEquals(home.lightOffIcons[theme], bg(ring));
		ring.performClick();
		await(() -> w(lamp) == 255 && home.lights.get(page(home, lamp)).state);
		assertEquals(home.lightOnIcons[theme], bg(ring));
		assertEquals(home.lineOneIcons[theme], bg(home.logoImg));
		ring.performClick();
		await(() -> w(lamp) == 0 && !home.lights.get(page(home, lamp)).state);
		assertEquals(home.lightOffIcons[theme], bg(ring));
	}

	@Test
	public void homePageArrowsAndButtonsOpenScreensForCurrentLamp() {
		HomePageAcitivity home = home();
		home.findViewById(R.id.rimg).performClick();
		assertEquals(1, home.viewPager.getCurrentItem());
		String name = home.lights.get(1).lightname;
		int[] buttons = { R.id.sunimg, R.id.moonimg, R.id.musicimg };
		Class<?>[] screens = { WakeupAcitivity.class, SleepAcitivity.class, EnvironmentAcitivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			int index = started.getIntExtra("nowposition", -1);
			assertEquals(name, LightConnections.connections.get(index).lightname);
		}
		home.leftLayout.performClick();
		assertEquals(MSettingAcitivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		LightConnections.closeAll();
		home.findViewById(R.id.sunimg).performClick();
		assertEquals("亲，没有检测到灯，请检查您的灯具连接情况", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void brightnessBarSendsItsLevels() {
		HomePageAcitivity home = home();
		LampStandIn.Lamp lamp = StandIns.lamp(StandIns.lamp(0).ledid == home.currentLedId ? 0 : 1);
		SeekBar bar = (SeekBar) home.findViewById(R.id.seekbarlight);
		// bar position -> the lamp's W byte: full, dim levels, night toggles on then off, off
		int[][] levels = { { 2, 255 }, { 10, 204 }, { 30, 153 }, { 45, 76 }, { 60, 1 }, { 60, 0 }, { 95, 0 }, { 10, 204 } };
		for (int[] level : levels) {
			bar.setProgress(level[0]);
			home.onStopTrackingTouch(bar);
			await(() -> w(lamp) == level[1] && HuatiUtils.ledStates.get(home.currentLedId) == level[1]);
		}
	}

	@Test
	public void appUpdatePromptDownloadsApkWithProgressNotification() {
		// the app reads its version from its published package id (util/AppInfo)
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.evvatec.dream";
		installed.versionName = "1.0";
		shadowOf(app.getPackageManager()).installPackage(installed);
		StandIns.server().appVersion = "9.0";
		HuatiUtils.loading = false;
		try {
			HomePageAcitivity home = home();
			await(() -> home.popupWindow != null);
			View prompt = home.popupWindow.getContentView();
			assertTrue(((TextView) prompt.findViewById(R.id.content)).getText().toString().contains("9.0"));
			prompt.findViewById(R.id.yes).performClick();
			assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
			NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			assertNotNull(shadowOf(manager).getNotification(0).contentView);
			await(() -> shadowOf(home).peekNextStartedActivity() != null);
			Intent install = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(200 * 1024, new File(install.getData().getPath()).length());
			await(() -> "下载完成".equals(shadowOf(shadowOf(manager).getNotification(0)).getContentTitle()));
		} finally {
			StandIns.server().appVersion = "1.0";
		}
	}

	private OnOffLightAcitivity lampList() {
		HomePageAcitivity home = home();
		home.rightLayout.performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		OnOffLightAcitivity list = Robolectric.buildActivity(OnOffLightAcitivity.class, started).setup().get();
		await(() -> list.lights.size() == 2);
		return list;
	}

	private static View cell(OnOffLightAcitivity list, LampStandIn.Lamp lamp) {
		GridView grid = (GridView) list.findViewById(R.id.lightgridview);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			if (list.lights.get(i).ledid == lamp.ledid) {
				return cell;
			}
		}
		throw new AssertionError("no cell for " + lamp.name);
	}

	@Test
	public void lampListTapSwitchesLamp() {
		LampStandIn.Lamp lamp = StandIns.lamp(1);
		OnOffLightAcitivity list = lampList();
		View icon = cell(list, lamp).findViewById(R.id.itemimg);
		icon.performClick();
		await(() -> w(lamp) == 255);
		await(() -> bg(cell(list, lamp).findViewById(R.id.itemimg)) == R.drawable.btn_on_green);
		assertEquals("已开启" + lamp.name, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lampListRenamesAtLampAndServer() {
		LampStandIn.Lamp lamp = StandIns.lamp(0);
		String old = lamp.name;
		OnOffLightAcitivity list = lampList();
		try {
			cell(list, lamp).findViewById(R.id.itemimg).performLongClick();
			list.actionPopup.getContentView().findViewById(R.id.no).performClick();
			View rename = list.renamePopup.getContentView();
			((EditText) rename.findViewById(R.id.lightedit)).setText("书房灯");
			rename.findViewById(R.id.save).performClick();
			await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("书房灯", lamp.name);
			assertEquals("书房灯", StandIns.server().names.get(lamp.ledid));
			assertEquals("书房灯", ((TextView) cell(list, lamp).findViewById(R.id.itemtext)).getText().toString());
		} finally {
			lamp.name = old;
			StandIns.server().names.clear();
		}
	}

	@Test
	public void lampListDeleteMakesServerForgetLampOrToastsNoNetwork() {
		LampStandIn.Lamp lamp = StandIns.lamp(1);
		OnOffLightAcitivity list = lampList();
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		for (int i = 0; i < 2; i++) {
			cell(list, lamp).findViewById(R.id.itemimg).performLongClick();
			list.actionPopup.getContentView().findViewById(R.id.yes).performClick();
			list.confirmPopup.getContentView().findViewById(R.id.yes).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			if (i == 0) {
				assertEquals("没有网络信号!", ShadowToast.getTextOfLatestToast());
				shadowOf(network).setActiveNetworkInfo(wifi);
			}
		}
		await(() -> lamp.user == null && list.lights.size() == 1);
		assertEquals("[" + lamp.name + "]删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, LightConnections.connections.size());
	}

	@Test
	public void lampListClearEmptiesList() {
		OnOffLightAcitivity list = lampList();
		list.rightLayout.performClick();
		list.actionPopup.getContentView().findViewById(R.id.yes).performClick();
		await(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.lights.size());
		assertTrue(HuatiUtils.ledAliases.isEmpty());
	}

	private EnvironmentAcitivity environment(LampStandIn.Lamp lamp) {
		HomePageAcitivity home = home();
		if (page(home, lamp) == 1) {
			home.findViewById(R.id.rimg).performClick();
		}
		home.findViewById(R.id.musicimg).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		EnvironmentAcitivity env = Robolectric.buildActivity(EnvironmentAcitivity.class, started).setup().get();
		assertEquals(lamp.ledid, LightConnections.connections.get(env.currentPosition).ledid);
		await(() -> env.playInfos.size() == 2 && env.playInfos.get(env.currentPosition).ishandle);
		return env;
	}

	private static void touch(View v, float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String item(LampStandIn.Lamp lamp, int index, String key) {
		synchronized (lamp) {
			return lamp.items.get(index).get(key).getAsString();
		}
	}

	@Test
	public void environmentTonePopupReadsLampSendsEachChangeAndReturnsToWhite() {
		LampStandIn.Lamp lamp = StandIns.lamp(0);
		synchronized (lamp) {
			lamp.R = 10;
			lamp.saturation = 30;
		}
		EnvironmentAcitivity env = environment(lamp);
		env.findViewById(R.id.toneimg).performClick();
		await(() -> env.tonePopup != null);
		View tone = env.tonePopup.getContentView();
		assertEquals(30, ((SeekBar) tone.findViewById(R.id.bhbar)).getProgress());
		View circle = tone.findViewById(R.id.circle);
		// the left of the ring is cyan
		touch(circle, circle.getWidth() / 2f - 10, circle.getHeight() / 2f);
		await(() -> {
			synchronized (lamp) {
				return lamp.R == 0 && lamp.G == 255 && lamp.B == 255 && lamp.W == 0 && lamp.saturation == 30;
			}
		});
		tone.findViewById(R.id.returntext).performClick();
		await(() -> {
			synchronized (lamp) {
				return lamp.G == 0 && lamp.B == 0 && lamp.W == 255 && lamp.saturation == 0;
			}
		});
	}

	@Test
	public void environmentAppliesLightEffectFromLampList() {
		LampStandIn.Lamp lamp = StandIns.lamp(1);
		EnvironmentAcitivity env = environment(lamp);
		env.findViewById(R.id.lightimg).performClick();
		await(() -> env.modePopup != null);
		assertEquals(3, env.modePages.get(0).size());
		GridView grid = find(env.modePopup.getContentView(), GridView.class);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		String taste = env.modePages.get(0).get(1).tastename;
		env.modePopup.getContentView().findViewById(R.id.apply).performClick();
		await(() -> taste.equals(item(lamp, 1001, "display")) && "playing".equals(lamp.displayStatus) && lamp.itemDisplayIndex == 1001);
	}

	@Test
	public void environmentPlaysLampMusicWithSongName() {
		LampStandIn.Lamp lamp = StandIns.lamp(1);
		EnvironmentAcitivity env = environment(lamp);
		TextView title = (TextView) env.findViewById(R.id.titletext);
		List<String> songs = env.playInfos.get(env.currentPosition).musiclist;
		assertEquals("未播放歌曲", title.getText().toString());
		env.findViewById(R.id.nextimg).performClick();
		await(() -> songs.get(1).equals(title.getText().toString()));
		assertEquals(songs.get(1) + ".aac", item(lamp, 1000, "music"));
		assertEquals("playing", lamp.musicStatus);
		env.findViewById(R.id.playicon).performClick();
		await(() -> "pause".equals(lamp.musicStatus) && env.playInfos.get(env.currentPosition).state == 2);
		env.findViewById(R.id.playicon).performClick();
		await(() -> "playing".equals(lamp.musicStatus) && env.playInfos.get(env.currentPosition).state == 1);
		env.findViewById(R.id.preimg).performClick();
		await(() -> songs.get(0).equals(title.getText().toString()) && (songs.get(0) + ".aac").equals(item(lamp, 1000, "music")));
		env.rightLayout.performClick();
		await(() -> env.musicPopup != null);
		View music = env.musicPopup.getContentView();
		WheelViewOfMusic wheel = (WheelViewOfMusic) music.findViewById(R.id.musicwheel);
		wheel.setCurrentItem(2);
		music.findViewById(R.id.apply).performClick();
		await(() -> songs.get(2).equals(title.getText().toString()) && (songs.get(2) + ".aac").equals(item(lamp, 1000, "music")));
	}

	@Test
	public void environmentVolumeBarAndKeysSetLampVolume() {
		LampStandIn.Lamp lamp = StandIns.lamp(0);
		lamp.volume = 50;
		EnvironmentAcitivity env = environment(lamp);
		SeekBar bar = env.volumeBar;
		touch(bar, bar.getWidth() * 0.2f, bar.getHeight() / 2f);
		int set = bar.getProgress();
		System.out.println("DEBUGW " + bar.getWidth() + " " + set);
		assertTrue(set != 50);
		await(() -> lamp.volume == set);
		env.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		await(() -> lamp.volume == set + 10);
		env.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		await(() -> lamp.volume == set);
	}

	@Test
	public void environmentStatusPollFollowsLamp() {
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		LampStandIn.Lamp lamp = StandIns.lamp(0);
		EnvironmentAcitivity env = environment(lamp);
		synchronized (lamp) {
			lamp.items.get(1000).addProperty("music", "夜光.aac");
			lamp.itemMusicIndex = 1000;
			lamp.musicStatus = "pause";
			lamp.volume = 33;
		}
		TextView title = (TextView) env.findViewById(R.id.titletext);
		await(() -> "夜光".equals(title.getText().toString()) && env.volumeBar.getProgress() == 33);
		assertEquals(R.drawable.btn_play_green, bg(env.findViewById(R.id.playicon)));
	}

	private LedUpdateActivity lampUpdateScreen() {
		SoftwareUpdateAcitivity software = Robolectric.buildActivity(SoftwareUpdateAcitivity.class).setup().get();
		software.findViewById(R.id.twobtn).performClick();
		Intent started = shadowOf(software).getNextStartedActivity();
		LedUpdateActivity update = Robolectric.buildActivity(LedUpdateActivity.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return update;
	}

	private static Button updateButton(LedUpdateActivity update, LampStandIn.Lamp lamp) {
		GridView grid = (GridView) update.findViewById(R.id.lightlistgridview);
		for (int i = 0; i < grid.getChildCount(); i++) {
			Button b = (Button) grid.getChildAt(i).findViewById(R.id.onebtn);
			if (lamp.name.equals(b.getText().toString())) {
				return b;
			}
		}
		throw new AssertionError("no button for " + lamp.name);
	}

	@Test
	public void lampFirmwareUpdateFindsNewVersionAndUpdates() {
		LampStandIn.Lamp lamp = StandIns.lamp(1);
		lamp.update("1.0.0");
		StandIns.server().firmwareVersion = "1.1.0";
		try {
			LedUpdateActivity update = lampUpdateScreen();
			updateButton(update, lamp).performClick();
			await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("检测到新版本", shadowOf(dialog).getTitle().toString());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			await(() -> update.progressText != null && update.progressText.getText().toString().matches("[1-9]\\d*%"));
			await(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("1.1.0", lamp.version);
		} finally {
			StandIns.server().firmwareVersion = "1.0.0";
			lamp.update("1.0.0");
		}
	}

	@Test
	public void lampFirmwareUpdateSaysNoneWhenCurrent() {
		LampStandIn.Lamp lamp = StandIns.lamp(0);
		LedUpdateActivity update = lampUpdateScreen();
		updateButton(update, lamp).performClick();
		await(() -> "暂无更新".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void transferSocketReceivesAndUnpacksUpdateFile() throws Exception {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		byte[] matrix = new byte[5000];
		Arrays.fill(matrix, (byte) 7);
		try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
			zip.putNextEntry(new ZipEntry("ledMatrix_new/frame.bin"));
			zip.write(matrix);
			zip.putNextEntry(new ZipEntry("updatecontent.txt"));
			zip.write("[{\"filename\":\"frame.bin\",\"filedir\":\"ledMatrix_new\"}]".getBytes(StandardCharsets.UTF_8));
		}
		byte[] file = zipped.toByteArray();
		try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName(StandIns.HOST))) {
			Thread sender = new Thread(() -> {
				try (Socket s = peer.accept()) {
					Frame.read(s.getInputStream());
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					out.writeInt(file.length);
					out.write(file);
					out.flush();
					s.getInputStream().read();
				} catch (IOException ignored) {
				}
			});
			sender.start();
			TransferSocket transfer = TransferSocket.connect(StandIns.HOST, peer.getLocalPort());
			List<Integer> progress = new ArrayList<>();
			transfer.setListener(progress::add);
			Messages ask = new Messages();
			ask.info = new TLVInfo();
			ask.info.tag = new int[] { 0x40 };
			ask.info.tagvalue = new int[] { 0x4a };
			ask.info.json = "{\"get\":\"update\"}";
			assertTrue((Boolean) transfer.sendAndRead(ask, true)[0]);
			sender.join(5000);
			assertEquals(50, (int) progress.get(progress.size() - 1));
		}
		assertTrue(Arrays.equals(matrix, Files.readAllBytes(new File(UpdateFiles.LED_MATRIX_DIR, "frame.bin").toPath())));
		List<UpdateInfo> list = UpdateFiles.parseUpdateList(UpdateFiles.readFileText(new File(UpdateFiles.UPDATE_CONTENT_FILE)));
		assertEquals("ledMatrix_new/frame.bin", UpdateFiles.getRelativePath(list.get(0)));
		assertTrue(!new File(UpdateFiles.UPDATE_DIR, "ledupdate.zip").exists());
	}

	@Test
	public void openedPushNotificationOpensMessagesThroughHomePage() {
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		opened.addCategory("com.evvatec.huati.activity");
		opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"Intent\":\"com.evvatec.huati.msg\"}");
		app.sendBroadcast(opened);
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(HomePageAcitivity.class.getName(), home.getComponent().getClassName());
		assertEquals("com.evvatec.huati.msg", home.getStringExtra("toUrl"));
		HomePageAcitivity page = Robolectric.buildActivity(HomePageAcitivity.class, home).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MMsgAcitivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// on the home page the push opens the page its extra names
		app.sendBroadcast(opened);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.evvatec.huati.msg", shadowOf(app).getNextStartedActivity().getAction());
	}
}
