/*
 * Sleep screen that sets a per-lamp sleep alarm across weekday slots, along with its light code
 * and music, and stops a running sleep program. onCreate builds the shared controls once, then
 * adds a page, a music picker and a background load for each lamp. refreshView copies the selected
 * lamp's alarmList into the shared wheels, boxes and switch; saving reads them back out. Polling
 * runs on scheduler until running is cleared.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.AlarmInfo;
import com.evvatec.huati.entity.AlarmList;
import com.evvatec.huati.fragment.MusicSettingDialog;
import com.evvatec.huati.fragment.SleepLightCodeFragment;
import com.evvatec.huati.view.SlidButton;
import com.evvatec.huati.view.WheelView;
import com.evvatec.huati.view.WheelViewmin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Sleep companion screen: one pager page per entry in LightConnections.connections. alarmLists,
 * pageViews, musicDialogs and selectedIndex share that index. The controls below the pager show
 * the sleep alarm of the lamp at selectedIndex, kept by the lamp in the slots FIRST_SLOT to
 * FIRST_SLOT + 6, one a weekday from Monday, playing item ITEM.
 */
public class SleepAcitivity extends BaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {
	/**
	 * With FIRST_SLOT at 8, the seven sleep slots are 8 through 14; WakeupAcitivity's helpers take
	 * it as the first slot.
	 */
	static final int FIRST_SLOT = 8;
	/**
	 * Passed to slotsJson as the item of every sleep slot.
	 */
	static final int ITEM = 901;
	/** minutes that the lamp plays its sleep program */
	static final int PLAY_MINUTES = 30;

	ViewPager viewPager = null;
	List<View> pageViews = new ArrayList<View>();
	WakeupAcitivity.PageAdapter pageAdapter = null;
	LayoutInflater inflater = null;
	private ImageView leftArrow = null;
	private ImageView rightArrow = null;
	private ImageView stopButton = null;
	private TextView timeText = null;
	private TextView weekText = null;
	private LinearLayout musicBox = null;
	/**
	 * The theme arrays are indexed by themeIndex - 1, so themeIndex runs from 1 to 4 here; a theme
	 * of 2 picks the second drawable of each.
	 */
	private int[] previewBackgrounds = { R.drawable.yulan_pink,
			R.drawable.yulan_yellow, R.drawable.yulan_blue,
			R.drawable.yulan_green };
	private int[] switchOnIcons = { R.drawable.line_pink_open,
			R.drawable.line_yellow_open, R.drawable.line_blue_open,
			R.drawable.line_green_open };
	private int[] switchOffIcons = { R.drawable.line_pink_close,
			R.drawable.line_yellow_close, R.drawable.line_blue_close,
			R.drawable.line_green_close };
	private int[] saveIcons = { R.drawable.entime_btn_pink,
			R.drawable.entime_btn_yellow, R.drawable.entime_btn_blue,
			R.drawable.entime_btn_green };
	private int[] stopIcons = { R.drawable.btn_stop_pink,
			R.drawable.btn_stop_yellow, R.drawable.btn_stop_blue,
			R.drawable.btn_stop_green };

	/**
	 * Taken from the nowposition extra and reset to 0 when past the lamp count. onPageSelected
	 * moves it, and every per-lamp list is read at this index.
	 */
	int selectedIndex = 0;
	/** the sleep slots and item of each lamp, as the lamp last reported them */
	List<AlarmList> alarmLists = new ArrayList<AlarmList>();
	/**
	 * Holds one picker per lamp, added in loadLightData in lamp order. All their views sit in
	 * musicBox, and showPageFragments hides all but one.
	 */
	List<MusicSettingDialog> musicDialogs = new ArrayList<MusicSettingDialog>();
	/** the sleep light code picker */
	SleepLightCodeFragment tasteNameProvider = null;
	WheelView hourWheel = null;
	WheelViewmin minuteWheel = null;
	SlidButton stateView = null;
	/** 1 when the sleep alarm is switched on, 0 when off */
	int alarmState = 0;
	/** the weekday boxes of alertDialog, Monday first */
	List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	AlertDialog alertDialog = null;

