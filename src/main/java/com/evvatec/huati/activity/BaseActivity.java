/*
 * Base screen for the app's activities. On creation it pushes itself onto ActivityStack, reads the
 * stored theme number, loads the four theme colour pairs and records the display size. On destroy
 * it pops itself from the stack. Subclasses set their content view, call initViews, then use the
 * title and button helpers, which pick resources by themeIndex - 1, so themeIndex must stay
 * between 1 and 4. Progress dialogs and toasts are built on the static appContext. onResume
 * rereads the theme and, when HuatiUtils.currentMode is 2, restarts the background services.
 */
package com.evvatec.huati.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.util.ActivityStack;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.AlarmServiceHelper;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.ServerConnectServiceHelper;

/**
 * activity基类
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Shared by every subclass and by the static getThemeId. The progress and toast helpers build
	 * on it, so a subclass must set it, as SoftwareUpdateAcitivity does in onCreate, before
	 * calling them.
	 */
	public static Context appContext = null;

	private RelativeLayout titleLayout = null;

	private ImageView titleImage;
	private TextView titleText;
	private ImageView leftImage;
	private TextView leftText;

	private ImageView rightImage;
	private TextView rightText;
	public LinearLayout leftLayout;
	public LinearLayout rightLayout;
	/** 左侧返回按钮的主题背景数组 */
	private int[] leftBackIcons =
		{
			R.drawable.btn_back_pink_bg,
			R.drawable.btn_back_yellow_bg,
			R.drawable.btn_back_blue_bg,
			R.drawable.btn_back_green_bg};

	/** 等待进度条 */
	private ProgressDialog progressDialog = null;

	/**
	 * One-based theme number. The default 4 selects entry 3 (green) of each four-entry theme
	 * array.
	 */
	public int themeIndex = 4;
	/**
	 * Indexed with themeIndex - 1 in the order pink, yellow, blue, green; themeMoreColors uses the
	 * same order.
	 */
	protected int[] themeColors = new int[4];
	protected int[] themeMoreColors = new int[4];

	protected int screenWidth = 0;
	protected int screenHeight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed first so the stack holds this activity for its whole life; onDestroy pops it.
		ActivityStack.getInstance().push(this);

		// An empty stored value means no theme was chosen, so the default 4 is kept. Otherwise the
		// stored text is parsed as the theme number.
		if (!"".equals(PreferenceUtil.getString(this, "themeid"))) {
			themeIndex = Integer.parseInt(PreferenceUtil.getString(this, "themeid"));
		}

		themeColors[0] = getResources().getColor(R.color.pink);
		themeColors[1] = getResources().getColor(R.color.yellow);
		themeColors[2] = getResources().getColor(R.color.blue);
		themeColors[3] = getResources().getColor(R.color.green);

		themeMoreColors[0] = getResources().getColor(R.color.pinkmore);
		themeMoreColors[1] = getResources().getColor(R.color.yellowmore);
		themeMoreColors[2] = getResources().getColor(R.color.bluemore);
		themeMoreColors[3] = getResources().getColor(R.color.greenmore);
		
		// When the activity is recreated, this restores the two CrashHandler counters that
		// onSaveInstanceState wrote under "sh" and "sw".
		if (savedInstanceState != null) {
			CrashHandler.retryCount = savedInstanceState.getInt("sh");
			CrashHandler.sleepCount = savedInstanceState.getInt("sw");
		}
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
	}

	/**
	 * Must run after the subclass calls setContentView, because findViewById finds nothing before
	 * that; every title and button helper below uses these fields.
	 */
	protected void initViews() {
		leftLayout = (LinearLayout) findViewById(R.id.leftlayout);
		rightLayout = (LinearLayout) findViewById(R.id.rightlayout);
		leftImage = (ImageView) findViewById(R.id.leftimg);
		rightImage = (ImageView) findViewById(R.id.rightimg);
		titleImage = (ImageView) findViewById(R.id.titleimg);
		leftText = (TextView) findViewById(R.id.lefttext);
		rightText = (TextView) findViewById(R.id.rightext);
		titleText = (TextView) findViewById(R.id.titletext);

		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
	}

	/**
	 * 设置标题文字
	 * 
	 * @param title
	 *            String 标题内容
	 */
	protected void setTitleText(String title, int chooseColor,float textSize) {
		titleText.setVisibility(View.VISIBLE);
		// 0 means use the theme's darker colour: themeIndex 2 picks themeMoreColors[1],
		// yellowmore. Any other value is used as the colour itself, and a textSize of 0 keeps the
		// view's current size.
		if (chooseColor == 0) {

			titleText.setTextColor(themeMoreColors[themeIndex - 1]);
		} else {
			titleText.setTextColor(chooseColor);
		}
		if(textSize!=0){
			titleText.setTextSize(textSize);
		}
		titleText.setText(title);
	}

	/**
	 * 设置标题图片
	 * 
	 * @param resId
	 *            int 资源ID
	 */
	protected void setTitleImage(int resId) {
		titleImage.setVisibility(View.VISIBLE);
		titleImage.setBackgroundResource(resId);
	}

	/**
	 * 设置左侧按钮
	 * 
	 * @param text
	 *            String 按钮文字信息
	 * @param resId
	 *            int 资源ID
	 */
	protected void setLeftButton(String text, int resId) {
		leftLayout.setVisibility(View.VISIBLE);
		// Empty text hides the label. With resId 0 the themed back icon is shown and a
		// FinishClickListener is attached; with any other resId the caller supplies the icon and
		// must attach its own listener.
		if (ObjectUtil.isEmpty(text)) {
			leftText.setVisibility(View.GONE);
		} else {
			leftText.setText(text);
		}
		if (resId == 0) {
			leftImage.setBackgroundResource(leftBackIcons[themeIndex - 1]);
			leftLayout.setOnClickListener(new FinishClickListener(this));
		} else {
			leftImage.setBackgroundResource(resId);
		}
	}

	/**
	 * 设置右侧按钮
	 * 
	 * @param text
	 *            String 按钮文字
	 * @param resId
	 *            int 资源ID
	 */
	protected void setRightButton(String text, int resId) {
		rightLayout.setVisibility(View.VISIBLE);
		// Same text rule as setLeftButton, but resId is always applied and there is no themed
		// default or listener.
		if (ObjectUtil.isEmpty(text)) {
			rightText.setVisibility(View.GONE);
		} else {
			rightText.setText(text);
		}
		rightImage.setBackgroundResource(resId);
	}

	/**
	 * 显示进度条提示（可消除型）
	 * 
	 * @param msg
	 *            进度条的提示
	 */
	public void showProgress(String msg) {
		// The dialog is created lazily and reused; hideProgress nulls it, so the next call builds
		// a new one on appContext.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(appContext);
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * 显示进度条提示（不可消除型）
	 * 
	 * @param msg
	 *            进度条的提示
	 */
	protected void showProgressUncancelable(String msg) {
		// Same as showProgress except that setCancelable(false) keeps the back key from dismissing
		// it; only hideProgress closes it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(appContext);
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	public void hideProgress() {
		// Only a showing dialog is dismissed and released; one that exists but is hidden is kept
		// for reuse.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void showToast(String msg) {
		// Exceptions from building or showing the toast are printed and not passed to the caller.
		try {
			Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showLongToast(String msg) {
		Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Static form of the theme lookup for code without an activity instance. It reads through
	 * appContext and returns 4 when nothing is stored.
	 */
	public static int getThemeId() {
		if (!"".equals(PreferenceUtil.getString(appContext, "themeid"))) {
			return Integer.parseInt(PreferenceUtil.getString(appContext, "themeid"));
		}
		return 4;
	}

	@Override
	protected void onResume() {
		// Reread on every resume, so a theme chosen on another screen is used by code that reads
		// themeIndex afterwards.
		String theme_id = PreferenceUtil.getString(appContext, HuatiUtils.THEME_ID_KEY);
		if (!ObjectUtil.isEmpty(theme_id)) {
			themeIndex = Integer.parseInt(theme_id);
		}
		
		// In mode 2 the alarm, discovery and server-connection services are started again and
		// currentMode becomes HuatiUtils.sampleCount. Every other mode is replaced by 3.
		if (HuatiUtils.currentMode == 2) {
			AlarmServiceHelper.start(appContext);
			DiscoveryServiceHelper.restart(appContext);
			ServerConnectServiceHelper.start(appContext);
			System.out.println("重新启动服务    BaseActivity  255  line");
			HuatiUtils.currentMode = HuatiUtils.sampleCount;

		} else {
			HuatiUtils.currentMode = 3;
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys pair with onCreate: "sw" holds sleepCount and "sh" holds retryCount.
		outState.putInt("sw", CrashHandler.sleepCount);
		outState.putInt("sh", CrashHandler.retryCount);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().pop(this);
		super.onDestroy();
	}

	/**
	 * keys and values are paired by position, so values needs at least as many entries as keys.
	 * Null keys starts the activity with no extras.
	 */
	public void startActivityWithExtras(Class<?> cls, String[] keys,
			String[] values) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), cls);
		if (null != keys) {
			for (int i = 0; i < keys.length; i++) {
				intent.putExtra(keys[i], values[i]);
			}
		}
		startActivity(intent);
	}

	/**
	 * Same extras rule as startActivityWithExtras. The request code is always 1, so a result
	 * handler must match 1.
	 */
	public void startActivityForResultWithExtras(Class<?> cls, String[] keys,
			String[] values) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), cls);
		if (null != keys) {
			for (int i = 0; i < keys.length; i++) {
				intent.putExtra(keys[i], values[i]);
			}
		}
		startActivityForResult(intent, 1);
	}
}
