/*
 * Robolectric tests that drive the app's screens (home page, lamp list, environment screen,
 * firmware update, push handling) through their real views and check the effect on the Lamp
 * objects and server kept by StandIns. Every test starts from the @Before state: one account with
 * both lamps joined, lamp channels and statuses reset, and the static connection and alias tables
 * emptied; @After closes every connection so nothing carries into the next test. Lamp fields are
 * read and written under the lamp's own monitor, through is and item. Lamp replies arrive
 * asynchronously, so tests poll with await until lamp and UI agree, and idle the main looper
 * wherever a handler message must be delivered before an assertion.
 */
package com.evvatec.huati.activity;

import static com.evvatec.huati.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evvatec.huati.StandIns;
import com.evvatec.huati.activity.settingsub.MMsgAcitivity;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.TransferSocket;
import com.evvatec.huati.entity.LightInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.PlayInfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.UpdateFiles;
import com.evvatec.huati.wheelview.WheelViewOfMusic;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
import org.robolectric.shadows.ShadowToast;

import standin.Frame;
import standin.LampStandIn;
import standin.LampStandIn.Lamp;

@RunWith(RobolectricTestRunner.class)
public class DriveJobsTest {
	private static final String PHONE = "13800000006";
	private Application app;

	/** Both lamp stand-ins found and joined as the discovery service does (saveLedName, then SendLedInfoTask). */
	@Before
	public void twoLampsFound() throws Exception {
		// The Robolectric application; a fresh one per test, so it is fetched here rather than
		// held statically.
		app = RuntimeEnvironment.getApplication();
		// appContext is static, so it is set on every run; the push test relies on it pointing at
		// the application.
		BaseActivity.appContext = app;
		StandIns.account(PHONE, "123456", StandIns.lamp(0), StandIns.lamp(1));
		PreferenceUtil.putString(app, CrashHandler.KEY_PHONE, PHONE);
		// Connections are closed before the HuatiUtils tables are cleared, so no connection from
		// the previous test can refill them; the tables are static and would otherwise survive
		// between tests in one JVM.
		LightConnections.closeAll();
		HuatiUtils.ledAliases.clear();
		HuatiUtils.ledIdList.clear();
		for (Lamp lamp : StandIns.lamps()) {
			// All channels to 0 and both statuses to "stop" under the lamp's monitor; tap tests
			// that wait for W to reach 255 depend on starting from 0.
			synchronized (lamp) {
				lamp.R = lamp.G = lamp.B = lamp.W = lamp.itemMusicIndex = lamp.itemDisplayIndex = 0;
				lamp.displayStatus = lamp.musicStatus = "stop";
			}
		}
		// Joined only after the reset, so the first status each lamp reports is the reset one.
		StandIns.join(app, StandIns.lamp(0), StandIns.lamp(1));
	}

	@After
	public void closeLamps() {
		LightConnections.closeAll();
	}

	/**
	 * Holds the lamp's monitor while the predicate runs, so a check over several fields (R, G, B,
	 * W and saturation together) sees one consistent snapshot.
	 */
	static boolean is(Lamp lamp, Predicate<Lamp> state) {
		synchronized (lamp) {
			return state.test(lamp);
		}
	}

	/**
	 * Returns one string property of a lamp item; the tests use item 1000 for the music channel
	 * and 1001 for the display channel.
	 */
	static String item(Lamp lamp, int index, String key) {
		synchronized (lamp) {
			return lamp.items.get(index).get(key).getAsString();
		}
	}

