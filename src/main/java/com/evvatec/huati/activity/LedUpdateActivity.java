/*
 * Copies the name and ledid of each entry in LightConnections.connections into lights and shows
 * them through LightAdapter, one square button per light. The work runs through helper classes
 * that are handed this activity: LedInfoFetchTask, LedUpdateTask and LedDataSendTask each run on a
 * new thread, and four Handler subclasses take their results. Those helpers share this activity's
 * package-visible fields, such as selectedIndex, popupWindow, progressBar, timer and retryCount.
 * The popup views exist only after showUpdatingPopup has run. A receiver for
 * "com.evvatec.huati.lightlistener" is registered at the end of initViews and removed in
 * onDestroy.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.TransferSocket.ProgressListener;
import com.evvatec.huati.entity.LightInfo;
import com.evvatec.huati.entity.RegBackinfo;
import com.evvatec.huati.view.MyGridView;
import com.evvatec.huati.view.VerticalProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lists each connected light as a button in a grid and shows a popup while a light is updated.
 * Progress reported through onProgress goes to progressHandler. All theme arrays here are read
 * with themeIndex - 1, so themeIndex must be 1 to 4.
 */
public class LedUpdateActivity extends BaseActivity implements
		ProgressListener {

	/**
	 * Set in onCreate before initViews, because both showUpdatingPopup and LightAdapter.getView
	 * inflate their layouts through it.
	 */
	private LayoutInflater inflater = null;
	/**
	 * Filled by loadLights during initViews; the adapter indexes it by grid position, and
	 * showUpdatingPopup indexes it by selectedIndex.
	 */
	List<LightInfo> lights = new ArrayList<LightInfo>();
	LightAdapter adapter = null;
	private MyGridView gridView = null;

	private TextView themeTitleText = null;
	private LinearLayout topLayout = null;
	private ImageView topImage;

	/** logo图片数组 */
	private int[] logoImages = { R.drawable.pic_logo_pink,
			R.drawable.pic_logo_yellow, R.drawable.pic_logo_blue,
			R.drawable.pic_logo_green };
	/** 更新按钮颜色背景数组 */
	private int[] updateTypeBgs = { R.drawable.btn_updatetype_pink_bg,
			R.drawable.btn_updatetype_yellow_bg, R.drawable.btn_updatetype_blue_bg,
			R.drawable.btn_updatetype_green_bg };
	/** 更新按钮文字颜色数组 */
	private ColorStateList[] textColors = new ColorStateList[4];
	RegBackinfo regInfo = null;
	/**
	 * An index into lights, starting at 0, which showProgressAndUpdate passes to showUpdatingPopup
	 * to name the light in the popup title.
	 */
	int selectedIndex = 0;
	/**
	 * These three popup fields stay null until showUpdatingPopup assigns them.
	 */
	PopupWindow popupWindow = null;
	VerticalProgressBar progressBar = null;
	TextView progressText;
	/**
	 * Progress drawables in the same pink, yellow, blue and green order as the other theme arrays.
	 */
	private int[] seekBgs = { R.drawable.download_seek_pink_bg,
			R.drawable.download_seek_yellow_bg, R.drawable.download_seek_blue_bg,
			R.drawable.download_seek_green_bg };

	/** 广播接收 **/
	public BroadcastReceiver receiver = new LedListReceiver(this);

	@SuppressLint("HandlerLeak")
	private Handler stateHandler = new LedStateHandler(this);

	@SuppressLint("HandlerLeak")
	Handler updateCheckHandler = new LedUpdateCheckHandler(this);

	/**
	 * Package-visible so other classes in this package that receive the activity can use them;
	 * retryCount starts at 10.
	 */
	Timer timer = new Timer();
	int retryCount = 10;
	TimerTask timerTask = null;

	@SuppressLint("HandlerLeak")
	Handler updateDoneHandler = new LedUpdateDoneHandler(this);

	Handler progressHandler = new UpdateProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.led_update_layout);
		appContext = this;
		// The grid sizes each cell from this width: getView makes cells screenWidth / 3 on each
		// side.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		inflater = LayoutInflater.from(appContext);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setLeftButton("返回", 0);
		// Runs before the adapter is created, so the first getCount already sees every light.
		loadLights();

		// textColors must be filled before the adapter is attached, because getView reads
		// textColors[themeIndex - 1].
		Resources resources = getBaseContext().getResources();
		ColorStateList csl = resources
				.getColorStateList(R.drawable.app_update_select_pink_bg);
		this.textColors[0] = csl;
		csl = resources
				.getColorStateList(R.drawable.app_update_select_yellow_bg);
		this.textColors[1] = csl;
		csl = resources
				.getColorStateList(R.drawable.app_update_select_blue_bg);
		this.textColors[2] = csl;
		csl = resources
				.getColorStateList(R.drawable.app_update_select_green_bg);
		this.textColors[3] = csl;

		gridView = (MyGridView) findViewById(R.id.lightlistgridview);
		adapter = new LightAdapter();
		gridView.setAdapter(adapter);

		themeTitleText = (TextView) findViewById(R.id.themetitle);
		themeTitleText.setTextColor(themeColors[themeIndex - 1]);

		topLayout = (LinearLayout) findViewById(R.id.toplayout);
		topImage = (ImageView) findViewById(R.id.topimg);
		topLayout.setBackgroundColor(themeColors[themeIndex - 1]);

		// 设置logo大小
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				getWindowManager().getDefaultDisplay().getHeight() * 28 / 100 * 19 / 31,
				getWindowManager().getDefaultDisplay().getHeight() * 28 / 100);
		// The params above make the logo 28% of the screen height tall and 19/31 of that wide,
		// with integer division at each step. A height of 1920 gives 537 tall and 329 wide.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		topImage.setLayoutParams(params);

		topImage.setBackgroundResource(logoImages[themeIndex - 1]);

		// Paired with unregisterReceiver in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.evvatec.huati.lightlistener");
		registerReceiver(receiver, intentFilter);
	}

	/**
	 * Appends to lights without clearing it, so each call adds every connection again. Only
	 * lightname and ledid are copied into fresh LightInfo objects.
	 */
	private void loadLights() {
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			LightInfo info = new LightInfo();
			info.lightname = LightConnections.connections.get(i).lightname;
			info.ledid = LightConnections.connections.get(i).ledid;
			lights.add(info);
		}
	}

	/**
	 * Each call starts a new thread for LedInfoFetchTask, so the fetch never runs on the calling
	 * thread.
	 */
	final void startUpdateCheck() {
		Thread thread = new Thread(new LedInfoFetchTask(this));
		thread.start();
	}

	/**
	 * The popup is shown on the calling thread before LedUpdateTask's thread starts, so
	 * progressBar and progressText are assigned before the task can report anything.
	 */
	final void showProgressAndUpdate() {
		showUpdatingPopup(topImage, selectedIndex);
		new Thread(new LedUpdateTask(this)).start();
	}

	/**
	 * Sends the value-0 packet at once, then posts ProgressCompleteRunnable 2000 ms later. new
	 * Handler() binds to the calling thread's Looper, so this must be called from a thread that
	 * has one.
	 */
	void startUpdateAfterDelay() {
		sendPacket(0);
		Handler releaseHandler = new Handler();
		releaseHandler.postDelayed(new ProgressCompleteRunnable(this), 2000);
	}

	/**
	 * Builds a 13-int packet: slots 0 to 10 are copied from the fixed template, slot 11 holds
	 * value and slot 12 is 0. For example, sendPacket(0) yields {0,1,0,1,0,0,0,1,0,0,0,0,0}.
	 * LedDataSendTask sends it on a new thread.
	 */
	void sendPacket(int value) {
		int[] tmp = { 0, 1, 0, 1, 0, 0, 0, 1, 0, 0, 0 };
		int[] packet = new int[13];
		int i = 0;
		for (; i < tmp.length; i++)
			packet[i] = tmp[i];
		packet[11] = value;
		packet[12] = 0;
		Thread thread = new Thread(new LedDataSendTask(this, packet));
		thread.start();
	}

	@Override
	public void onProgress(int progress) {
		// The progress value travels in msg.what, so progressHandler handles it on its own looper
		// thread.
		Message msg = new Message();
		msg.what = progress;
		progressHandler.sendMessage(msg);
	}

	/**
	 * Any exception in here is caught and ignored. A failure part-way, such as an out-of-range
	 * position, leaves only the fields assigned before it.
	 */
	private void showUpdatingPopup(View parent, int position) {
		try {
			View view = inflater.inflate(
					R.layout.down_load_file_popupwindow, null);
			// A full-screen popup; the true argument makes it focusable.
			popupWindow = new PopupWindow(view,
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT, true);
			popupWindow.setContentView(view);

			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(false);

			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			// 在中间显示
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			// These views are looked up from the inflated popup view after it is shown, then
			// themed with seekBgs. The title reads "灯具" + the light's name + "正在进行更新".
			progressText = (TextView) view.findViewById(R.id.progress_tv);
			progressBar = (VerticalProgressBar) view
					.findViewById(R.id.progress);
			progressBar.setProgressDrawable(getResources().getDrawable(
					seekBgs[themeIndex - 1]));
			((TextView) view.findViewById(R.id.title)).setText("灯具"
					+ lights.get(position).lightname + "正在进行更新");

		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered at the end of initViews.
		unregisterReceiver(receiver);
	}

	/**
	 * Backs the grid with one item per entry in lights. The item id is simply its position.
	 */
	class LightAdapter extends BaseAdapter {
		/**
		 * Gives code that receives this adapter a way to reach the enclosing activity.
		 */
		final LedUpdateActivity activity = LedUpdateActivity.this;

		@Override
		public int getCount() {
			return lights.size();
		}

		@Override
		public Object getItem(int position) {
			return lights.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// item views are always inflated anew, never recycled
			if (true) {
				holder = new ViewHolder();
				// Inflated with a null parent, so the item root's XML layout params are not
				// applied; the container gets explicit params below.
				convertView = inflater.inflate(R.layout.led_update_item, null);

				holder.button = (Button) convertView.findViewById(R.id.onebtn);
				holder.container = (RelativeLayout) convertView
						.findViewById(R.id.rela);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Square cells a third of the screen width on each side: a 1080-pixel-wide screen
			// gives 360 x 360.
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					screenWidth / 3, screenWidth / 3);
			holder.container.setLayoutParams(params);
			holder.button.setBackgroundResource(updateTypeBgs[themeIndex - 1]);
			holder.button.setTextColor(textColors[themeIndex - 1]);
			holder.button.setText(lights.get(position).lightname);
			// The position stored in the tag is the only per-item data the new listener gets,
			// besides this adapter.
			holder.button.setTag(position);
			holder.button.setOnClickListener(new LedItemClickListener(this));
			return convertView;
		}
		class ViewHolder {
			Button button;
			RelativeLayout container;
		}
	}
}
