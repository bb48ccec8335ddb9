/*
 * Runs the home screen of a light controller. onCreate starts the helper services and registers
 * three broadcast receivers. initViews builds a ViewPager that gets one page per entry in
 * LightConnections.connections, each loaded on its own worker thread, and then colors every icon
 * from the theme index. Taps on a page, the three mode buttons and drags on the invisible seek bar
 * over logoImg become int arrays that sendLedCommand hands to LightDataTask on a new thread. The
 * static lists and flags in HuatiUtils (ledIdList, ledStates, currentMode, loading, themeChanged)
 * are shared with other screens. Results from child screens return through onActivityResult codes,
 * and the Handler subclasses that receive this activity carry worker results back.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.evvatec.huati.broadcast.HomekeyReceiver;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.AppUpdaInfo;
import com.evvatec.huati.entity.LightInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RgbwInfo;
import com.evvatec.huati.util.ActivityStack;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.AlarmServiceHelper;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.ServerConnectServiceHelper;
import com.evvatec.huati.view.FlatSeekBar;
import com.evvatec.huati.view.PullToRefreshScrollView;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 首页 拥有ViewPager 可以来回滑动
 */
public class HomePageAcitivity extends BaseActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener{

	/**
	 * Static, so the values outlive this instance. exitPressed marks that the first back press has
	 * happened, and onKeyDown reads exitScheduled before it schedules timerTask.
	 */
	static Boolean exitPressed = false;
	static Boolean exitScheduled = false;
	private HomekeyReceiver homeKeyReceiver = null;
	ImageView logoImg;
	PopupWindow popupWindow;
	/**
	 * Is null until it is assigned. restartExecutor and onDestroy check for null before calling
	 * shutdown, while onClick passes it straight to HuatiUtils.shutdownExecutor before it launches
	 * a child screen.
	 */
	ScheduledExecutorService executor;
	NotificationManager notificationManager;
	Notification notification;
	long apkLength;
	private ImageView logoTitle;
	private ImageView defaultImg;

	private XgPushReceiver xgPushReceiver;
	private Timer timer;
	private TimerTask timerTask;
	
	private LinearLayout topLayout=null;
	AppUpdaInfo updateInfo = null;
	LinearLayout defaultLayout = null;
	private ImageView zjLayoutImg = null;
	private RelativeLayout zjLayout = null;
	ViewPager viewPager = null;
	/** ViewPager的view list */
	List<View> pageViews = new ArrayList<View>();
	/** 页面viewpager的适配器 */
	LightPagerAdapter pagerAdapter = null;
	LayoutInflater inflater = null;
	/** 顶部显示的图标，随主题变色 */
	private int zodiacIcons[] = {R.drawable.zi_pink,R.drawable.zi_yellow,R.drawable.zi_blue,R.drawable.zi_green};
	/**
	 * initViews gives it alpha 0.001 and a size close to logoImg. It still takes drags while
	 * logoImg shows the level icon chosen in onProgressChanged.
	 */
	private FlatSeekBar lightSeekBar;
	int downloadedBytes = 0;
	/** 灯光关闭图标资源 */
	int[] lightOffIcons = { R.drawable.lightoff_pink, R.drawable.lightoff_yellow,R.drawable.lightoff_blue,	R.drawable.lightoff_green};
	/** 灯光打开图标资源 */
	int[] lightOnIcons = { R.drawable.lighton_pink,R.drawable.lighton_yellow,R.drawable.lighton_blue,R.drawable.lighton_green};
	private Button sunButton;
	/**
	 * Every theme array holds four drawables in the same order: pink, yellow, blue, green. Each is
	 * read at themeIndex - 1, so themeIndex must stay within 1..4. A value of 0 or 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] sunBackgrounds = {R.drawable.btn_sun_pink_bg, R.drawable.btn_sun_yellow_bg,R.drawable.btn_sun_blue_bg, R.drawable.btn_sun_green_bg };
	private Button moonButton;
	private int[] moonBackgrounds = {R.drawable.btn_moon_pink_bg, R.drawable.btn_moon_yellow_bg,R.drawable.btn_moon_blue_bg, R.drawable.btn_moon_green_bg };
	private Button musicButton;
	private int[] musicBackgrounds = {R.drawable.btn_music_pink_bg, R.drawable.btn_music_yellow_bg,R.drawable.btn_music_blue_bg, R.drawable.btn_music_green_bg};
	private int[] bulbBackgrounds = {R.drawable.bulb_pink_bg, R.drawable.bulb_yellow_bg,R.drawable.bulb_blue_bg, R.drawable.bulb_green_bg}; 
	private int[] settingBackgrounds = {R.drawable.setting_icon_pink_bg, R.drawable.setting_icon_yellow_bg,R.drawable.setting_icon_blue_bg, R.drawable.setting_icon_green_bg}; 
	/**
	 * onResume reads this flag. While it is false and the launching intent carries a non-empty
	 * toUrl extra, OpenMessageTask is posted 2000 ms later.
	 */
	boolean urlHandled = false;
	private ImageView leftArrow;
	private ImageView rightArrow;
	/** 屏幕的宽度 */
	private int displayWidth = 0;
	/** 首页图标的间隔 */
	private int homeIconSpace = 0;
	/**
	 * Starts true. It is set false whenever the screen hands off to a child activity and in
	 * onDestroy.
	 */
	boolean active = true;
	/** 当前的页面序号 */
	private int currentPosition = 0;
	/**
	 * Holds the ledid of the light on the selected page or of the light last commanded. The seek
	 * bar uses it as the key into ledStates and ledIdList. onResume sets it back to null when it
	 * clears the pages.
	 */
	Long currentLedId = null;
	/**
	 * A value of 0 means the screen has not paused yet. onResume compares the elapsed time since
	 * this value against 60000 ms.
	 */
	Long pauseTime = 0L; //当activity暂停时的时间计量
	/**
	 * initViews sends it message 0 with a 100 ms delay, which is after the first layout pass has
	 * been queued.
	 */
	private Handler guideHandler = new GuideHandler(this);