	ScheduledExecutorService scheduler;
	boolean running = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sleep_layout);
		appContext = this;
		inflater = LayoutInflater.from(appContext);
		selectedIndex = getIntent().getIntExtra("nowposition", 0);
		// An out-of-range position, such as 3 with two lamps, falls back to the first page.
		if (selectedIndex >= LightConnections.connections.size()) {
			selectedIndex = 0;
		}
		// initViews must run first: addLightName needs the inflater and the pageAdapter it
		// creates.
		initViews();
		// Adding the page and loading its data in one loop keeps alarmLists, pageViews and
		// musicDialogs on the same index as connections.
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			addLightName(LightConnections.connections.get(i).lightname);
			loadLightData(i);
		}
		// Set only after all pages exist, because before that the pager has no such item.
		viewPager.setCurrentItem(selectedIndex);
		updateArrows();
		startPolling();
		guideHandler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setLeftButton("返回", 0);
		leftLayout.setOnClickListener(this);
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.allayout);
		rootLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageAdapter = new WakeupAcitivity.PageAdapter(pageViews);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);
		leftArrow = (ImageView) findViewById(R.id.limg);
		leftArrow.setOnClickListener(this);
		rightArrow = (ImageView) findViewById(R.id.rimg);
		rightArrow.setOnClickListener(this);
		hourWheel = (WheelView) findViewById(R.id.hour);
		minuteWheel = (WheelViewmin) findViewById(R.id.min);
		timeText = (TextView) findViewById(R.id.time);
		timeText.setOnLongClickListener(new SetWakeTimeLongClickListener(this));
		weekText = (TextView) findViewById(R.id.weekday);
		weekText.setOnClickListener(this);
		stateView = (SlidButton) findViewById(R.id.slideBar);
		stateView.setBitmaps(switchOnIcons[themeIndex - 1],
				switchOffIcons[themeIndex - 1], R.drawable.hua,
				(RelativeLayout) findViewById(R.id.slilayout));
		stateView.setOnChangedListener(new SleepAlarmSwitchListener(this));
		Button saveButton = (Button) findViewById(R.id.entime);
		saveButton.setBackgroundResource(saveIcons[themeIndex - 1]);
		saveButton.setOnClickListener(new SleepSaveClickListener(this));
		stopButton = (ImageView) findViewById(R.id.playicon);
		stopButton.setBackgroundResource(stopIcons[themeIndex - 1]);
		stopButton.setOnClickListener(this);
		// Hidden until updatePlayState sees that the lamp shown is playing.
		stopButton.setVisibility(View.GONE);
		musicBox = (LinearLayout) findViewById(R.id.musicset);
		tasteNameProvider = new SleepLightCodeFragment();
		// One light code picker serves all lamps; refreshView selects the shown lamp's code in it.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.codeset, tasteNameProvider).commit();

		// One weekday dialog serves every lamp. Its boxes, in WEEK_DAYS order, form the checkBoxes
		// list that showAlarm fills and that weekDaysText, slotsJson and saveAlarms read.
		View cycleView = inflater.inflate(
				R.layout.select_cycle_popupwindow_layout, null);
		LinearLayout boxLayout = (LinearLayout) cycleView
				.findViewById(R.id.boxlayout);
		for (int i = 0; i < WakeupAcitivity.WEEK_DAYS.length; i++) {
			CheckBox box = new CheckBox(appContext);
			box.setText(WakeupAcitivity.WEEK_DAYS[i]);
			boxLayout.addView(box);
			checkBoxes.add(box);
		}
		cycleView.findViewById(R.id.surebtn).setOnClickListener(
				new SleepWeekDaysDismissListener(this));
		cycleView.findViewById(R.id.cancel).setOnClickListener(
				new DismissAlertListener(this));
		alertDialog = new AlertDialog.Builder(this).setView(cycleView).create();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evvatec.huati.lightlistener");
		// Registered here and unregistered in onDestroy. lightReceiver is a field initializer, so
		// it already exists when this runs.
		registerReceiver(lightReceiver, filter);
	}

	/**
	 * Adds the page of a newly listed lamp, with an empty alarm list until its load answers.
	 */
	final void addLightName(String lightname) {
		View pageView = inflater.inflate(R.layout.wakeup_viewpager_item, null);
		LinearLayout playLayout = (LinearLayout) pageView
				.findViewById(R.id.playlayout);
		// The square's side is screenWidth / 24 * 9 in integer steps: a 1080 px screen gives 45 *
		// 9 = 405 px, a 1000 px screen 41 * 9 = 369 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screenWidth / 24 * 9, screenWidth / 24 * 9);
		playLayout.setLayoutParams(params);
		playLayout.setBackgroundResource(previewBackgrounds[themeIndex - 1]);
		TextView lightnameText = (TextView) pageView
				.findViewById(R.id.lightname);
		lightnameText.setTextColor(themeMoreColors[themeIndex - 1]);
		lightnameText.setText(lightname);
		// alarmLists and pageViews grow together, so index i names the same lamp in both.
		alarmLists.add(new AlarmList());
		pageViews.add(pageView);
		pageAdapter.refresh();
		updateArrows();
	}

	/**
	 * Gives the lamp at index its music picker and loads its sleep slots and items.
	 */
	final void loadLightData(int index) {
		MusicSettingDialog musicDialog = new MusicSettingDialog(index);
		musicDialogs.add(musicDialog);
		// Every picker goes into the same musicset container; only visibility tells them apart.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.musicset, musicDialog).commit();
		// Each lamp's load runs on its own new thread.
		new Thread(new LoadAlarmListTask(this, index)).start();
	}

	/**
	 * After a save, reloads what the lamp at selectedIndex now holds.
	 */
	final void refreshAfterSave() {
		if (selectedIndex < alarmLists.size()) {
			new Thread(new LoadAlarmListTask(this, selectedIndex)).start();
		}
	}

	/**
	 * Shows only the music picker of the lamp at selectedIndex.
	 */
	private void showPageFragments() {
		// A fragment's getView is null until its view is created, which can happen after the
		// commit in loadLightData. In that case every child is hidden, and onResume calls this
		// again.
		View shown = selectedIndex < musicDialogs.size() ? musicDialogs
				.get(selectedIndex).getView() : null;
		for (int i = 0; i < musicBox.getChildCount(); i++) {
			musicBox.getChildAt(i).setVisibility(
					musicBox.getChildAt(i) == shown ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Shows the sleep alarm of the lamp at selectedIndex: time, weekdays, switch, light code,
	 * music and the stop button.
	 */
	final void refreshView() {
		showPageFragments();
		// The pickers are switched first, so they stay right even when there is no alarm list to
		// show.
		if (selectedIndex >= alarmLists.size()) {
			return;
		}
		AlarmList alarmList = alarmLists.get(selectedIndex);
		WakeupAcitivity.showAlarm(alarmList.alarmList, FIRST_SLOT, checkBoxes,
				hourWheel, minuteWheel);
		// The switch shows on when any slot is on: only slot 10, Wednesday, enabled among the
		// seven still gives state 1.
		alarmState = 0;
		for (AlarmInfo alarm : alarmList.alarmList) {
			if (alarm.isOn == 1) {
				alarmState = 1;
			}
		}
		stateView.setState(alarmState);
		showWeekDays();
		updateWakeTime();
		// The light code is left as it was while info is null.
		if (alarmList.info != null) {
			tasteNameProvider.selectTaste(alarmList.info.display);
		}
		musicHandler.sendEmptyMessage(0);
		updatePlayState();
	}

	/**
	 * Shows the stop button while the lamp at selectedIndex plays its sleep program.
	 */
	final void updatePlayState() {
		if (selectedIndex < alarmLists.size() && alarmLists.get(selectedIndex).isPlay) {
			stopButton.setVisibility(View.VISIBLE);
		} else {
			stopButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the checked weekdays.
	 */
	final void showWeekDays() {
		weekText.setText(WakeupAcitivity.weekDaysText(checkBoxes));
	}

	/**
	 * Shows the time that the wheels are set to.
	 */
	final void updateWakeTime() {
		// %02d pads both parts: hour 7 and minute 5 show as 07:05.
		timeText.setText(String.format("%02d:%02d", hourWheel.getNoposition(),
				minuteWheel.getNoposition()));
	}

	/**
	 * The phone's local time in seconds since 1970, for the lamp's clock.
	 */
	final long getTimeValue() {
		return WakeupAcitivity.localSeconds(System.currentTimeMillis());
	}

	final int getPlayTimer() {
		return PLAY_MINUTES;
	}

	/**
	 * The seven sleep slots of the lamp at selectedIndex as the screen shows them.
	 */
	final String getChannelsJson() {
		return WakeupAcitivity.slotsJson(FIRST_SLOT, ITEM, checkBoxes, alarmState,
				hourWheel.getNoposition(), minuteWheel.getNoposition());
	}

	/**
	 * Keeps the saved sleep alarms of the lamp at selectedIndex in the app's database.
	 */
	final void persistSettings() {
		// Stores what the controls show, not what the lamp reported, keyed by the shown lamp's
		// ledid.
		WakeupAcitivity.saveAlarms(appContext,
				LightConnections.connections.get(selectedIndex).ledid, FIRST_SLOT,
				checkBoxes, alarmState, hourWheel.getNoposition(),
				minuteWheel.getNoposition());
		showToast("保存成功");
	}

	/**
	 * Saves the sleep alarm shown to the lamp at selectedIndex.
	 */
	final void saveAlarm() {
		if (selectedIndex >= alarmLists.size()) {
			return;
		}
		// The time text is brought in line with the wheels before they are saved.
		updateWakeTime();
		showProgress("正在保存...");
		new Thread(new SyncSleepSettingsTask(this)).start();
	}

	final void updateArrows() {
		WakeupAcitivity.showArrows(leftArrow, rightArrow, selectedIndex, pageViews.size());
	}

	/**
	 * One status poll a lamp, each on its own thread, while running is true.
	 */
	final void startPolling() {
		// One thread per lamp, so all submitted polls can run at the same time.
		scheduler = Executors.newScheduledThreadPool(LightConnections.connections.size());
		running = true;
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			scheduler.submit(new LedStatusPollTask(this, i));
		}
	}

	/**
	 * Returns to the home page on the lamp last shown.
	 */
	final void finishWithResult() {
		// The 123 result with the lamp name is set only for a valid index; with no lamps the
		// screen just finishes.
		if (selectedIndex < LightConnections.connections.size()) {
			Intent intent = new Intent();
			intent.putExtra("lightname",
					LightConnections.connections.get(selectedIndex).lightname);
			setResult(123, intent);
		}
		// shutdown does not interrupt tasks that are already running, so running is cleared first
		// for the poll tasks.
		running = false;
		scheduler.shutdown();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftlayout:
			finishWithResult();
			break;
		case R.id.limg:
			// The arrows move one page; ViewPager clamps the item into range, and onPageSelected
			// then updates selectedIndex.
			viewPager.setCurrentItem(selectedIndex - 1);
			break;
		case R.id.rimg:
			viewPager.setCurrentItem(selectedIndex + 1);
			break;
		case R.id.weekday:
			alertDialog.show();
			break;
		case R.id.playicon:
			// StopAlarmTask runs on a new thread, not the main thread.
			new Thread(new StopAlarmTask(this)).start();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Every page change copies the new lamp's stored alarm into the shared controls, so
		// unsaved edits on the page left behind are overwritten.
		selectedIndex = position;
		updateArrows();
		refreshView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeated here because the picker views may not have existed when refreshView last ran.
		showPageFragments();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so it always goes through finishWithResult.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in initViews. running and the scheduler are stopped again in
		// case finishWithResult was skipped; a second shutdown has no effect.
		unregisterReceiver(lightReceiver);
		running = false;
		if (scheduler != null) {
			scheduler.shutdown();
		}
		super.onDestroy();
	}

	/**
	 * These handlers are field initializers, created with the activity before onCreate, so they
	 * exist before any task started there can reach them.
	 */
	@SuppressLint("HandlerLeak")
	Handler alarmListHandler = new StartPlayHandler(this);

	@SuppressLint("HandlerLeak")
	Handler syncHandler = new SaveResultHandler(this);

	@SuppressLint("HandlerLeak")
	Handler stopHandler = new AlarmPlayHandler(this);

	@SuppressLint("HandlerLeak")
	Handler lightHandler = new SleepStatusHandler(this);

	@SuppressLint("HandlerLeak")
	Handler musicHandler = new AlarmMusicHandler(this);

	@SuppressLint("HandlerLeak")
	private Handler guideHandler = new SleepGuideHandler(this);

	public BroadcastReceiver lightReceiver = new SleepLightReceiver(this);
}
