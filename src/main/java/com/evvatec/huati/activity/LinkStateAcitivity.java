/*
 * Shows which lights in LightConnections.connections are linked and starts a Wi-Fi scan. Each scan
 * result except the network named by the "ssid" extra goes into wifiList, and resultHandler then
 * gets message 0. initViews looks up every view before refreshLinkState runs, registers
 * LinkReceiver for "com.evvatec.huati.lightlistener", and onDestroy unregisters both receivers.
 * The surewifi button finishes with result 900. The addmore text opens InputWifiAcitivity and
 * finishes this screen.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.device.LightConnections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 连接状态
 */
public class LinkStateAcitivity extends BaseActivity implements View.OnClickListener {
	private TextView linkStateText;	
	private TextView linkHandleText;	
	private TextView failHint; 
	TextView addMoreText;

	private WifiManager wifiManager;
	/**
	 * Created and registered in startWifiScan; it stays null until then, which is why onDestroy
	 * checks it.
	 */
	LinkStateAcitivity.ScanResultReceiver scanReceiver;
	/**
	 * Replaced on each SCAN_RESULTS_AVAILABLE_ACTION broadcast, just before buildWifiList reads
	 * it.
	 */
	private List<ScanResult> scanResults;

	private LinearLayout topLayout = null;
	private Button sureButton = null;
	
	private int[] sureBgs = { R.drawable.sure_wifi_shape_pink,
			R.drawable.sure_wifi_shape_yellow, R.drawable.sure_wifi_shape_blue,
			R.drawable.sure_wifi_shape_green };
	private int[] refreshBgs = { R.drawable.btn_refresh_pink_bg,
			R.drawable.btn_refresh_yellow_bg, R.drawable.btn_refresh_blue_bg,
			R.drawable.btn_refresh_green_bg };
	/**
	 * Filled in onCreate before initViews indexes them with themeIndex - 1.
	 */
	private int[] hintColors = new int[4];
	private int[] sureColors = new int[4];
	private Resources resources = null;
	private ImageView bulbImage = null;

	/**
	 * refreshLinkState sets this to 1 when any connection exists and to 2 when there is none.
	 */
	private int state = 1;

	/**
	 * Each entry maps "ssid" to the network name and "mode" to its capabilities string. The list
	 * is never cleared, so repeated scans add to it.
	 */
	List<Map<String, String>> wifiList = new ArrayList<Map<String, String>>();

	/**
	 * Stays "" unless the intent has extras. If the extras lack "ssid", getString returns null,
	 * and then no scan result is excluded.
	 */
	private String ssid = "";

	@SuppressLint("HandlerLeak")
	private Handler resultHandler = new WifiScanResultHandler(this);

