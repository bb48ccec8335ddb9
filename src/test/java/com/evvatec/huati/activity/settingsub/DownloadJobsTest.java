package com.evvatec.huati.activity.settingsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evvatec.huati.StandIns;
import com.evvatec.huati.activity.MSettingAcitivity;
import com.evvatec.huati.activity.MydownLoadActivity;
import com.evvatec.huati.activity.R;
import com.evvatec.huati.adapter.DownloadAdapter;
import com.evvatec.huati.adapter.SysMessageAdapter;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.entity.Modelist;
import com.evvatec.huati.entity.SysMessage;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.view.PullToRefreshLayout;
import com.evvatec.huati.view.TopRightDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LampStandIn;
import standin.ServerStandIn;

/** Issue 9: content downloads from the server and "my content" on the lamp, from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
	private LampStandIn.Lamp lamp;

	@Before
	public void lampFoundAndChosen() {
		StandIns.server();
		lamp = StandIns.lamp(0);
		synchronized (lamp) {
			// Drops every file that builtIn rejects, so downloads and fills from earlier tests are
			// gone; ids 10 to 12, for example, are never on the lamp when a test starts.
			lamp.files.removeIf(f -> !builtIn(f.get("id").getAsInt()));
			// Both the display and the music player start stopped, which the play, pause and stop
			// checks rely on.
			lamp.displayStatus = lamp.musicStatus = "stop";
		}
		Application app = RuntimeEnvironment.getApplication();
		PreferenceUtil.putString(app, CrashHandler.KEY_PHONE, "13800000009");
		// The selection is static and outlives one test, so it is cleared here.
		HuatiUtils.selectedIds.clear();
		// LightConnections is static, so a lamp connected by an earlier test is reused and
		// discovery only runs the first time.
		if (!LightConnections.contains(lamp.ledid)) {
			// the app's lamp discovery, as its screens start it
			DiscoveryServiceHelper.start(app);
			// Robolectric only records the service start, so the recorded intent is used to create
			// and start the discovery service by hand.
			Intent service = shadowOf(app).getNextStartedService();
			Robolectric.buildService(com.evvatec.huati.service.UDPBrodcastService.class, service).create()
					.startCommand(0, 1);
			await("lamp found", () -> LightConnections.contains(lamp.ledid));
		}
		// the home page's current lamp
		HuatiUtils.chosenLedName = LightConnections.connections.get(index()).lightname;
	}

	@Test
	public void lightEffectsListFromServerFilteredByTopRightDialog() {
		NShowActivity show = entranceTile(0, NShowActivity.class);
		// The list arrives from a background load, and a non-null adapter marks its end.
		await("light list", () -> show.listAdapter != null);
		assertEquals(12, show.listView.getAdapter().getCount());
		assertEquals("光效", show.titleText.getText().toString());

		show.rightLayout.performClick();
		// The filter dialog is started for a result, and it is built from the recorded intent
		// because Robolectric does not launch it.
		Intent pick = shadowOf(show).getNextStartedActivityForResult().intent;
		TopRightDialog dialog = Robolectric.buildActivity(TopRightDialog.class, pick).setup().get();
		dialog.findViewById(R.id.wakeupLight).performClick();
		// Choosing the wake-up filter finishes the dialog with result code 8, the type value that
		// every row of the filtered list must carry.
		assertEquals(8, shadowOf(dialog).getResultCode());
		// The old adapter is kept because the filtered load installs a new adapter object, and
		// that change is the only sign the load is done.
		DownloadAdapter all = show.listAdapter;
		shadowOf(show).receiveResult(pick, 8, null);
		await("wake list", () -> show.listAdapter != all);
		assertEquals(4, show.listAdapter.getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals("8", ((FileInfo.FileInfoCause) show.listAdapter.getItem(i)).getType());
		}
	}

	@Test
	public void soundsAgeTabsAndCategoriesOpenTheirList() {
		NDownActivity down = entranceTile(1, NDownActivity.class);
		await("types", () -> down.imageAdapter != null);
		assertEquals(Arrays.asList("全部", "0-1岁", "1-3岁", "3-6岁"), Arrays.asList(down.textItems));
		// Idling lets the grids lay out their children, since getChildAt returns null for children
		// that are not laid out yet.
		idle();
		// Child 2 is the tab 1-3岁, which the opened list receives as ageTypeId "2".
		down.textGrid.getChildAt(2).findViewById(R.id.itemimg).performClick();
		idle();
		down.imageGrid.getChildAt(0).findViewById(R.id.itemimg).performClick();
		Intent open = shadowOf(down).getNextStartedActivity();
		assertEquals("2", open.getStringExtra("showType"));
		assertEquals("音乐", open.getStringExtra("typeName"));
		assertEquals("2", open.getStringExtra("ageTypeId"));
		// The list screen is built from the recorded intent, so it sees exactly the extras checked
		// above.
		NShowActivity show = Robolectric.buildActivity(NShowActivity.class, open).setup().get();
		await("music list", () -> show.listAdapter != null);
		assertEquals(1, show.listAdapter.getCount());
		assertEquals("夜光.aac", ((FileInfo.FileInfoCause) show.listAdapter.getItem(0)).getTitle());
	}

	@Test
	public void searchOpensItsResults() {
		NShowActivity show = search("星");
		assertEquals("搜索", show.titleText.getText().toString());
		assertEquals(4, show.listAdapter.getCount());
	}

	@Test
	public void searchChecksTheNetworkAndTheKeyword() {
		NDownActivity down = entranceTile(1, NDownActivity.class);
		// Each pair is a keyword and the toast that refuses it: empty, a sixteen-character text, a
		// file name instead of a keyword, and a text with a percent sign.
		String[][] refused = { { "", "搜索信息不能为空" }, { "一二三四五六七八九十一二三四五六", "请将搜索信息改为关键字" },
				{ "夜光.aac", "关键字错误,请重新输入" }, { "50%", "搜索信息中含有非法字符%" } };
		for (String[] r : refused) {
			down.searchInput.setText(r[0]);
			down.searchImg.performClick();
			assertEquals(r[1], ShadowToast.getTextOfLatestToast());
		}
		// After the last refusal the input is left empty.
		assertEquals("", down.searchInput.getText().toString());
		// A null active network makes the app see no connection, even with a valid keyword.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		down.searchInput.setText("星");
		down.searchImg.performClick();
		assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
		// No results screen is started when the network check fails.
		assertNull(shadowOf(down).getNextStartedActivity());
	}

	@Test
	public void downloadButtonHandsTheFileToTheLampAndATapPlaysIt() {
		NShowActivity show = search("彩虹");
		View row = row(show, 0);
		View button = row.findViewById(R.id.rightImg);
		button.performClick();
		// The progress indicator shows as soon as the tap starts the download, before the lamp
		// answers.
		assertEquals(View.VISIBLE, row.findViewById(R.id.rightProgress).getVisibility());
		await("download", () -> "[彩虹_早]下载成功".equals(ShadowToast.getTextOfLatestToast()));
		// The 彩虹 file is id 10, which setup removed, so holding it now proves that the download
		// reached the lamp.
		assertTrue(lampHolds(10));

		// The same button now plays, because the file is on the lamp; its background switches to
		// the playing image once the lamp has answered.
		button.performClick();
		await("playing", () -> background(button) == R.drawable.down_play_res);
		assertEquals("playing", lamp.displayStatus);
		assertEquals("彩虹_早.taste", lamp.items.get(1001).get("display").getAsString());
		assertEquals(1001, lamp.itemDisplayIndex);
		// A third tap on the playing file stops the display.
		button.performClick();
		await("stopped", () -> "stop".equals(lamp.displayStatus));
	}

	@Test
	public void aFileOnTheLampPlaysAndPausesWhenTapped() {
		NShowActivity show = search("夜光");
		View button = row(show, 0).findViewById(R.id.rightImg);
		// 夜光.aac is one of the built-in files, so the first tap plays it instead of downloading.
		button.performClick();
		await("playing", () -> background(button) == R.drawable.down_play_res);
		assertEquals("playing", lamp.musicStatus);
		assertEquals("夜光.aac", lamp.items.get(1000).get("music").getAsString());
		// Music pauses on a second tap, where the display in the test above stops.
		button.performClick();
		await("paused", () -> "pause".equals(lamp.musicStatus));
	}

	@Test
	public void aFullLampTakesNoMoreDownloads() {
		// At 100 files the lamp is at the app's limit.
		fill(100);
		NShowActivity show = search("彩虹");
		// The limit is checked as the results open, before any tap.
		assertEquals("灯具的资源已达到100上限,请删除后再下载新资源", ShadowToast.getTextOfLatestToast());
		// Reset so that the next assertion can only pass on a toast raised by the tap.
		ShadowToast.reset();
		row(show, 0).findViewById(R.id.rightImg).performClick();
		idle();
		assertEquals("灯具的资源已达到100上限,请删除后再下载新资源", ShadowToast.getTextOfLatestToast());
		assertFalse(lampHolds(10));
		// a file already on the full lamp still plays
		View play = row(search("夜光"), 0).findViewById(R.id.rightImg);
		play.performClick();
		await("playing", () -> background(play) == R.drawable.down_play_res);
	}

	@Test
	public void aRefusedDownloadCanBeTriedAgain() {
		// With 99 files the results open without the limit toast; the 100th file is added only
		// afterwards, so the tap's download is refused by the lamp itself.
		fill(99);
		NShowActivity show = search("彩虹");
		fill(100);
		View row = row(show, 0);
		row.findViewById(R.id.rightImg).performClick();
		// A refusal by the lamp shows the network failure toast and hides the progress indicator
		// again.
		await("refused", () -> "下载失败，请检查您的网络~~".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, row.findViewById(R.id.rightProgress).getVisibility());
		synchronized (lamp) {
			// Back to 99 files, so the retry fits.
			lamp.files.remove(lamp.files.size() - 1);
		}
		row.findViewById(R.id.rightImg).performClick();
		await("download", () -> "[彩虹_早]下载成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(lampHolds(10));
	}

	@Test
	public void withoutAChosenLampTheLoadsStillEnd() {
		// Both chosen-lamp fields are cleared, so the loads run with no lamp at all.
		HuatiUtils.chosenLedName = "";
		HuatiUtils.chosenLedId = "";
		NShowActivity show = entranceTile(0, NShowActivity.class);
		// The loading dialog closing is the only end signal here, since no adapter is ever set.
		await("list load ends", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(show.listAdapter);
		MSettingAcitivity centre = Robolectric.buildActivity(MSettingAcitivity.class).setup().get();
		centre.findViewById(R.id.myUpload).performClick();
		Robolectric.buildActivity(MydownLoadActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
		await("my content load ends", () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void myContentGroupsTheLampsFilesPlaysAndDeletes() {
		// Adds a file beyond the built-in set before my content loads.
		assertTrue(lamp.addFile(ServerStandIn.catalog().get(10)));
		// The map is static, so it is cleared for a fresh load.
		HuatiUtils.typeIndexMap.clear();
		MSettingAcitivity centre = Robolectric.buildActivity(MSettingAcitivity.class).setup().get();
		centre.findViewById(R.id.myUpload).performClick();
		MydownLoadActivity mine = Robolectric
				.buildActivity(MydownLoadActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		GridView sun = mine.findViewById(R.id.sunListView);
		await("grids", () -> sun.getAdapter() != null);
		assertEquals(3, sun.getAdapter().getCount());
		assertEquals(4, ((GridView) mine.findViewById(R.id.moonListView)).getAdapter().getCount());
		assertEquals(3, ((GridView) mine.findViewById(R.id.musicListView)).getAdapter().getCount());
		// Loading my content stores the wake type's name under typePrefix_8 in the preferences.
		assertEquals("唤醒", PreferenceUtil.getString(mine, "typePrefix_8"));

		ViewFlipper pages = mine.findViewById(R.id.viewflipper);
		// The right and left titles switch the flipper between its two pages.
		mine.findViewById(R.id.rightTitle).performClick();
		assertEquals(1, pages.getDisplayedChild());
		mine.findViewById(R.id.leftTitle).performClick();
		assertEquals(0, pages.getDisplayedChild());

		// the result of a tap redraws the tapped group
		int[] shown = changes(sun);
		// The click goes through the grid's item listener with no view, so the app's handler has
		// to work from the position alone.
		sun.performItemClick(null, 0, 0);
		await("playing", () -> shown[0] == 1);
		assertEquals("playing", lamp.displayStatus);
		assertEquals("呼吸_早.taste", lamp.items.get(1001).get("display").getAsString());
		android.widget.ImageView cover = mine.findViewById(R.id.bottomCenterPlay);
		await("cover", () -> cover.getDrawable() != null);
		// The bottom-right control moves the display to the next file of the group, here from 呼吸
		// to 云朵.
		mine.findViewById(R.id.rightBottom).performClick();
		await("next", () -> shown[0] == 2);
		assertEquals("云朵_早.taste", lamp.items.get(1001).get("display").getAsString());
		sun.performItemClick(null, 1, 0);
		await("stopped", () -> "stop".equals(lamp.displayStatus));
		GridView music = mine.findViewById(R.id.musicListView);
		int[] played = changes(music);
		music.performItemClick(null, 0, 0);
		await("music", () -> played[0] == 1);
		assertEquals("playing", lamp.musicStatus);
		assertEquals("清晨的芬芳.aac", lamp.items.get(1000).get("music").getAsString());
		// A second tap on the playing music pauses it.
		music.performItemClick(null, 0, 0);
		await("paused", () -> "pause".equals(lamp.musicStatus));

		longPress(sun, 0);
		// Position 0 of the sun group is a default effect and cannot be deleted.
		assertEquals("默认光效，不可删除", ShadowToast.getTextOfLatestToast());
		GridView moon = mine.findViewById(R.id.moonListView);
		// The last of the four moon files is long-pressed, which opens a confirm popup.
		longPress(moon, 3);
		// the confirm popup's "删除"
		View yes = lastPopup().findViewById(R.id.yes);
		yes.performClick();
		await("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(lampHolds(11));
		// The moon grid drops from 4 files to 3 after the delete.
		assertEquals(3, moon.getAdapter().getCount());
	}

	@Test
	public void recycledRowsShowTheirOwnData() {
		// Two causes of different types, so a recycled row that kept stale data would show the
		// wrong label.
		FileInfo.FileInfoCause wake = cause(1, "呼吸_早.taste", "8"), play = cause(7, "蓝天白云.taste", "10");
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		Activity host = Robolectric.buildActivity(MDownEntranceAcitivity.class).setup().get();
		DownloadAdapter adapter = new DownloadAdapter(host, Arrays.asList(wake, play), list, true, 4, new Modelist());
		View row = adapter.getView(0, null, list);
		assertEquals("•唤醒", ((TextView) row.findViewById(R.id.type)).getText().toString());
		// Passing the first row back as convertView must reuse it, and the reused row must show
		// the second item's type and id, not the first item's.
		assertEquals(row, adapter.getView(1, row, list));
		assertEquals("•玩耍", ((TextView) row.findViewById(R.id.type)).getText().toString());
		assertEquals(Integer.valueOf(7), ((DownloadAdapter.DownloadItemHolder) row.getTag()).causeId);

		Gson gson = new Gson();
		List<SysMessage.SysCause> sys = Arrays.asList(
				gson.fromJson("{id:1,title:'欢迎使用',datas:[{type:1,data:'a'}]}", SysMessage.SysCause.class),
				gson.fromJson("{id:2,title:'新光效上线',datas:[{type:1,data:'b'}]}", SysMessage.SysCause.class));
		SysMessageAdapter messages = new SysMessageAdapter(host, sys, list);
		View msg = messages.getView(0, null, list);
		// The same recycling check for system messages: the row bound to item 0 is rebound to item
		// 1.
		messages.getView(1, msg, list);
		assertEquals("新光效上线", ((TextView) msg.findViewById(R.id.title)).getText().toString());
		assertEquals(Integer.valueOf(2), ((SysMessageAdapter.ViewHolder) msg.getTag()).causeId);
	}

	@Test
	public void pullingTheListDownRefreshesIt() {
		NShowActivity show = entranceTile(0, NShowActivity.class);
		await("light list", () -> show.listAdapter != null);
		PullToRefreshLayout layout = show.refreshLayout;
		TextView state = layout.findViewById(R.id.state_tv);
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Moves from y 10 to 1000 in 30-pixel steps (34 events), far enough that the release
		// triggers a refresh, as the check after ACTION_UP shows.
		for (int y = 10; y <= 1000; y += 30) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		assertTrue(layout.headerOffset > 0);
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000, 0));
		// The refresh ends at once here, so the success text shows right after the release.
		assertEquals(show.getString(R.string.refresh_succeed), state.getText().toString());
		// The header then slides back on its own, and the state text returns to the pull prompt.
		await("header back", () -> layout.headerOffset == 0);
		assertEquals(show.getString(R.string.pull_to_refresh), state.getText().toString());
	}

	// ---- helpers

	private static boolean builtIn(int id) {
		// Ids of 9 and below and 13 to 18 are the lamp's starting files; 10, 12, 19 and the fill
		// ids from 1000 up are removed in setup.
		return id <= 9 || (id >= 13 && id <= 18);
	}

	private int index() {
		// Matches by ledid to find this lamp's slot in the static connection list, and fails the
		// test if discovery never added it.
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			if (LightConnections.connections.get(i).ledid == lamp.ledid) {
				return i;
			}
		}
		throw new AssertionError("lamp not connected");
	}

	/** Fills the lamp with placeholder files up to count. */
	private void fill(int count) {
		synchronized (lamp) {
			// Adds copies of the first catalog entry until the lamp holds count files; with 15
			// files, fill(99) adds 84 with ids 1000 to 1083. A count at or below the current size
			// adds nothing. Ids restart at 1000 on each call, so a second call can repeat an id.
			for (int i = 0; lamp.files.size() < count; i++) {
				JsonObject f = ServerStandIn.catalog().get(0).deepCopy();
				f.addProperty("id", 1000 + i);
				lamp.files.add(f);
			}
		}
	}

	private boolean lampHolds(int id) {
		synchronized (lamp) {
			return lamp.files.stream().anyMatch(f -> f.get("id").getAsInt() == id);
		}
	}

	/** The personal centre, then the download entrance and one of its two tiles. */
	private static <T extends Activity> T entranceTile(int tile, Class<T> screen) {
		MSettingAcitivity centre = Robolectric.buildActivity(MSettingAcitivity.class).setup().get();
		// maMall opens the download entrance from the personal centre.
		centre.findViewById(R.id.maMall).performClick();
		MDownEntranceAcitivity entrance = Robolectric
				.buildActivity(MDownEntranceAcitivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		// Idle so that the entrance grid lays out its tiles before getChildAt.
		idle();
		ViewGroup grid = entrance.findViewById(R.id.setgridview);
		grid.getChildAt(tile).findViewById(R.id.itemimg).performClick();
		Intent next = shadowOf(entrance).getNextStartedActivity();
		// Fails early if the tile opened a screen other than the one expected.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static NShowActivity search(String keyword) {
		NDownActivity down = entranceTile(1, NDownActivity.class);
		down.searchInput.setText(keyword);
		down.searchImg.performClick();
		// The results screen is built from the intent that the search tap recorded.
		NShowActivity show = Robolectric.buildActivity(NShowActivity.class, shadowOf(down).getNextStartedActivity())
				.setup().get();
		await("results", () -> show.listAdapter != null);
		return show;
	}

	private static View row(NShowActivity show, int position) {
		idle();
		// ListView children are only the visible rows, so the adapter position is shifted by the
		// first visible position.
		View row = show.listView.getChildAt(position - show.listView.getFirstVisiblePosition());
		assertNotNull(row);
		return row;
	}

	private static FileInfo.FileInfoCause cause(int id, String title, String type) {
		// Titles and types are pasted into the JSON unescaped, so they must not contain a single
		// quote.
		return new Gson().fromJson("{id:" + id + ",title:'" + title + "',type:'" + type + "',content:'',noSelectImgUrl:'img/"
				+ id + ".png'}", FileInfo.FileInfoCause.class);
	}

	private static int[] changes(GridView grid) {
		// A one-element array, so the observer can raise a count that the caller's await lambdas
		// can read.
		int[] count = { 0 };
		grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				count[0]++;
			}
		});
		return count;
	}

	private static int background(View view) {
		// The resource the background drawable was created from, compared against R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void longPress(GridView grid, int position) {
		// Calls the long-click listener directly, with a null view and the position as id; if no
		// listener is set, this throws a NullPointerException.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
	}

	private static View lastPopup() {
		// The popup most recently shown anywhere in the app; fails the test if there is none.
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		return popup.getContentView();
	}

	private static void idle() {
		// Runs the main-looper tasks due within the next 50 ms of simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Bounded wait for the app's threads, running the main looper in between. */
	private static void await(String what, BooleanSupplier done) {
		// Ten seconds of real time, because the app's background threads run on the wall clock,
		// not on the looper's clock.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			// Each round runs the main looper so that posted results are delivered, then sleeps 20
			// ms to give the background threads time.
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}
}