	/**
	 * Compares backgrounds by the resource id the drawable was created from, so assertions can use
	 * R.drawable ids and the theme icon arrays directly.
	 */
	static int bg(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/**
	 * Takes the next started-activity intent off the shadow's queue; each call consumes one, so a
	 * second call returns the following intent or null.
	 */
	static Intent next(android.app.Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/**
	 * A tap at view-relative x, y: DOWN then UP at the same point with event time 0, each event
	 * recycled once dispatched.
	 */
	static void touch(View v, float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/**
	 * One page per joined lamp, so two pages mean both lamps have loaded.
	 */
	private HomePageAcitivity home() {
		HomePageAcitivity home = Robolectric.buildActivity(HomePageAcitivity.class).setup().get();
		await(() -> home.pageViews.size() == 2);
		return home;
	}

	/**
	 * Looks a lamp up by ledid because page order need not follow join order; throws
	 * AssertionError if the lamp has no page.
	 */
	private static int page(HomePageAcitivity home, Lamp lamp) {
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
		Lamp lamp = StandIns.lamp(0);
		View ring = home.pageViews.get(page(home, lamp)).findViewById(R.id.playlayout);
		// The icon arrays are indexed from 0 and themeIndex is used minus one.
		int theme = home.themeIndex - 1;
		assertEquals(home.lightOffIcons[theme], bg(ring));
		ring.performClick();
		// Waits on the lamp and on the page's state, since the ring icon is only redrawn from the
		// state.
		await(() -> is(lamp, l -> l.W == 255) && home.lights.get(page(home, lamp)).state);
		assertEquals(home.lightOnIcons[theme], bg(ring));
		// With a lamp on, the logo takes the theme's lineOne icon.
		assertEquals(home.lineOneIcons[theme], bg(home.logoImg));
		ring.performClick();
		await(() -> is(lamp, l -> l.W == 0) && !home.lights.get(page(home, lamp)).state);
		assertEquals(home.lightOffIcons[theme], bg(ring));
	}

	@Test
	public void homePageKeepsCurrentLampUntilItDisconnects() throws Exception {
		HomePageAcitivity home = home();
		long current = home.currentLedId;
		// Picks whichever lamp is not the current one, so the test holds whichever order the pages
		// came in.
		Lamp other = StandIns.lamp(StandIns.lamp(0).ledid == current ? 1 : 0);
		LightConnections.remove("" + other.ledid);
		// Idling delivers the disconnect handling; the current lamp must survive another lamp's
		// loss.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Long.valueOf(current), home.currentLedId);
		StandIns.join(app, other);
		// After rejoining, the kept current lamp is listed first.
		await(() -> home.lights.size() == 2 && home.lights.get(0).ledid == current);
		LightConnections.remove("" + current);
		shadowOf(Looper.getMainLooper()).idle();
		// Losing the current lamp clears currentLedId rather than moving it to the other lamp.
		assertNull(home.currentLedId);
		LightConnections.remove("" + other.ledid);
		shadowOf(Looper.getMainLooper()).idle();
		// a lamp's load that ends after the disconnects
		home.lightListHandler.obtainMessage(200, 0, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, home.lights.size());
	}

	@Test
	public void homePagePollsEveryLampAndTakesPolledStateTwoSecondsAfterATap() throws Exception {
		// two more connections, at the access point that answers as the first lamp
		for (long id = 11; id <= 12; id++) {
			LightConnections.add(StandIns.HOST, id, "ap", "AP" + id, false, app);
		}
		HomePageAcitivity home = Robolectric.buildActivity(HomePageAcitivity.class).setup().get();
		// Two lamps plus the two added connections give four pages.
		await(() -> home.pageViews.size() == 4);
		Lamp first = StandIns.lamp(0);
		// The added connections answer as the first lamp, so lighting it lights three pages; the
		// wait below proves each connection is polled on its own.
		synchronized (first) {
			first.W = 255;
		}
		await(() -> home.lights.stream().allMatch(l -> l.ledid == StandIns.lamp(1).ledid || l.state));
		// a tap switches the first lamp off; lit again elsewhere, the polls tell so under two seconds apart
		View ring = home.pageViews.get(page(home, first)).findViewById(R.id.playlayout);
		ring.performClick();
		await(() -> is(first, l -> l.W == 0) && !home.lights.get(page(home, first)).state);
		synchronized (first) {
			first.W = 255;
		}
		// Five rounds of a poll message (what 200, arg1 the page, obj true), each advancing looper
		// time and wall time alike by 700 ms, 3.5 s in total; polls inside two seconds of the tap
		// may be set aside, but the later ones must leave the page on.
		for (int s = 0; s < 5; s++) {
			home.lightUpdateHandler.obtainMessage(200, page(home, first), 0, true).sendToTarget();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
			Thread.sleep(700);
		}
		assertTrue(home.lights.get(page(home, first)).state);
	}

	@Test
	public void homePageArrowsAndButtonsOpenScreensForCurrentLamp() {
		HomePageAcitivity home = home();
		// The right arrow moves the pager to page 1; every screen opened below must be for that
		// page's lamp.
		home.findViewById(R.id.rimg).performClick();
		assertEquals(1, home.viewPager.getCurrentItem());
		int[] buttons = { R.id.sunimg, R.id.moonimg, R.id.musicimg };
		Class<?>[] screens = { WakeupAcitivity.class, SleepAcitivity.class, EnvironmentAcitivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent started = next(home);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// nowposition indexes LightConnections.connections, so the extra must resolve to page
			// 1's ledid.
			assertEquals(home.lights.get(1).ledid, LightConnections.connections.get(started.getIntExtra("nowposition", -1)).ledid);
		}
		home.leftLayout.performClick();
		assertEquals(MSettingAcitivity.class.getName(), next(home).getComponent().getClassName());
		// With no connections the sun button toasts instead of opening a screen.
		LightConnections.closeAll();
		home.findViewById(R.id.sunimg).performClick();
		assertEquals("亲，没有检测到灯，请检查您的灯具连接情况", getTextOfLatestToast());
	}

	@Test
	public void brightnessBarSendsItsLevels() {
		HomePageAcitivity home = home();
		Lamp lamp = StandIns.lamp(StandIns.lamp(0).ledid == home.currentLedId ? 0 : 1);
		// The bar chosen is the one for the current lamp.
		SeekBar bar = (SeekBar) home.findViewById(R.id.seekbarlight);
		// bar position -> the lamp's W byte: full, dim levels, night toggles on then off, off
		int[][] levels = { { 2, 255 }, { 10, 204 }, { 30, 153 }, { 45, 76 }, { 60, 1 }, { 60, 0 }, { 95, 0 }, { 10, 204 } };
		for (int[] level : levels) {
			bar.setProgress(level[0]);
			// setProgress alone does not fire the listener, so the release is called directly.
			home.onStopTrackingTouch(bar);
			// Checks the lamp and the per-lamp level cached in HuatiUtils.ledStates, keyed by
			// currentLedId.
			await(() -> is(lamp, l -> l.W == level[1]) && HuatiUtils.ledStates.get(home.currentLedId) == level[1]);
		}
	}

	@Test
	public void appUpdatePromptDownloadsApkWithProgressNotification() {
		// A server version above the app's makes the home page offer an update; finally puts back
		// 1.0 so no other test gets the prompt.
		StandIns.server().appVersion = "9.0";
		HuatiUtils.loading = false;
		try {
			HomePageAcitivity home = home();
			// The prompt is shown once the version reply arrives, not during setup.
			await(() -> home.popupWindow != null);
			View prompt = home.popupWindow.getContentView();
			assertTrue(((TextView) prompt.findViewById(R.id.content)).getText().toString().contains("9.0"));
			prompt.findViewById(R.id.yes).performClick();
			assertEquals("正在下载", getTextOfLatestToast());
			NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			// Notification id 0 uses the download layout while the file downloads.
			assertEquals(R.layout.download_notification_layout, shadowOf(manager).getNotification(0).contentView.getLayoutId());
			await(() -> shadowOf(home).peekNextStartedActivity() != null);
			Intent install = next(home);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			// The install intent opens the downloaded file, which must hold all 200 KiB the server
			// sends.
			assertEquals(200 * 1024, new File(install.getData().getPath()).length());
			// The same notification id 0 is retitled when the download ends.
			await(() -> "下载完成".equals(shadowOf(shadowOf(manager).getNotification(0)).getContentTitle()));
		} finally {
			StandIns.server().appVersion = "1.0";
		}
	}

	private OnOffLightAcitivity lampList() {
		HomePageAcitivity home = home();
		home.rightLayout.performClick();
		// The list is built from the intent the home page started, so it gets whatever extras the
		// home page sets.
		OnOffLightAcitivity list = Robolectric.buildActivity(OnOffLightAcitivity.class, next(home)).setup().get();
		await(() -> list.lights.size() == 2);
		return list;
	}

	/** The view id in the grid cell of the lamp; grids list the screen's lights in order. */
	private static View cell(BaseActivity screen, int grid, List<LightInfo> lights, Lamp lamp, int id) {
		// Idling first lets pending adapter updates lay out the grid; getChildAt then takes the
		// cell at the lamp's position in lights, and with two lamps every cell is on screen.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < lights.size(); i++) {
			if (lights.get(i).ledid == lamp.ledid) {
				return ((GridView) screen.findViewById(grid)).getChildAt(i).findViewById(id);
			}
		}
		throw new AssertionError("no cell for " + lamp.name);
	}

	private static View cell(OnOffLightAcitivity list, Lamp lamp, int id) {
		// The lamp list's grid and its lights list.
		return cell(list, R.id.lightgridview, list.lights, lamp, id);
	}

	@Test
	public void lampListTapSwitchesLamp() {
		Lamp lamp = StandIns.lamp(1);
		OnOffLightAcitivity list = lampList();
		cell(list, lamp, R.id.itemimg).performClick();
		// The icon turns green only once the lamp reports W 255; the toast names the lamp.
		await(() -> is(lamp, l -> l.W == 255) && bg(cell(list, lamp, R.id.itemimg)) == R.drawable.btn_on_green);
		assertEquals("已开启" + lamp.name, getTextOfLatestToast());
	}

	@Test
	public void lampListRenamesAtLampAndServer() {
		Lamp lamp = StandIns.lamp(0);
		String old = lamp.name;
		// lit: the list counts a lamp that is off as offline once its alias entry is merged
		// first, and renames an offline lamp at the server only
		lamp.W = 255;
		OnOffLightAcitivity list = lampList();
		try {
			// a name with a quote or a backslash as well
			for (String name : new String[] { "书房灯", "书房\"灯\\" }) {
				// Toasts are reset each round, so the wait below stops at this round's toast and
				// not the last one.
				ShadowToast.reset();
				cell(list, lamp, R.id.itemimg).performLongClick();
				// The action popup's "no" button opens the rename popup.
				list.actionPopup.getContentView().findViewById(R.id.no).performClick();
				View rename = list.renamePopup.getContentView();
				((EditText) rename.findViewById(R.id.lightedit)).setText(name);
				rename.findViewById(R.id.save).performClick();
				await(() -> getTextOfLatestToast() != null);
				assertEquals("修改成功", getTextOfLatestToast());
				// The new name must reach the lamp, the server's name table and the grid cell's
				// text.
				assertEquals(name, lamp.name);
				assertEquals(name, StandIns.server().names.get(lamp.ledid));
				assertEquals(name, ((TextView) cell(list, lamp, R.id.itemtext)).getText().toString());
			}
		} finally {
			// Name, level and server names are put back so later tests see the joined state.
			lamp.name = old;
			lamp.W = 0;
			StandIns.server().names.clear();
		}
	}

	@Test
	public void lampListLongPressOpensOptionsWithoutSwitching() throws Exception {
		Lamp lamp = StandIns.lamp(1);
		OnOffLightAcitivity list = lampList();
		View icon = cell(list, lamp, R.id.itemimg);
		// A real long press: DOWN, one second of looper time for the long-press timer, then UP at
		// event time 1000.
		icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		icon.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.actionPopup.isShowing());
		// A further second of wall time in which no switch command may reach the lamp, so the
		// press did not also count as a tap.
		Thread.sleep(1000);
		assertTrue(is(lamp, l -> l.W == 0));
	}

	@Test
	public void lampListDeleteMakesServerForgetLampOrToastsNoNetwork() {
		Lamp lamp = StandIns.lamp(1);
		OnOffLightAcitivity list = lampList();
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = network.getActiveNetworkInfo();
		// The first round runs with no active network and must stop at a toast; the network is put
		// back for the second round.
		shadowOf(network).setActiveNetworkInfo(null);
		for (int i = 0; i < 2; i++) {
			cell(list, lamp, R.id.itemimg).performLongClick();
			list.actionPopup.getContentView().findViewById(R.id.yes).performClick();
			// Deleting takes the action popup's "yes" and then the confirm popup's "yes".
			list.confirmPopup.getContentView().findViewById(R.id.yes).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			if (i == 0) {
				assertEquals("没有网络信号!", getTextOfLatestToast());
				shadowOf(network).setActiveNetworkInfo(wifi);
			}
		}
		// A server-side delete clears the lamp's user and drops its cell.
		await(() -> lamp.user == null && list.lights.size() == 1);
		assertEquals("[" + lamp.name + "]删除成功", getTextOfLatestToast());
	}

	@Test
	public void lampListClearEmptiesList() {
		OnOffLightAcitivity list = lampList();
		// The title bar's right button offers clearing every lamp at once.
		list.rightLayout.performClick();
		list.actionPopup.getContentView().findViewById(R.id.yes).performClick();
		await(() -> "清空成功".equals(getTextOfLatestToast()));
		assertEquals(0, list.lights.size());
		assertNull(StandIns.lamp(0).user);
		assertNull(StandIns.lamp(1).user);
	}

	private EnvironmentAcitivity environment(Lamp lamp) {
		HomePageAcitivity home = home();
		// The home page opens on page 0, so a lamp on page 1 needs the arrow first.
		if (page(home, lamp) == 1) {
			home.findViewById(R.id.rimg).performClick();
		}
		home.findViewById(R.id.musicimg).performClick();
		EnvironmentAcitivity env = Robolectric.buildActivity(EnvironmentAcitivity.class, next(home)).setup().get();
		// currentPosition indexes LightConnections.connections and must resolve to the chosen
		// lamp.
		assertEquals(lamp.ledid, LightConnections.connections.get(env.currentPosition).ledid);
		// ishandle marks the current page's play info as loaded from the lamp; controls are used
		// only after that.
		await(() -> env.playInfos.size() == 2 && env.playInfos.get(env.currentPosition).ishandle);
		return env;
	}

	@Test
	public void environmentTonePopupReadsLampSendsEachChangeAndReturnsToWhite() {
		Lamp lamp = StandIns.lamp(0);
		synchronized (lamp) {
			// A non-white colour with saturation 30, so the popup can be shown to read both from
			// the lamp.
			lamp.R = 10;
			lamp.saturation = 30;
		}
		EnvironmentAcitivity env = environment(lamp);
		env.findViewById(R.id.toneimg).performClick();
		await(() -> env.tonePopup != null);
		View tone = env.tonePopup.getContentView();
		// The saturation bar opens at the lamp's 30, not at a default.
		assertEquals(30, ((SeekBar) tone.findViewById(R.id.bhbar)).getProgress());
		View circle = tone.findViewById(R.id.circle);
		// the left of the ring is cyan
		touch(circle, circle.getWidth() / 2f - 10, circle.getHeight() / 2f);
		// Picking a colour sets R, G and B, turns W off and keeps saturation at 30.
		await(() -> is(lamp, l -> l.R == 0 && l.G == 255 && l.B == 255 && l.W == 0 && l.saturation == 30));
		tone.findViewById(R.id.returntext).performClick();
		// The return button goes back to plain white: colour channels and saturation 0, W 255.
		await(() -> is(lamp, l -> l.G == 0 && l.B == 0 && l.W == 255 && l.saturation == 0));
	}

	@Test
	public void environmentAppliesLightEffectFromLampList() {
		Lamp lamp = StandIns.lamp(1);
		EnvironmentAcitivity env = environment(lamp);
		env.findViewById(R.id.lightimg).performClick();
		await(() -> env.modePopup != null);
		// The first mode page lists three effects.
		assertEquals(3, env.modePages.get(0).size());
		GridView effects = (GridView) ((ViewGroup) env.modePopup.getContentView().findViewById(R.id.modePager)).getChildAt(0)
				.findViewById(R.id.gridview);
		// Selecting only marks effect 1; nothing is sent until apply.
		effects.performItemClick(effects.getChildAt(1), 1, 1);
		String taste = env.modePages.get(0).get(1).tastename;
		env.modePopup.getContentView().findViewById(R.id.apply).performClick();
		// Applying writes the effect's tastename into display item 1001 and starts playing it.
		await(() -> taste.equals(item(lamp, 1001, "display")) && is(lamp, l -> "playing".equals(l.displayStatus) && l.itemDisplayIndex == 1001));
	}

	@Test
	public void environmentPlaysLampMusicWithSongName() {
		Lamp lamp = StandIns.lamp(1);
		EnvironmentAcitivity env = environment(lamp);
		TextView title = (TextView) env.findViewById(R.id.titletext);
		// The PlayInfo and its song list are captured once, so every later check reads the same
		// object the screen updates.
		PlayInfo shown = env.playInfos.get(env.currentPosition);
		List<String> songs = shown.musiclist;
		assertEquals("未播放歌曲", title.getText().toString());
		env.findViewById(R.id.nextimg).performClick();
		await(() -> songs.get(1).equals(title.getText().toString()) && is(lamp, l -> "playing".equals(l.musicStatus)));
		// The lamp gets the song name with ".aac" added; the title shows it without.
		assertEquals(songs.get(1) + ".aac", item(lamp, 1000, "music"));
		env.findViewById(R.id.playicon).performClick();
		// PlayInfo.state 2 means paused and 1 playing, in step with the lamp's musicStatus.
		await(() -> is(lamp, l -> "pause".equals(l.musicStatus)) && shown.state == 2);
		env.findViewById(R.id.playicon).performClick();
		await(() -> is(lamp, l -> "playing".equals(l.musicStatus)) && shown.state == 1);
		env.findViewById(R.id.preimg).performClick();
		await(() -> songs.get(0).equals(title.getText().toString()) && (songs.get(0) + ".aac").equals(item(lamp, 1000, "music")));
		env.rightLayout.performClick();
		await(() -> env.musicPopup != null);
		View music = env.musicPopup.getContentView();
		((WheelViewOfMusic) music.findViewById(R.id.musicwheel)).setCurrentItem(2);
		music.findViewById(R.id.apply).performClick();
		await(() -> songs.get(2).equals(title.getText().toString()) && (songs.get(2) + ".aac").equals(item(lamp, 1000, "music")));
	}

	@Test
	public void environmentVolumeBarAndKeysSetLampVolume() {
		Lamp lamp = StandIns.lamp(0);
		// Starting at 50 makes sure the touch at 20% of the bar gives a different level.
		lamp.volume = 50;
		EnvironmentAcitivity env = environment(lamp);
		SeekBar bar = env.volumeBar;
		touch(bar, bar.getWidth() * 0.2f, bar.getHeight() / 2f);
		int set = bar.getProgress();
		assertTrue(set != 50);
		// SetVolumeTask reads the bar when it runs, and a status poll handled meanwhile would move the bar
		await(() -> is(lamp, l -> l.volume == set), false);
		// Each volume key moves the lamp by 10 from the set level and back.
		env.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		await(() -> is(lamp, l -> l.volume == set + 10), false);
		env.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		await(() -> is(lamp, l -> l.volume == set), false);
	}

	@Test
	public void environmentStatusPollFollowsLamp() {
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The status poll runs with a connected Wi-Fi network as the active one.
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Lamp lamp = StandIns.lamp(0);
		EnvironmentAcitivity env = environment(lamp);
		synchronized (lamp) {
			// The lamp alone changes; the screen must pick up song, pause and volume from its
			// polls.
			lamp.items.get(1000).addProperty("music", "夜光.aac");
			lamp.itemMusicIndex = 1000;
			lamp.musicStatus = "pause";
			lamp.volume = 33;
		}
		TextView title = (TextView) env.findViewById(R.id.titletext);
		await(() -> "夜光".equals(title.getText().toString()) && env.volumeBar.getProgress() == 33);
		// Paused shows the play icon.
		assertEquals(R.drawable.btn_play_green, bg(env.findViewById(R.id.playicon)));
	}

	@Test
	public void lampFirmwareUpdateSaysNoneOrUpdatesToNewVersion() {
		SoftwareUpdateAcitivity software = Robolectric.buildActivity(SoftwareUpdateAcitivity.class).setup().get();
		// The second button opens the lamp firmware screen.
		software.findViewById(R.id.twobtn).performClick();
		LedUpdateActivity update = Robolectric.buildActivity(LedUpdateActivity.class, next(software)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Lamp lamp = StandIns.lamp(1);
		// The lamp on the server's version gets "no update".
		lamp.update(StandIns.server().firmwareVersion);
		cell(update, R.id.lightlistgridview, update.lights, lamp, R.id.onebtn).performClick();
		await(() -> "暂无更新".equals(getTextOfLatestToast()));
		StandIns.server().firmwareVersion = "1.1.0";
		try {
			cell(update, R.id.lightlistgridview, update.lights, lamp, R.id.onebtn).performClick();
			await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("检测到新版本", shadowOf(dialog).getTitle().toString());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Progress must show a whole percentage starting with a nonzero digit, so 0% alone
			// does not pass.
			await(() -> update.progressText != null && update.progressText.getText().toString().matches("[1-9]\\d*%"));
			await(() -> "更新成功".equals(getTextOfLatestToast()));
			// Success updates the lamp's version; finally puts server and lamp back on 1.0.0.
			assertEquals("1.1.0", lamp.version);
		} finally {
			StandIns.server().firmwareVersion = "1.0.0";
			lamp.update("1.0.0");
		}
	}

	@Test
	public void transferSocketReceivesAndUnpacksUpdateFile() throws Exception {
		byte[] matrix = new byte[5000];
		Arrays.fill(matrix, (byte) 7);
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
			// One zip entry under ledMatrix_new of 5000 bytes of 7.
			zip.putNextEntry(new ZipEntry("ledMatrix_new/frame.bin"));
			zip.write(matrix);
		}
		byte[] file = zipped.toByteArray();
		List<Integer> progress = new ArrayList<>();
		Messages ask = new Messages();
		ask.info = new TLVInfo();
		// The tag and value are sent as the request's TLV; the peer below reads the frame but does
		// not check them.
		ask.info.tag = new int[] { 0x40 };
		ask.info.tagvalue = new int[] { 0x4a };
		ask.info.json = "{}";
		try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName(StandIns.HOST))) {
			Thread sender = new Thread(() -> {
				try (Socket s = peer.accept()) {
					// Reads the request frame, answers with a 4-byte big-endian length and the
					// file, then blocks on read until the client closes, so the peer never closes
					// first.
					Frame.read(s.getInputStream());
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					out.writeInt(file.length);
					out.write(file);
					s.getInputStream().read();
				} catch (Exception ignored) {
				}
			});
			sender.start();
			TransferSocket transfer = TransferSocket.connect(StandIns.HOST, peer.getLocalPort());
			transfer.setListener(progress::add);
			// The first element of the result is the success flag.
			assertTrue((Boolean) transfer.sendAndRead(ask, true)[0]);
			sender.join(5000);
		}
		// The last progress reported is 50.
		assertEquals(50, (int) progress.get(progress.size() - 1));
		// The entry is unpacked straight into LED_MATRIX_DIR as frame.bin, and the downloaded zip
		// is removed afterwards.
		File unpacked = new File(UpdateFiles.LED_MATRIX_DIR, "frame.bin");
		assertTrue(Arrays.equals(matrix, Files.readAllBytes(unpacked.toPath())));
		assertFalse(new File(UpdateFiles.UPDATE_DIR, "ledupdate.zip").exists());
		// the length may come in parts and a byte may follow the file: the file ends at its length;
		// a file cut short by the lamp closing, or no length at all, is a failure
		assertTrue(unpacked.delete());
		// Room for five bytes besides the file but only four are written, so one zero byte follows
		// the file.
		byte[] sent = ByteBuffer.allocate(5 + file.length).putInt(file.length).put(file).array();
		try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName(StandIns.HOST))) {
			// Round 0 splits the length after two bytes and must succeed; round 1 sends the length
			// and only 100 file bytes; round 2 sends nothing.
			byte[][][] replies = { { Arrays.copyOf(sent, 2), Arrays.copyOfRange(sent, 2, sent.length) },
					{ Arrays.copyOf(sent, 104) }, {} };
			for (int i = 0; i < replies.length; i++) {
				StandIns.peer(peer, replies[i]);
				assertEquals(i == 0, TransferSocket.connect(StandIns.HOST, peer.getLocalPort()).sendAndRead(ask, true)[0]);
				// frame.bin exists only after round 0; a failed round leaves none, even though
				// round 0 created one.
				assertEquals(i == 0, unpacked.exists());
			}
		}
	}

	/**
	 * A reply carrying only its JSON, enough for the parsing methods below.
	 */
	private static Messages answer(String json) {
		Messages answer = new Messages();
		answer.info = new TLVInfo();
		answer.info.json = json;
		return answer;
	}

	@Test
	public void statusAnswerCountsPlayingOrAnyChannelAsOn() {
		// Built without setup, so no screen runs its lifecycle and only the parsers are exercised.
		HomePageAcitivity home = Robolectric.buildActivity(HomePageAcitivity.class).get();
		OnOffLightAcitivity list = Robolectric.buildActivity(OnOffLightAcitivity.class).get();
		// Only the first reply is off: a playing display counts as on at W 0, and any nonzero
		// channel, B or W, counts too.
		String[] answers = { "{\"W\":0,\"displayStatus\":\"stop\"}", "{\"W\":0,\"displayStatus\":\"playing\"}", "{\"B\":1}", "{\"W\":1}" };
		for (int i = 0; i < answers.length; i++) {
			// The JSON is the assertion message, so a failure names its reply.
			assertEquals(answers[i], i > 0, home.isLightOn(answer(answers[i])));
			assertEquals(answers[i], i > 0, list.isLightActive(answer(answers[i])));
		}
		// the environment screen's music state: only the music channel 1000 names a song
		EnvironmentAcitivity env = Robolectric.buildActivity(EnvironmentAcitivity.class).get();
		Messages items = answer("{\"itemList\":[{\"indexItem\":1000,\"music\":\"夜光.aac\"}]}");
		// Each case gives itemMusicIndex, musicStatus and the expected state: playing 1, pause 2,
		// stop 0, and any index but 1000 reads as 0 with no song name.
		String[][] cases = { { "1000", "playing", "1" }, { "1000", "pause", "2" }, { "1000", "stop", "0" }, { "900", "playing", "0" } };
		for (String[] c : cases) {
			PlayInfo read = env.parsePlayInfo(answer("{\"itemMusicIndex\":" + c[0] + ",\"musicStatus\":\"" + c[1] + "\"}"), items, null, null);
			assertEquals(Integer.parseInt(c[2]), read.state);
			assertEquals("1000".equals(c[0]) ? "夜光.aac" : "未播放歌曲", read.musicname);
		}
	}

	@Test
	public void openedPushNotificationOpensMessages() {
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		opened.addCategory("com.evvatec.huati.activity");
		// The extra names the messages page by its intent action, as JSON.
		opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"Intent\":\"com.evvatec.huati.msg\"}");
		// on the home page the push opens the messages page its extra names
		ActivityController<HomePageAcitivity> first = Robolectric.buildActivity(HomePageAcitivity.class).setup();
		app.sendBroadcast(opened);
		shadowOf(Looper.getMainLooper()).idle();
		Intent toMsg = shadowOf(app).getNextStartedActivity();
		assertEquals(MMsgAcitivity.class.getName(), toMsg.resolveActivity(app.getPackageManager()).getClassName());
		MMsgAcitivity msgs = Robolectric.buildActivity(MMsgAcitivity.class, toMsg).setup().get();
		ListView list = (ListView) msgs.findViewById(R.id.msgList);
		// The list is filled from the server, one row per stored message.
		await(() -> list.getAdapter() != null && list.getCount() == StandIns.server().messages.size());
		// from another screen it opens a second home page, which opens the messages
		BaseActivity.appContext = app;
		app.sendBroadcast(opened);
		shadowOf(Looper.getMainLooper()).idle();
		Intent toHome = shadowOf(app).getNextStartedActivity();
		// The second home page receives the target as its toUrl extra.
		assertEquals("com.evvatec.huati.msg", toHome.getStringExtra("toUrl"));
		ActivityController<HomePageAcitivity> second = Robolectric.buildActivity(HomePageAcitivity.class, toHome).setup();
		// Three seconds of looper time pass before the second home page opens the messages page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MMsgAcitivity.class.getName(), next(second.get()).getComponent().getClassName());
		// each page lets go of its own home-key receiver
		first.pause().stop().destroy();
		second.pause().stop().destroy();
	}
}
