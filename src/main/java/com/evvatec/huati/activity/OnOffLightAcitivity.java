/*
 * Home screen that lists lights in a grid, each with an on or off icon and a name. onCreate starts
 * the alarm, discovery and server-connection helpers, increments a launch counter kept in
 * preferences, and then calls initViews. initViews registers lightReceiver, creates the adapter,
 * requests each connection's status on its own thread and schedules polling. Changing state,
 * requesting status, renaming and saving names run as tasks on new threads, each given this
 * activity. The lights field is the adapter's data source: loadLights replaces it and
 * refreshLights appends to it. onDestroy unregisters the receiver, shuts the scheduler down and
 * clears alive.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.LightInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RgbwInfo;
import com.evvatec.huati.util.AlarmServiceHelper;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.ServerConnectServiceHelper;
import com.evvatec.huati.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

@SuppressLint("HandlerLeak")
public class OnOffLightAcitivity extends BaseActivity {
		
		/**
		 * Shut down both before a new polling task is scheduled and in onDestroy.
		 */
		ScheduledExecutorService scheduler;
		PopupWindow  actionPopup;
		PopupWindow renamePopup;
		PopupWindow confirmPopup;
		private LinearLayout topLayout = null;
		private MyGridView lightGrid = null;
		LayoutInflater inflater = null;  
		/**
		 * Pixel size read from a dimension resource and used to work out the width of the grid
		 * cells.
		 */
		int itemSpace = 0;

		/**
		 * LightAdapter reads this field on every call, so after loadLights swaps in a new list,
		 * the adapter shows it on its next refresh.
		 */
		List<LightInfo> lights = new ArrayList<LightInfo>();
		
		/**
		 * In each pair, index 0 is the drawable for on and index 1 is the drawable for off.
		 */
		private int[] pinkBackgrounds = {R.drawable.btn_onoff_pink_bg,R.drawable.btn_light_off};
		private int[] yellowBackgrounds = {R.drawable.btn_on_yeloow,R.drawable.btn_off_yeloow};
		private int[] blueBackgrounds = {R.drawable.btn_light_on_blue,R.drawable.btn_light_off_blue};
		private int[] greenBackgrounds = {R.drawable.btn_on_green,R.drawable.btn_off_green};

		/**
		 * initViews fills this list in pink, yellow, blue, green order, so themeIndex - 1 selects
		 * the pair for the current theme.
		 */
		private List<int[]> backgroundsByTheme = new ArrayList<int[]>();
		
		LightAdapter lightAdapter = null;
		boolean alive = true;
		/**
		 * When true, the back key sets result 1005 before the activity finishes.
		 */
		boolean resultPending = false;
		private long lastClickTime = 0;
		private boolean enabled = true;
		
		Handler handler = new ClearLightsHandler(this);
		
		Handler stateHandler = new LightSwitchResultHandler(this);
		Handler lightListHandler = new LightDeleteHandler(this);
		Long selectedLedId = 0l;
		Handler renameHandler = new RenameHandler(this);
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.offoron_light_layout);
				appContext = this;
				itemSpace = (int) getResources().getDimension(R.dimen.home_ico_space);
				inflater = LayoutInflater.from(appContext);
				// The helpers start before initViews, so they are already running when the first
				// status requests go out.
				AlarmServiceHelper.start(appContext);
				DiscoveryServiceHelper.init(appContext);
				ServerConnectServiceHelper.start(appContext);
				// 启动计数器
				incrementLaunchCount();
				// Must run after incrementLaunchCount, because showFirstLaunchToast inside initViews
				// reads the updated count.
				initViews();
				
				// A Handler created here uses the main looper, so LightRefreshTask runs on the UI
				// thread 500 ms later.
				new Handler().postDelayed(new LightRefreshTask(this), 500);
		}
		
		/**
		 * Adds an offline, switched-off entry for each alias whose ledid is not yet in lights. For
		 * example, if lights holds ledid 5 and the aliases are {5:"A", 7:"B"}, one entry for 7
		 * named "B" is added. Existing entries are never removed or renamed.
		 */
		final void refreshLights() {
			
			List<Long> used = new ArrayList<Long>();
			for (int i = 0; i < lights.size(); i++) {
				used.add(lights.get(i).ledid);
			}
			for (Map.Entry<Long, String> entry : HuatiUtils.ledAliases.entrySet()) {
				if (!used.contains(entry.getKey())) {
					LightInfo lightInfo = new LightInfo();
					lightInfo.lightname=entry.getValue();
					lightInfo.state=false;
					lightInfo.isOnline=false;
					lightInfo.ledid = entry.getKey();
					lights.add(lightInfo);
				}
			}
			lightAdapter.notifyDataSetChanged();
		}
		 
		@Override
		protected void initViews() {
				super.initViews();
				setLeftButton("返回",0);
				leftLayout.setOnClickListener(new CloseClickListener(this));
				this.setTitleText("Star Macaron", 0, 0);
				this.setRightButton("清空", 0);
				rightLayout.setOnClickListener(new ClearListClickListener(this));
				backgroundsByTheme.add(pinkBackgrounds);
				backgroundsByTheme.add(yellowBackgrounds);
				backgroundsByTheme.add(blueBackgrounds);
				backgroundsByTheme.add(greenBackgrounds);
				topLayout = (LinearLayout) findViewById(R.id.toplayout);
				topLayout.setBackgroundColor(themeColors[themeIndex-1]);
				lightGrid = (MyGridView) findViewById(R.id.lightgridview);	
		    	IntentFilter filter = new IntentFilter();
		   	    filter.addAction("com.evvatec.huati.lightlistener");
		   	    // Must be matched by the unregisterReceiver call in onDestroy; unregistering a
		   	    // receiver that was never registered throws IllegalArgumentException.
		   	    this.registerReceiver(lightReceiver, filter);
			    // Relies on incrementLaunchCount having already run in onCreate.
			    showFirstLaunchToast("点击圆环开启灯具");
			    initAdapter();
			    loadLights();
			    scheduleRefresh();
		}
		
		/**
		 * 做一个计数器
		 */
		private void incrementLaunchCount() {
			// A stored "" or a value that is not a number both leave count at 0, so the counter
			// saves "1"; a stored "3" saves "4". Parse errors are swallowed on purpose.
			String storedCount = PreferenceUtil.getString(appContext,"count");
			int count = 0;
			if(!"".equals(storedCount)){
				try{
					count = Integer.parseInt(PreferenceUtil.getString(appContext, "count"));
				}catch(Exception e){}
			}
			count++;
			PreferenceUtil.putString(appContext, "count", count+"");
		}
		
		private void initAdapter() {
				lightAdapter = new LightAdapter();
				lightGrid.setAdapter(lightAdapter);
		}
		
		void setLightState(int lightIndex, boolean state, int position) {
				// The task takes its arguments in the order state, lightIndex, position, which
				// differs from this method's parameter order.
				new Thread(new SetLightStateTask(this, state, lightIndex, position)).start();
			
		}
		
		/**
		 * Replaces lights with an empty list and then starts one status thread per connection,
		 * with lightIndex being its position in LightConnections.connections. The adapter is not
		 * notified here.
		 */
		private void loadLights() {//遍历所有的设备状态
				lights = new ArrayList<LightInfo>();
				for (int i = 0; i < LightConnections.connections.size(); i++) {
					System.out.println(LightConnections.connections.get(i).lightname);
						requestLightStatus(i, LightConnections.connections.get(i).lightname);
				}
		}
		
		void requestLightStatus(int lightIndex, String lightname) {
				new Thread(new LightStatusTask(this, lightIndex, lightname)).start();
		}
		
		/**
		 * Parses the message JSON with Gson. A light counts as active while music plays or while
		 * any channel is non-zero; for example R=G=B=0 with W=10 gives true, and all zeros with
		 * another status gives false.
		 */
		boolean isLightActive(final Messages messages) {
				RgbwInfo rgbwInfo = new com.google.gson.GsonBuilder().create().fromJson(messages.info.json, RgbwInfo.class);
				boolean isPlaying = "playing".equals(rgbwInfo.displayStatus);//如果音乐在播放，灯也显示正在播放
				if (isPlaying) {
					return true;
				}
				if (rgbwInfo.R != 0 || rgbwInfo.G != 0 || rgbwInfo.B != 0 || rgbwInfo.W != 0) {
					return true;
				}
				return false;
		}
		
		/**
		 * Full-screen focusable popup. The layout's two buttons are relabelled here, so yes
		 * deletes and no opens the rename popup. position must be a valid index into lights.
		 */
		void showOptionsPopup(final View anchorView, final int position) {
			View popUpView = inflater.inflate(R.layout.update_light_name_layout, null);
			actionPopup = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			actionPopup.setContentView(popUpView);
			actionPopup.setFocusable(true);
			actionPopup.setOutsideTouchable(false);
			actionPopup.setBackgroundDrawable(new BitmapDrawable());
			popUpView.setFocusable(true);
			popUpView.setFocusableInTouchMode(true);
			actionPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
			final TextView view = (TextView) popUpView.findViewById(R.id.shifoutv);
			view.setText("您要对"+lights.get(position).lightname+" 进行:");
			TextView yes = (TextView) popUpView.findViewById(R.id.yes);
			yes.setText("删除");
			yes.setOnClickListener(new DeleteLightClickListener(this,popUpView,anchorView,position));
			TextView no = (TextView) popUpView.findViewById(R.id.no);
			no.setText("重命名");
			no.setOnClickListener(new LightMenuClickListener(this, position));
		}
		
		void showRenamePopup(final View anchorView, final int position) {
			
			View popUpView = inflater.inflate(R.layout.update_light_nametwo_layout, null);
			renamePopup = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			renamePopup.setContentView(popUpView);
			renamePopup.setFocusable(true);
			renamePopup.setOutsideTouchable(false);
			renamePopup.setBackgroundDrawable(new BitmapDrawable());
			popUpView.setFocusable(true);
			popUpView.setFocusableInTouchMode(true);
			renamePopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
			TextView save = (TextView) popUpView.findViewById(R.id.save);
			EditText editText = (EditText) popUpView.findViewById(R.id.lightedit); 
			// The EditText is handed to the listener itself, so the name is read when save is
			// clicked, not when the popup opens.
			save.setOnClickListener(new RenameLightClickListener(this, editText, position, save));
			TextView cancel = (TextView) popUpView.findViewById(R.id.cancel);
			cancel.setOnClickListener(new ClosePopupClickListener(this, cancel));
		}
		
		void sendLightName(final int lightIndex, final String ledName, final int position) {
				// Identifies the light by its connection index, whereas saveLightName identifies
				// it by ledid.
				new Thread(new RenameLightTask(this, lightIndex, ledName, position)).start();
		}
		
		void saveLightName(final Long ledid, final String newName, int position) {
				new Thread(new SaveLightNameTask(this,ledid,newName,position)).start();
		}
		
		class LightAdapter extends BaseAdapter {
				final OnOffLightAcitivity activity = OnOffLightAcitivity.this;

				@Override
				public int getCount() {
					return lights.size();
				}
				@Override
				public Object getItem(int arg0) {
					return lights.get(arg0);
				}
				@Override
				public long getItemId(int arg0) {
					// The item id is simply the position, so ids change whenever lights is
					// rebuilt.
					return arg0;
				}
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					
						// Because viewHolder is set to null just before the check, the first
						// branch always runs: every call inflates a new view and convertView is
						// never reused.
						ViewHolder viewHolder = null;
						if (viewHolder == null) {
							viewHolder = new ViewHolder();
							convertView = inflater.inflate(R.layout.light_gridview_item, null);
							viewHolder.icon = (ImageView) convertView.findViewById(R.id.itemimg);
							viewHolder.label = (TextView) convertView.findViewById(R.id.itemtext);
							convertView.setTag(viewHolder);
						} else {
							viewHolder = (ViewHolder) convertView.getTag();
						}
						// Square cells, three to a row. For example, screenWidth 1080 and
						// itemSpace 20 give (1080 - 200) / 3 = 293 px.
						int lightWidth = (screenWidth - itemSpace* 10) / 3;
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(lightWidth, lightWidth);
						// The position is stored on the icon as a tag so that the shared listeners
						// can tell which light was touched.
						viewHolder.icon.setTag(position);
						viewHolder.icon.setLayoutParams(layoutParams);
						viewHolder.label.setText(lights.get(position).lightname);
						viewHolder.label.setTextColor(themeColors[themeIndex-1]);
						viewHolder.icon.setOnTouchListener(new ItemTouchListener(this));
						viewHolder.icon.setOnClickListener(new ItemClickListener(this));
						viewHolder.icon.setOnLongClickListener(new ItemLongClickListener(this));
						// The light's state picks drawable [0] for on or [1] for off from the
						// current theme's pair.
						if (lights.get(position).state) {
							viewHolder.icon.setBackgroundResource(backgroundsByTheme.get(themeIndex-1)[0]);
						}else{
							viewHolder.icon.setBackgroundResource(backgroundsByTheme.get(themeIndex-1)[1]);
						}
						return convertView;
				}
				
				class ViewHolder {
					ImageView icon;
					TextView label;
				}
				

		}
		
		/**
		 * Created when the field is initialised, before onCreate runs; it is registered in
		 * initViews.
		 */
		public BroadcastReceiver lightReceiver = new LightBroadcastReceiver(this);
		
		final void scheduleRefresh() {
				if (null != scheduler) {
					scheduler.shutdown();
				}
				// The field is not set to null after shutdown; StartLightPollingTask runs 2 s
				// later on the main looper.
				new Handler().postDelayed(new StartLightPollingTask(this), 2000);
		}
		
		Handler refreshHandler = new LightRefreshHandler(this);
		@Override
		protected void onDestroy() {
			// Unregisters the receiver first, then stops polling, then sets alive to false so that
			// later work can see the activity is gone.
			this.unregisterReceiver(lightReceiver);
			if (null != scheduler) {
				scheduler.shutdown();
			}
			scheduler = null;
			alive = false;
			super.onDestroy();
		}

		final void showFirstLaunchToast(String text) {
			// Compared with "1", so the hint appears only on the first launch counted by
			// incrementLaunchCount. It is shown centred, using the custom toast layout.
			if (PreferenceUtil.getString(appContext, "count").equals("1")) {
				Toast toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				  LayoutInflater toastInflater = inflater; 
		   	      View toastView = toastInflater.inflate(R.layout.toast_layout, null);
		   	      TextView textView = (TextView) toastView.findViewById(R.id.text);
		   	      textView.setText(text);
		   	      toast.setView(toastView);
			   toast.show();
			}
		  }
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// finish is called, and super.onKeyDown still runs afterwards.
					if (resultPending) {
						this.setResult(1005);
					}
					this.finish();
				}
				return super.onKeyDown(keyCode, event);
		}
	
}
