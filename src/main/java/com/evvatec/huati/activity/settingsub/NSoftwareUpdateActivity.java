/*
 * Presents the update screen for the app and the LED, with colors chosen by themeIndex. onCreate
 * hides the version and size labels when the upgradeApp extra is empty, and hides the info label
 * when upgradeLed is empty. The single update row is wired to UpdateNowClickListener. The app path
 * posts an ongoing notification, starts ApkDownloadThread, and installApk opens the installer. The
 * LED path shows a full-screen progress popup and runs LedUpdateTask on its own thread.
 */
package com.evvatec.huati.activity.settingsub;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.view.VerticalProgressBar;
import com.shelwee.uilistview.ui.UiListView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class NSoftwareUpdateActivity extends BaseActivity {
	@SuppressWarnings("unused")
	private static final int defaultValue = 0;
	private ImageView leftImage;

	private LinearLayout topLayout = null;
	private LinearLayout headLayout = null;

	/**
	 * Picked with themeIndex - 1, like iconResources and colorResources, so themeIndex is expected
	 * to run from 1 to 4 to match the four entries.
	 */
	private int[] progressDrawables = new int[] {
			R.drawable.download_seek_pink_bg,
			R.drawable.download_seek_yellow_bg,
			R.drawable.download_seek_green_bg,
			R.drawable.download_seek_blue_bg };
	VerticalProgressBar progressBar = null;
	PopupWindow progressPopup = null;
	TextView versionText, appSizeText, infoText, progressText;
	private LayoutInflater inflater = null;

	private int displayWidth = 0;

	int nextPercent = 5;
	long contentLength;

	int downloadedBytes = 0;
	boolean checking = false;
	String upgradeApp, upgradeLed;

	private int[] iconResources = { R.drawable.m_software,R.drawable.m_software_yellow,R.drawable.m_software_blue,R.drawable.m_software };
	private int[] colorResources = { R.color.huan_selesleeptopbgpink,	R.color.huan_selesleeptopbgyellow,R.color.huan_selesleeptopbgblue,R.color.huan_selesleeptopbggreen };

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.n_software);
		// The inflater built at the end of onCreate is taken from appContext, so it is assigned
		// here before anything else needs it.
		appContext = this;

		
		// Read before initViews because initListView sizes layout parameters from displayWidth;
		// left at 0, they would come out 0 by 0.
		this.displayWidth = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		
		initViews();

		upgradeApp = getIntent().getStringExtra("upgradeApp");
		upgradeLed = getIntent().getStringExtra("upgradeLed");

		if (ObjectUtil.isEmpty(upgradeApp)) {
			versionText.setVisibility(View.INVISIBLE);
			appSizeText.setVisibility(View.INVISIBLE);
		}
		if (ObjectUtil.isEmpty(upgradeLed)) {
			infoText.setVisibility(View.INVISIBLE);
		}
		// showProgressPopup inflates with this, so an update must not start before onCreate
		// reaches this line.
		inflater = LayoutInflater.from(appContext);

		
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		topLayout = (LinearLayout) findViewById(R.id.toplayout);
		// Integer division runs first: a screenHeight of 1920 gives 1920 / 5 * 2 = 768 pixels for
		// the top area.
		LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, screenHeight / 5 * 2);
		topLayout.setLayoutParams(topLayoutParams);

		headLayout = (LinearLayout) findViewById(R.id.head);
		leftImage = (ImageView) findViewById(R.id.leftImg);

		versionText = (TextView) findViewById(R.id.version);
		appSizeText = (TextView) findViewById(R.id.appSize);
		infoText = (TextView) findViewById(R.id.info);
		
		// A themeIndex of 2 reads index 1, which gives yellow text and the yellow icon.
		versionText.setTextColor(getResources().getColor(colorResources[themeIndex-1]));
		appSizeText.setTextColor(getResources().getColor(colorResources[themeIndex-1]));
		infoText.setTextColor(getResources().getColor(colorResources[themeIndex-1]));
		ImageView img = (ImageView)this.findViewById(R.id.leftImg);
		img.setBackgroundResource(iconResources[themeIndex-1]);

		initListView();
	}

	@SuppressWarnings("deprecation")
	private void initListView() {

		this.setLeftButton("返回", Gravity.NO_GRAVITY);
		
		
		leftLayout.setOnClickListener(new CloseClickListener(this));
		
		topLayout.setBackgroundColor(
				themeColors[themeIndex - 1]);
		headLayout.setBackgroundColor(
				themeColors[themeIndex - 1]);

		// With a 1080-pixel display the box is 1080 / 9 * 5 = 600 wide and 1080 / 9 * 4 = 480
		// high, centered in its parent.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				this.displayWidth / 9 * 5, this.displayWidth / 9 * 4);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		UiListView modeset = (UiListView) findViewById(R.id.update);
		modeset.addBasicItem("立即更新");
		modeset.commit(themeIndex);
		modeset.setClickListener(new UpdateNowClickListener(this));
	}

	NotificationManager notificationManager;
	Notification notification;

	/**
	 * Keeps the manager and notification in fields so other code can reach the entry posted under
	 * id 0. FLAG_ONGOING_EVENT stops the user from swiping it away. Tapping it opens the installer
	 * for huati/Huati.apk on external storage, and the download thread starts last.
	 */
	void showDownloadNotification(Context context, String apkPath) {
		notificationManager = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.ic_launcher, "开始下载",
				System.currentTimeMillis());
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.download_notification_layout);
		contentView.setTextViewText(R.id.fileName, "Huati.apk");
		notification.contentView = contentView;

		Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
		notificationIntent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/huati/", "Huati.apk")),
				"application/vnd.android.package-archive");
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		notification.contentIntent = contentIntent;

		notificationManager.notify(0, notification);

		startDownloadThread(apkPath, context);
	}

	public void startDownloadThread(String apkPath, Context context) {
		new ApkDownloadThread(this, apkPath, context).start();
	}

	/**
	 * Opens the system package installer for filePath through ACTION_VIEW with the APK MIME type.
	 * The printout of size, readability and existence helps tell a missing or partial file apart
	 * from an installer problem.
	 */
	final void installApk(String filePath) {

		System.out.println("filePath : " + filePath);
		File apkFile = new File(filePath);
		Intent i = new Intent();
		System.out.println("安装apk ：" + apkFile.getName() + " : "
				+ apkFile.length() + "--" + apkFile.getPath() + "--"
				+ apkFile.canRead() + "--" + apkFile.exists());
		i.setAction(android.content.Intent.ACTION_VIEW);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(i);
	}

	/**
	 * The popup is shown first on the calling thread, so its progress views are assigned before
	 * LedUpdateTask starts in parallel.
	 */
	final void showDownloadProgress() {

		showProgressPopup(leftImage);

		new Thread(new LedUpdateTask(this)).start();
	}

	private void showProgressPopup(View v) {
		try {
			View contentView = inflater.inflate(
					R.layout.down_load_file_popupwindow, null);
			progressPopup = new PopupWindow(contentView,
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, true);
			progressPopup.setContentView(contentView);
			progressPopup.setFocusable(true);
			progressPopup.setOutsideTouchable(false);
			progressPopup.setBackgroundDrawable(new BitmapDrawable());
			contentView.setFocusable(true);
			contentView.setFocusableInTouchMode(true);
			progressPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
			// These views are looked up only after showAtLocation. If inflating or showing throws,
			// the catch leaves progressText and progressBar as they were.
			progressText = (TextView) contentView.findViewById(R.id.progress_tv);
			progressBar = (VerticalProgressBar) contentView.findViewById(R.id.progress);
			progressBar
					.setProgressDrawable(getResources().getDrawable(
							progressDrawables[themeIndex - 1]));
			TextView titleText = (TextView) contentView.findViewById(R.id.title);
			titleText.setText("灯具正在进行更新");
			
		} catch (Exception e) {
		}
	}

	/**
	 * Sends flag 0 on a worker thread, then runs CompleteTask 2000 ms later on the calling
	 * thread's Looper. This must therefore be called from a thread that has one, such as the UI
	 * thread.
	 */
	void startUpdateAfterDelay() {
		sendUpdateRequest(0);
		new Handler().postDelayed(new CompleteTask(this), 2000);
	}

	/**
	 * These handlers are created during construction on the main thread, so their messages are
	 * handled there.
	 */
	Handler notificationHandler = new DownloadProgressHandler(this);
	Handler ledProgressHandler = new ProgressHandler(this);

	Timer timer = new Timer();
	int pollInterval = 10;
	TimerTask timerTask = null;
	@SuppressLint("HandlerLeak") 
	Handler updateResultHandler = new UpdateResultHandler(this);

	/**
	 * Tracing flag 0: positions 1, 3 and 7 are 1 and the rest of the first eleven stay 0, then
	 * data[11] = 0 and data[12] = 0. That gives 0,1,0,1,0,0,0,1,0,0,0,0,0. SendDataTask sends it
	 * on a new thread, so the caller does not wait.
	 */
	void sendUpdateRequest(int flag) {
		// 11 fixed values, followed by the flag and a trailing zero
		int[] dataList = new int[11];
		dataList[1] = 1;
		dataList[3] = 1;
		dataList[7] = 1;

		int[] data = new int[13];
		for (int i = 0; i < dataList.length; i++) {
			data[i] = dataList[i];
		}

		data[11] = flag;
		data[12] = 0;
		
		Thread thread = new Thread(new SendDataTask(this, data));
		thread.start();
	}

	/**
	 * Compares ids as strings, so values of different numeric types still match, and returns the
	 * first matching position in LightConnections.connections. Null means no connection has the
	 * chosen id, so callers must check before indexing.
	 */
	final Integer findLedIndex() {
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			if ((HuatiUtils.chosenLedId + "").equals(LightConnections.connections.get(i).ledid + "")) {
				return i;
			}
		}
		return null;
	}

}
