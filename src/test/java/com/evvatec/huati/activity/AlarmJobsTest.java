package com.evvatec.huati.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.huati.StandIns;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.db.AlarmDao;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.service.AlarmService;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.wheelview.WheelViewOfMusic;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.LampStandIn;

@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {
	private static final String PHONE = "13900000007";
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<HomePageAcitivity> homeController;
	private ActivityController<?> screen;

	/**
	 * Runs before every test. It gives both lamps to PHONE, saves PHONE as the logged-in phone,
	 * and registers both lamps in LightConnections.
	 */
	@Before
	public void twoLamps() throws Exception {
		StandIns.account(PHONE, "alarm7", StandIns.lamp(0), StandIns.lamp(1));
		PreferenceUtil.putString(app, CrashHandler.KEY_PHONE, PHONE);
		// as the app's discovery (service/SendLedInfoTask) joins each lamp that answers
		for (LampStandIn.Lamp lamp : StandIns.lamps()) {
			LightConnections.add(lamp.host, lamp.ledid, CrashHandler.FILE_PREFIX + lamp.hex(), lamp.name,
					false, app);
		}
	}

	@After
	public void close() {
		// Destroys the alarm screen before the home page. It then drains the looper before closing
		// every lamp connection.
		if (screen != null) {
			screen.pause().stop().destroy();
		}
		if (homeController != null) {
			homeController.pause().stop().destroy();
		}
		ShadowLooper.idleMainLooper();
		LightConnections.closeAll();
		LightConnections.context = null;
		for (LampStandIn.Lamp lamp : StandIns.lamps()) {
			// The lamps are shared across all tests, so every alarm is switched off and both
			// statuses are set to stop. This is done while holding the lamp's lock.
			synchronized (lamp) {
				lamp.alarms.values().forEach(a -> a.addProperty("isOn", 0));
				lamp.displayStatus = lamp.musicStatus = "stop";
			}
		}
	}

	@Test
	public void wakeupOpensOnCurrentLampSavesReloadsAndReturnsHome() {
		HomePageAcitivity home = home();
		home.findViewById(R.id.rimg).performClick();
		int current = indexOf(home.lights.get(1).lightname);
		home.findViewById(R.id.sunimg).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		WakeupAcitivity wake = start(WakeupAcitivity.class, open);
		assertEquals(current, wake.viewPager.getCurrentItem());
		LampStandIn.Lamp lamp = StandIns.lamp(current);
		// The screen has loaded the lamp's alarm list when it holds seven slots, one per weekday.
		waitFor(() -> wake.alarms.get(current).alarmList.size() == 7);
		JsonObject monday = lamp.alarms.get(1);
		// The screen shows the Monday slot (key 1) as zero-padded hours and minutes, for example 6
		// and 5 as "06:05".
		assertEquals(String.format("%02d:%02d", monday.get("onHour").getAsInt(), monday.get("onMin").getAsInt()),
				text(wake, R.id.time));

		wake.findViewById(R.id.time).performLongClick();
		// The long click opens the time wheels. Their current positions are the time that will be
		// saved.
		int hour = wake.hourWheel.getNoposition(), minute = wake.minuteWheel.getNoposition();
		String chosen = pickMusic(wake.musicFragments.get(current).getView());
		// The second light button is expected to choose "rccx.taste" as the wake-up display.
		wake.tasteFragment.getView().findViewById(R.id.codetwotext).performClick();
		wake.findViewById(R.id.entime).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		int day = PreferenceUtil.currentWeekDay();
		JsonObject saved = lamp.alarms.get(day);
		assertEquals(1, saved.get("isOn").getAsInt());
		// Compared in minutes since midnight, for example 7:30 as 450.
		assertEquals(hour * 60 + minute, saved.get("onHour").getAsInt() * 60 + saved.get("onMin").getAsInt());
		// The wake-up program is item 900 on the lamp, and saving it also sets a 30-minute play
		// timer.
		assertEquals(chosen + ".aac", lamp.items.get(900).get("music").getAsString());
		assertEquals("rccx.taste", lamp.items.get(900).get("display").getAsString());
		assertEquals(30, lamp.playTimer.getAsInt());
		// Saving also records a local alarm at the start time for today's weekday.
		assertTrue(new AlarmDao(app).hasAlarmAt(WakeupAcitivity.alarmStartTime(day, hour, minute)));
		waitFor(() -> wake.alarms.get(current).alarmList.get(day - 1).isOn == 1);

		// Switching the alarm off and saving again must clear both the lamp's slot and the local
		// alarm.
		switchOff(wake.alarmSwitch);
		assertEquals(0, wake.alarmState);
		wake.findViewById(R.id.entime).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, lamp.alarms.get(day).get("isOn").getAsInt());
		assertFalse(new AlarmDao(app).hasAlarmAt(WakeupAcitivity.alarmStartTime(day, hour, minute)));

		// Moves to the other lamp: rimg from index 0, limg from index 1. The home page must end up
		// on that lamp.
		wake.findViewById(current == 0 ? R.id.rimg : R.id.limg).performClick();
		assertEquals(1 - current, wake.currentIndex);
		backHome(home, open, wake, 1 - current);
	}

	@Test
	public void wakeupStopsTheWakeProgramAndTellsOfAFailedSave() {
		WakeupAcitivity wake = start(WakeupAcitivity.class, fromHome(R.id.sunimg));
		int current = wake.currentIndex;
		LampStandIn.Lamp lamp = StandIns.lamp(current);
		// W is set to 0 before playing, so the 255 asserted after the stop shows that stopping
		// restored the white level.
		lamp.W = 0;
		lamp.play(900);
		View stop = wake.findViewById(R.id.playicon);
		waitFor(() -> stop.getVisibility() == View.VISIBLE);
		stop.performClick();
		waitFor(() -> stop.getVisibility() == View.GONE);
		assertEquals("stop", lamp.displayStatus);
		assertEquals(255, lamp.W);

		String chosen = pickMusic(wake.musicFragments.get(current).getView());
		List<JsonObject> held = new ArrayList<>(lamp.files);
		// Removing the chosen track from the lamp's files makes the save fail. The full file list
		// is put back even if the wait times out.
		lamp.files.removeIf(f -> f.get("title").getAsString().equals(chosen + ".aac"));
		try {
			wake.findViewById(R.id.entime).performClick();
			waitFor(() -> "信息保存失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			lamp.files.clear();
			lamp.files.addAll(held);
		}
	}

	@Test
	public void sleepSavesTheCompanionStopsItAndReturnsHome() {
		HomePageAcitivity home = home();
		Intent open = fromHome(home, R.id.moonimg);
		SleepAcitivity sleep = start(SleepAcitivity.class, open);
		int current = sleep.selectedIndex;
		LampStandIn.Lamp lamp = StandIns.lamp(current);
		waitFor(() -> sleep.alarmLists.get(current).alarmList.size() == 7);
		// Sleep slots follow the seven wake-up slots, so the first day's slot is index 8, and
		// today's sleep alarm is key 7 plus the weekday.
		assertEquals(8, sleep.alarmLists.get(current).alarmList.get(0).indexAlarm);

		sleep.findViewById(R.id.time).performLongClick();
		String chosen = pickMusic(sleep.musicDialogs.get(current).getView());
		sleep.tasteNameProvider.getView().findViewById(R.id.codetwotext).performClick();
		sleep.findViewById(R.id.entime).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		int day = PreferenceUtil.currentWeekDay();
		assertEquals(1, lamp.alarms.get(7 + day).get("isOn").getAsInt());
		// The sleep program is item 901, and the second light button gives it "fxss.taste".
		assertEquals(chosen + ".aac", lamp.items.get(901).get("music").getAsString());
		assertEquals("fxss.taste", lamp.items.get(901).get("display").getAsString());

		lamp.play(901);
		View stop = sleep.findViewById(R.id.playicon);
		waitFor(() -> stop.getVisibility() == View.VISIBLE);
		stop.performClick();
		waitFor(() -> "stop".equals(lamp.musicStatus) && stop.getVisibility() == View.GONE);
		backHome(home, open, sleep, current);
	}

	@Test
	public void recreatedWakeupAndSleepKeepTheirMusicPickers() {
		HomePageAcitivity home = home();
		start(WakeupAcitivity.class, fromHome(home, R.id.sunimg));
		// After recreate, screen.get() returns the new activity. The checks that follow show the
		// pickers are rebuilt once per lamp, with no duplicate views.
		screen.recreate();
		WakeupAcitivity wake = (WakeupAcitivity) screen.get();
		waitFor(() -> wake.musicFragments.size() == 2);
		assertEquals(1, ((ViewGroup) wake.findViewById(R.id.codeset)).getChildCount());
		pickMusic(wake.musicFragments.get(wake.currentIndex).getView());
		screen.pause().stop().destroy();
		start(SleepAcitivity.class, fromHome(home, R.id.moonimg));
		screen.recreate();
		SleepAcitivity sleep = (SleepAcitivity) screen.get();
		waitFor(() -> sleep.musicDialogs.size() == 2);
		assertEquals(1, ((ViewGroup) sleep.findViewById(R.id.codeset)).getChildCount());
		pickMusic(sleep.musicDialogs.get(sleep.selectedIndex).getView());
	}

	/** The lamp lists no first wake-up or sleep light: the second button still gives its own. */
	@Test
	public void lightButtonsKeepTheirLightWhenTheLampListsFewer() throws Exception {
		java.lang.reflect.Field field = LampStandIn.class.getDeclaredField("DISPLAYS");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		List<String> displays = (List<String>) field.get(null);
		displays.set(0, "none.taste");
		displays.set(3, "none.taste");
		try {
			HomePageAcitivity home = home();
			WakeupAcitivity wake = start(WakeupAcitivity.class, fromHome(home, R.id.sunimg));
			waitFor(() -> wake.alarms.get(wake.currentIndex).alarmList.size() == 7);
			wake.tasteFragment.getView().findViewById(R.id.codetwotext).performClick();
			waitFor(() -> "rccx.taste".equals(wake.tasteFragment.getSelectedCodeType()));
			screen.pause().stop().destroy();
			SleepAcitivity sleep = start(SleepAcitivity.class, fromHome(home, R.id.moonimg));
			waitFor(() -> sleep.alarmLists.get(sleep.selectedIndex).alarmList.size() == 7);
			sleep.tasteNameProvider.getView().findViewById(R.id.codetwotext).performClick();
			waitFor(() -> "fxss.taste".equals(sleep.tasteNameProvider.getSelectedTaste()));
		} finally {
			displays.set(0, "hxldz.taste");
			displays.set(3, "hxldw.taste");
		}
	}

	@Test
	public void emptyMusicListTellsTheLampHasNone() {
		// Empties every lamp's file list after saving copies, so the screen must report that the
		// lamp has no music. The copies are added back in finally.
		List<List<JsonObject>> held = new ArrayList<>();
		for (LampStandIn.Lamp lamp : StandIns.lamps()) {
			held.add(new ArrayList<>(lamp.files));
			lamp.files.clear();
		}
		try {
			WakeupAcitivity wake = start(WakeupAcitivity.class, fromHome(R.id.sunimg));
			waitFor(() -> "此灯具暂无音乐".equals(ShadowToast.getTextOfLatestToast()));
			// Resetting the toasts lets the wait after the tap see a toast raised by the tap, not
			// the earlier one.
			ShadowToast.reset();
			wake.musicFragments.get(wake.currentIndex).getView().findViewById(R.id.musicselect).performClick();
			waitFor(() -> "此灯具暂无音乐".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			for (int i = 0; i < held.size(); i++) {
				StandIns.lamp(i).files.addAll(held.get(i));
			}
		}
	}

	@Test
	public void alarmServiceShowsPlayingLampsAtASavedTimeAndStopsThem() {
		HomePageAcitivity home = home();
		Intent started;
		// Skips the other services the home page started, until it reaches the intent that started
		// AlarmService.
		while (!(started = shadowOf(app).getNextStartedService()).getComponent().getClassName()
				.equals(AlarmService.class.getName())) {
		}
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo
				.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		// Floors the current time to the whole minute, for example 12:34:56.789 to 12:34:00.000.
		// Alarm 9901 falls in this minute and 9902 in the next.
		long minute = System.currentTimeMillis() / 60000 * 60000;
		AlarmDao dao = new AlarmDao(app);
		dao.saveAlarm(9901, 1, minute);
		dao.saveAlarm(9902, 1, minute + 60000);
		LampStandIn.Lamp first = StandIns.lamp(0), second = StandIns.lamp(1);
		first.play(900);
		ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, started).create()
				.startCommand(0, 1);
		try {
			// Only the first lamp plays at first, so the popup lists it alone. Once the second
			// lamp plays, a new popup for both replaces the earlier one.
			showactivity earlier = start(showactivity.class, nextPopup());
			assertTrue(earlier.alarmDialog.isShowing());
			second.play(901);
			Intent both = nextPopup();
			assertTrue(earlier.isFinishing());
			showactivity popup = start(showactivity.class, both);
			// The popup's title joins the playing lamps' names with "、".
			assertEquals(first.name + "、" + second.name + "的闹钟响了", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			((android.app.AlertDialog) popup.alarmDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			waitFor(() -> "stop".equals(first.displayStatus) && "stop".equals(second.musicStatus));
		} finally {
			service.destroy();
			dao.deleteAlarm(9901);
			dao.deleteAlarm(9902);
			// the poll ends when the service resets its scan (150 s)
			ShadowLooper.idleMainLooper(151, TimeUnit.SECONDS);
		}
	}

	@Test
	public void alarmPopupNoLeavesTheLampsPlayingAndIgnoresThem() {
		LampStandIn.Lamp lamp = StandIns.lamp(0);
		lamp.play(900);
		ArrayList<String[]> list = new ArrayList<>();
		list.add(new String[] { "" + lamp.ledid, "900" });
		Intent show = new Intent(app, showactivity.class).putExtra("alarmlist", list);
		showactivity popup = start(showactivity.class, show);
		((android.app.AlertDialog) popup.alarmDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		try {
			assertTrue(popup.isFinishing());
			assertTrue(showactivity.ignoredAlarmIds.contains("" + lamp.ledid));
			assertTrue(start(showactivity.class, show).isFinishing());
			assertEquals("playing", lamp.displayStatus);
		} finally {
			showactivity.ignoredAlarmIds.clear();
		}
	}

	@Test
	public void alarmJsonWeekdaysTimeValueAndMinuteQuery() {
		List<CheckBox> days = new ArrayList<>();
		for (int i = 0; i < 7; i++) {
			days.add(new CheckBox(app));
		}
		days.get(0).setChecked(true);
		days.get(6).setChecked(true);
		// The first slot index is 8, so the seven entries run from 8 to 14. Checked days get their
		// weekday number (Sunday 7) and the given on-state, while unchecked days get 0 for both.
		// The second call passes an on-state of 0, which stays 0 even for a checked day.
		JsonObject json = JsonParser.parseString(WakeupAcitivity.slotsJson(8, 901, days, 1, 22, 5)).getAsJsonObject();
		assertEquals(7, json.getAsJsonArray("alarmList").size());
		JsonObject sunday = json.getAsJsonArray("alarmList").get(6).getAsJsonObject();
		assertEquals(14, sunday.get("indexAlarm").getAsInt());
		assertEquals(7, sunday.get("onWeek").getAsInt());
		assertEquals(1, sunday.get("isOn").getAsInt());
		assertEquals(901, sunday.get("indexItem").getAsInt());
		assertEquals(22 * 60 + 5, sunday.get("onHour").getAsInt() * 60 + sunday.get("onMin").getAsInt());
		JsonObject tuesday = json.getAsJsonArray("alarmList").get(1).getAsJsonObject();
		assertEquals(0, tuesday.get("onWeek").getAsInt() + tuesday.get("isOn").getAsInt());
		assertEquals(0, JsonParser.parseString(WakeupAcitivity.slotsJson(1, 900, days, 0, 7, 0)).getAsJsonObject()
				.getAsJsonArray("alarmList").get(0).getAsJsonObject().get("isOn").getAsInt());
		assertEquals("周一 周日", WakeupAcitivity.weekDaysText(days));

		Calendar today = Calendar.getInstance();
		Calendar at = Calendar.getInstance();
		// Weekday numbers count from Monday as 1: today's weekday gives a time on today's date,
		// and 7 falls on a Sunday.
		at.setTimeInMillis(WakeupAcitivity.alarmStartTime(PreferenceUtil.currentWeekDay(), 6, 30));
		assertEquals(today.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(6 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
		at.setTimeInMillis(WakeupAcitivity.alarmStartTime(7, 6, 30));
		assertEquals(Calendar.SUNDAY, at.get(Calendar.DAY_OF_WEEK));

		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
		try {
			// In GMT+8, localSeconds(1000) is 1 s plus the 28800 s offset, which gives 28801.
			assertEquals(8 * 3600 + 1, WakeupAcitivity.localSeconds(1000));
		} finally {
			TimeZone.setDefault(zone);
		}

		long start = WakeupAcitivity.alarmStartTime(3, 7, 0);
		AlarmDao dao = new AlarmDao(app);
		dao.saveAlarm(9903, 1, start);
		// A saved alarm matches the same weekday and time a week later, but not a minute later.
		// After deletion it matches nothing.
		assertTrue(dao.hasAlarmAt(start + 7 * 24 * 3600000L));
		assertFalse(dao.hasAlarmAt(start + 60000));
		dao.deleteAlarm(9903);
		assertFalse(dao.hasAlarmAt(start));
	}

	private Intent fromHome(int button) {
		return fromHome(home(), button);
	}

	private static Intent fromHome(HomePageAcitivity home, int button) {
		home.findViewById(button).performClick();
		// Returns the intent of the screen that the button started, without opening that screen.
		return shadowOf(home).getNextStartedActivity();
	}

	/** Opens the screen's music picker, turns its wheel one on and confirms; the name chosen. */
	private String pickMusic(View picker) {
		picker.findViewById(R.id.musicselect).performClick();
		waitFor(() -> shadowOf(app).getLatestPopupWindow() != null
				&& shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.musicwheel) != null);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		WheelViewOfMusic wheel = (WheelViewOfMusic) popup.getContentView().findViewById(R.id.musicwheel);
		// Moves the wheel to whichever of items 0 and 1 is not current, so the chosen track always
		// changes.
		wheel.setCurrentItem(wheel.getCurrentItem() == 0 ? 1 : 0);
		popup.getContentView().findViewById(R.id.apply).performClick();
		// The picker's label may wrap the name over lines, so newlines are removed before the name
		// is compared with the lamp's file title.
		return ((TextView) picker.findViewById(R.id.musicname)).getText().toString().replace("\n", "");
	}

	/** A tap on the left half of the switch. */
	private static void switchOff(View slide) {
		// Both events land at (1,1), the switch's left edge.
		slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Back on the screen: the home page shows the lamp that the screen showed last. */
	private static void backHome(HomePageAcitivity home, Intent open, android.app.Activity screen, int last) {
		// Back must finish the screen with code 123. That result is handed to the home page by
		// hand, and the home page then has to show the lamp the screen showed last.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		assertEquals(123, shadowOf(screen).getResultCode());
		shadowOf(home).receiveResult(open, 123, shadowOf(screen).getResultIntent());
		assertEquals(LightConnections.connections.get(last).lightname,
				home.lights.get(home.viewPager.getCurrentItem()).lightname);
	}

	/** The next popup that the alarm service opens. */
	private Intent nextPopup() {
		Intent[] popup = new Intent[1];
		waitFor(() -> {
			// a second popup follows 200 ms after the first
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
				if (i.getComponent().getClassName().equals(showactivity.class.getName())) {
					popup[0] = i;
					return true;
				}
			}
			return false;
		});
		return popup[0];
	}

	private HomePageAcitivity home() {
		homeController = Robolectric.buildActivity(HomePageAcitivity.class).setup();
		HomePageAcitivity home = homeController.get();
		// The home page is ready once both joined lamps appear in its list.
		waitFor(() -> home.lights.size() == 2);
		return home;
	}

	private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		screen = c;
		// the screen's guide shows first (100 ms)
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		return c.get();
	}

	private static int indexOf(String lightname) {
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			if (LightConnections.connections.get(i).lightname.equals(lightname)) {
				return i;
			}
		}
		// -1 means no connection has that name.
		return -1;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds, for at most 20 s of the app's threads. */
	private static void waitFor(BooleanSupplier condition) {
		// Up to 400 rounds, each of which drains the main looper, checks the condition and sleeps
		// 50 ms: about 20 s for the app's threads. A timeout reports the latest toast to show what
		// the app did.
		for (int i = 0; i < 400; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out; toast " + ShadowToast.getTextOfLatestToast());
	}
}
