/*
 * Runs the wake-up alarm editor for every connected lamp. onCreate builds the shared controls,
 * then adds a page, a music fragment and an empty alarm list for each lamp, and starts one status
 * poll per lamp. Each page change sets currentIndex, and refreshPlayUi copies that lamp's slots
 * into the wheels, the weekday boxes and the switch. A save sends the seven slots from a worker
 * thread; on success saveAlarms writes the same schedule into the app's database. Worker tasks
 * report back through the Handler fields at the end of the class, and polling stops whenever the
 * running flag is cleared.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.evvatec.huati.db.AlarmDao;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.AlarmInfo;
import com.evvatec.huati.entity.AlarmList;
import com.evvatec.huati.fragment.LightCodeFragment;
import com.evvatec.huati.fragment.MusicSettingFragment;
import com.evvatec.huati.view.SlidButton;
import com.evvatec.huati.view.WheelView;
import com.evvatec.huati.view.WheelViewmin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Wake-up alarm screen: one pager page per entry in LightConnections.connections. alarms,
 * pageViews, musicFragments and currentIndex share that index. The time wheels, weekdays, switch
 * and light code below the pager show the alarm of the lamp at currentIndex; the lamp keeps it in
 * the slots FIRST_SLOT to FIRST_SLOT + 6, one a weekday from Monday, playing item ITEM.
 */
public class WakeupAcitivity extends BaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {
	/**
	 * Lamp slot number of Monday: slot FIRST_SLOT + i holds weekday i + 1, so Sunday is slot 7.
	 */
	static final int FIRST_SLOT = 1;
	/**
	 * Item number written into every slot. WakeupStopAlarmTask stops an item with this same value.
	 */
	static final int ITEM = 900;
	/** minutes that the lamp plays its wake program */
	static final int PLAY_MINUTES = 30;
	/**
	 * Index i is weekday i + 1, matching checkbox i in weekCheckBoxes and slot FIRST_SLOT + i.
	 */
	static final String[] WEEK_DAYS = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	ViewPager viewPager = null;
	List<View> pageViews = new ArrayList<View>();
	PageAdapter pagerAdapter = null;
	LayoutInflater inflater = null;
	private ImageView leftArrow = null;
	private ImageView rightArrow = null;
	private ImageView stopButton = null;
	private TextView timeText = null;
	private TextView weekText = null;
	private LinearLayout musicBox = null;
	/**
	 * These five icon arrays each hold one entry per theme and are read at themeIndex - 1, so
	 * themeIndex must be 1 to 4.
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
	private int[] saveIcons = { R.drawable.huan_entime_btn_pink,
			R.drawable.huan_entime_btn_yellow, R.drawable.huan_entime_btn_blue,
			R.drawable.huan_entime_btn_green };
	private int[] stopIcons = { R.drawable.btn_stop_pink,
			R.drawable.btn_stop_yellow, R.drawable.btn_stop_blue,
			R.drawable.btn_stop_green };

	/**
	 * Index of the shown lamp, both into LightConnections.connections and into every per-lamp list
	 * here. onPageSelected sets it, and the lamp receiver resets it to 0 after a removal.
	 */
	int currentIndex = 0;
	/** the alarm slots and item of each lamp, as the lamp last reported them */
	List<AlarmList> alarms = new ArrayList<AlarmList>();
	/**
	 * Appended in loadLightData in lamp order, so entry i belongs to lamp i.
	 */
	List<MusicSettingFragment> musicFragments = new ArrayList<MusicSettingFragment>();
	LightCodeFragment tasteFragment = null;
	WheelView hourWheel = null;
	WheelViewmin minuteWheel = null;
	SlidButton alarmSwitch = null;
	/** 1 when the alarm is switched on, 0 when off */
	int alarmState = 0;
	/** the weekday boxes of alarmDialog, Monday first */
	List<CheckBox> weekCheckBoxes = new ArrayList<CheckBox>();
	AlertDialog alarmDialog = null;

