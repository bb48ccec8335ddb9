/*
 * Plays a themed frame animation of a light while linking and listens through
 * LinkingBroadcastReceiver for "com.evvatec.huati.led". Colors and the animation are picked from
 * four-entry arrays with themeIndex - 1, so themeIndex must be 1 to 4. The animation is started in
 * initViews and stopped in onDestroy, and the receiver is unregistered there. isLinking is
 * package-visible and starts true; no method shown here changes it.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 链接中
 */
public class LinkingAcitivity extends BaseActivity {

	private ImageView lightImage = null;
	private LinearLayout topLayout = null;
	private TextView linkingText = null;

	/**
	 * Each entry must be an animation-list drawable, because initViews casts the view background
	 * to AnimationDrawable.
	 */
	private int[] lightBgs = { R.drawable.gif_pink_bg,
			R.drawable.gif_yellow_bg, R.drawable.gif_blue_bg,
			R.drawable.gif_green_bg };
	/**
	 * Filled in onCreate before initViews indexes it with themeIndex - 1.
	 */
	private int[] lightColors = new int[4];
	private Resources resources = null;

	private AnimationDrawable animation;

	boolean isLinking = true;

	// LED灯 广播
	public BroadcastReceiver receiver = new LinkingBroadcastReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linking_layout);
		appContext = this;
		resources = getResources();
		lightColors[0] = resources.getColor(R.color.hintwifi_pink);
		lightColors[1] = resources.getColor(R.color.hintwifi_yellow);
		lightColors[2] = resources.getColor(R.color.hintwifi_blue);
		lightColors[3] = resources.getColor(R.color.hintwifi_green);

		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitleText("Star Macaron", 0, 0.0f);

		topLayout = (LinearLayout) findViewById(R.id.toplayout);
		topLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		// The top area takes 2/5 of the screen height: a height of 1920 gives 768.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 5 * 2);
		topLayout.setLayoutParams(params);

		lightImage = (ImageView) findViewById(R.id.lightimg);
		// A screen width of 1080 gives an image 267 wide and 276 tall.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				(int) (screenWidth / 4.044943820224719),
				(int) (screenWidth / 3.9130434782608696));
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		lightImage.setLayoutParams(params2);

		lightImage.setBackgroundResource(lightBgs[themeIndex - 1]);

		// The background must be set first, because the animation is read back from the view after
		// setBackgroundResource.
		animation = (AnimationDrawable) lightImage.getBackground();
		animation.start();

		linkingText = (TextView) findViewById(R.id.linkingtext);
		linkingText.setTextColor(lightColors[themeIndex - 1]);

		IntentFilter intentFilter = new IntentFilter();
		// Listens for "com.evvatec.huati.led", not the light-listener action the other screens
		// use.
		intentFilter.addAction("com.evvatec.huati.led");
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		// The null check covers a destroy that happens before initViews assigned the animation.
		if (null != animation) {
			animation.stop();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Any exception thrown by finish() is ignored, and super.onKeyDown still runs
			// afterwards.
			try {
				finish();
			} catch (Exception e) {
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
