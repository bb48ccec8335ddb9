/*
 * Shows the settings screen: a themed header image above a grid of six menu buttons, each with
 * four theme backgrounds. GridAdapter builds each cell, tags the button with its position and
 * attaches a SettingMenuClickListener. showFeedbackPopup opens a full-screen feedback form whose
 * send button leads to submitFeedback, which starts a FeedbackSendTask thread. addVolumeView
 * appends pie-chart rows to pieLayout. When a child returns result code 100, the theme is reloaded
 * from preferences and the views are rethemed; the back key then passes 100 on to this activity's
 * caller.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.entity.VolumeInfo;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.view.MyGridView;
import com.evvatec.huati.view.PiePaintView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 设置界面
 */
public class SettingAcitivity extends BaseActivity {
	private LinearLayout topLayout = null;
	private MyGridView gridView = null;
	private ImageView topImg;
	/**
	 * Each four-entry theme table is indexed by themeIndex - 1.
	 */
	private int[] topBackgrounds = { R.drawable.pic_top_pink,
			R.drawable.pic_top_yellow, R.drawable.pic_top_blue,
			R.drawable.pic_top_green };
	private LayoutInflater inflater = null;
	private int displayWidth = 0;
	/**
	 * Read from the home_ico_space dimension and used in the grid cell size calculation.
	 */
	private int itemSpace = 0; // 网格中视图的边距
	/**
	 * Set once a child activity returns 100; onKeyDown then reports 100 as this activity's result.
	 */
	boolean themeChanged = false;
	/**
	 * Position i in the grid takes title i and itemBackgrounds entry i, so this order must match
	 * the order of the add calls in initViews.
	 */
	private String[] menuTitles = { "更换皮肤", "更新灯具", "使用帮助", "软件更新", "意见反馈",
			"退出登录" };
	private int[] updateBackgrounds = { R.drawable.btn_update_pink_bg,
			R.drawable.btn_update_yellow_bg, R.drawable.btn_update_blue_bg,
			R.drawable.btn_update_green_bg }; // 更新灯具
	private int[] volumeBackgrounds = { R.drawable.btn_selectvolume_pink_bg,
			R.drawable.btn_selectvolume_yellow_bg,
			R.drawable.btn_selectvolume_blue_bg,
			R.drawable.btn_selectvolume_green_bg };// 使用帮助
	private int[] softwareBackgrounds = { R.drawable.btn_software_pink_bg,
			R.drawable.btn_software_yellow_bg, R.drawable.btn_software_blue_bg,
			R.drawable.btn_software_green_bg };// 软件更新
	private int[] themeBackgrounds = { R.drawable.btn_changetheme_pink_bg,
			R.drawable.btn_changetheme_yellow_bg,
			R.drawable.btn_changetheme_blue_bg,
			R.drawable.btn_changetheme_green_bg };// 更换皮肤
	private int[] feedBackgrounds = { R.drawable.btn_feed_pink_bg,
			R.drawable.btn_feed_yellow_bg, R.drawable.btn_feed_blue_bg,
			R.drawable.btn_feed_green_bg };// 意见反馈
	private int[] logoutBackgrounds = { R.drawable.btn_loginout_pink_bg,
			R.drawable.btn_loginout_yellow_bg, R.drawable.btn_loginout_blue_bg,
			R.drawable.btn_loginout_green_bg }; // 退出登录
	private int[] feedTitleBackgrounds = { R.drawable.feedback_title_bg_pink,
			R.drawable.feedback_title_bg_yellow,
			R.drawable.feedback_title_bg_blue,
			R.drawable.feedback_title_bg_green }; // 意见反馈dialog
	/**
	 * Holds one theme table per menu item, appended in initViews in menuTitles order.
	 */
	private List<int[]> itemBackgrounds = new ArrayList<int[]>();
	PopupWindow feedPopup = null;
	/**
	 * addVolumeView adds nothing while pieLayout is null.
	 */
	private PopupWindow piePopup = null;
	private LinearLayout pieLayout = null;
	@SuppressLint("HandlerLeak")
	Handler feedbackHandler = new FeedbackResultHandler(this);
	private ScheduledExecutorService scheduler;
	private Handler volumeHandler = new VolumeUpdateHandler(this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.setting_layout);
		appContext = this;
		// Display width in pixels; the header, grid and pie sizes are all derived from it.
		displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		itemSpace = (int) getResources().getDimension(R.dimen.home_ico_space);
		inflater = LayoutInflater.from(appContext);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		topLayout = (LinearLayout) findViewById(R.id.toplayout);
		// The header takes two fifths of the screen height, with integer division first: 1920
		// gives 1920 / 5 * 2 = 768.
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				screenHeight / 5 * 2);
		topLayout.setLayoutParams(lps);
		// This initial size (for a width of 1080, 600 by 480) is replaced by setupViews.
		RelativeLayout.LayoutParams parmas = new RelativeLayout.LayoutParams(
				(int) (displayWidth / 1.8), (int) (displayWidth / 2.25));
		parmas.addRule(RelativeLayout.CENTER_IN_PARENT);
		topImg = (ImageView) findViewById(R.id.topimg);
		topImg.setLayoutParams(parmas);

		gridView = (MyGridView) findViewById(R.id.setgridview);
		// The add order must match menuTitles.
		itemBackgrounds.add(themeBackgrounds);
		itemBackgrounds.add(updateBackgrounds);
		itemBackgrounds.add(volumeBackgrounds);
		itemBackgrounds.add(softwareBackgrounds);
		itemBackgrounds.add(feedBackgrounds);
		itemBackgrounds.add(logoutBackgrounds);
		setupViews();
	}

	private void setupViews() {
		setLeftButton("返回", 0);
		// The back button in the title bar closes through CloseActivityClickListener.
		leftLayout.setOnClickListener(new CloseActivityClickListener(this));

		topLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		// Integer division happens before multiplying: a width of 1080 gives 120 * 5 = 600 by 120
		// * 4 = 480.
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
				displayWidth / 9 * 5, displayWidth / 9 * 4);
		lps.addRule(RelativeLayout.CENTER_IN_PARENT);
		topImg.setLayoutParams(lps);
		topImg.setBackgroundResource(topBackgrounds[themeIndex - 1]);
		// A new adapter is set on each call, so after a theme change every cell is rebuilt with
		// the new backgrounds.
		gridView.setAdapter(new GridAdapter());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 signals a theme change. An empty themeid preference leaves themeIndex as
		// it was, and a non-numeric one makes parseInt throw.
		if (resultCode == 100) {
			themeChanged = true;
			if (!"".equals(PreferenceUtil.getPreference(this, "themeid"))) {
				themeIndex = Integer.parseInt(PreferenceUtil
						.getPreference(this, "themeid"));
			}
			setupViews();
		}
	}

	/** 关闭当前界面 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (themeChanged) {
				// setResult must come before finish for the caller to receive 100.
				setResult(100);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 显示意见反馈界面 */
	final void showFeedbackPopup() {
		// Each call inflates a fresh form and replaces feedPopup with a new PopupWindow.
		View view = inflater.inflate(R.layout.feedback_popupwidow_layout, null);
		feedPopup = new PopupWindow(view, FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, true);
		feedPopup.setContentView(view);
		feedPopup.setFocusable(true);
		feedPopup.setOutsideTouchable(false);
		feedPopup.setBackgroundDrawable(new BitmapDrawable());
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		RelativeLayout titleLayout = (RelativeLayout) view
				.findViewById(R.id.feedtitlelayout);
		titleLayout.setBackgroundResource(feedTitleBackgrounds[themeIndex - 1]);
		ImageView disButton = (ImageView) view.findViewById(R.id.disimg);
		final EditText contentEdit = (EditText) view
				.findViewById(R.id.feedcontent);
		disButton.setOnClickListener(new DismissFeedbackPopupListener(this));
		Button sendButton = (Button) view.findViewById(R.id.sendbtn);
		sendButton
				.setOnClickListener(new FeedbackSubmitClickListener(this, contentEdit));
		// showAsDropDown anchors the popup to a separately inflated copy of setting_layout.
		View parentView = inflater.inflate(R.layout.setting_layout, null);
		feedPopup.showAsDropDown(parentView);
	}

	/** 提交意见反馈 */
	final void submitFeedback(String content) {
		// Only an exactly empty string is rejected; whitespace-only content is not trimmed here
		// and goes through.
		if ("".equals(content)) {
			showToast("反馈内容不能为空!!");
		} else {
			showProgress("正在提交...");
			// The send runs on a worker thread while the progress indicator shows.
			new Thread(new FeedbackSendTask(this, content)).start();
		}
	}

	/** 添加灯具容量显示 */
	void addVolumeView(int i, VolumeInfo info) {
		if (pieLayout != null) {
			View vi = inflater.inflate(R.layout.pie_layout_item, null);
			TextView nameText = (TextView) vi.findViewById(R.id.lightname);
			nameText.setText(info.name);
			PiePaintView paintView = (PiePaintView) vi.findViewById(R.id.pieview);
			// The pie is square, about 31.6% of the display width; a width of 1080 gives (int)
			// 341.05 = 341 px.
			LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
					(int) (displayWidth * 0.3157894736842105),
					(int) (displayWidth * 0.3157894736842105));
			TextView avable = (TextView) vi.findViewById(R.id.avable);
			// The view named avable shows the getunaviable amount labelled as used, in the deeper
			// theme colour; unavable shows getaviable labelled as available.
			avable.setText(info.getunaviable() + "G已用");
			avable.setTextColor(themeMoreColors[themeIndex - 1]);
			TextView unavable = (TextView) vi.findViewById(R.id.unavable);
			unavable.setText(info.getaviable() + "G可用");
			unavable.setTextColor(themeColors[themeIndex - 1]);
			paintView.setLayoutParams(lps);
			// setValues takes the available amount first, then the used amount.
			paintView.setValues(info.getaviable(), info.getunaviable());
			paintView.setShdow(themeColors[themeIndex - 1]);
			paintView.setDeep(themeMoreColors[themeIndex - 1]);
			pieLayout.addView(vi);
		}
	}

	/** 网格中的每一个元素视图适配器 */
	class GridAdapter extends BaseAdapter {
		final SettingAcitivity settingActivity = SettingAcitivity.this;

		@Override
		public int getCount() {
			// Always six cells, one per menu title.
			return menuTitles.length;
		}

		@Override
		public Object getItem(int arg0) {
			return menuTitles[arg0];
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ViewHolder holder = null;
			// holder is always null here, so a fresh item view is inflated every time
			if (holder == null) {
				holder = new ViewHolder();
				// Because of the null check, the recycled arg1 is discarded and replaced by a new
				// inflation on every call.
				arg1 = inflater.inflate(R.layout.setting_gridview_item, null);
				holder.itemButton = (Button) arg1.findViewById(R.id.itemimg);
				holder.itemText = (TextView) arg1.findViewById(R.id.itemtext);
				arg1.setTag(holder);
			} else {
				holder = (ViewHolder) arg1.getTag();
			}
			// Each cell button is a square of (width - 10 * itemSpace) / 3; for example, 1080 with
			// itemSpace 15 gives (1080 - 150) / 3 = 310.
			RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
					(displayWidth - itemSpace * 10) / 3,
					(displayWidth - itemSpace * 10) / 3);
			holder.itemButton.setLayoutParams(lps);
			holder.itemText.setText(menuTitles[arg0]);
			// get(arg0) picks the menu item's theme table, then themeIndex - 1 picks the colour.
			holder.itemButton.setBackgroundResource(itemBackgrounds.get(arg0)[themeIndex - 1]);
			// The position tag lets the one listener type tell which menu item was tapped; the
			// listener is given this adapter, not the activity.
			holder.itemButton.setTag(arg0);
			holder.itemButton.setOnClickListener(new SettingMenuClickListener(this));
			return arg1;
		}

		class ViewHolder {
			Button itemButton;
			TextView itemText;
		}
	}
}
