/*
 * Startup screen: it shows a themed animated splash, copies stored lamp aliases into
 * HuatiUtils.ledAliases, then picks a path from the network state. With no network it shows an
 * alert. With a non-Wi-Fi connection it posts a delayed message to loginCheckHandler. On Wi-Fi it
 * resets the connection helpers and posts a delayed message to loadHandler. Navigation goes
 * through messageHandler, using codes 100 and 200 from checkLoginState and 400 from
 * sendNavigationMessage. While the screen is resumed a LoadTimerTask runs every five seconds, and
 * Wi-Fi scan results collect into wifiInfoList.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.ant.liao.GifView;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.NetworkUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.ServerConnectServiceHelper;
import com.evvatec.huati.util.SettingsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 程序启动页面
 */
public class LoadActivity extends BaseActivity {

	private RelativeLayout loadLayout = null;
	private WifiManager wifiManager;
	private List<ScanResult> scanResults;
	/**
	 * Holds one ssid/mode map per distinct pair seen across every scan broadcast; nothing in this
	 * class clears it, so it grows over repeated scans.
	 */
	List<Map<String,String>> wifiInfoList = new ArrayList<Map<String,String>>();
	WifiScanReceiver scanReceiver;
	boolean scanning = true;
	boolean lampHotspotFound = false;
	IntentFilter receiverFilter = null;
	IntentFilter scanFilter = null;
	/**
	 * Cleared in onDestroy, after the timer is cancelled.
	 */
	boolean alive = true;
	Timer timer = new Timer();
	TimerTask timerTask = null;
	/**
	 * Four theme variants, indexed by themeIndex - 1, so themeIndex must be 1 to 4; for example 2
	 * selects load_yellowgggif.
	 */
	private int[] gifResIds = {R.drawable.load_pinkgggif, R.drawable.load_yellowgggif, R.drawable.load_bluegggif, R.drawable.load_greengggif };
	private GifView gifView = null;
	private Handler loadHandler = new LoadReceiverHandler(this);
	private Handler loginCheckHandler = new LoadLoginCheckHandler(this);
	
	//命令接收器   
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new LoadNavigationHandler(this);
	
	@SuppressLint("HandlerLeak")
	private Handler resultHandler = new LoadWifiScanHandler(this);
	
	public BroadcastReceiver receiver = new LoadBroadcastReceiver(this);
	private Handler exitHandler = new ExitHandler(this);
	
