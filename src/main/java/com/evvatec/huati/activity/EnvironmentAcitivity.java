/*
 * Shows one swipeable page per entry in LightConnections.connections and drives playback, volume,
 * tone, mode and playlist controls for the light on the visible page. Each page has a PlayInfo in
 * playInfos at the same index. onCreate sizes the layout and picks theme resources. initViews then
 * builds the pager, registers lightReceiver, and adds a placeholder PlayInfo and page for each
 * connection, starting a LightStatusLoadTask for each. startScheduler submits one StatusPollTask
 * per connection. Control actions run on new threads through task objects that receive this
 * activity, and they share currentPosition, playInfos and the handler fields with the UI.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvatec.huati.adapter.LightListAdapter;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.BaseSocketInfo;
import com.evvatec.huati.entity.ChannelInfo;
import com.evvatec.huati.entity.LightList;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.PlayInfo;
import com.evvatec.huati.entity.RgbwInfo;
import com.evvatec.huati.service.LongConnectService;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.AlarmServiceHelper;
import com.evvatec.huati.util.DisplayInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ItemListParser;
import com.evvatec.huati.util.NetworkUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.ServerConnectServiceHelper;
import com.evvatec.huati.view.PaintCircleView;
import com.evvatec.huati.wheelview.StringWheelAdapter;
import com.evvatec.huati.wheelview.WheelViewOfMusic;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentAcitivity extends BaseActivity implements
		View.OnClickListener, PaintCircleView.ToneListener {
	ViewPager viewPager = null;
	private LinearLayout rootLayout = null;
	List<View> pageViews = new ArrayList<View>();
	LayoutInflater inflater = null;
	private ImageView leftArrow = null;
	private ImageView rightArrow = null;
	/**
	 * Four theme text colours in the order pink, yellow, blue, green, filled in onCreate; like
	 * every per-theme array here, it is indexed by themeIndex - 1.
	 */
	private int[] textColors = new int[4];
	private TextView toneText = null;
	private TextView lightText = null;
	private ImageView prevImg = null;
	private ImageView nextImg = null;
	private ImageView toneImg = null;
	private ImageView lightImg = null;
	private ImageView playIcon = null;
	/**
	 * Each icon set is indexed by PlayInfo.state: 0 picks the stop drawable, 1 the pulse drawable
	 * and 2 the play drawable. parsePlayInfo sets 1 for "playing", 2 for "pause" and 0 for "stop".
	 */
	private int[] pinkPlayIcons = { R.drawable.btn_stop_pink,
			R.drawable.btn_pulse_pink, R.drawable.btn_play_pink };
	private int[] yellowPlayIcons = { R.drawable.btn_stop_yellow,
			R.drawable.btn_pulse_yellow, R.drawable.btn_play_yellow };
	private int[] bluePlayIcons = { R.drawable.btn_stop_blue,
			R.drawable.btn_pulse_blue, R.drawable.btn_play_blue };
	private int[] greenPlayIcons = { R.drawable.btn_stop_green,
			R.drawable.btn_pulse_green, R.drawable.btn_play_green };
	private LinearLayout dotLayout = null;
	private List<View> dotViews = new ArrayList<View>();
	/**
	 * The four play icon arrays in theme order, added in onCreate before initViews reads them for
	 * playIcon.
	 */
	private List<int[]> iconSets = new ArrayList<int[]>();
	private Resources resources = null;

	PopupWindow tonePopup = null;
	PopupWindow musicPopup = null;
	PopupWindow modePopup = null;
	/**
	 * One copied list of at most six LightList entries per page of the mode popup, rebuilt by
	 * buildModePages.
	 */
	List<List<LightList>> modePages = new ArrayList<>();
	/**
	 * Scratch buffer that gathers the entries of the mode page being built; it is cleared after
	 * each page is closed.
	 */
	private List<LightList> pageLights = new ArrayList<>();
	/**
	 * Parallel to modeViews: the adapter at index k backs the grid on mode page k.
	 */
	List<LightListAdapter> gridAdapters = new ArrayList<>();
	private ModePagerAdapter modeAdapter;
	private int iconSpace = 0;
	View pageView = null;
	private int[] bigStarIcons = { R.drawable.bigstar_pink,
			R.drawable.bigstar_yellow, R.drawable.bigstar_blue,
			R.drawable.bigstar_green };
	private int[] seekBackgrounds = { R.drawable.seek_pink_bg,
			R.drawable.seek_yellow_bg, R.drawable.seek_blue_bg,
			R.drawable.seek_green_bg };
	private int[] previewBackgrounds = { R.drawable.yulan_pink,
			R.drawable.yulan_yellow, R.drawable.yulan_blue,
			R.drawable.yulan_green };

	/**
	 * Index of the visible light, used alike for pageViews, playInfos and
	 * LightConnections.connections; written by switchPage and onPageSelected.
	 */
	int currentPosition = 0;

	ScheduledExecutorService scheduler;

	/**
	 * One PlayInfo per connection in the same order as pageViews; addPlayInfo appends a
	 * placeholder before the matching page is inflated.
	 */
	volatile List<PlayInfo> playInfos = new ArrayList<>();
	/**
	 * Set to true by startScheduler and to false by finishWithResult and onDestroy.
	 */
	boolean running = true;
	PageAdapter pageAdapter = null;
	SeekBar volumeBar = null;
	int lightCount = 0;
	/**
	 * Track list that feeds both the mode grid pages and the music wheel; updatePlayUi matches
	 * names against it to find nowposition.
	 */
	List<LightList> lightLists = new ArrayList<>();
	private int displayWidth;
	private int pageHeight;
	private RelativeLayout pagerLayout = null;
	int modePosition = 0;
	private List<View> modeViews = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.environment_info_layout);
		appContext = this;
		inflater = LayoutInflater.from(appContext);
		// Division comes before multiplication, so the remainder is dropped: a 1920 px height
		// gives 1920 / 48 = 40, then 40 * 15 = 600; a 1280 px height gives 26 * 15 = 390.
		pageHeight = getWindowManager().getDefaultDisplay().getHeight() / 48
				* 15;
		displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		resources = getResources();
		// An index past the end falls back to the first page, e.g. "nowposition" 3 with two
		// connections becomes 0; with no connections it also becomes 0.
		currentPosition = getIntent().getIntExtra("nowposition", 0);
		if (currentPosition >= LightConnections.connections.size()) {
			currentPosition = 0;
		}
		textColors[0] = resources.getColor(R.color.play_textcolor_pink);
		textColors[1] = resources.getColor(R.color.play_textcolor_yellow);
		textColors[2] = resources.getColor(R.color.play_textcolor_blue);
		textColors[3] = resources.getColor(R.color.play_textcolor_green);
		iconSpace = (int) getResources().getDimension(R.dimen.home_ico_space);
		iconSets.add(pinkPlayIcons);
		iconSets.add(yellowPlayIcons);
		iconSets.add(bluePlayIcons);
		iconSets.add(greenPlayIcons);
		// initViews reads iconSets for the play icon, so the four sets must already have been
		// added above.
		initViews();
		// The pages exist only after initViews has run addLightItems, so the requested page can
		// only be selected here.
		viewPager.setCurrentItem(currentPosition);
		updatePlayUi(currentPosition);
		// guideHandler is a field initializer, so it already exists when onCreate runs; message 0
		// is delivered after 100 ms.
		guideHandler.sendEmptyMessageDelayed(0, 100);
	}

	/**
	 * Returns result code 123 with the current light's name, clears running, passes scheduler to
	 * HuatiUtils.shutdownExecutor and finishes. Any exception while building the result is
	 * ignored, so the activity still finishes.
	 */
	final void finishWithResult() {
		try {
			if (currentPosition < LightConnections.connections.size()) {
				Intent intent = new Intent();
				intent.putExtra("lightname",
						LightConnections.connections.get(currentPosition).lightname);
				setResult(123, intent);
			}
		} catch (Exception e) {
		}
		running = false;
		HuatiUtils.shutdownExecutor(scheduler);
		this.finish();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setLeftButton("返回", 0);
		// Back in the title bar goes through EnvironmentBackClickListener; the right title button
		// opens the list in mode "2" via onClick.
		leftLayout.setOnClickListener(new EnvironmentBackClickListener(this));
		setRightButton("歌单",R.drawable.pull_down);
		rightLayout.setOnClickListener(this);
		setTitleText("未知", getResources().getColor(R.color.white), getResources().getDimension(R.dimen.text_size_verysmall));
		rootLayout = (LinearLayout) findViewById(R.id.allayout);
		rootLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setBackgroundColor(themeColors[themeIndex - 1]);
		pageAdapter = new PageAdapter();
		viewPager.setAdapter(pageAdapter);
		// PageEdgeListener keeps currentPosition, the arrows and the title in step with swipes as
		// well as arrow taps.
		viewPager.setOnPageChangeListener(new PageEdgeListener());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, pageHeight);
		pagerLayout = (RelativeLayout) findViewById(R.id.viewpagerlayout);
		pagerLayout.setLayoutParams(params);
		leftArrow = (ImageView) findViewById(R.id.limg);
		leftArrow.setOnClickListener(this);
		rightArrow = (ImageView) findViewById(R.id.rimg);
		rightArrow.setOnClickListener(this);
		playIcon = (ImageView) findViewById(R.id.playicon);
		playIcon.setOnClickListener(this);
		playIcon.setBackgroundResource(iconSets.get(themeIndex - 1)[0]);
		toneText = (TextView) findViewById(R.id.tonetext);
		toneText.setTextColor(themeColors[themeIndex - 1]);
		prevImg = (ImageView) findViewById(R.id.preimg);
		prevImg.setOnClickListener(this);
		nextImg = (ImageView) findViewById(R.id.nextimg);
		nextImg.setOnClickListener(this);
		toneImg = (ImageView) findViewById(R.id.toneimg);
		toneImg.setOnClickListener(this);
		lightImg = (ImageView) findViewById(R.id.lightimg);
		lightImg.setOnClickListener(this);
		lightText = (TextView) findViewById(R.id.lighttext);
		lightText.setTextColor(themeColors[themeIndex - 1]);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				displayWidth / 16 * 5, displayWidth / 16 * 5);
		toneImg.setLayoutParams(params1);
		lightImg.setLayoutParams(params1);
		volumeBar = (SeekBar) findViewById(R.id.volumebar);
		volumeBar.setProgressDrawable(getResources().getDrawable(
				seekBackgrounds[themeIndex - 1]));
		volumeBar.setOnTouchListener(new VolumeTouchListener(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evvatec.huati.lightlistener");
		// Registered here and unregistered in onDestroy, so each initViews call must be paired
		// with one onDestroy.
		registerReceiver(lightReceiver, filter);
		// Must run last: addPageView calls pageAdapter.notifyDataSetChanged and updateArrows,
		// which need the adapter and both arrows assigned above.
		addLightItems();
	}

	/**
	 * Adds a placeholder PlayInfo and page for every connection in order, so index i matches
	 * across all three lists, then starts polling.
	 */
	private void addLightItems() {
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			addPlayInfo(i,LightConnections.connections.get(i));
		}
		startScheduler();
	}

	/**
	 * Sends the level off the UI thread through SetVolumeTask; adjustVolume always passes a value
	 * from 0 to 100.
	 */
	void sendVolume(
			int percent) {
		new Thread(new SetVolumeTask(this,
				percent)).start();
	}

	/**
	 * Refuses while the current light's PlayInfo has not been marked handled. When the placeholder
	 * name "未播放歌曲" is shown, it plays the first track instead of toggling, or does nothing if the
	 * list is empty.
	 */
	private void togglePlayback() {
		if (!playInfos.get(currentPosition).ishandle) {
			showToast("亲，正在加载数据，还不能进行该操作");
			return;
		}
		if ("未播放歌曲".equals(playInfos.get(currentPosition).musicname)) {
			if (playInfos.get(currentPosition).musiclist.size() > 0) {
				playInfos.get(currentPosition).nowposition = 0;
				playMusic(playInfos.get(currentPosition).nowposition);
			}
			return;
		}
		new Thread(new PlayToggleTask(this)).start();
	}

	/**
	 * Page i shows playInfos.get(i).lightname, so the PlayInfo must be added first, as addPlayInfo
	 * does. The pageView field keeps only the latest inflated page.
	 */
	private void addPageView(int i) {
		pageView = inflater.inflate(R.layout.wakeup_viewpager_item, null);
		LinearLayout playLayout = (LinearLayout) pageView
				.findViewById(R.id.playlayout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				displayWidth / 24 * 9, displayWidth / 24 * 9);
		playLayout.setLayoutParams(params);
		playLayout.setBackgroundResource(previewBackgrounds[themeIndex - 1]);
		TextView lightnameText = (TextView) pageView
				.findViewById(R.id.lightname);
		lightnameText.setTextColor(themeMoreColors[themeIndex - 1]);
		lightnameText.setText(playInfos.get(i).lightname);
		pageViews.add(pageView);
		pageAdapter.notifyDataSetChanged();
		updateArrows();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AlarmServiceHelper.start(appContext);
		DiscoveryServiceHelper.start(appContext);
		ServerConnectServiceHelper.start(appContext);
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			if (PreferenceUtil
					.isServiceRunning(appContext, LongConnectService.class.getName())) {
				Intent xintiaoIntent = new Intent();
				xintiaoIntent.putExtra("ledid",
						LightConnections.connections.get(i).ledid + "");
				xintiaoIntent.setAction("com.evvatec.huati.xintiao");
				appContext.sendBroadcast(xintiaoIntent);
			}
		}
	}

	/**
	 * With zero or one page, both arrows are hidden; otherwise the left arrow is hidden on the
	 * first page and the right arrow on the last. switchPage relies on this to keep
	 * currentPosition in range.
	 */
	final void updateArrows() {
		if (pageViews.size() <= 1) {
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
		} else if (currentPosition == 0) {
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.VISIBLE);
		} else if (currentPosition == pageViews.size() - 1) {
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.GONE);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Appends a PlayInfo with the light name and loading placeholders, inflates its page, then
	 * loads the real state for that index on a new thread.
	 */
	void addPlayInfo(int index,BaseSocketInfo baseSocketInfo) {
		PlayInfo playInfo = new PlayInfo();
		playInfo.lightname = baseSocketInfo.lightname;
		playInfo.musicname = "检测中...";
		playInfo.playstate = "未知";
		playInfos.add(playInfo);
		addPageView(index);
		new Thread(new LightStatusLoadTask(this, index)).start();
	}

	/**
	 * Does nothing for an index without a PlayInfo. It shows the track name as the title, sets the
	 * play icon from state and the volume bar from volume, and records the track's index in
	 * lightLists.
	 */
	synchronized void updatePlayUi(int i) {
		if (i < playInfos.size()) {
			String musicname = playInfos.get(i).musicname;
			// The extension is cut at its last occurrence, with ".taste" checked before ".aac":
			// "song.aac" is shown as "song".
			if (musicname.contains(".taste") || musicname.contains(".aac")) {
				setTitleText(
						musicname.subSequence(
								0,
								musicname.lastIndexOf(musicname
										.contains(".taste") ? ".taste" : ".aac"))
								.toString(),
						getResources().getColor(R.color.white),
						getResources().getDimension(
								R.dimen.text_size_verysmall));
			} else {
				setTitleText(musicname,
						getResources().getColor(R.color.white),
						getResources().getDimension(
								R.dimen.text_size_verysmall));
			}
			playIcon.setBackgroundResource(iconSets.get(themeIndex - 1)[playInfos
					.get(i).state]);
			volumeBar.setProgress(playInfos.get(i).volume);
			// The loop does not stop at a match, so if a name appears twice the last index wins;
			// if nothing matches, nowposition keeps its old value.
			for (int j = 0; j < lightLists.size(); j++) {
				if (playInfos.get(i).musicname != null
						&& playInfos.get(i).musicname
								.equals(lightLists.get(j).name)) {
					playInfos.get(i).nowposition = j;
				}
			}
		}
	}

	/**
	 * Builds a PlayInfo from up to four replies and marks it handled. The track list and volume
	 * are optional: a null reply or a parse failure is logged and leaves those fields unchanged.
	 * rgbwRet must be present because its json is read with no null check.
	 */
	final PlayInfo parsePlayInfo(Messages rgbwRet, Messages channelRet,
			Messages lightListRet, Messages volumeRet) {
		PlayInfo playInfo = new PlayInfo();
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
		RgbwInfo rgbwInfo = gson.fromJson(rgbwRet.info.json, RgbwInfo.class);
		playInfo.ishandle = true;
		if (lightListRet != null) {
			try {
				List<LightList> lightList = ItemListParser.parse(
						lightListRet.info.json, "2", null);
				for (int j = 0; j < lightList.size(); j++) {
					playInfo.musiclist.add(lightList.get(j).name);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (volumeRet != null) {
			try {
				playInfo.volume = new JSONObject(volumeRet.info.json)
						.getInt("volume");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		playInfo.itemindex = rgbwInfo.itemMusicIndex;
		playInfo.itemdisplayIndex = rgbwInfo.itemDisplayIndex;
		playInfo.displaystate = rgbwInfo.displayStatus;
		// When itemMusicIndex is not 1000, the light reports no selected track: the placeholder
		// texts and state 0 are used, and realstate alone follows "playing".
		if (rgbwInfo.itemMusicIndex != 1000) {
			playInfo.playstate = "请选择歌曲";
			playInfo.musicname = "未播放歌曲";
			playInfo.state = 0;
			if (rgbwInfo.musicStatus.equals("playing")) {
				playInfo.realstate = 1;
			} else {
				playInfo.realstate = 0;
			}
		} else if (rgbwInfo.itemMusicIndex == 1000) {
			List<ChannelInfo> channelInfos = new ArrayList<ChannelInfo>();
			JSONObject rgbwJson;
			try {
				// With itemMusicIndex 1000, the channel list is parsed, and the entry whose
				// indexItem is also 1000 supplies the track name; a later such entry overwrites an
				// earlier one.
				rgbwJson = new JSONObject(channelRet.info.json);
				JSONArray itemjson = rgbwJson.getJSONArray("itemList");
				for (int i = 0; i < itemjson.length(); i++) {
					ChannelInfo info = gson.fromJson(itemjson.getString(i),
							ChannelInfo.class);
					channelInfos.add(info);
				}
				// A musicStatus other than "playing", "pause" or "stop" leaves playstate, state
				// and realstate untouched.
				if (rgbwInfo.musicStatus.equals("playing")) {
					playInfo.playstate = "正在播放";
					playInfo.state = 1;
					playInfo.realstate = 1;
				} else if (rgbwInfo.musicStatus.equals("pause")) {
					playInfo.playstate = "已暂停";
					playInfo.state = 2;
					playInfo.realstate = 0;
				} else if (rgbwInfo.musicStatus.equals("stop")) {
					playInfo.playstate = "已停止";
					playInfo.state = 0;
					playInfo.realstate = 0;
				}
				for (int i = 0; i < channelInfos.size(); i++) {
					if (channelInfos.get(i).indexItem == 1000) {
						playInfo.musicname = channelInfos.get(i).music;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return playInfo;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightlayout:
			openMode("2");
			break;
		case R.id.limg:
			switchPage(false);
			break;
		case R.id.rimg:
			switchPage(true);
			break;
		case R.id.preimg:
			// Previous stops at index 0 with a toast instead of going negative.
			if (playInfos.get(currentPosition).nowposition == 0) {
				showToast("亲，这已经是第一首了");
				return;
			}
			playInfos.get(currentPosition).nowposition--;
			playMusic(playInfos.get(currentPosition).nowposition);
			break;
		case R.id.playicon:
			togglePlayback();
			break;
		case R.id.nextimg:
			// Next stops at the last index; with an empty musiclist, size - 1 is -1, so index 0
			// also gets the toast.
			if (playInfos.get(currentPosition).nowposition >= playInfos
					.get(currentPosition).musiclist.size() - 1) {
				showToast("亲，这已经是最后一首了");
				return;
			}
			playInfos.get(currentPosition).nowposition++;
			playMusic(playInfos.get(currentPosition).nowposition);
			break;
		case R.id.toneimg:
			loadTones();
			break;
		case R.id.lightimg:
			openMode("1");
			break;
		default:
			break;
		}
	}

	/**
	 * Does not check bounds itself; the arrows that call it are hidden at either end by
	 * updateArrows.
	 */
	private void switchPage(boolean flag) {
		if (flag) {
			currentPosition++;
			viewPager.setCurrentItem(currentPosition);
		} else {
			currentPosition--;
			viewPager.setCurrentItem(currentPosition);
		}
		updateArrows();
		updatePlayUi(currentPosition);
	}

	/**
	 * Shows a progress dialog that cannot be cancelled, then reads the RGBW state on a new thread
	 * through RgbwStatusTask.
	 */
	private void loadTones() {
		showProgressUncancelable("正在加载...");
		new Thread(new RgbwStatusTask(this)).start();
	}

	/**
	 * Builds a full-screen focusable tone popup. The PaintCircleView reports changes back through
	 * onToneChanged, and the popup is seeded with the light's colour only when hasValue is true.
	 */
	void showTonePopup(RgbwInfo rgbwInfo, boolean hasValue) {
		View toneView = inflater.inflate(R.layout.tone_popupwindow_layout,
				null);
		tonePopup = new PopupWindow(toneView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		tonePopup.setContentView(toneView);
		tonePopup.setFocusable(true);
		tonePopup.setOutsideTouchable(false);
		tonePopup.setBackgroundDrawable(new BitmapDrawable());
		toneView.setFocusable(true);
		toneView.setFocusableInTouchMode(true);
		ImageView backImg = (ImageView) toneView.findViewById(R.id.back);
		int[] backImgs = { R.drawable.btn_back_pink_bg,
				R.drawable.btn_back_yellow_bg, R.drawable.btn_back_blue_bg,
				R.drawable.btn_back_green_bg };
		backImg.setBackgroundResource(backImgs[themeIndex - 1]);
		backImg.setOnClickListener(new DismissTonePopupListener(this));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				dpToPx(appContext, 230), dpToPx(appContext, 230));
		PaintCircleView paintCircle = (PaintCircleView) toneView
				.findViewById(R.id.circle);
		paintCircle.setOnSetToneListener(this);
		paintCircle.setLayoutParams(layoutParams);
		SeekBar bhbar = (SeekBar) toneView.findViewById(R.id.bhbar);
		// The saturation bar starts at 50 and is handed to the circle, so sendColorMessage below
		// can move it for a known colour.
		bhbar.setProgress(50);
		paintCircle.setSeekbar(bhbar);

		if (hasValue) {
			paintCircle.sendColorMessage(rgbwInfo.W, rgbwInfo.R, rgbwInfo.G,
					rgbwInfo.B, rgbwInfo.saturation);
		}
		Button applyButton = (Button) toneView.findViewById(R.id.apply);
		// The apply button is hidden; tone changes are sent as they happen through onToneChanged.
		applyButton.setVisibility(View.GONE);
		TextView addText = (TextView) toneView.findViewById(R.id.returntext);
		addText.setOnClickListener(new ColorPresetClickListener(this));
		View view = inflater.inflate(R.layout.setting_layout, null);
		tonePopup.showAsDropDown(view);
	}

	/**
	 * Rounds to the nearest pixel: 230 dp at density 2.0 gives 460.5, which is cast to 460; at
	 * density 1.5 it gives 345.5, cast to 345.
	 */
	public int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Each change from the colour circle is sent on its own new thread through SendBytesTask.
	 */
	@Override
	public void onToneChanged(int[] bytes) {
		new Thread(new SendBytesTask(this, bytes)).start();
	}

	/**
	 * Mode "1" comes from the light image and "2" from the title's right button; the progress
	 * dialog is shown before ModeListTask starts.
	 */
	private void openMode(String mode) {
		showProgress("正在加载...");
		new Thread(new ModeListTask(this, mode)).start();
	}

	/**
	 * Builds the full-screen mode popup. dotLayout and modeAdapter must be assigned before
	 * buildModePages fills them, and selectDot(0) needs the dots that buildModePages created.
	 */
	final void showModePopup() {
		View modeView = inflater.inflate(R.layout.mode_list_popupwindow_layout,
				null);
		modePopup = new PopupWindow(modeView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		modePopup.setContentView(modeView);
		modePopup.setFocusable(true);
		modePopup.setOutsideTouchable(false);
		modePopup.setBackgroundDrawable(new BitmapDrawable());
		modeView.setFocusable(true);
		modeView.setFocusableInTouchMode(true);
		ImageView backImg = (ImageView) modeView.findViewById(R.id.back);
		int[] backImgs = { R.drawable.btn_back_pink_bg,
				R.drawable.btn_back_yellow_bg, R.drawable.btn_back_blue_bg,
				R.drawable.btn_back_green_bg };
		backImg.setBackgroundResource(backImgs[themeIndex - 1]);
		backImg.setOnClickListener(new DismissModePopupListener(this));
		dotLayout = (LinearLayout) modeView.findViewById(R.id.dotlayout);
		// The list box is the width minus three icon spaces, with height 57/60 of that: width 1080
		// with iconSpace 40 gives 960, and 960 / 60 * 57 = 912.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				displayWidth - iconSpace * 3, (displayWidth - iconSpace * 3)
						/ 60 * 57);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL;
		LinearLayout modeListLayout = (LinearLayout) modeView
				.findViewById(R.id.modelistlayout);
		modeListLayout.setLayoutParams(layoutParams);
		ViewPager pager = (ViewPager) modeView.findViewById(R.id.modePager);
		modeAdapter = new ModePagerAdapter();
		pager.setAdapter(modeAdapter);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		buildModePages();
		pager.setCurrentItem(0);
		selectDot(0);
		Button applyButton = (Button) modeView.findViewById(R.id.apply);
		applyButton.setOnClickListener(new EffectConfirmClickListener(this));
		View view = inflater.inflate(R.layout.setting_layout, null);
		modePopup.showAsDropDown(view);
	}

	/**
	 * Resets every dot to unselected, then highlights dot p; p must be a valid page index.
	 */
	void selectDot(int p) {
		for (int i = 0; i < dotViews.size(); i++) {
			dotViews.get(i).setBackgroundResource(R.drawable.yuan_noselect);
		}
		dotViews.get(p).setBackgroundResource(R.drawable.yuan_select);
	}

	/**
	 * Splits lightLists into pages of six copied entries, each with its own dot, GridView and
	 * LightListAdapter, and rebuilds the page lists first so repeat calls start empty.
	 */
	private void buildModePages() {
		modeViews.clear();
		dotViews.clear();
		modePages.clear();
		gridAdapters.clear();
		int count = lightLists.size();
		// Since i starts at 1, i < i*6 always holds, so a page closes when i is a multiple of six
		// or i equals count: 14 entries give pages of 6, 6 and 2, and 12 entries give two pages of
		// 6.
		for (int i = 1; i <= count; i++) {
			LightList lightList = new LightList();
			lightList.name = lightLists.get(i - 1).name;
			lightList.tastename = lightLists.get(i - 1).tastename;
			lightList.noselect = lightLists.get(i - 1).noselect;
			lightList.select = lightLists.get(i - 1).select;
			lightList.isSelect = lightLists.get(i - 1).isSelect;
			pageLights.add(lightList);
			// close a page every six items and after the last one
			if ((i < i*6 && i == count)
					|| (i % 6 == 0)) {
				View dotView = inflater.inflate(R.layout.dot_layout, null);
				ImageView dot = (ImageView) dotView.findViewById(R.id.dotimg);
				dot.setBackgroundResource(R.drawable.yuan_noselect);
				dotLayout.addView(dotView);
				dotViews.add(dot);
				// The page gets a copy, because pageLights is cleared after the page is stored.
				List<LightList> pageList = new ArrayList<>();
				pageList.addAll(pageLights);
				modePages.add(pageList);
				View view = inflater
						.inflate(R.layout.mode_list_item, null);
				GridView gridView = (GridView) view.findViewById(R.id.gridview);
				LightListAdapter adapter = new LightListAdapter(appContext,
						pageList, displayWidth);
				gridAdapters.add(adapter);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(new LightItemClickListener(this));
				modeViews.add(view);
				pageLights.clear();
			}
		}
		modeAdapter.notifyDataSetChanged();
	}

	/**
	 * Sends the selected entry p with its kind str on a new thread through ChannelSwitchTask.
	 */
	void applyMode(int p, String str) {
		new Thread(new ChannelSwitchTask(this, p, str)).start();
	}

	final void showMusicListPopup() {
		// Refuses when no light has been added yet or the current one has not been marked handled.
		if (playInfos.size() == 0 || !playInfos.get(currentPosition).ishandle) {
			showToast("亲，正在加载数据，还不能进行该操作");
			return;
		}
		View musicListView = inflater.inflate(
				R.layout.enver_music_list_popupwindow_layout, null);
		musicPopup = new PopupWindow(musicListView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		musicPopup.setContentView(musicListView);
		musicPopup.setFocusable(true);
		musicPopup.setOutsideTouchable(false);
		musicPopup.setBackgroundDrawable(new BitmapDrawable());
		musicListView.setFocusable(true);
		musicListView.setFocusableInTouchMode(true);
		ImageView backImg = (ImageView) musicListView.findViewById(R.id.back);
		int[] backImgs = { R.drawable.btn_back_pink_bg,
				R.drawable.btn_back_yellow_bg, R.drawable.btn_back_blue_bg,
				R.drawable.btn_back_green_bg };
		backImg.setBackgroundResource(backImgs[themeIndex - 1]);
		backImg.setOnClickListener(new DismissMusicPopupListener(this));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				displayWidth - iconSpace * 3, (displayWidth - iconSpace * 3)
						/ 60 * 57);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL;
		LinearLayout musicListLayout = (LinearLayout) musicListView
				.findViewById(R.id.musiclistlayout);
		musicListLayout.setLayoutParams(layoutParams);
		musicListLayout.setBackgroundResource(bigStarIcons[themeIndex - 1]);
		String[] musics = new String[lightLists.size()];
		// The current light's musiclist is replaced with lightLists names so that wheel indexes,
		// nowposition and the previous and next buttons all refer to the same order.
		playInfos.get(currentPosition).musiclist.clear();
		for (int i = 0; i < musics.length; i++) {
			musics[i] = lightLists.get(i).name;
			playInfos.get(currentPosition).musiclist.add(lightLists.get(i).name);
		}

		WheelViewOfMusic musicWheelView = (WheelViewOfMusic) musicListView
				.findViewById(R.id.musicwheel);
		DisplayInfo disInfo = new DisplayInfo(this);
		musicWheelView.setThemeColors(themeIndex, themeColors,
				disInfo.getHeight());
		musicWheelView.setAdapter(new StringWheelAdapter(musics));
		musicWheelView.setCyclic(false);
		musicWheelView.setInterpolator(new AnticipateOvershootInterpolator());
		// The wheel opens on the track updatePlayUi last matched, or on the light's stored
		// nowposition.
		musicWheelView.setCurrentItem(playInfos.get(currentPosition).nowposition);
		Button applyButton = (Button) musicListView.findViewById(R.id.apply);
		applyButton.setOnClickListener(new WheelConfirmClickListener(this,
				musicWheelView));
		View view = inflater.inflate(R.layout.setting_layout, null);
		musicPopup.showAsDropDown(view);
	}

	void playMusic(int position) {
		new Thread(new PlayCommandTask(this, position)).start();
	}

	/**
	 * Keeps currentPosition, the arrows and the title in step with the main pager, and removes its
	 * overscroll glow.
	 */
	private class PageEdgeListener implements ViewPager.OnPageChangeListener {

		private android.support.v4.widget.EdgeEffectCompat leftEdge;
		private android.support.v4.widget.EdgeEffectCompat rightEdge;

		/**
		 * Reads the pager's private mLeftEdge and mRightEdge fields by reflection. If the lookup
		 * fails, the exception is logged and both edges stay null, so onPageScrolled does nothing.
		 */
		public PageEdgeListener() {
			try {
				Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
				Field rightEdgeField = viewPager.getClass()
						.getDeclaredField("mRightEdge");
				if (leftEdgeField != null && rightEdgeField != null) {
					leftEdgeField.setAccessible(true);
					rightEdgeField.setAccessible(true);
					leftEdge = (android.support.v4.widget.EdgeEffectCompat) leftEdgeField
							.get(viewPager);
					rightEdge = (android.support.v4.widget.EdgeEffectCompat) rightEdgeField
							.get(viewPager);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// keep the pager's edge effects finished and sized to zero while scrolling
			if (leftEdge != null && rightEdge != null) {
				leftEdge.finish();
				rightEdge.finish();
				leftEdge.setSize(0, 0);
				rightEdge.setSize(0, 0);
			}
		}

		@Override
		public void onPageSelected(int currentPosition) {
			// The parameter hides the field, so the outer instance is named explicitly.
			EnvironmentAcitivity.this.currentPosition = currentPosition;
			updateArrows();
			updatePlayUi(currentPosition);
		}

	}

	/**
	 * Serves the mode grid pages held in modeViews.
	 */
	class ModePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return modeViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			((ViewPager) container).addView(modeViews.get(position));
			return modeViews.get(position);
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
	}

	/**
	 * Serves the light pages held in pageViews, one per connection.
	 */
	class PageAdapter extends PagerAdapter {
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

			((ViewPager) container).addView(pageViews.get(position));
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
	}

	/**
	 * Sizes the pool to the number of connections and submits one StatusPollTask per index.
	 * running is set before submission so the tasks start with it true.
	 */
	final void startScheduler() {
		scheduler = null;
		scheduler = Executors.newScheduledThreadPool(LightConnections.connections.size());
		running = true;
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			scheduler.submit(new StatusPollTask(this, i));
		}
	}

	/**
	 * Returns an empty string when offline, "WIFI" on Wi-Fi and "3G" for any other connected
	 * network.
	 */
	final String getNetworkType() {
		if (!NetworkUtils.isConnected(appContext)) {
			return "";
		} else {
			if (!NetworkUtils.isWifi(appContext)) {
				return "3G";
			} else {
				return "WIFI";
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Matches the registerReceiver call in initViews.
		unregisterReceiver(lightReceiver);
		if (scheduler != null) {
			scheduler.shutdown();
		}
		scheduler = null;
		running = false;
		// Clears running and drops the scheduler, then sets HuatiUtils.enabled back to true.
		HuatiUtils.enabled = true;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes with a result and then still falls through to super.onKeyDown; the
			// volume keys are consumed and return true.
			finishWithResult();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			adjustVolume(true);
			return ret;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			adjustVolume(false);
			return ret;
		}
		ret = super.onKeyDown(keyCode, event);
		return ret;
	}

	/**
	 * Moves the bar in steps of 10, clamped to 0 to 100, then sends the value: 45 down gives 35, 7
	 * down gives 0, and 95 up gives 100.
	 */
	private void adjustVolume(boolean isVolumeDown) {
		int volume = volumeBar.getProgress();
		if (isVolumeDown) {
			if (volume != 0) {
				if (volume < 10) {
					volume = 0;
				} else {
					volume -= 10;
				}
			}
		} else {
			if (volume != 100) {
				if (volume > 90) {
					volume = 100;
				} else {
					volume += 10;
				}
			}
		}
		volumeBar.setProgress(volume);
		sendVolume(volume);
	}

	/**
	 * All handlers and the receiver are created during construction, so they exist before onCreate
	 * and initViews use them.
	 */
	private Handler guideHandler = new EnvironmentGuideHandler(this);

	@SuppressLint("HandlerLeak")
	Handler volumeHandler = new PlayVolumeHandler(this);

	@SuppressLint("HandlerLeak")
	Handler playHandler = new PlayStateHandler(this);

	@SuppressLint("HandlerLeak")
	Handler playInfoHandler = new PlayInfoHandler(this);

	@SuppressLint("HandlerLeak")
	Handler rgbwHandler = new RgbwHandler(this);

	long lastTime = 0L;

	@SuppressLint("HandlerLeak")
	Handler toneHandler = new ErrorHandler(this);

	@SuppressLint("HandlerLeak")
	Handler modeHandler = new ResourceHandler(this);

	Handler musicHandler = new EmptyHandler(this);

	Handler indexHandler = new PlayHandler(this);

	/**
	 * Registered for "com.evvatec.huati.lightlistener" in initViews.
	 */
	public BroadcastReceiver lightReceiver = new LightReceiver(this);

	@SuppressLint("HandlerLeak")
	Handler lightHandler = new PlayInfoPollHandler(this);
}