	/**
	 * Created in startPolling with one thread per lamp.
	 */
	ScheduledExecutorService statusExecutor;
	/**
	 * Read by every WakeupStatusPollTask loop, which ends once it sees false. It is cleared
	 * alongside each executor shutdown, because shutdown lets a running loop carry on.
	 */
	boolean running = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wakeup_layout);
		appContext = this;
		inflater = LayoutInflater.from(appContext);
		currentIndex = getIntent().getIntExtra("nowposition", 0);
		// A nowposition past the last lamp falls back to page 0, and so does any position when no
		// lamp is connected.
		if (currentIndex >= LightConnections.connections.size()) {
			currentIndex = 0;
		}
		// initViews must run before the loop below, because addLightName uses the inflater,
		// pagerAdapter and arrows it sets up.
		initViews();
		// addLightName and loadLightData append for lamp i in the same order, which keeps
		// pageViews, alarms and musicFragments index-aligned.
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			addLightName(LightConnections.connections.get(i).lightname);
			loadLightData(i);
		}
		viewPager.setCurrentItem(currentIndex);
		updateArrows();
		// Polling starts only after every lamp has its page and alarm list.
		startPolling();
		// The guide popup is posted 100 ms later, after onCreate has returned.
		guideHandler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setLeftButton("返回", 0);
		leftLayout.setOnClickListener(this);
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.allayout);
		// themeColors is read at themeIndex - 1, like the icon arrays.
		rootLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new PageAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		leftArrow = (ImageView) findViewById(R.id.limg);
		leftArrow.setOnClickListener(this);
		rightArrow = (ImageView) findViewById(R.id.rimg);
		rightArrow.setOnClickListener(this);
		hourWheel = (WheelView) findViewById(R.id.hour);
		minuteWheel = (WheelViewmin) findViewById(R.id.min);
		timeText = (TextView) findViewById(R.id.time);
		timeText.setOnLongClickListener(new AlarmLongClickListener(this));
		weekText = (TextView) findViewById(R.id.weekday);
		weekText.setOnClickListener(this);
		alarmSwitch = (SlidButton) findViewById(R.id.slideBar);
		alarmSwitch.setBitmaps(switchOnIcons[themeIndex - 1],
				switchOffIcons[themeIndex - 1], R.drawable.hua,
				(RelativeLayout) findViewById(R.id.slilayout));
		alarmSwitch.setOnChangedListener(new WakeupAlarmSwitchListener(this));
		Button saveButton = (Button) findViewById(R.id.entime);
		saveButton.setBackgroundResource(saveIcons[themeIndex - 1]);
		saveButton.setOnClickListener(this);
		stopButton = (ImageView) findViewById(R.id.playicon);
		stopButton.setBackgroundResource(stopIcons[themeIndex - 1]);
		stopButton.setOnClickListener(this);
		// Stays hidden until updatePlayButton finds the current lamp playing.
		stopButton.setVisibility(View.GONE);
		musicBox = (LinearLayout) findViewById(R.id.musicset);
		// One light code fragment serves all lamps, and refreshPlayUi selects the code of the
		// shown lamp.
		tasteFragment = new LightCodeFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.codeset, tasteFragment).commit();

		// The weekday dialog is built once. Its seven checkboxes are created in WEEK_DAYS order,
		// so box i is weekday i + 1.
		View cycleView = inflater.inflate(
				R.layout.select_cycle_popupwindow_layout, null);
		LinearLayout boxLayout = (LinearLayout) cycleView
				.findViewById(R.id.boxlayout);
		for (int i = 0; i < WEEK_DAYS.length; i++) {
			CheckBox box = new CheckBox(appContext);
			box.setText(WEEK_DAYS[i]);
			boxLayout.addView(box);
			weekCheckBoxes.add(box);
		}
		cycleView.findViewById(R.id.surebtn).setOnClickListener(
				new WakeupWeekDaysDismissListener(this));
		cycleView.findViewById(R.id.cancel).setOnClickListener(
				new DismissDialogListener(this));
		// Reused for every lamp, because refreshPlayUi rewrites the checkboxes whenever the page
		// changes.
		alarmDialog = new AlertDialog.Builder(this).setView(cycleView).create();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evvatec.huati.lightlistener");
		// Unregistered in onDestroy. lightReceiver handles the broadcasts for added and lost
		// lamps.
		registerReceiver(lightReceiver, filter);
	}

	/**
	 * Adds the page of a newly listed lamp, with an empty alarm list until its load answers.
	 */
	final void addLightName(String lightname) {
		View pageView = inflater.inflate(R.layout.wakeup_viewpager_item, null);
		LinearLayout playLayout = (LinearLayout) pageView
				.findViewById(R.id.playlayout);
		// Integer division comes first: a 1080-pixel screen gives 1080 / 24 * 9 = 45 * 9 = 405
		// pixels a side.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screenWidth / 24 * 9, screenWidth / 24 * 9);
		playLayout.setLayoutParams(params);
		playLayout.setBackgroundResource(previewBackgrounds[themeIndex - 1]);
		playLayout.setOnClickListener(new RefreshClickListener(this));
		TextView lightnameText = (TextView) pageView
				.findViewById(R.id.lightname);
		lightnameText.setTextColor(themeMoreColors[themeIndex - 1]);
		lightnameText.setText(lightname);
		// The empty AlarmList keeps alarms aligned with pageViews until AlarmListLoadTask fills
		// it.
		alarms.add(new AlarmList());
		pageViews.add(pageView);
		// The adapter holds pageViews itself, so it only needs notifying.
		pagerAdapter.refresh();
		updateArrows();
	}

	/**
	 * Gives the lamp at index its music picker and loads its alarm slots and items.
	 */
	final void loadLightData(int index) {
		// The fragment gets the lamp index. All music fragments share the musicset container, and
		// showPageFragments hides all but the current one.
		MusicSettingFragment musicFragment = new MusicSettingFragment(index);
		musicFragments.add(musicFragment);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.musicset, musicFragment).commit();
		// The load runs on a new Thread, not on the UI thread.
		new Thread(new AlarmListLoadTask(this, index)).start();
	}

	/**
	 * Reloads what the lamp at currentIndex holds.
	 */
	final void refreshAlarmList() {
		if (currentIndex < alarms.size()) {
			new Thread(new AlarmListLoadTask(this, currentIndex)).start();
		}
	}

	/**
	 * Shows only the music picker of the lamp at currentIndex.
	 */
	private void showPageFragments() {
		// A fragment whose view is not yet created gives null, and then every child of musicBox is
		// hidden. onResume repeats this once the views exist.
		View shown = currentIndex < musicFragments.size() ? musicFragments
				.get(currentIndex).getView() : null;
		for (int i = 0; i < musicBox.getChildCount(); i++) {
			musicBox.getChildAt(i).setVisibility(
					musicBox.getChildAt(i) == shown ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Shows the alarm of the lamp at currentIndex: time, weekdays, switch, light code, music and
	 * the stop button.
	 */
	final void refreshPlayUi() {
		showPageFragments();
		if (currentIndex >= alarms.size()) {
			return;
		}
		AlarmList alarmList = alarms.get(currentIndex);
		showAlarm(alarmList.alarmList, FIRST_SLOT, weekCheckBoxes, hourWheel,
				minuteWheel);
		// alarmState is worked out again from the slots: 1 when any slot is on, so a lamp with
		// only Friday on shows the switch on.
		alarmState = 0;
		for (AlarmInfo alarm : alarmList.alarmList) {
			if (alarm.isOn == 1) {
				alarmState = 1;
			}
		}
		alarmSwitch.setState(alarmState);
		showWeekDays();
		refreshTime();
		// info is null until the lamp's load answers, and the light code selection is then left as
		// it was.
		if (alarmList.info != null) {
			tasteFragment.selectCodeByName(alarmList.info.display);
		}
		musicHandler.sendEmptyMessage(0);
		updatePlayButton();
	}

	/**
	 * Checks the weekday of each slot that has one and sets the wheels to the first slot's time.
	 */
	static void showAlarm(List<AlarmInfo> slots, int firstSlot,
			List<CheckBox> days, WheelView hours, WheelViewmin minutes) {
		// All boxes are cleared first, so a day with no slot, or with onWeek 0, stays unchecked.
		for (int i = 0; i < days.size(); i++) {
			days.get(i).setChecked(false);
		}
		for (int i = 0; i < slots.size(); i++) {
			AlarmInfo alarm = slots.get(i);
			// Each slot's indexAlarm must lie in firstSlot to firstSlot + 6: slot 3 with
			// FIRST_SLOT 1 checks box 2, Wednesday.
			if (alarm.onWeek != 0) {
				days.get(alarm.indexAlarm - firstSlot).setChecked(true);
			}
			// Only the first listed slot sets the wheels. A save writes one time into every slot,
			// so all slots carry it.
			if (i == 0) {
				hours.setNoposition(alarm.onHour);
				minutes.setNoposition(alarm.onMin);
			}
		}
	}

	/**
	 * Shows the stop button while the lamp at currentIndex plays its wake program.
	 */
	final void updatePlayButton() {
		if (currentIndex < alarms.size() && alarms.get(currentIndex).isPlay) {
			stopButton.setVisibility(View.VISIBLE);
		} else {
			stopButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the checked weekdays.
	 */
	final void showWeekDays() {
		weekText.setText(weekDaysText(weekCheckBoxes));
	}

	static String weekDaysText(List<CheckBox> days) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < days.size(); i++) {
			if (days.get(i).isChecked()) {
				// Checked days are joined by single spaces, so Monday and Friday give 周一 周五. With
				// no day checked, the method returns 未选择.
				sb.append(sb.length() > 0 ? " " : "").append(WEEK_DAYS[i]);
			}
		}
		return sb.length() > 0 ? sb.toString() : "未选择";
	}

	/**
	 * Shows the time that the wheels are set to.
	 */
	final void refreshTime() {
		// %02d pads each part to two digits, so 7 and 5 show as 07:05.
		timeText.setText(String.format("%02d:%02d", hourWheel.getNoposition(),
				minuteWheel.getNoposition()));
	}

	/**
	 * The phone's local time in seconds since 1970, for the lamp's clock.
	 */
	final long getTimeValue() {
		return localSeconds(System.currentTimeMillis());
	}

	static long localSeconds(long millis) {
		// Adds the default zone's offset at that instant, then truncates to whole seconds. At
		// UTC+8 the offset is 28,800,000 ms, so the result is 28,800 s ahead of UTC seconds.
		return (millis + TimeZone.getDefault().getOffset(millis)) / 1000;
	}

	final int getPlayTimer() {
		return PLAY_MINUTES;
	}

	/**
	 * The seven slots of the lamp at currentIndex as the screen shows them.
	 */
	final String getSaveJson() {
		// Reads alarmState and the wheels at call time, so the JSON matches what the screen shows
		// at that moment.
		return slotsJson(FIRST_SLOT, ITEM, weekCheckBoxes, alarmState,
				hourWheel.getNoposition(), minuteWheel.getNoposition());
	}

	/**
	 * {"alarmList":[...]} with one slot a weekday from Monday: onWeek is the weekday (1 to 7) when
	 * that day is checked and 0 when not; isOn is 1 when it is checked and the alarm is on.
	 */
	static String slotsJson(int firstSlot, int item, List<CheckBox> days,
			int state, int hour, int minute) {
		List<AlarmInfo> slots = new ArrayList<AlarmInfo>();
		for (int i = 0; i < days.size(); i++) {
			AlarmInfo alarm = new AlarmInfo();
			alarm.indexAlarm = firstSlot + i;
			// The alarm id is the slot number itself.
			alarm.alarmid = alarm.indexAlarm;
			alarm.indexItem = item;
			alarm.repeatType = 1;
			// With Wednesday checked and state 1, slot 3 gets onWeek 3 and isOn 1. Unchecked
			// Monday, slot 1, gets onWeek 0 and isOn 0 but still carries the time and item.
			alarm.onWeek = days.get(i).isChecked() ? i + 1 : 0;
			alarm.isOn = days.get(i).isChecked() && state == 1 ? 1 : 0;
			alarm.onHour = hour;
			alarm.onMin = minute;
			slots.add(alarm);
		}
		// Gson serializes only the list, so it is wrapped by hand in an alarmList object.
		return "{\"alarmList\":" + new GsonBuilder().create().toJson(slots) + "}";
	}

	/**
	 * Keeps the saved alarms of the lamp at currentIndex in the app's database.
	 */
	final void onSaveSuccess() {
		saveAlarms(appContext, LightConnections.connections.get(currentIndex).ledid,
				FIRST_SLOT, weekCheckBoxes, alarmState, hourWheel.getNoposition(),
				minuteWheel.getNoposition());
		showToast("保存成功");
	}

	/**
	 * One row a checked weekday while the alarm is on, keyed by lamp and slot; the other slots'
	 * rows are deleted.
	 */
	static void saveAlarms(Context context, long ledid, int firstSlot,
			List<CheckBox> days, int state, int hour, int minute) {
		AlarmDao dao = new AlarmDao(context);
		for (int i = 0; i < days.size(); i++) {
			// The id packs lamp and slot. Ledid 123456789 keeps 3456789, times 100 is 345678900,
			// and Monday (slot 1) gives 345678901. For a non-negative ledid the remainder stays
			// below 10,000,000, so the product fits an int.
			int alarmid = (int) (ledid % 10000000L) * 100 + firstSlot + i;
			// Unchecked days lose their row, and so do all seven days when the switch is off, so
			// saving an alarm that is off clears the lamp's rows.
			if (state == 1 && days.get(i).isChecked()) {
				dao.saveAlarm(alarmid, 1, alarmStartTime(i + 1, hour, minute));
			} else {
				dao.deleteAlarm(alarmid);
			}
		}
	}

	/**
	 * The time in this week of weekday (1 Monday to 7 Sunday) at hour:minute, to the minute.
	 */
	static long alarmStartTime(int weekday, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		// Maps 1 Monday to 7 Sunday onto Calendar's Sunday-first numbers: 1 % 7 + 1 = 2 is MONDAY,
		// and 7 % 7 + 1 = 1 is SUNDAY.
		calendar.set(Calendar.DAY_OF_WEEK, weekday % 7 + 1);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	private void saveAlarm() {
		// Nothing is saved when no lamp page exists.
		if (currentIndex >= alarms.size()) {
			return;
		}
		// Brings the time text in line with the wheels before the save is sent.
		refreshTime();
		showProgress("正在保存...");
		new Thread(new AlarmSyncTask(this)).start();
	}

	final void updateArrows() {
		showArrows(leftArrow, rightArrow, currentIndex, pageViews.size());
	}

	/**
	 * With more than one page, the arrow towards the page before index, and the one towards the
	 * page after it, show where there is such a page.
	 */
	static void showArrows(View left, View right, int index, int count) {
		// With 3 pages, index 0 shows only the right arrow and index 2 only the left. A single
		// page shows neither.
		left.setVisibility(count > 1 && index != 0 ? View.VISIBLE : View.GONE);
		right.setVisibility(count > 1 && index != count - 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * One status poll a lamp, each on its own thread, while running is true.
	 */
	final void startPolling() {
		// Pool size equals the lamp count because each task loops until running is false and holds
		// its thread for that whole time.
		statusExecutor = Executors.newScheduledThreadPool(LightConnections.connections.size());
		running = true;
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			statusExecutor.submit(new WakeupStatusPollTask(this, i));
		}
	}

	/**
	 * Returns to the home page on the lamp last shown.
	 */
	final void finishWithResult() {
		if (currentIndex < LightConnections.connections.size()) {
			Intent intent = new Intent();
			intent.putExtra("lightname",
					LightConnections.connections.get(currentIndex).lightname);
			// Result code 123 carries the shown lamp's name back to the caller.
			setResult(123, intent);
		}
		// With running false, each poll loop ends at its next check.
		running = false;
		statusExecutor.shutdown();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftlayout:
			finishWithResult();
			break;
		case R.id.limg:
			// onPageSelected then updates currentIndex. The arrows are hidden at either end, so
			// these moves stay within the pages.
			viewPager.setCurrentItem(currentIndex - 1);
			break;
		case R.id.rimg:
			viewPager.setCurrentItem(currentIndex + 1);
			break;
		case R.id.weekday:
			alarmDialog.show();
			break;
		case R.id.entime:
			saveAlarm();
			break;
		case R.id.playicon:
			// The stop request runs on a worker thread, and its 200 or 500 result arrives at
			// stopHandler.
			new Thread(new WakeupStopAlarmTask(this)).start();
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
		// A swipe or an arrow tap changes currentIndex here, and the screen is redrawn for the new
		// lamp.
		currentIndex = position;
		updateArrows();
		refreshPlayUi();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs again after resuming, by which time the fragments' views can exist.
		showPageFragments();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through finishWithResult, so the result is set and polling stops.
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(lightReceiver);
		running = false;
		// statusExecutor is null if startPolling never ran.
		if (statusExecutor != null) {
			statusExecutor.shutdown();
		}
		super.onDestroy();
	}

	/** One page per lamp over a screen's page views; shared by the wake-up and sleep screens. */
	static class PageAdapter extends PagerAdapter {
		/**
		 * This is the activity's own list, not a copy, so changes appear after refresh.
		 */
		private final List<View> pageViews;

		PageAdapter(List<View> pageViews) {
			this.pageViews = pageViews;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page's stored view is added as it is, so the same view object comes back each
			// time the pager rebuilds.
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/** POSITION_NONE makes the pager rebuild its pages on every data change */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		void refresh() {
			notifyDataSetChanged();
		}
	}

	/**
	 * These are field initializers, so every handler exists before onCreate runs.
	 */
	@SuppressLint("HandlerLeak")
	Handler alarmHandler = new ResumePlayHandler(this);

	@SuppressLint("HandlerLeak")
	Handler saveHandler = new WakeupSaveResultHandler(this);

	/**
	 * Receives 200 or 500 from WakeupStopAlarmTask.
	 */
	@SuppressLint("HandlerLeak")
	Handler stopHandler = new WakeupAlarmPlayHandler(this);

	/**
	 * Receives status replies from WakeupStatusPollTask (what 200, arg1 the lamp index) and the
	 * 100 restart message from WakeupLightReceiver.
	 */
	@SuppressLint("HandlerLeak")
	Handler lightHandler = new PlayStatusHandler(this);

	@SuppressLint("HandlerLeak")
	Handler musicHandler = new MusicHandler(this);

	@SuppressLint("HandlerLeak")
	private Handler guideHandler = new WakeupGuideHandler(this);

	/**
	 * Registered in initViews and unregistered in onDestroy.
	 */
	public BroadcastReceiver lightReceiver = new WakeupLightReceiver(this);
}
