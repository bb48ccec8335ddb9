package com.evvatec.huati.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvatec.huati.StandIns;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.DeviceNameSaver;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
	public void lampListDeleteMakesServerForgetLamp() {
		LampStandIn.Lamp lamp = StandIns.lamp(1);
		OnOffLightAcitivity list = lampList();
		cell(list, lamp).findViewById(R.id.itemimg).performLongClick();
		View popup = list.actionPopup.getContentView();
		popup.findViewById(R.id.yes).performClick();
		list.confirmPopup.getContentView().findViewById(R.id.yes).performClick();
		await(() -> lamp.user == null && list.lights.size() == 1);
		assertEquals("[" + lamp.name + "]删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, LightConnections.connections.size());
	}

	@Test
	public void lampListClearEmptiesListAndNoNetworkToast() {
		OnOffLightAcitivity list = lampList();
		list.rightLayout.performClick();
		list.actionPopup.getContentView().findViewById(R.id.yes).performClick();
		await(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.lights.size());
		assertTrue(HuatiUtils.ledAliases.isEmpty());
	}
}