	/**
	 * Each Handler subclass below receives this activity, so background tasks can hand results
	 * back to it. How each message is handled lives in those classes.
	 */
	@SuppressLint("HandlerLeak")
	Handler lightListHandler = new LightListHandler(this);

	@SuppressLint("HandlerLeak")
	Handler updatePromptHandler=new UpdatePromptHandler(this);
	
	/**
	 * downloadApk fills this in, and the path always ends in "/huati/". It points to external
	 * storage when that is mounted and to the app files directory otherwise.
	 */
	String savePath = "";
	Handler downloadProgressHandler = new DownloadProgressHandler(this);
	PullToRefreshScrollView refreshScroll;
	@SuppressLint("HandlerLeak")
	Handler lightStateHandler = new LightStateHandler(this);

	Long ledId = 0L;
	@SuppressLint("HandlerLeak")
	Handler lightSwitchHandler = new LightSwitchHandler(this);
	@SuppressLint("HandlerLeak")
	private Handler linkStateHandler = new LinkStateHandler(this);
	@SuppressLint("HandlerLeak")
	Handler lightUpdateHandler = new LightUpdateHandler(this);

	/**
	 * Kept parallel to pageViews. addLightPage(i) inflates a page for lights.get(i).
	 * onPageSelected, onClick and findCurrentLightIndex index this list by currentPosition, each
	 * after a size check.
	 */
	List<LightInfo> lights = new ArrayList<LightInfo>();
	/**
	 * The seven line icon sets are the level images shown on logoImg. updateBrightnessIcon picks
	 * one by level (0–255) and onProgressChanged picks one by seek bar percent.
	 */
	int lineOneIcons[] = {	R.drawable.line_one_pink_open,R.drawable.line_one_yellow_open,R.drawable.line_one_blue_open,	R.drawable.line_one_green_open};
	private int[] lineTwoIcons = {R.drawable.line_tow_pink_open,R.drawable.line_tow_yellow_open,	R.drawable.line_tow_blue_open,R.drawable.line_tow_green_open};
	private int[] lineThreeIcons = {R.drawable.line_three_pink_open,R.drawable.line_three_yellow_open,R.drawable.line_three_blue_open,R.drawable.line_three_green_open};
	private int[] lineFourIcons = {R.drawable.line_four_pink_open,	R.drawable.line_four_yellow_open,R.drawable.line_four_blue_open, R.drawable.line_four_green_open};
	private int[] lineNightIcons = {R.drawable.line_night_pink_open,R.drawable.line_night_yellow_open,R.drawable.line_night_blue_open,R.drawable.line_night_green_open};
	int[] lineFiveIcons = {R.drawable.line_five_pink_open,R.drawable.line_five_yellow_open,R.drawable.line_five_blue_open,R.drawable.line_five_green_open};
	int[] lineNoIcons = {R.drawable.line_no_pink_open,R.drawable.line_no_yellow_open,R.drawable.line_no_blue_open,R.drawable.line_no_green_open};
	