	 //wifi 扫描
	class WifiScanReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context c, Intent intent) {
			// Only the scan-results action is acted on; the filter registered in startWifiScan
			// admits nothing else.
			if (intent.getAction().equals(
					WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				scanResults = wifiManager.getScanResults();
				collectScanResults();
				
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_layout);
		appContext = this;
		loadLayout = (RelativeLayout)this.findViewById(R.id.loadlayout);
		loadLayout.setBackgroundResource(gifResIds[themeIndex - 1]);
		gifView = (GifView)this.findViewById(R.id.loadimg);
		gifView.setGifImage(gifResIds[themeIndex - 1]);
		gifView.setShowDimension(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
		Map<String, String> preferences = PreferenceUtil.getAllPreferences(appContext);
		Iterator<Entry<String, String>> it = preferences.entrySet().iterator();
		String currentKey = "";
		// Every preference whose key parses as a long becomes a lamp alias, e.g. key "1024" with
		// value "Desk" maps 1024L to "Desk"; other keys throw NumberFormatException and are
		// skipped by the catch.
		while(it.hasNext()) {
			try {
				Entry<String, String> currentEntry = it.next();
				currentKey = currentEntry.getKey();
				Long ledId = Long.parseLong(currentKey);
				HuatiUtils.ledAliases.put(ledId, currentEntry.getValue());
			}catch(Exception e) {
				continue;
			}
		}
		// Result 1 means no network and 2 means connected but not on Wi-Fi. Result 0 means Wi-Fi,
		// and checkNetworkState has already queued the load message, so nothing more is needed.
		int networkState = this.checkNetworkState();
		switch(networkState){
			case 1:
				showAlert("网络不可用，请退出APP检查您的网络后使用~~");
				break;
			case 2:
				loginCheckHandler.sendEmptyMessageDelayed (0, 100);
				break;
			default:
				break;
			
		}
	}
	
	/**
	 * Has a side effect on the Wi-Fi path: it calls clearCacheAndProceed before returning 0.
	 */
	private int checkNetworkState(){
		if(!NetworkUtils.isNetworkAvailable(appContext)){
			return 1;
		}else {
			if(!NetworkUtils.isWifiConnected(appContext)){
				return 2;
			}else{
				this.clearCacheAndProceed();
			}
		}
		return 0;
	}
	
	/**停止连接服务后继续加载*/
	private void clearCacheAndProceed() {
		// Any exception from re-initialising the helpers or stopping the lamp service is
		// swallowed, so the delayed load message below is still sent.
		try {
			DiscoveryServiceHelper.init(appContext);
			ServerConnectServiceHelper.init(appContext);
			if(LightConnections.intent != null){
				this.stopService(LightConnections.intent);
			}
			LightConnections.closeAll();
		}catch(Exception e){}
		loadHandler.sendEmptyMessageDelayed(0, 500);
	}
	
	public void startWifiScan(Context context) {
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		scanReceiver = new WifiScanReceiver();
		scanFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		// The receiver is registered before startScan so that the results broadcast cannot arrive
		// before anything listens for it.
		this.registerReceiver(scanReceiver, scanFilter);
		wifiManager.startScan();
	}
	/**行检查登录ＡＣＴＩＶＩＴＹ*/
	final void checkLoginState() {
		String userName = SettingsHelper.getPhone(this.appContext);
		// An empty stored phone sends code 100 to messageHandler and any other value sends 200,
		// both after 100 ms.
		if("".equals(userName)){
			messageHandler.sendEmptyMessageDelayed (100, 100);
		}else{
			messageHandler.sendEmptyMessageDelayed (200, 100);
		}
	}
	
	void sendNavigationMessage(int arg1) {
		Message msg = new Message();
		// Code 400 carries the navigation target in arg1 for LoadNavigationHandler.
		msg.what = 400;
		msg.arg1 = arg1;
		messageHandler.sendMessage(msg);
	}
	
	private void collectScanResults() {
		for (int i = 0; i < scanResults.size(); i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			String ssid = scanResults.get(i).SSID;
			String capabilities = scanResults.get(i).capabilities;
			item.put("ssid", ssid);
			item.put("mode", capabilities);
			// HashMap equality compares entries, so the same SSID with the same capabilities is
			// added once, but with different capabilities it is added twice.
			if (!wifiInfoList.contains(item)) {
				wifiInfoList.add(item);
			}
		}
		resultHandler.sendEmptyMessage(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		timerTask = new LoadTimerTask(this);
		// A cancelled TimerTask cannot be rescheduled, so each resume builds a new one; it first
		// runs after 5 s and then every 5 s until onPause cancels it.
		timer.schedule(timerTask, 5000L, 5000L);
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		timerTask.cancel();
		super.onPause();
		
	}
	@Override
	protected void onDestroy() {
		timerTask.cancel();
		timer.cancel();
		alive = false;
		try{
			// receiver is unregistered only when receiverFilter has been set; exceptions from
			// either call are swallowed.
			if(receiverFilter != null){
				this.unregisterReceiver(receiver);
			}
			this.unregisterReceiver(scanReceiver);
		}catch(Exception e){
			
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts the cleanup thread and schedules ExitHandler 500 ms later, then still passes
		// the key to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.runExitTask();
			// 延迟500毫秒退出
			exitHandler.sendEmptyMessageDelayed(0, 500);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void runExitTask() {
		new Thread(new LoadCleanupTask(this)).start();
	}
	
	/**网络不可用提示*/
	private void showAlert(String msg) {
		// A null listener on the button lets it simply dismiss the dialog.
		new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
	}
		
	
}