	// 连接广播
	public BroadcastReceiver receiver = new LinkReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.link_state_layout);
		appContext = this;
		resources = getResources();
		// The index order pink, yellow, blue, green matches sureBgs and refreshBgs.
		hintColors[0] = resources.getColor(R.color.hintwifi_pink);
		hintColors[1] = resources.getColor(R.color.hintwifi_yellow);
		hintColors[2] = resources.getColor(R.color.hintwifi_blue);
		hintColors[3] = resources.getColor(R.color.hintwifi_green);

		sureColors[0] = resources.getColor(R.color.surewifi_pink);
		sureColors[1] = resources.getColor(R.color.surewifi_yellow);
		sureColors[2] = resources.getColor(R.color.surewifi_blue);
		sureColors[3] = resources.getColor(R.color.surewifi_green);
		if (getIntent() != null && getIntent().getExtras() != null) {
			ssid = getIntent().getExtras().getString("ssid");
		}
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitleText("Star Macaron", 0, 0.0f);

		topLayout = (LinearLayout) findViewById(R.id.toplayout);
		topLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		// The top area takes 2/5 of the screen height, with integer division first: a height of
		// 1920 gives 384 * 2 = 768.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 5 * 2);
		topLayout.setLayoutParams(params);

		sureButton = (Button) findViewById(R.id.surewifi);
		sureButton.setOnClickListener(this);
		sureButton.setBackgroundResource(sureBgs[themeIndex - 1]);
		sureButton.setTextColor(sureColors[themeIndex - 1]);

		linkStateText = (TextView) findViewById(R.id.linkstate_text);
		linkStateText.setTextColor(hintColors[themeIndex - 1]);

		failHint = (TextView) findViewById(R.id.failhint);
		addMoreText = (TextView) findViewById(R.id.addmore);
		addMoreText.setTextColor(hintColors[themeIndex - 1]);
		addMoreText.setOnClickListener(this);
		
		linkHandleText = (TextView) findViewById(R.id.linkhandle_text);
		
		// Must come after all five text and button views are looked up, since it sets text and
		// visibility on each of them.
		refreshLinkState();
		
		startWifiScan(appContext);

		bulbImage = (ImageView) findViewById(R.id.bulbimg);
		// A screen width of 1080 gives a bulb 267 wide and 276 tall.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				(int) (screenWidth / 4.044943820224719),
				(int) (screenWidth / 3.9130434782608696));
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		bulbImage.setLayoutParams(params2);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.evvatec.huati.lightlistener");
		registerReceiver(receiver, intentFilter);

	}

	/**
	 * The receiver is registered before startScan, so the results broadcast from this scan is not
	 * missed. Each call replaces scanReceiver, and onDestroy unregisters only the latest one;
	 * initViews calls it once.
	 */
	public void startWifiScan(Context context) {
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		scanReceiver = new ScanResultReceiver();
		enableWifi();
		registerReceiver(scanReceiver, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		wifiManager.startScan();
	}

	private void enableWifi() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	/**
	 * Map equality compares contents: the same SSID with the same capabilities is kept once, while
	 * the same SSID with different capabilities gives two entries. Message 0 is sent even when
	 * nothing new was added.
	 */
	private void buildWifiList() {
		for (int i = 0; i < scanResults.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			String scanSsid = scanResults.get(i).SSID;
			if (!scanSsid.equals(ssid)) {
				String capabilities = scanResults.get(i).capabilities;
				map.put("ssid", scanSsid);
				map.put("mode", capabilities);
				if (!wifiList.contains(map)) {
					wifiList.add(map);
				}
			}
		}
		resultHandler.sendEmptyMessage(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.surewifi:
			// Both values of state end in result code 900.
			if (state == 1) {
				setResult(900);
			} else {
				setResult(900);
			}
			finish();
			break;
		case R.id.addmore:
			Intent intent = new Intent(appContext, InputWifiAcitivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	/* 刷新连接状况 */
	final void refreshLinkState() {
		// With no connections, this branch shows the failure hint and hides addMoreText but leaves
		// sureButton's visibility as it was.
		if (LightConnections.connections.size() > 0) {
			linkStateText.setText("已链接：");
			StringBuffer buffer = new StringBuffer();
			// Lists one light name per line, each ending in a newline.
			for (int i = 0; i < LightConnections.connections.size(); i++) {
				buffer.append(LightConnections.connections.get(i).lightname)
						.append("\n");
			}
			linkHandleText.setText(buffer.toString());
			linkHandleText.setVisibility(View.VISIBLE);
			sureButton.setVisibility(View.VISIBLE);
			sureButton.setText("开始使用");
			failHint.setVisibility(View.GONE);
			state = 1;
		} else {
			linkStateText.setText("没有链接");
			linkHandleText.setVisibility(View.GONE);
			sureButton.setText("返回主页");
			failHint.setVisibility(View.VISIBLE);
			addMoreText.setVisibility(View.INVISIBLE);
			state = 2;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy.
		unregisterReceiver(receiver);
		if (scanReceiver != null) {
			unregisterReceiver(scanReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish() is called and then super.onKeyDown still runs the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	class ScanResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter passed to registerReceiver allows only this action; the check also guards
			// onReceive.
			if (intent.getAction().equals(
					WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				scanResults = wifiManager.getScanResults();
				buildWifiList();
			}
		}
	}
}
