/*
 * Robolectric tests for the personal centre and the screens it opens: logout through result codes,
 * the settings grid, theme choice, lamp reset options, feedback, the about screen's version check,
 * app and firmware updates, messages and sharing. Setup registers the account with both lamps,
 * joins both as connections and marks lamp 0 as chosen through HuatiUtils statics, which the
 * screens read. Teardown closes connections and restores the server's app and firmware versions
 * and lamp 0's firmware. The helpers start the next requested screen as Android would and find
 * grid tiles and list rows, while StandIns.await waits for results from background work, mostly
 * toasts.
 */
package com.evvatec.huati.activity.settingsub;

import static com.evvatec.huati.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatec.huati.StandIns;
import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.ChangeThemeAcitivity;
import com.evvatec.huati.activity.HelpGuideAcitivity;
import com.evvatec.huati.activity.HomePageAcitivity;
import com.evvatec.huati.activity.LinkStateAcitivity;
import com.evvatec.huati.activity.LoginAcitivity;
import com.evvatec.huati.activity.MSettingAcitivity;
import com.evvatec.huati.activity.MydownLoadActivity;
import com.evvatec.huati.activity.R;
import com.evvatec.huati.activity.SettingAcitivity;
import com.evvatec.huati.activity.wxapi.WXEntryActivity;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.Share;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LampStandIn;
import standin.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class CentreJobsTest {
	private static final String PHONE = "13800000008";
	private Application app;
	private LampStandIn.Lamp lamp;

	/** Both lamp stand-ins joined as discovery's SendLedInfoTask does; the first is the home page's current one. */
	@Before
	public void lampsFound() throws Exception {
		app = RuntimeEnvironment.getApplication();
		BaseActivity.appContext = app;
		lamp = StandIns.lamp(0);
		StandIns.account(PHONE, "123456", StandIns.lamp(0), StandIns.lamp(1));
		PreferenceUtil.putString(app, CrashHandler.KEY_PHONE, PHONE);
		// themeChanged is static, so it is cleared before each test.
		HuatiUtils.themeChanged = false;
		LightConnections.closeAll();
		StandIns.join(app, StandIns.lamp(0), StandIns.lamp(1));
		// The chosen id is kept as a string, so the lamp id is turned into one by concatenation.
		HuatiUtils.chosenLedName = lamp.name;
		HuatiUtils.chosenLedId = "" + lamp.ledid;
	}

	@After
	public void restore() {
		LightConnections.closeAll();
		ServerStandIn server = StandIns.server();
		// Restores the defaults the update tests raise: app "1.0", firmware "1.0.0" and lamp 0's
		// own version.
		server.appVersion = "1.0";
		server.firmwareVersion = "1.0.0";
		lamp.update("1.0.0");
	}

	static boolean toast(String text) {
		// Only the latest toast counts, so an earlier toast with the same text is missed once
		// another has followed.
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	/** The screen that the activity last asked for, started as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Fails if nothing was started or another screen was, then builds the screen with the
		// intent so its extras arrive.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String started(Activity from) {
		// With nothing started this throws NullPointerException, which also fails the test.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	static View tile(Activity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.setgridview);
		// The grid's children exist only after layout, which setup has already run.
		return grid.getChildAt(position).findViewById(R.id.itemimg);
	}

	/** Row i of a UiListView (rows are parted by dividers). */
	static ViewGroup row(Activity a, int list, int i) {
		// Each row is followed by a divider, so row i is child 2i: row 3 is child 6.
		return (ViewGroup) ((ViewGroup) a.findViewById(list)).getChildAt(i * 2);
	}

	static int color(View v) {
		// The background must be a ColorDrawable, otherwise the cast throws.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void homeLeftButtonOpensCentreWithLampNameAndLogoutLeadsToLogin() throws Exception {
		// the lamp answers after the home page has opened
		LightConnections.closeAll();
		// Cleared so the wait below ends only once the home page has set the lamp's name.
		HuatiUtils.chosenLedName = "";
		HomePageAcitivity home = Robolectric.buildActivity(HomePageAcitivity.class).setup().get();
		StandIns.join(app, lamp);
		await(() -> lamp.name.equals(HuatiUtils.chosenLedName));
		home.leftLayout.performClick();
		MSettingAcitivity centre = next(home, MSettingAcitivity.class);
		// a name over five characters is shown in two lines
		assertEquals(lamp.name, ((TextView) centre.findViewById(R.id.topimg)).getText().toString().replace("\n", ""));
		// The centre must also leave the chosen id at that lamp's id.
		assertEquals("" + lamp.ledid, HuatiUtils.chosenLedId);

		centre.findViewById(R.id.mySetting).performClick();
		// Settings is started for a result, so its intent comes from the for-result queue.
		Intent toSettings = shadowOf(centre).getNextStartedActivityForResult().intent;
		MDetailSettingAcitivity settings = Robolectric.buildActivity(MDetailSettingAcitivity.class, toSettings).setup().get();
		// Tile 3 opens a dialog whose negative button finishes settings with result 300.
		tile(settings, 3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(settings.isFinishing());
		assertEquals(300, shadowOf(settings).getResultCode());

		// The 300 is carried up by hand: the centre finishes with 300, and home receiving 300 from
		// the centre starts the login screen.
		shadowOf(centre).receiveResult(toSettings, 300, null);
		assertTrue(centre.isFinishing());
		assertEquals(300, shadowOf(centre).getResultCode());
		shadowOf(home).receiveResult(new Intent(home, MSettingAcitivity.class), 300, null);
		assertEquals(LoginAcitivity.class.getName(), started(home));
	}

	@Test
	public void centreNamesTheLampOnPageZeroWhenTheFirstConnectionIsSilent() throws Exception {
		// Lamp 0 is offline, so its connection stays silent; finally puts it back online because
		// teardown does not reset online state.
		LampStandIn.Lamp second = StandIns.lamp(1);
		lamp.setOnline(false);
		try {
			HomePageAcitivity home = Robolectric.buildActivity(HomePageAcitivity.class).setup().get();
			ViewPager pages = (ViewPager) home.findViewById(R.id.viewpagerlight);
			// Exactly one page, the second lamp's, is expected.
			await(() -> pages.getChildCount() == 1);
			assertEquals(second.name, ((TextView) pages.getChildAt(0).findViewById(R.id.lightname)).getText());
			home.leftLayout.performClick();
			MSettingAcitivity centre = next(home, MSettingAcitivity.class);
			assertEquals(second.name, ((TextView) centre.findViewById(R.id.topimg)).getText().toString().replace("\n", ""));
			assertEquals("" + second.ledid, HuatiUtils.chosenLedId);
		} finally {
			lamp.setOnline(true);
		}
	}

	@Test
	public void centreEntriesOpenTheirScreensAndResult900Closes() {
		MSettingAcitivity centre = Robolectric.buildActivity(MSettingAcitivity.class).setup().get();
		// Each pair is a view id and the screen its click must start, checked in order from the
		// same queue.
		Object[][] entries = { { R.id.myUpload, MydownLoadActivity.class }, { R.id.maMall, MDownEntranceAcitivity.class },
				{ R.id.myMessage, MMsgAcitivity.class }, { R.id.myAbout, MAboutAcitivity.class } };
		for (Object[] e : entries) {
			centre.findViewById((Integer) e[0]).performClick();
			assertEquals(((Class<?>) e[1]).getName(), started(centre));
		}
		centre.findViewById(R.id.mySetting).performClick();
		Intent toSettings = shadowOf(centre).getNextStartedActivityForResult().intent;
		assertEquals(MDetailSettingAcitivity.class.getName(), toSettings.getComponent().getClassName());
		// Result 900 from settings must finish the centre.
		shadowOf(centre).receiveResult(toSettings, 900, null);
		assertTrue(centre.isFinishing());
	}

	@Test
	public void chosenThemeIsSavedAndShownWhenSettingsShowAgain() {
		ActivityController<MDetailSettingAcitivity> c = Robolectric.buildActivity(MDetailSettingAcitivity.class).setup();
		MDetailSettingAcitivity settings = c.get();
		int blue = app.getResources().getColor(R.color.blue);
		tile(settings, 0).performClick();
		ChangeThemeAcitivity theme = next(settings, ChangeThemeAcitivity.class);
		GridView grid = (GridView) theme.findViewById(R.id.setgridview);
		// Item 3 saves "3" under THEME_ID_KEY and turns the theme screen's top bar blue at once.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals("3", PreferenceUtil.getString(app, HuatiUtils.THEME_ID_KEY));
		assertEquals(blue, color(theme.findViewById(R.id.toplayout)));
		// Back ends the theme screen with result 100.
		theme.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(100, shadowOf(theme).getResultCode());

		// The settings bar turns blue only after a pause and resume, so the theme is read again on
		// resume.
		assertFalse(blue == color(settings.topLayout));
		c.pause().resume();
		assertEquals(blue, color(settings.topLayout));
		shadowOf(Looper.getMainLooper()).idle();

		// Tile 1 opens the link state screen.
		tile(settings, 1).performClick();
		assertEquals(LinkStateAcitivity.class.getName(), started(settings));
	}

	private void reset(MDetailSettingAcitivity settings, int option) {
		// The toast is cleared so the next wait sees only this run's; tile 2 opens the options
		// popup, options 0 to 2 map to one, tow and three, and choosing one clears optionsPopup
		// before the confirm popup's yes sends it.
		ShadowToast.reset();
		tile(settings, 2).performClick();
		settings.optionsPopup.getContentView().findViewById(new int[] { R.id.one, R.id.tow, R.id.three }[option]).performClick();
		assertNull(settings.optionsPopup);
		settings.confirmPopup.getContentView().findViewById(R.id.yes).performClick();
	}

	@Test
	public void resetOptionsReachTheLampWithTheirToasts() {
		MDetailSettingAcitivity settings = Robolectric.buildActivity(MDetailSettingAcitivity.class).setup().get();
		// The lamp's lists and wifi are touched only under the lamp's lock, because the app's
		// requests reach the lamp on other threads.
		synchronized (lamp) {
			lamp.files.clear();
			lamp.items.clear();
			lamp.wifi = null;
		}
		reset(settings, 0);
		// Option 0 must leave files non-empty and items empty, option 1 four items, and option 2
		// wifi "examplewifi" with the user's phone.
		await(() -> toast("操作成功"));
		synchronized (lamp) {
			assertFalse(lamp.files.isEmpty());
			assertTrue(lamp.items.isEmpty());
		}
		reset(settings, 1);
		await(() -> toast("操作成功"));
		synchronized (lamp) {
			assertEquals(4, lamp.items.size());
		}
		reset(settings, 2);
		await(() -> toast("操作成功"));
		assertEquals("examplewifi", lamp.wifi.get("ssid").getAsString());
		assertEquals(PHONE, lamp.user);

		// no lamp chosen on the home page: chosenLedId is "null"
		HuatiUtils.chosenLedId = "null";
		// With the id "null" the same option must end with the failure toast.
		reset(settings, 0);
		await(() -> toast("操作失败"));
	}

	@Test
	public void olderSettingsScreenGridAndFeedbackPopup() {
		SettingAcitivity old = Robolectric.buildActivity(SettingAcitivity.class).setup().get();
		GridView grid = (GridView) old.findViewById(R.id.setgridview);
		// The older screen has six tiles, with feedback at 4 and the help guide at 2.
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("意见反馈", ((TextView) grid.getChildAt(4).findViewById(R.id.itemtext)).getText().toString());
		tile(old, 2).performClick();
		assertEquals(HelpGuideAcitivity.class.getName(), started(old));

		tile(old, 4).performClick();
		// The feedback popup is the latest popup window; an empty send is refused by toast, then
		// the typed text must reach server.feedback.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.sendbtn).performClick();
		assertTrue(toast("反馈内容不能为空!!"));
		((EditText) popup.findViewById(R.id.feedcontent)).setText("灯光可以再柔和一些");
		popup.findViewById(R.id.sendbtn).performClick();
		await(() -> toast("反馈成功~~"));
		assertTrue(StandIns.server().feedback.contains("灯光可以再柔和一些"));
	}

	/** The about screen once its version check (0x2A, then 0x2B) has answered. */
	private MAboutAcitivity about() {
		MAboutAcitivity about = Robolectric.buildActivity(MAboutAcitivity.class).setup().get();
		// upgradeExtras[1] is set once the second answer arrives, and the idle lets the main
		// thread show the result.
		await(() -> about.upgradeExtras[1] != null);
		shadowOf(Looper.getMainLooper()).idle();
		return about;
	}

	@Test
	public void aboutUpToDateThenHelpFeedbackAndAboutUs() {
		MAboutAcitivity about = about();
		assertFalse(about.updateAvailable);
		// When up to date, row 0 shows the latest-version text and clicking it starts nothing.
		assertEquals("当前已是最新版", ((TextView) row(about, R.id.aboutContent, 0).getChildAt(1)).getText().toString());
		row(about, R.id.aboutContent, 0).performClick();
		assertNull(shadowOf(about).getNextStartedActivity());

		row(about, R.id.aboutContent, 1).performClick();
		HelpGuideAcitivity help = next(about, HelpGuideAcitivity.class);
		LinearLayout dots = (LinearLayout) help.findViewById(R.id.dotlayout);
		// Four dots for four pages; after moving to page 2, dot 2 must be made from yuan_select
		// and dot 0 from yuan_noselect.
		assertEquals(4, dots.getChildCount());
		((android.support.v4.view.ViewPager) help.findViewById(R.id.viewpager)).setCurrentItem(2);
		assertEquals(R.drawable.yuan_select,
				shadowOf(dots.getChildAt(2).findViewById(R.id.dotimg).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.yuan_noselect,
				shadowOf(dots.getChildAt(0).findViewById(R.id.dotimg).getBackground()).getCreatedFromResId());

		row(about, R.id.aboutContent, 2).performClick();
		NFeedbackActivity feedback = next(about, NFeedbackActivity.class);
		// Whitespace-only content is refused like empty; a sent text clears the input and must
		// reach the server.
		feedback.contentInput.setText("   ");
		row(feedback, R.id.sendbtn, 0).performClick();
		assertTrue(toast("反馈内容不能为空!!"));
		feedback.contentInput.setText("希望增加更多儿歌");
		row(feedback, R.id.sendbtn, 0).performClick();
		await(() -> toast("反馈成功~~"));
		assertEquals("", feedback.contentInput.getText().toString());
		assertTrue(StandIns.server().feedback.contains("希望增加更多儿歌"));

		row(about, R.id.aboutContent, 3).performClick();
		assertNotNull(next(about, NAboutActivity.class).findViewById(R.id.qRcode));
	}

	@Test
	public void newerAppIsDownloadedWithItsNotification() {
		// Server app version 2.0 against 1.0 makes an update available.
		StandIns.server().appVersion = "2.0";
		MAboutAcitivity about = about();
		assertTrue(about.updateAvailable);
		row(about, R.id.aboutContent, 0).performClick();
		NSoftwareUpdateActivity update = next(about, NSoftwareUpdateActivity.class);
		assertTrue(update.upgradeApp.endsWith("/SmartHome/apk/Huati.apk"));
		assertEquals(View.INVISIBLE, update.infoText.getVisibility());
		// Deleted first, so a non-zero length later shows the download wrote it.
		File apk = new File(Environment.getExternalStorageDirectory() + "/huati/", "Huati.apk");
		apk.delete();

		row(update, R.id.update, 0).performClick();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// One notification appears at once; when the download ends an ACTION_VIEW install intent
		// is started, the notification's contentView goes null and the lamp keeps 1.0.0.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Intent[] install = new Intent[1];
		await(() -> (install[0] = shadowOf(update).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertTrue(apk.length() > 0);
		await(() -> shadowOf(nm).getNotification(0).contentView == null);
		assertEquals("1.0.0", lamp.version);
	}

	@Test
	public void newerLampFirmwareIsUpdatedWithProgress() {
		// Firmware 1.1.0 against the lamp's 1.0.0 makes an update available.
		StandIns.server().firmwareVersion = "1.1.0";
		MAboutAcitivity about = about();
		assertTrue(about.updateAvailable);
		row(about, R.id.aboutContent, 0).performClick();
		NSoftwareUpdateActivity update = next(about, NSoftwareUpdateActivity.class);
		// On the firmware path versionText is hidden, where the app path hides infoText.
		assertEquals(View.INVISIBLE, update.versionText.getVisibility());
		ShadowToast.reset();
		row(update, R.id.update, 0).performClick();
		assertTrue(update.progressPopup.isShowing());
		// shown keeps the highest progress seen, so a bar reset after success still counts: 40
		// then 0 leaves 40.
		int[] shown = new int[1];
		await(() -> (shown[0] = Math.max(shown[0], update.progressBar.getProgress())) > 0 && toast("更新成功"));
		assertEquals("1.1.0", lamp.version);
		// The popup is set to null after success.
		assertNull(update.progressPopup);
	}

	@Test
	public void messagesListReloadOnPullAndOpenWithShare() {
		ServerStandIn server = StandIns.server();
		MMsgAcitivity msgs = Robolectric.buildActivity(MMsgAcitivity.class).setup().get();
		await(() -> msgs.msgAdapter != null);
		// The list must match the server's messages; after one is added, a pull must reload to the
		// new count.
		assertEquals(server.messages.size(), msgs.msgList.getCount());
		server.messages.add(new String[] { "固件更新", "灯具固件已更新。" });
		try {
			pull(msgs.refreshLayout);
			await(() -> msgs.msgList.getCount() == server.messages.size());
		} finally {
			// The added message is removed even on failure, so later tests see the original list.
			server.messages.remove(server.messages.size() - 1);
		}

		// The first row is built from the adapter so the click has a view.
		View first = msgs.msgAdapter.getView(0, null, msgs.msgList);
		msgs.msgList.performItemClick(first, 0, 0);
		NMsgActivity msg = next(msgs, NMsgActivity.class);
		// The first message must load a URL ending /SmartHome/msg/1.html.
		assertTrue(shadowOf(msg.webView).getLastLoadedUrl().endsWith("/SmartHome/msg/1.html"));
		msg.rightLayout.performClick();
		await(() -> toast("分享失败"));
	}

	private static void pull(View layout) {
		// A drag from y 10 to 1500 in 25 moves of 60 px, with the up event 2000 ms after the down.
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 1500; y += 60) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 1500, 0));
	}

	@Test
	public void shareAndWeChatCallbackScreensOpen() {
		// The share screen's test button must end with the failure toast, and WXEntryActivity must
		// finish as soon as it is set up.
		Share share = Robolectric.buildActivity(Share.class).setup().get();
		share.findViewById(R.id.test).performClick();
		await(() -> toast("分享失败"));
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}
}
