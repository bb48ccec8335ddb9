/*
 * Update screen with two themed square buttons: the first starts a version check on a
 * VersionCheckTask thread, the second opens LedUpdateActivity. A download shows an ongoing
 * notification, creates the save folder and starts a SoftwareUpdateDownloadThread. The handlers,
 * saveDir and notification fields are package-visible so those helper classes can reach them
 * through the activity. installApk hands a saved file to the system package installer.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.evvatec.huati.entity.AppUpdaInfo;

import java.io.File;

import org.apache.http.util.VersionInfo;

/**
 * 软件升级
 */
public class SoftwareUpdateAcitivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "Updata";
	private static final int DEFAULT_VALUE = 0;

	private RelativeLayout sunLayout;
	private RelativeLayout moonLayout;
	private LinearLayout topLayout = null;
	long apkLength;
	int downloadedBytes = 0;
	int progressStep = 5;

	private ImageView topImage;
	private TextView themeTitleText = null;
	private Button oneButton;
	private Button twoButton;
	private Context context;
	private int[] logoImages =
		{
			R.drawable.pic_logo_pink,
			R.drawable.pic_logo_yellow,
			R.drawable.pic_logo_blue,
			R.drawable.pic_logo_green};
	/**
	 * Filled in initViews in the same pink, yellow, blue, green order as the other theme arrays.
	 */
	private ColorStateList[] buttonColors = new ColorStateList[4];

	private int[] buttonBackgrounds =
		{
			R.drawable.btn_updatetype_pink_bg,
			R.drawable.btn_updatetype_yellow_bg,
			R.drawable.btn_updatetype_blue_bg,
			R.drawable.btn_updatetype_green_bg};
	AppUpdaInfo updateInfo = null;
	private VersionInfo versionInfo;

	private int icoSpace = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.software_update_layout);
		// Must be set before initViews and any progress or toast call, since BaseActivity builds
		// dialogs and toasts on appContext.
		appContext = this;
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		// Gap between home icons, used by initLayout to size the two buttons.
		icoSpace = (int) getResources().getDimension(R.dimen.home_ico_space);
		initViews();

	}

	@Override
	protected void initViews() {
		// Binds the shared title bar first; initLayout needs leftLayout and rightLayout from it.
		super.initViews();
		topLayout = (LinearLayout) findViewById(R.id.toplayout);
		topImage = (ImageView) findViewById(R.id.topimg);
		themeTitleText = (TextView) findViewById(R.id.themetitle);
		// themeIndex comes from BaseActivity.onCreate and must be 1 to 4.
		themeTitleText.setTextColor(themeColors[themeIndex - 1]);

		sunLayout = (RelativeLayout) findViewById(R.id.sunlayout);
		sunLayout.setOnClickListener(this);

		moonLayout = (RelativeLayout) findViewById(R.id.moonlayout);
		moonLayout.setOnClickListener(this);

		oneButton = (Button) findViewById(R.id.onebtn);
		oneButton.setOnClickListener(this);

		twoButton = (Button) findViewById(R.id.twobtn);
		twoButton.setOnClickListener(this);

		Resources rs = getBaseContext().getResources();
		ColorStateList csl = rs.getColorStateList(R.drawable.app_update_select_pink_bg);
		buttonColors[0] = csl;

		csl = rs.getColorStateList(R.drawable.app_update_select_yellow_bg);
		buttonColors[1] = csl;

		csl = rs.getColorStateList(R.drawable.app_update_select_blue_bg);
		buttonColors[2] = csl;

		csl = rs.getColorStateList(R.drawable.app_update_select_green_bg);
		buttonColors[3] = csl;

		// Runs last because it uses the colour lists filled just above.
		initLayout();

	}

	private void initLayout() {
		setLeftButton("返回", 0);
		// Taps on rightLayout reach onClick but match neither button id, so they fall to default.
		rightLayout.setOnClickListener(this);

		topLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		// The logo is 28% of the display height, with width in a 19:31 ratio, using integer
		// division at each step. A 1920 px display gives 1920*28/100 = 537 px high and 537*19/31 =
		// 329 px wide.
		RelativeLayout.LayoutParams topLayoutParams =
			new RelativeLayout.LayoutParams(
				getWindowManager().getDefaultDisplay().getHeight() * 28 / 100 * 19 / 31,
				getWindowManager().getDefaultDisplay().getHeight() * 28 / 100);
		topLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topImage.setLayoutParams(topLayoutParams);

		topImage.setBackgroundResource(logoImages[themeIndex - 1]);

		// Each button is a square whose side is the screen width minus six icon gaps, divided by
		// three: width 1080 with icoSpace 20 gives (1080-120)/3 = 320 px. Both buttons share this
		// params object.
		RelativeLayout.LayoutParams oneParams =
			new RelativeLayout.LayoutParams(
				(screenWidth - icoSpace * 6) / 3,
				(screenWidth - icoSpace * 6) / 3);
		oneParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		oneButton.setLayoutParams(oneParams);
		twoButton.setLayoutParams(oneParams);

		oneButton.setBackgroundResource(buttonBackgrounds[themeIndex - 1]);
		oneButton.setTextColor(buttonColors[themeIndex - 1]);
		
		twoButton.setBackgroundResource(buttonBackgrounds[themeIndex - 1]);
		twoButton.setTextColor(buttonColors[themeIndex - 1]);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.onebtn:
				checkUpdate();
				break;
			case R.id.twobtn:
				startActivity(new Intent(appContext, LedUpdateActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * 检测升级
	 */
	private void checkUpdate() {
		// The dialog stays up until hideProgress is called somewhere.
		showProgress("正在检测新版本...");
		new Thread(new VersionCheckTask(this)).start();
	}

	boolean checking = false;
	/**
	 * Created when the activity is constructed on the main thread, so tasks posted through it run
	 * there.
	 */
	Handler mainHandler = new Handler();

	@SuppressLint("HandlerLeak")
	Handler checkHandler = new UpdateResultHandler(this);

	String saveDir = "";

	/**
	 * True only when the storage state equals MEDIA_MOUNTED.
	 */
	public static boolean isExternalStorageMounted() {
		String stage = Environment.getExternalStorageState();
		return stage.equals(Environment.MEDIA_MOUNTED);
	}

	NotificationManager notificationManager;

	Notification notification;

	void showDownloadNotification(Context context, String url) {
		// saveDir is chosen before the download thread starts: the huati folder on external
		// storage when mounted, otherwise under the app's files directory.
		if (isExternalStorageMounted()) {
			saveDir = Environment.getExternalStorageDirectory() + "/huati/";
		} else {
			saveDir = appContext.getFilesDir().getAbsolutePath() + "/huati/";
		}
		notificationManager =
			(NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
		notification =
			new Notification(R.drawable.ic_launcher, "开始下载", System.currentTimeMillis());
		// FLAG_ONGOING_EVENT marks the notification as ongoing.
		notification.flags = Notification.FLAG_ONGOING_EVENT; // 发布一个进行中的通知

		RemoteViews mRemoteViews =
			new RemoteViews(context.getPackageName(), R.layout.download_notification_layout);
		mRemoteViews.setTextViewText(R.id.fileName, "Huati.apk");
		notification.contentView = mRemoteViews;

		File path = new File(saveDir);
		if (!path.exists()) {
			// mkdirs also creates missing parent folders.
			path.mkdirs();
		}
		// 点击通知行为
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
			Uri.fromFile(new File(saveDir, "Huati.apk")),
			"application/vnd.android.package-archive");
		// Tapping the notification opens the package installer on Huati.apk inside saveDir.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.contentIntent = contentIntent;
		// Uses id 0, so a later notify with id 0 replaces this notification.
		notificationManager.notify(0, notification);

		downloadApk(url, context);
	}

	Handler downloadHandler = new SoftwareUpdateProgressHandler(this);

	public void downloadApk(String url, Context context) {
		// Returns at once; the thread is given this activity so it can reach the shared fields and
		// handlers.
		Thread t = new SoftwareUpdateDownloadThread(this, url, context);
		t.start();
	}

	final void installApk(String filePath) {
		System.out.println("filePath : " + filePath);
		File f = new File(filePath);
		Intent i = new Intent();
		System.out.println("安装apk ："
			+ f.getName()
			+ " : "
			+ f.length()
			+ "--"
			+ f.getPath()
			+ "--"
			+ f.canRead()
			+ "--"
			+ f.exists());

		i.setAction(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK starts the installer in its own task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
		startActivity(i);
	}

	public void postInstallPrompt(Context context) {
		// Posts a NoopTask to run on the main thread; context is not used.
		mainHandler.post(new NoopTask(this));
	}

	public void installFromExternalStorage(Context context) {
		// Opens the installer on Huati.apk at the root of external storage, not in the huati
		// folder that showDownloadNotification uses.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment
			.getExternalStorageDirectory(), "Huati.apk")),
			"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
