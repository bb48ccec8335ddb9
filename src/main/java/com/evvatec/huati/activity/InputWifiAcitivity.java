/*
 * Collects the home Wi-Fi name, the password and a name for a new light, then begins joining the
 * light's own hotspot. initViews applies the theme by themeIndex-1, builds the drop-down popup and
 * calls startScan. The scan receiver merges each scan into scanEntries and signals scanHandler.
 * The confirm button validates the fields, stores the name for the first device SSID found, and
 * one second later shows a blocking progress dialog and starts WifiConnectTask on a new thread.
 * connectToLight sleeps in a loop for up to about thirty seconds, so it must not run on the main
 * thread.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.TlvSocket;
import com.evvatec.huati.entity.Wifi;
import com.evvatec.huati.entity.WifiInfos;
import com.evvatec.huati.util.DeviceNameSaver;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.WifiConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: InputWifiAcitivity 
 * @Description: 用以连接设备时输入wifi密码
 */
public class InputWifiAcitivity extends BaseActivity implements View.OnClickListener{
	
	private WifiManager wifiManager;
	WifiScanReceiver scanReceiver;
	ListView wifiListView;
	private LinearLayout wifiSinperLayout;
	private List<ScanResult> scanResults;
	String selectedSsid;
	
	private AnimationDrawable lightAnimation;
	private ImageView lightImage=null;
	private LinearLayout topLayout=null;
	EditText wifiPasswordEdit=null;
	private Button sureButton=null;
	private int[] inputBackgrounds={R.drawable.input_wifi_shape_pink,R.drawable.input_wifi_shape_yellow
			,R.drawable.input_wifi_shape_blue,R.drawable.input_wifi_shape_green};
	private int[] sureBackgrounds={R.drawable.sure_wifi_shape_pink,R.drawable.sure_wifi_shape_yellow
			,R.drawable.sure_wifi_shape_blue,R.drawable.sure_wifi_shape_green};
	private int[] lightBackgrounds={R.drawable.gif_pink_bg,R.drawable.gif_yellow_bg,R.drawable.gif_blue_bg
			,R.drawable.gif_green_bg};
	private int[] spinnerBackgrounds={R.drawable.wifi_spinner_bt,R.drawable.wifi_spinner_bt_yellow,
			R.drawable.wifi_spinner_bt_blue,R.drawable.wifi_spinner_bt_green};
	private int[] hintColors=new int[4];
	private int[] sureColors=new int[4];
	private Resources resources=null;
	PopupWindow listPopup=null;
	private Button wifiButton=null;
	EditText ssidEdit=null;
	private EditText nameEdit=null;
	/**
	 * Each entry holds the keys "ssid" and "mode", where mode is the scan capabilities string.
	 * Entries accumulate across scans and are not cleared in this class.
	 */
	List<Map<String,String>> scanEntries=new ArrayList<Map<String,String>>();
	/**
	 * Set by connectToLight to the SSID of the light hotspot it joined; it stays empty until then.
	 */
	String connectedSsid="";
	private boolean autoScan=true;
	private IntentFilter scanFilter=null;
	/**
	 * ssid, password and lightName are captured trimmed by onSureClicked, and lightName is read
	 * later by saveLightName.
	 */
	String ssid="";
	String password="";
	String lightName="";
	ScrollView inputScrollView=null;
	Handler mainHandler=new Handler();
	private CheckBox selectBox=null;
	private int[] showPasswordIcons={R.drawable.show_zifu_pink,R.drawable.show_zifu_yellow
			,R.drawable.show_zifu_blue,R.drawable.show_zifu_green};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_wifi_layout);
		// Resize lets the window shrink when the keyboard opens so the scroll view can bring lower
		// fields into view; the keyboard starts hidden.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		appContext=this;
		resources=getResources();
		hintColors[0]=resources.getColor(R.color.hintwifi_pink);
		hintColors[1]=resources.getColor(R.color.hintwifi_yellow);
		hintColors[2]=resources.getColor(R.color.hintwifi_blue);
		hintColors[3]=resources.getColor(R.color.hintwifi_green);
		sureColors[0]=resources.getColor(R.color.surewifi_pink);
		sureColors[1]=resources.getColor(R.color.surewifi_yellow);
		sureColors[2]=resources.getColor(R.color.surewifi_blue);
		sureColors[3]=resources.getColor(R.color.surewifi_green);
		initViews();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitleText("Star Macaron", 0, 0.0F);
		wifiSinperLayout=(LinearLayout) findViewById(R.id.wifi_sinper);
		wifiSinperLayout.setBackgroundResource(inputBackgrounds[themeIndex-1]);
		ssidEdit=(EditText)findViewById(R.id.wifi_ssid);
		ssidEdit.setHintTextColor(hintColors[themeIndex-1]);
		ssidEdit.setTextColor(sureColors[themeIndex-1]);
		topLayout=(LinearLayout) findViewById(R.id.toplayout);
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
		LinearLayout.LayoutParams params=
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight/5*2);
		topLayout.setLayoutParams(params);
		lightImage=(ImageView) findViewById(R.id.lightimg);
		RelativeLayout.LayoutParams lightParams=new RelativeLayout.LayoutParams((int)(screenWidth/4.044943820224719), (int)(screenWidth/3.9130434782608696));
		lightParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		lightImage.setLayoutParams(lightParams);
		lightImage.setBackgroundResource(lightBackgrounds[themeIndex-1]);
		lightAnimation=(AnimationDrawable) lightImage.getBackground();
		lightAnimation.start();
		inputScrollView=(ScrollView) findViewById(R.id.inputscrollview);
		wifiPasswordEdit=(EditText) findViewById(R.id.wifiedit);
		wifiPasswordEdit.setBackgroundResource(inputBackgrounds[themeIndex-1]);
		wifiPasswordEdit.setHintTextColor(hintColors[themeIndex-1]);
		wifiPasswordEdit.setTextColor(sureColors[themeIndex-1]);
		wifiPasswordEdit.setOnTouchListener(new ScrollOnTouchListener(this));
		nameEdit=(EditText) findViewById(R.id.nameedit);
		nameEdit.setBackgroundResource(inputBackgrounds[themeIndex-1]);
		nameEdit.setHintTextColor(hintColors[themeIndex-1]);
		nameEdit.setTextColor(sureColors[themeIndex-1]);
		// The default name is a fixed prefix plus nextLightName, which is the count of lights
		// already named, plus one, padded to two digits.
		nameEdit.setText("灯具"+nextLightName());
		nameEdit.setOnTouchListener(new ScrollOnTouchListener(this));
		sureButton=(Button) findViewById(R.id.surewifi);
		sureButton.setOnClickListener(this);
		wifiButton=(Button) findViewById(R.id.wifi_bt);
		wifiButton.setBackgroundResource(spinnerBackgrounds[themeIndex-1]);
		wifiButton.setOnClickListener(this);
		sureButton.setBackgroundResource(sureBackgrounds[themeIndex-1]);
		sureButton.setTextColor(sureColors[themeIndex-1]);
		selectBox=(CheckBox) findViewById(R.id.selectbox);
		selectBox.setButtonDrawable(showPasswordIcons[themeIndex-1]);
		selectBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		initPopup();
		// startScan also sets wifiManager, which both the receiver and connectToLight read, so it
		// must run before either of them.
		startScan(this);
	}
	
	public void startScan(Context c){
		wifiManager=(WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		scanReceiver=new WifiScanReceiver();
		// Scanning needs Wi-Fi on. Enabling is asynchronous, so if Wi-Fi was off this first scan
		// may find nothing.
		enableWifi();
		// The receiver is registered before the scan starts so that the results broadcast for this
		// scan is not missed.
		registerReceiver(scanReceiver,new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		wifiManager.startScan();
	}
	
	private void enableWifi(){
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (lightAnimation!=null) {
			lightAnimation.stop();
		}
		// scanReceiver is null only if startScan never ran; unregistering a receiver that was
		// never registered would throw.
		if (scanReceiver!=null) {
			unregisterReceiver(scanReceiver);
		}
	}

	/**
	 * @Title: initPopup
	 * @Description:初始化wifi列表
	 * @return void
	 */
	private void initPopup(){
		LayoutInflater inflater=getLayoutInflater();
		@SuppressLint("InflateParams")
		View popupView=inflater.inflate(R.layout.wifi_list, null);// 泡泡视图
		wifiListView=(ListView)popupView.findViewById(R.id.list);
		// The popup is the display width less the item spacing on both sides: a width of 1080 and
		// a spacing of 24 give 1032 pixels. The last constructor argument makes it focusable.
		int width=this.getWindowManager().getDefaultDisplay().getWidth();
		int padding=(int) getResources().getDimension(R.dimen.picture_item_spacing);
		listPopup=new PopupWindow(popupView,width-2*padding,ViewGroup.LayoutParams.WRAP_CONTENT,true); 
		listPopup.setOutsideTouchable(true);
		// A non-null background lets a touch outside dismiss the popup on older platform versions;
		// being transparent, it stays invisible.
		listPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	/**
	 * @ClassName: WifiScanReceiver 
	 * @Description:扫描wifi的广播接收器
	 */
	class WifiScanReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context c, Intent intent) {
			if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				scanResults=wifiManager.getScanResults();
				refreshScanList();
			}
		}
	}

	/**
	 * @Title: refreshScanList
	 * @Description: 整理扫描结果并通知刷新wifi列表
	 * @return void
	 */
	private void refreshScanList(){
		// Each result gets a fresh map, and contains relies on HashMap equality over both keys. A
		// network seen again with the same SSID and capabilities is added only once, while the
		// same SSID with different capabilities becomes a second entry.
		for (int i = 0; i < scanResults.size(); i++) {
			Map<String,String> map= new HashMap<String,String>();
			String ssid=scanResults.get(i).SSID;
			String type=scanResults.get(i).capabilities;
			map.put("ssid", ssid);
			map.put("mode", type);
			if (!scanEntries.contains(map)) {
				scanEntries.add(map);
			}
		}
		// Sends what=0 to scanHandler. Any list refresh is done by that handler, not here.
		scanHandler.sendEmptyMessage(0);
	}

	/**
	 * Field initialisers run when the activity is constructed, before onCreate, so these handlers
	 * already exist when the first scan result arrives.
	 */
	@SuppressLint("HandlerLeak")
	private Handler scanHandler=new WifiListHandler(this);
	
	@SuppressLint("HandlerLeak")
	Handler connectHandler=new WifiSetupHandler(this);
	
	@SuppressLint("HandlerLeak")
	Handler setupHandler=new WifiResultHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wifi_bt:
			// Drops the network list below the SSID input row.
			listPopup.showAsDropDown(wifiSinperLayout);
			break;
		case R.id.surewifi:
			onSureClicked();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks run in order, SSID first and then name; the first failure shows a toast and returns.
	 * The password may be empty. A name of up to 15 characters is accepted, and 16 or more is
	 * refused.
	 */
	private void onSureClicked() {
		ssid=ssidEdit.getText().toString().trim();
		password=wifiPasswordEdit.getText().toString().trim();
		lightName=nameEdit.getText().toString().trim();
		if ("".equals(ssid)) {
			showToast("请选择您家里的wifi名字");
			return;
		}
		if ("".equals(lightName)) {
			showToast("灯具名不能为空");
			return;
		}else if (lightName.length()>15) {
			showToast("灯具名字过长,请重新输入");
			return;
		}
		for (int i = 0; i < scanEntries.size(); i++) {
			// Only the first SSID that is the prefix followed by a hexadecimal id is used. For example,
			// a suffix of "1A2B" gives id 6699.
			if (scanEntries.get(i).get("ssid").matches(CrashHandler.FILE_PREFIX+"\\p{XDigit}+")) {
				String id=scanEntries.get(i).get("ssid").substring(CrashHandler.FILE_PREFIX.length());
				long deviceId=Long.parseLong(id, 16);
				DeviceNameSaver.save(deviceId,lightName);
				break;
			}
		}
		// onClick runs on the main thread, so this new Handler posts to the main looper, and the
		// setup starts one second later.
		new Handler().postDelayed(new ShowSetupProgressTask(this),1000);
	}
	
	/**
	 * @Description: 显示设置进度并在新线程中连接灯具
	 */
	final void showSetupProgress(){
		// The dialog is shown on the caller's thread before the work starts, and the user cannot
		// dismiss it.
		showProgressUncancelable("正在设置，请耐心等候...");
		new Thread(new WifiConnectTask(this)).start();
	}
	
	/**
	 * @Description: 连接一个尚未连接的灯具热点并等待其可达，成功返回0，失败返回2
	 */
	final int connectToLight() {
		int result;
		try {
			boolean notConnected = true;
			// flag stays 2 unless a light hotspot is joined. When no unconnected light SSID is in
			// scanEntries, the method returns 2 early and skips polling.
			int flag = 2;
			// notConnected stays true only when no known connection already has this SSID, so the
			// first light not yet connected is chosen.
			for(int i=0;i<scanEntries.size();i++){
				if (scanEntries.get(i).get("ssid").matches(CrashHandler.FILE_PREFIX+"\\p{XDigit}+")) {
					notConnected = true;
					for (int j = 0; j < LightConnections.connections.size(); j++) {
						if (scanEntries.get(i).get("ssid").equals(LightConnections.connections.get(j).ssid)) {
							notConnected = false;
						}
					}
					if(notConnected){
						WifiConnector connector = new WifiConnector(this);
						connector.init();
						connector.connect(connector.buildConfig(scanEntries.get(i).get("ssid"), "12345678", 3));
						// The alias is saved as soon as the join is requested, before the light is
						// confirmed reachable. If saveLightName throws, the catch below turns that
						// into result 2.
						saveLightName(scanEntries.get(i).get("ssid"));
						connectedSsid = scanEntries.get(i).get("ssid");
						flag = 0;
						break;
					}
				}
			}
			int i = 0;
			boolean loop = true;
			if (flag != 0) {
				return flag;
			}
			result = 2;
			// The loop polls once a second. Success needs both a socket to the lamp host on port
			// 57088 and a current SSID containing the prefix; contains rather than equals
			// tolerates the quotes that getSSID may add. Each failed try counts, and after 30
			// failures the result is 2. A successful try still sleeps one more second before the
			// method returns.
			while (loop) {
				TlvSocket s = TlvSocket.connect(HuatiUtils.lampHost("192.168.0.1"), 57088);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				String ssid = wifiInfo.getSSID();
				if (null != s && ssid.contains(CrashHandler.FILE_PREFIX)) {
					s.close();
					result = 0;
					loop = false;
				} else {
					i++;
				}
				if (i == 30) {
					loop = false;
					result = 2;
				}
				Thread.sleep(1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = 2;
		}
		return result;
	}

	/**
	 * Hands the JSON and security type to LedConfigTask on a new thread and returns at once.
	 */
	final void startLedConfig(String json,int securityType) { 
		new Thread(new LedConfigTask(this,json,securityType)).start();
	}

	private String buildWifiJson(){
		Gson gson=new GsonBuilder().create();
		Wifi wifi=new Wifi();
		WifiInfos wifiInfos=new WifiInfos();
		boolean flag=false;
		for (int i = 0; i < scanEntries.size(); i++) {
			if (scanEntries.get(i).get("ssid").equals(ssid)) {
				wifiInfos.security=scanEntries.get(i).get("mode");
				if (wifiInfos.security.contains("WPA")) {
					wifiInfos.security="WPA/WPA2 PSK";
				}else if(wifiInfos.security.contains("WEP")){
					wifiInfos.security="WEP";
				}else {
					wifiInfos.security="NONE";
				}
				wifiInfos.ssid=scanEntries.get(i).get("ssid");
				wifiInfos.password=password;
				flag=true;
			}
		}
		if(flag){
			wifi.wifi=wifiInfos;
		}else {
			return "";
		}
		return gson.toJson(wifi);
	}
	
	private String nextLightName(){
		// With 4 aliases stored, i is 5 and the result is "05". With 12 stored it is "13"; from 10
		// onward no padding is added.
		int i=HuatiUtils.ledAliases.size()+1;
		if (i<10) {
			return "0"+i;
		}
		return ""+i;
	}
	
	private void saveLightName(String ssid){
//		ssid中有下划线所以转成long要做特殊处理
		Long id=Long.parseLong(ssid.substring(ssid.indexOf("_")+1, ssid.length()), 16);
		// An id that already has an alias keeps it: the new name is not written to memory or to
		// preferences. The preference key is the id in decimal, for example "255".
		if (!HuatiUtils.ledAliases.containsKey(id)) {
			HuatiUtils.ledAliases.put(id, lightName);
			PreferenceUtil.putString(appContext,id+"", lightName);
		}
	}
}