	/**
	 * initViews registers it for the action "com.evvatec.huati.lightlistener" and onDestroy
	 * unregisters it.
	 */
	public BroadcastReceiver homeReceiver = new LightListenerReceiver(this);
	/** 亮度进度 */
	Integer brightness = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_layout);

		appContext = this;
		// CrashHandler.sleepCount receives the same display width that is stored in displayWidth
		// on the next line.
		CrashHandler.sleepCount=getWindowManager().getDefaultDisplay().getWidth();
		displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		/** 获取homeIcon的间隔 */
		homeIconSpace = (int) getResources().getDimension(R.dimen.home_ico_space);
		inflater = LayoutInflater.from(appContext);

		// The alarm, discovery and server connection helpers start before any view exists.
		// resetState calls the discovery and server helpers again after it closes all light
		// connections.
		AlarmServiceHelper.start(appContext);
		DiscoveryServiceHelper.init(appContext);
		ServerConnectServiceHelper.start(appContext);

		// ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the home key is pressed or system dialogs
		// are dismissed. onDestroy unregisters this receiver.
		homeKeyReceiver = new HomekeyReceiver(); // 创建广播接收器实例
		IntentFilter filter = new IntentFilter( Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // 创建过滤器对象
		registerReceiver(homeKeyReceiver, filter); // 注册广播接收器

		// This must follow setContentView because it calls findViewById. It also builds the pager
		// and applies the theme.
		initViews();// 初始化控件
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		initXgPush();

		// The "flag" extra defaults to 1. Only the value 2 opens HowtoLinkAcitivity on top of this
		// screen as soon as it is created.
		int step = getIntent().getIntExtra("flag", 1);
		if(step == 2){
			startActivityWithExtras(HowtoLinkAcitivity.class, null, null);
		}

	}

	/**
	 * The push config (debug, access id, access key) has to be set before registerPush is called
	 * at the end. The receiver registered here for the UPDATE_LISTVIEW action is removed in
	 * onDestroy.
	 */
	private void initXgPush() {
		XGPushConfig.enableDebug(this, false);
		XGPushConfig.setAccessId(this, 0L);
		XGPushConfig.setAccessKey(this, "YOUR_XG_ACCESS_KEY");

		// 注册广播接收器
		xgPushReceiver = new XgPushReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.qq.xgdemo.activity.UPDATE_LISTVIEW");
		registerReceiver(xgPushReceiver, filter);
		XGPushManager.registerPush(getApplicationContext(),
				new PushRegisterCallback(this));
	}

	/**
	 * 初始化View
	 */
	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		// super.initViews supplies leftLayout and rightLayout, which are wired to onClick on the
		// next lines.
		super.initViews();
		
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);

		topLayout=(LinearLayout)findViewById(R.id.toplayout);
		sunButton = (Button) findViewById(R.id.sunimg);
		sunButton.setOnClickListener(this);
		moonButton = (Button) findViewById(R.id.moonimg);
		moonButton.setOnClickListener(this);
		musicButton = (Button) findViewById(R.id.musicimg);
		musicButton.setOnClickListener(this);
		logoTitle = (ImageView) findViewById(R.id.logo_title);
		logoImg = (ImageView) findViewById(R.id.logo_img);
		
		lightSeekBar = (FlatSeekBar) findViewById(R.id.seekbarlight);
		lightSeekBar.setOnSeekBarChangeListener(this);
		defaultLayout = (LinearLayout) findViewById(R.id.defaultlayout);
		zjLayoutImg = (ImageView) findViewById(R.id.default_img);
		zjLayout = (RelativeLayout) findViewById(R.id.zjlayout);

		/** 设定首页组件的尺寸 */
		/** 顶部及第一个图标的尺寸 */
		LinearLayout.LayoutParams logoTitleParams = new LinearLayout.LayoutParams( (int)((float)screenHeight / 99 * 17), (int)((float) screenHeight / 99 * 2));
		// Sizes are measured in 99ths of screenHeight. For screenHeight 1980, one unit is 20 px.
		// That gives logoTitle 340×40, logoImg 660×260, the seek bar 660×300 and zjLayout a height
		// of 360.
		logoTitle.setLayoutParams(logoTitleParams);
		RelativeLayout.LayoutParams lightOnnOffParams = new RelativeLayout.LayoutParams((int)((float) screenHeight / 99 * 33),(int)((float) screenHeight / 99 * 13));
		logoImg.setLayoutParams(lightOnnOffParams);
		
		RelativeLayout.LayoutParams seekbarParams = new RelativeLayout.LayoutParams((int)((float) screenHeight / 99 * 33),(int)((float) screenHeight / 99 * 15));
		lightSeekBar.setLayoutParams(seekbarParams);
		// At this alpha the thumb and track cannot be seen, but the bar still receives touch
		// events.
		lightSeekBar.setAlpha(0.001f);
		LinearLayout.LayoutParams zjLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((float) screenHeight / 99 * 18));
		zjLayout.setLayoutParams(zjLayoutParam);
		// Uses the same formula as playLayout in addLightPage, so the placeholder image and the
		// page icons match. For screenHeight 1980 this is 295×280.
		LinearLayout.LayoutParams zjLayoutImgParams = new LinearLayout.LayoutParams( (int) ((float) screenHeight / 99 * 15)-5,(int) ((float) screenHeight / 99 * 14));
		zjLayoutImg.setLayoutParams(zjLayoutImgParams);

		/** 设定显示屏幕，灯泡设置界面的自建布局的宽和高 */
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams( (displayWidth - homeIconSpace * 6) / 3,(displayWidth - homeIconSpace * 6) / 3);
		// The three mode buttons are square and share the width left after six icon spaces. With
		// displayWidth 1080 and homeIconSpace 30, each is (1080 - 180) / 3 = 300 px.
		sunButton.setLayoutParams(imageParams);
		moonButton.setLayoutParams(imageParams);
		musicButton.setLayoutParams(imageParams);

		refreshScroll = (PullToRefreshScrollView) findViewById(R.id.homeScroll);
		refreshScroll.setOnRefreshListener(new RefreshCallback(this));
		viewPager = (ViewPager) findViewById(R.id.viewpagerlight);

		leftArrow = (ImageView) findViewById(R.id.limg);
		leftArrow.setOnClickListener(this);
		rightArrow = (ImageView) findViewById(R.id.rimg);
		rightArrow.setOnClickListener(this);

		// 注册灯状态监听广播
		IntentFilter filter = new IntentFilter();
		// The light listener receiver must be registered before the pages load, so state
		// broadcasts arrive while pages are being built.
		filter.addAction("com.evvatec.huati.lightlistener");
		registerReceiver(homeReceiver, filter);

		// A single timer and task are created once. onKeyDown schedules timerTask 2000 ms after
		// the first back press.
		timer = new Timer();
		timerTask = new ResetFlagTask(this);

		// Must run before applyTheme. setupPager creates pagerAdapter, and applyTheme calls
		// pagerAdapter.notifyDataSetChanged, so reversing the two would dereference null.
		reloadLights();
		applyTheme();
		guideHandler.sendEmptyMessageDelayed(0, 100);
	}
	 
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("执行onresume："+Build.MANUFACTURER);
		// appContext is pointed back at this screen every time it returns to the foreground.
		appContext = this;

		// The update check runs only while HuatiUtils.loading is false. The flag is then set true,
		// so later resumes skip the check unless something clears the flag.
		if (!HuatiUtils.loading) {
			checkAppUpdate();
		}
		HuatiUtils.loading = true;

		// When currentMode equals HuatiUtils.sampleCount, all pages are dropped and the adapter is
		// told to refresh. currentMode is then set to 3 regardless.
		if (HuatiUtils.currentMode == HuatiUtils.sampleCount) {
			pageViews.clear(); //删除所有的Viewpager的page
			pagerAdapter.notifyDataSetChanged(); //刷新 删除page的动作
			currentLedId = null;
		}
		HuatiUtils.currentMode = 3;
		// Shuts down the current executor and posts LightStatePollStarter 2000 ms later.
		restartExecutor(); // 重启执行器
		// themeChanged is a one-shot flag: it is cleared right after the theme is reapplied.
		if(HuatiUtils.themeChanged){
			applyTheme();
			HuatiUtils.themeChanged = false;
		}

		// 三星手机暂停超过一分钟后重置连接
		if (HuatiUtils.getSdkVersion() >= 9 && Build.MANUFACTURER.equals("samsung")
				&& (System.currentTimeMillis() - pauseTime) > 60000L && pauseTime != 0L && !HuatiUtils.enabled) {
			// All five conditions must hold for a reset. For example, paused at time t, resumed at
			// t + 90000 with enabled false on a matching manufacturer gives an elapsed 90000 >
			// 60000, so resetState runs. A first resume has pauseTime 0 and never resets.
			System.out.println("pauseTime:"+pauseTime+"-----sss:"+(System.currentTimeMillis() - pauseTime));
			HuatiUtils.enabled = false;
			resetState(); //重置
		}
		
		if (!urlHandled) {
			// When the intent has no extras, an empty string is tested in place of calling
			// getString on null.
			if (!ObjectUtil.isEmpty(getIntent().getExtras()!= null ? getIntent().getExtras().getString("toUrl") : "")) {
				new Handler().postDelayed(new OpenMessageTask(this), 2000);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("执行onPause："+Build.MANUFACTURER);
		// Records the time for the long-pause check in onResume. XGPushManager.onActivityStoped is
		// then called to pair with the push lifecycle.
		pauseTime =System.currentTimeMillis(); //记录上一次暂停的时间
		XGPushManager.onActivityStoped(this);
	}

	/**
	 * 重置灯的连接状态
	 */
	final void resetState() {
		// Tears down and rebuilds everything about the lights. It stops polling, closes all
		// connections, restarts discovery and the server connection, and clears the lights, the
		// pages and the shared ledStates and ledIdList. It then returns to page 0 and refreshes
		// the arrows.
		if (!ObjectUtil.isEmpty(executor)) {
			HuatiUtils.shutdownExecutor(executor);
		}

		LightConnections.closeAll();
		DiscoveryServiceHelper.init(appContext);
		ServerConnectServiceHelper.start(appContext);

		// 清空灯的列表
		lights.clear();
		pageViews.clear();
		// PagerAdapter requires notifyDataSetChanged after its count changes. Skipping it lets
		// ViewPager see a count that no longer matches the list.
		pagerAdapter.notifyDataSetChanged();
		HuatiUtils.ledStates.clear();
		HuatiUtils.ledIdList.clear();
		
		delayedReset();

		currentPosition=0;
		// With currentPosition already 0, slideLightPage(false) keeps it at 0. It selects the
		// first item and hides both arrows while no pages exist.
		slideLightPage(false);
		
	}

	/**
	 * 加载播放页面
	 */
	private void reloadLights() {
		// setupPager clears pageViews and installs a fresh adapter. lights is then cleared,
		// although loadLightPages replaces it with a new list anyway.
		setupPager();
		lights.clear();
		loadLightPages();
	}

	/**
	 * 设置ViewPager
	 */
	private void setupPager() {
		pageViews.clear();
		pagerAdapter = new LightPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		// The listener's constructor reads viewPager's private edge fields, so viewPager must be
		// found before this line.
		viewPager.setOnPageChangeListener(new LightPageChangeListener());
	}

	/** 加载可用的灯泡数据 */
	private void loadLightPages() {
		// When connections is empty, no pages load and chosenLedName keeps its previous value.
		// Otherwise chosenLedName becomes the first connection's name and each index gets its own
		// load thread.
		lights = new ArrayList<LightInfo>();
		for(int i=0; i<LightConnections.connections.size();i++){
			if(i==0){
				HuatiUtils.chosenLedName = LightConnections.connections.get(0).lightname;
			}
			loadLightPage(i, LightConnections.connections.get(i).lightname);
		}
	}

	/**
	 * 在后台线程中加载一个灯的信息
	 * 
	 * @param index
	 * @param lightName
	 */
	synchronized void loadLightPage(int index, String lightName) {
		// Every call starts a separate thread, so loads for different lights run at the same time
		// and finish in any order. synchronized only serializes creating the threads.
		new Thread(new LightInfoLoadTask(this, index, lightName)).start();
	}

	/**
	 * 启动后台检查任务
	 */
	private void checkAppUpdate() {
		new Thread(new AppUpdateCheckTask(this)).start();
	}

	/**
	 * 判断sdcard是否存在
	 * 
	 * @return
	 */
	public static boolean isExternalStorageMounted() {
		// Returns true only for MEDIA_MOUNTED. A read-only card reports a different state and
		// falls back to the files directory.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 下载安装包
	 * 
	 * @param context
	 * @param url
	 */
	void downloadApk(Context context, String url) {
		// Picks the target folder first, because both the notification's install intent and the
		// download thread use savePath.
		if (isExternalStorageMounted()) {
			savePath = Environment.getExternalStorageDirectory() + "/"
					+ "huati" + "/";
		} else {
			savePath = appContext.getFilesDir().getAbsolutePath() + "/huati/";
		}

		// 要实例化NotificationManager
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// 构造Notification对象,指定第一次提醒时的图标，提醒时间
		notification = new Notification(R.drawable.ic_launcher, "开始下载",System.currentTimeMillis());

		// 常驻通知
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		// 设置notification提醒时的view
		RemoteViews contentView = new RemoteViews(context.getPackageName(),	R.layout.download_notification_layout);
		contentView.setTextViewText(R.id.fileName, "Huati.apk");
		notification.contentView = contentView;

		File file = new File(savePath);
		if (!file.exists()) {
			// mkdirs creates the whole path if missing. Its result is not checked.
			file.mkdirs();
		}

		// 点击Notification时将会产生该Intent
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Tapping the notification opens savePath + "Huati.apk" with the package archive MIME
		// type, which asks the system installer to handle the file.
		intent.setDataAndType(Uri.fromFile(new File(savePath, "Huati.apk")),"application/vnd.android.package-archive");
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,	intent, 0);
		notification.contentIntent = contentIntent;

		// 把notification提交给NotificationManager
		notificationManager.notify(0, notification);

		startDownload(url, context);
	}

	/**
	 * 开启下载进程
	 */
	public void startDownload(String url, Context context) {
		// ApkDownloadThread receives the activity, the URL and the context. The download itself
		// runs off the main thread.
		new ApkDownloadThread(this, url, context).start();
	}

	/**
	 * 打开下载文件
	 * 
	 * @param path
	 */
	final void installApk(String path) {
		File file = new File(path);
		Intent intent = new Intent();
		System.out.println("安装apk ："+file.getName()+" : "+file.length()+"--"+file.getPath()+"--"+file.canRead()+"--"+file.exists());
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK lets this intent be started from any context, including when the
		// call comes from a worker callback.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 增加一个灯设置
	 * @param index
	 */
	void addLightPage(final int index) {
		//定义相对应的开灯关灯按钮布局和名称显示处的样式
		if (index < lights.size()) {
			// Ignores an index beyond lights. The page is appended, so its position in pageViews
			// equals index only when pages are added in index order.
			final LightInfo light = lights.get(index);
			View pageView = inflater.inflate( R.layout.onooff_viewpager_item, null);

			LinearLayout playLayout = (LinearLayout) pageView.findViewById(R.id.playlayout);
			playLayout.setLayoutParams( new LinearLayout.LayoutParams((int) ((float) screenHeight / 99 * 15)-5,(int) ((float) screenHeight / 99 * 14)));
			if (  light.state) {
				playLayout.setBackgroundResource(lightOnIcons[themeIndex - 1]);
			} else {
				playLayout.setBackgroundResource(lightOffIcons[themeIndex - 1]);
			}
			// The ledid is stored as a Long tag so LightClickListener can tell which light the
			// tapped page belongs to.
			playLayout.setTag(Long.valueOf(lights.get(index).ledid));
			playLayout.setOnClickListener(new LightClickListener(this));

			TextView lightname = (TextView) pageView.findViewById(R.id.lightname);
			lightname.setTextColor(themeMoreColors[themeIndex - 1]);
			lightname.setText(light.lightname);
			pageViews.add(pageView);// 添加到viewpager中
			updateArrows();
		}
	}

	/**
	 * 设置箭头显示与否(用来定位灯泡开关页面)
	 */
	final void updateArrows() {
		// Example with 3 pages: position 0 shows only the right arrow, position 1 shows both, and
		// position 2 shows only the left. With 0 or 1 page both arrows are hidden.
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
	 * 振动后在后台线程中开关灯
	 * @param index 当前灯的序号
	 * @param state 状态  true 显示开启 false 关闭
	 * @param delay
	 */
	void sendLightCommand(int index, boolean state, int delay) {
		Vibrator myV = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// A 100 ms vibration confirms the tap. LightSwitchTask then receives state, index and
		// delay on its own thread.
		myV.vibrate(100);
		new Thread(new LightSwitchTask(this, state, index, delay)).start();
	}

	/**
	 * 振动后在后台线程中发送灯的数据
	 * @param index 灯的序号
	 * @param values 指令数据
	 * @param state 状态值
	 */
	private void sendLightCommandWithArray(int index, int[] values, int state) {
		Vibrator myV = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		myV.vibrate(100);
		// index is the position in LightConnections.connections found by sendLedCommand. values is
		// the full command array and state is the value placed at index 11.
		new Thread(new LightDataTask(this, values, index, state)).start();
	}

	/**
	 * 更新灯光亮度条图标
	 * 
	 * @param brightness
	 */
	void updateBrightnessIcon(Integer brightness) {
		// Maps a 0–255 level to an icon. null or ≤0 gives line five plus delayedReset. 1 gives
		// night. 2–76 (0x4c) gives four, 77–153 gives three, 154–204 gives two, and 205–255 gives
		// one. Above 255 the icon is unchanged. These bounds match the levels onStopTrackingTouch
		// stores: 76, 153, 204, 255, 1 and 0.
		if (brightness == null) {
			logoImg.setBackgroundResource(lineFiveIcons[themeIndex - 1]);
			delayedReset();
		} else {
			if (brightness <= 0) {
				logoImg.setBackgroundResource(lineFiveIcons[themeIndex - 1]);
				delayedReset();
			} else if (brightness <= 1) {
				logoImg.setBackgroundResource(lineNightIcons[themeIndex - 1]);
			} else if (brightness <= 0x4c) {
				logoImg.setBackgroundResource(lineFourIcons[themeIndex - 1]);
			} else if (brightness <= 0x99) {
				logoImg.setBackgroundResource(lineThreeIcons[themeIndex - 1]);
			} else if (brightness <= 0xcc) {
				logoImg.setBackgroundResource(lineTwoIcons[themeIndex - 1]);
			} else if (brightness <= 0xff) {
				logoImg.setBackgroundResource(lineOneIcons[themeIndex - 1]);
			}
		}
	}
	

	/**
	 * 判定灯光是否打开
	 */
	boolean isLightOn(Messages message) {
		// The message's JSON is parsed into RgbwInfo with Gson. A "playing" displayStatus counts
		// as on. Otherwise any nonzero channel does: R=G=B=0 with W=10 returns true.
		RgbwInfo wi = new com.google.gson.GsonBuilder().create().fromJson(message.info.json, RgbwInfo.class);
		if ("playing".equals(wi.displayStatus)) {
			return true;
		}
		return wi.R != 0 || wi.G != 0 || wi.B != 0 || wi.W != 0;
	}

	/**
	 * 为组建应用主题色
	 */
	private void applyTheme() {
		
		// Every asset is picked at themeIndex - 1. notifyDataSetChanged combined with
		// POSITION_NONE rebuilds each page, so instantiateItem recolors them. The level icon is
		// then redrawn from brightness.
		setLeftButton("", settingBackgrounds[themeIndex-1]);
		setRightButton("", bulbBackgrounds[themeIndex-1]);
		
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
		logoTitle.setBackgroundResource(zodiacIcons[themeIndex-1]);
		zjLayoutImg.setBackgroundResource(lightOffIcons[themeIndex - 1]);
		sunButton.setBackgroundResource(sunBackgrounds[themeIndex-1]);
		moonButton.setBackgroundResource(moonBackgrounds[themeIndex-1]);
		musicButton.setBackgroundResource(musicBackgrounds[themeIndex-1]);
		pagerAdapter.notifyDataSetChanged();
		updateBrightnessIcon(brightness);
	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.nightlight:
			Long ledid = null;
			// Toggles the current light in ledIdList. If the light was present, state becomes 0
			// and the values stay empty, so sendLedCommand builds its default array. If absent,
			// state becomes 1 and a 13-entry array is sent. ledStates records the 0 or 1.
			if (lights.size() != 0 && lights.size() > currentPosition) {
				ledid = lights.get(currentPosition).ledid;
			}

			if (ledid != null) {
				System.out.println("操作的ledid是------:" + ledid);
				int state = 1;
				int[] values = {};
				if (HuatiUtils.ledIdList.contains(ledid)) {
					state = 0;
					HuatiUtils.ledIdList.remove(ledid);
				} else {
					values = new int[13];
					values[1] = 1;
					values[3] = 1;
					values[7] = 1;
					values[8] = 20;
					values[9] = 18;
					values[12] = 8;

					HuatiUtils.ledIdList.add(ledid);
				}
				HuatiUtils.ledStates.put(ledid, state);
				sendLedCommand(ledid, state, values);
			}

			break;
		case R.id.limg:
			slideLightPage(false);
			break;
		case R.id.rimg:
			slideLightPage(true);
			break;
			
		// A null currentLedId becomes the string "null" here. Polling stops before settings opens,
		// and onResume restarts it.
		case R.id.leftlayout:
			Intent intent = new Intent(appContext, MSettingAcitivity.class);
			HuatiUtils.chosenLedId ="" +currentLedId;
			active = false;
			HuatiUtils.shutdownExecutor(executor);
			startActivityForResult(intent, 100);
			break;
			
		case R.id.rightlayout:
			// Opens the light list only if HuatiUtils.ledAliases has entries. Its result code 1005
			// makes onActivityResult reload the pages.
			if (HuatiUtils.ledAliases.size() > 0) {
				Intent toLightPage = new Intent(appContext, OnOffLightAcitivity.class);
				active = false;
				HuatiUtils.shutdownExecutor(executor);
				startActivityForResult(toLightPage, 1005);
			} else {
				showToast("亲，没有检测到灯，请检查您的灯具连接情况");
			}
			break;
			
		// The sun, moon and music screens all use request code 123. Each passes the connection
		// index of the light on the current page as "nowposition".
		case R.id.sunimg:
			if (LightConnections.connections.size() > 0) {
				Intent lightWakeupIntent = new Intent(appContext, WakeupAcitivity.class);
				lightWakeupIntent.putExtra("nowposition", findCurrentLightIndex());
				active = false;
				HuatiUtils.shutdownExecutor(executor);
				startActivityForResult(lightWakeupIntent, 123);
			} else {
				showToast("亲，没有检测到灯，请检查您的灯具连接情况");
			}
			break;
			
		case R.id.moonimg:		
			if (LightConnections.connections.size() > 0) {
				Intent lightSleepIntent = new Intent(appContext, SleepAcitivity.class);
				lightSleepIntent.putExtra("nowposition", findCurrentLightIndex());
				active = false;
				HuatiUtils.shutdownExecutor(executor);
				startActivityForResult(lightSleepIntent, 123);
			} else {
				showToast("亲，没有检测到灯，请检查您的灯具连接情况");
			}
		
			break;
			
		case R.id.musicimg:
			if (LightConnections.connections.size() > 0) {
				Intent lightEnvIntent = new Intent(appContext, EnvironmentAcitivity.class);
				lightEnvIntent.putExtra("nowposition", findCurrentLightIndex());
				active = false;
				HuatiUtils.shutdownExecutor(executor);
				startActivityForResult(lightEnvIntent, 123);
			} else {
				showToast("亲，没有检测到灯，请检查您的灯具连接情况");
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 页面滑动
	 * 
	 * @param right
	 *            true为向右滑动，否则向左
	 */
	private void slideLightPage(boolean right) {
		// Moving right has no upper bound here. It stays in range because updateArrows hides the
		// right arrow on the last page. Moving left stops at 0.
		if (right) {
			currentPosition++;
			viewPager.setCurrentItem(currentPosition);
		} else {
			if (currentPosition > 0) {
				currentPosition--;
			}
			viewPager.setCurrentItem(currentPosition);
		}
		updateArrows();
	}

	/**
	 * 获取返回码
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is on resultCode, not requestCode. 100 rereads the theme id, and an empty
		// preference keeps the current theme. 200 sends linkStateHandler message 200 after 200 ms.
		// 300 stops services and returns 300 to the caller. 123 selects the page whose name
		// matches the "lightname" extra, so data must be non-null. 1005 rebuilds the pages.
		if (resultCode == 100) {//设置界面的返回
			if(!"".equals(PreferenceUtil.getString(this, "themeid"))){
				themeIndex = Integer.parseInt(PreferenceUtil.getString(this, "themeid"));
			}
			applyTheme();
		} else if (resultCode == 200) {
			linkStateHandler.sendEmptyMessageDelayed(200, 200);
		} else if (resultCode == 300) {
			stopServices();
			setResult(300);
			// When the login screen is already on the stack, finishing returns to it. Otherwise a
			// new login screen is started.
			if (ActivityStack.getInstance().isActivityOpen(LoginAcitivity.class.getName())) {
				finish();
			} else {
				startActivityWithExtras(LoginAcitivity.class, null, null);
			}
		} else if (resultCode == 123) {
			String lightName = data.getStringExtra("lightname");
			for (int i = 0; i < lights.size(); i++) {
				if (lightName.equals(lights.get(i).lightname)) {
					viewPager.setCurrentItem(i);
					return;
				}
			}
		} else if (resultCode == 1005) {// 刷新灯界面
			reloadLights();
		}
	}

	/**
	 * 发送控制灯的指令
	 * 
	 * @param ledid
	 * @param state
	 * @param values 为空时使用默认指令
	 */
	private void sendLedCommand(Long ledid, int state, int[] values) {
		if (ledid != null) {
			// Builds the default 13-entry command. Indexes 1, 3 and 7 are 1, index 11 carries
			// state and index 12 is 0. For state 204 the array is {0,1,0,1,0,0,0,1,0,0,0,204,0}. A
			// non-empty values array is sent instead.
			int reserved[] = new int[11];

			reserved[1] = 1;
			reserved[3] = 1;
			reserved[7] = 1;

			int[] val = new int[13];
			for (int i = 0; i < reserved.length; i++) {
				val[i] = reserved[i];
			}
			val[11] = state;
			val[12] = 0;
			for (int i = 0; i < LightConnections.connections.size(); i++) {
				// The ids are compared as strings, so this matches on text whatever type each
				// ledid has. Only the first matching connection gets the command, and with no
				// match nothing is sent.
				if (("" + ledid).equals(""	+ LightConnections.connections.get(i).ledid)) {
					currentLedId = ledid;
					if (values.length > 0) {
						sendLightCommandWithArray(i, values, state);
					} else {
						sendLightCommandWithArray(i, val, state);
					}
					break;
				}
			}
		}
	}

	/**
	 * 按两次返回键退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// The first back press shows a toast and schedules timerTask after 2000 ms. A second press
		// while exitPressed is still true stops the services and exits every activity through
		// ActivityStack. Always returns false after the super call.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPressed) {
				exitPressed = true;
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				if (!exitScheduled) {
					timer.schedule(timerTask, 2000);
				}
			} else {
				stopServices();
				ActivityStack.getInstance().exitApp();
			}
		}
		return false;
	}

	/**
	 * 再次启动执行器
	 */
	final synchronized void restartExecutor() {
		if (executor != null) {
			// shutdown lets tasks already running finish but accepts no new ones. The new poller
			// starts 2000 ms later on this thread's looper.
			executor.shutdown();
		}
		new Handler().postDelayed(new LightStatePollStarter(this), 2000);
	}

	/**
	 * 页面销毁
	 */
	@Override
	protected void onDestroy() {
		// Unregisters the three receivers registered in onCreate and initViews, then stops the
		// executor. currentMode is set to 1 before the superclass teardown.
		if(!ObjectUtil.isEmpty(xgPushReceiver)){
			unregisterReceiver(xgPushReceiver);
		}
		if(!ObjectUtil.isEmpty(homeReceiver)){
			unregisterReceiver(homeReceiver);
		}
		if(!ObjectUtil.isEmpty(homeKeyReceiver)){
			unregisterReceiver(homeKeyReceiver); 
		}
		if (executor != null) {
			executor.shutdown();
		}
		HuatiUtils.currentMode = 1;
		executor = null;
		active = false;
		super.onDestroy();
	}

	/**
	 * 停止各个数据连接
	 */
	private void stopServices() {
		// The stop work runs on a worker thread, so onActivityResult and onKeyDown return without
		// waiting for it.
		new Thread(new StopServiceTask(this)).start();
	}

	/**
	 * 定位当前页面灯泡的位置
	 * @return
	 */
	private int findCurrentLightIndex() {
		// Returns the index in LightConnections.connections that matches the current page's light
		// name. With lights [A, B], connections [B, A] and currentPosition 0, it returns 1. It
		// falls back to 0 when there is no match or currentPosition is out of range.
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			//如果当前的position 小于 已加载灯的总数 并且 当前灯的名称和已连接灯的名称相同
			if (currentPosition < lights.size()	&& lights.get(currentPosition).lightname.equals( LightConnections.connections.get(i).lightname)) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * 信息推送的广播接受类
	 */
	public class XgPushReceiver extends XGPushBaseReceiver {
		/**
		 * Every callback only logs a fixed string; none reads its arguments.
		 */
		@Override
		public void onTextMessage(Context context, XGPushTextMessage message) {
			System.out.println("1111" + "```````````onTextMessage");
		}
		
		
		@Override
		public void onDeleteTagResult(Context context, int errorCode, String tagName) {
			System.out.println("1111" + "```````````onDeleteTagResult");
		}

		@Override
		public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
			System.out.println("1111" + "```````````onNotifactionClickedResult");
		}

		@Override
		public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
			System.out.println("1111" + "```````````onRegisterResult");
		}

		@Override
		public void onRegisterResult(Context context, int errorCode,	XGPushRegisterResult result) {
			System.out.println("1111" + "```````````onRegisterResult");
		}

		@Override
		public void onSetTagResult(Context context, int errorCode, String tagName) {
			System.out.println("1111" + "```````````onSetTagResult");
		}

		@Override
		public void onUnregisterResult(Context context, int errorCode) {
			System.out.println("1111" + "```````````onUnregisterResult");
		}
	}

	/**
	 * 响应ViewPager的页面滑动状态变化，在滑动到头时去掉边缘效果
	 */
	private class LightPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * These hold the ViewPager's own edge glow objects. They stay null if reflection fails.
		 */
		private android.support.v4.widget.EdgeEffectCompat leftEdge;  //左边缘效果
		private android.support.v4.widget.EdgeEffectCompat rightEdge;//右边缘效果
		
		public LightPageChangeListener(){
			try {
				// getDeclaredField looks only at the exact runtime class. A ViewPager subclass
				// throws NoSuchFieldException, which the catch prints, leaving both edges null and
				// the glow unchanged.
				Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
				Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
				
			if (leftEdgeField != null && rightEdgeField != null) {
				leftEdgeField.setAccessible(true); //解除private限制
				rightEdgeField.setAccessible(true);
				leftEdge = (android.support.v4.widget.EdgeEffectCompat) leftEdgeField.get(viewPager); //取得指定实例变量的值
				rightEdge = (android.support.v4.widget.EdgeEffectCompat) rightEdgeField.get(viewPager);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Finishing the effects and setting their size to 0 on every scroll callback keeps the
			// edge glow from appearing at either end.
			if (leftEdge != null && rightEdge != null) {
				leftEdge.finish();
				rightEdge.finish();
				leftEdge.setSize(0, 0);
				rightEdge.setSize(0, 0);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Only accepts positions that have a loaded light. When a different led was current,
			// the level icon is redrawn from ledStates. A light with no stored level gives null,
			// which shows line five.
			if (lights.size() > 0 && position<lights.size()) {
				currentPosition = position;

				if(currentLedId !=null && currentLedId !=lights.get(currentPosition).ledid ){
					updateBrightnessIcon(HuatiUtils.ledStates.get(lights.get(currentPosition).ledid));
				}
				currentLedId = lights.get(currentPosition).ledid;
				HuatiUtils.chosenLedName = lights.get(currentPosition).lightname;
			}
			updateArrows();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Serves pages straight from pageViews. Every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	class LightPagerAdapter extends android.support.v4.view.PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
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
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all
			// pages, which is how theme and on/off icons get refreshed.
			return POSITION_NONE; // 数据变化时重建页面
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page's icon is refreshed from lights.get(position).state and its name color
			// from the theme before the page is attached. Exceptions such as lights being shorter
			// than pageViews, or the view already having a parent, are swallowed, and the view is
			// still returned.
			try {

				if (lights.get(position).state) {
					pageViews.get(position).findViewById(R.id.playlayout).setBackgroundResource(lightOnIcons[themeIndex - 1]);
				} else {
					pageViews.get(position).findViewById(R.id.playlayout).setBackgroundResource(lightOffIcons[themeIndex - 1]);
				}
				TextView lightname = (TextView) pageViews.get(position).findViewById(R.id.lightname);
				lightname.setTextColor(themeMoreColors[themeIndex - 1]);
				((ViewPager) container).addView(pageViews.get(position));
			} catch (Exception e) {
			}
			return pageViews.get(position);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int precent, boolean fromUser) {
		// Bands by percent: 0–4 gives line one, 5–16 two, 17–35 three and 36–48 four. 49–84 gives
		// five when the current led is in ledIdList and night otherwise. 85–100 gives five. For
		// example, 20 gives line three. brightness briefly holds the chosen drawable id and then
		// keeps the raw percent.
		if(brightness == null){
			brightness = precent;
		}
		if(precent<=4){//0-4
			brightness = lineOneIcons[themeIndex - 1];
		} else if (precent <= 16){//4-16
			brightness = lineTwoIcons[themeIndex - 1];
		} else if (precent <= 35){//16-35
			brightness = lineThreeIcons[themeIndex - 1];
		} else if (precent <= 48){
			brightness = lineFourIcons[themeIndex - 1];
		} else if (precent <= 84){
			if (HuatiUtils.ledIdList.contains(currentLedId)){
				brightness = lineFiveIcons[themeIndex - 1];
				delayedReset();
			}else {
				brightness = lineNightIcons[themeIndex - 1];
			}
			
		} else if (precent <= 100){
			brightness = lineFiveIcons[themeIndex - 1];
			delayedReset();
		} 
		logoImg.setBackgroundResource(brightness);
		brightness = precent;
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
		// Converts the drop point to a level. 0–4 gives 255, 5–16 gives 204, 17–35 gives 153,
		// 36–48 gives 76 and 85–100 gives 0, each with state 0, which removes the led from
		// ledIdList. 49–84 toggles the led: removed gives 0, added gives 1. For example, progress
		// 40 gives 76, which updateBrightnessIcon shows as line four.
		int state = 1;
		int precent = seekbar.getProgress(); 
		if(precent<=4){//0-4
			precent=255;
			state  =0;
		} else if (precent <= 16){//4-16
			precent=204;
			state  =0;
		} else if (precent <= 35){//16-35
			precent=153;
			state  =0;
		} else if (precent <= 48){
			precent=76;
			state  =0;
		} else if (precent <= 84){
			if (HuatiUtils.ledIdList.contains(currentLedId)) {
				HuatiUtils.ledIdList.remove(currentLedId);
				precent=0;
			} else {
				HuatiUtils.ledIdList.add(currentLedId);
				precent=1;
			}
			
		} else if (precent <= 100){
			precent=0;
			state  =0;
		} else {
			state  =0;
		}
		if(state ==0 ){
			HuatiUtils.ledIdList.remove(currentLedId);
		}

		// The level is recorded before the send, so onPageSelected can redraw it when the user
		// swipes back to this light.
		HuatiUtils.ledStates.put(currentLedId, precent);

		if (currentLedId != null) {
			// The level travels as the state argument, so the default array carries it at index
			// 11. Nothing is sent when no light is selected.
			sendLedCommand(currentLedId, precent, new int[0]);
		}
	}
	
	/**
	 * 延迟重置图标背景
	 */
	final void delayedReset() {
		// new Handler() binds to the calling thread's looper, so callers must be on a looper
		// thread such as the main thread. LightBackgroundUpdater runs 1000 ms later.
		new Handler().postDelayed(new LightBackgroundUpdater(this), 1000);
	}
}
