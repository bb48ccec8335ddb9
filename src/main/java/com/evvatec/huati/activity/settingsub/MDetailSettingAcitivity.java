/*
 * Builds the settings screen: a theme-colored header with a sized top image, and a grid of four
 * buttons whose backgrounds depend on both position and theme. Grid clicks go to
 * SettingsClickListener. showOptionsPopup lists three choices, and selectOption opens a confirm
 * popup whose yes button passes a position to ItemActionClickListener. resetLight and loadData run
 * their tasks on new threads. Package-private members such as the popups, buildWifiJson and
 * findLightIndex are reachable by those helper classes, which are all given this activity.
 */
package com.evvatec.huati.activity.settingsub;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Wifi;
import com.evvatec.huati.entity.WifiInfos;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 设置
 */
public class MDetailSettingAcitivity extends BaseActivity {
	LinearLayout topLayout = null;
	private MyGridView gridView = null;
	private ImageView topImage;
	/**
	 * One header image per theme, indexed by themeIndex-1, so themeIndex must be 1 to 4.
	 */
	private int[] topImages = { R.drawable.pic_top_pink, R.drawable.pic_top_yellow,
			R.drawable.pic_top_blue, R.drawable.pic_top_green };
	private LayoutInflater inflater = null;
	private int displayWidth = 0;
	private int gridSpace = 0;
	/**
	 * Grid labels. Their count sets the item count, and position i also picks the i-th array in
	 * itemBgLists, so both lists must keep the same order and length.
	 */
	private String[] menuTitles = { "更换主题", "寻找灯具", "还原设置","退出登录" };
	private int[] updateBgs = { R.drawable.btn_update_pink_bg,
			R.drawable.btn_update_yellow_bg, 
			R.drawable.btn_update_blue_bg,
			R.drawable.btn_update_green_bg};
	private int[] softwareBgs = { R.drawable.btn_software_pink_bg,
			R.drawable.btn_software_yellow_bg, 
			R.drawable.btn_software_blue_bg,
			R.drawable.btn_software_green_bg};
	private int[] changeThemeBgs = { R.drawable.btn_changetheme_pink_bg,
			R.drawable.btn_changetheme_yellow_bg, 
			R.drawable.btn_changetheme_blue_bg,
			R.drawable.btn_changetheme_green_bg};
	private int[] loginOutBgs = { R.drawable.btn_loginout_pink_bg,
			R.drawable.btn_loginout_yellow_bg, 
			R.drawable.btn_loginout_blue_bg,
			R.drawable.btn_loginout_green_bg};
	/**
	 * Background arrays per grid position, filled in initViews. getView indexes this list by
	 * position, so it needs at least as many entries as menuTitles.
	 */
	private List<int[]> itemBgLists = new ArrayList<int[]>();
	PopupWindow optionsPopup;
	PopupWindow confirmPopup;
	private PopupWindow popup = null;
	private ScheduledExecutorService scheduler;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle args) {
		super.onCreate(args);
		setContentView(R.layout.setting_layout);
		appContext = this;
		displayWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		gridSpace = (int) this.getResources().getDimension(
				R.dimen.home_ico_space);
		inflater = LayoutInflater.from(appContext);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		topLayout = (LinearLayout) findViewById(R.id.toplayout);
		// The header is two fifths of the screen height, using integer division: screenHeight 1920
		// gives 1920/5*2 = 768 pixels.
		LayoutParams topParams = new LayoutParams(LayoutParams.FILL_PARENT,
				(screenHeight / 5) * 2);
		topLayout.setLayoutParams(topParams);
		// With displayWidth 1080 this gives 600 by 480. setupViews replaces these params with its
		// own right afterward.
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				(int) (displayWidth / 1.8), (int) (displayWidth / 2.25));
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		topImage = (ImageView) findViewById(R.id.topimg);
		topImage.setLayoutParams(imageParams);
		gridView = (MyGridView) findViewById(R.id.setgridview);

		// Position i of this list pairs with menuTitles[i], so the add order matters.
		itemBgLists.add(changeThemeBgs);
		itemBgLists.add(updateBgs);
		itemBgLists.add(softwareBgs);
		itemBgLists.add(loginOutBgs);
		setupViews();
	}

	/**
	 * onResume also runs this when HuatiUtils.themeChanged is set. Every theme-dependent color and
	 * image, and a fresh adapter, are therefore applied here.
	 */
	private void setupViews() {
		setLeftButton("返回", 0);
		leftLayout.setOnClickListener(new DetailBackClickListener(this));
		topLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		//头部图片
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				(displayWidth / 9) * 5, (displayWidth / 9) * 4);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topImage.setLayoutParams(imageParams);
		topImage.setBackgroundResource(topImages[themeIndex - 1]);
		//gridview 
		gridView.setAdapter(new SettingGridAdapter());
	}

	class SettingGridAdapter extends BaseAdapter {
		final MDetailSettingAcitivity activity = MDetailSettingAcitivity.this;

		@Override
		public int getCount() {
			return menuTitles.length;
		}

		@Override
		public Object getItem(int position) {
			return menuTitles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SettingViewHolder holder;
			// 每次都重新创建条目视图
			if (true) {
				holder = new SettingViewHolder();
				
				convertView = inflater.inflate(
						R.layout.setting_gridview_item, null);
				holder.icon = (Button) convertView.findViewById(R.id.itemimg);
				holder.label = (TextView) convertView.findViewById(R.id.itemtext);
				convertView.setTag(holder);
			} else {
				holder = (SettingViewHolder) convertView.getTag();
			}

			// Width subtracts 15 grid spaces and height subtracts 16 before halving. For example,
			// displayWidth 1080 and gridSpace 20 give (1080-300)/2 = 390 by (1080-320)/2 = 380
			// pixels.
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
					(displayWidth - gridSpace * 15) / 2,
					(displayWidth - gridSpace * 16) / 2);
			imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			holder.icon.setLayoutParams(imageParams);
			
			int[] itemBgs = itemBgLists.get(position);
			holder.icon.setBackgroundResource(itemBgs[themeIndex - 1]);
			// The position is stored on the button, so a listener reading the tag can tell which
			// grid item was pressed.
			holder.icon.setTag(position);
			holder.label.setText(menuTitles[position]);
			holder.icon.setOnClickListener(new SettingsClickListener(this));
			return convertView;
		}

		class SettingViewHolder {
			Button icon;
			TextView label;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// themeChanged is only read here, not cleared.
		if (HuatiUtils.themeChanged)
			setupViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen, and the key is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 900 is forwarded with setResult before finishing. A 900 from any screen started
		// here therefore closes this one too and reaches its own caller.
		if (resultCode == 900) {
			this.setResult(900);
			this.finish();
		}
	}

	void showOptionsPopup(View view) {
		View contentView = inflater.inflate(
				R.layout.three_select_layout, null);
		// The popup is full-screen and focusable, so it takes key and touch input.
		optionsPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		optionsPopup.setContentView(contentView);
		optionsPopup.setFocusable(true);
		optionsPopup.setOutsideTouchable(true);
		// A non-null background lets the outside-touch setting dismiss the popup on older platform
		// versions. confirmPopup below sets none.
		optionsPopup.setBackgroundDrawable(new BitmapDrawable());
		contentView.setFocusableInTouchMode(true);
		optionsPopup.showAtLocation(view, Gravity.CENTER, 0, 0);

		
		TextView tvTitle =(TextView) contentView.findViewById(R.id.shifoutv); 
		tvTitle.setText("您要：");
		final TextView btn1 =(TextView) contentView.findViewById(R.id.one); 
		btn1.setText("清除灯具资源?");
		   final TextView btn2 =(TextView) contentView.findViewById(R.id.tow); 
		   btn2.setText("重置遥控器配置?");
		final TextView btn3 =(TextView) contentView.findViewById(R.id.three); 
		btn3.setText("重置路由器配置?");
		final TextView btnCancel =(TextView) contentView.findViewById(R.id.disappear);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(new DialogDismissListener(this));
		// Each option listener receives this activity, the anchor view and its own TextView.
		btn1.setOnClickListener(new FirstOptionClickListener(this, view,btn1));
		btn2.setOnClickListener(new SecondOptionClickListener(this, view,btn2));
		btn3.setOnClickListener(new
				ThirdOptionClickListener(this,view,btn3));
	
	}

	/**
	 * Opens a confirm popup showing title. Only the yes button receives position, which it passes
	 * on to ItemActionClickListener.
	 */
	void selectOption(View view, int position,
			final String title) {
		View contentView = inflater.inflate(
				R.layout.update_light_name_layout, null);
		confirmPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		confirmPopup.setContentView(contentView);
		confirmPopup.setFocusable(true);
		// Unlike optionsPopup, outside touch is turned off here and no background is set.
		confirmPopup.setOutsideTouchable(false);
		confirmPopup.setBackgroundDrawable(null);
		confirmPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
		
		TextView tvTitle =(TextView) contentView.findViewById(R.id.shifoutv); 
		tvTitle.setText(title);
		   TextView tvYes =(TextView) contentView.findViewById(R.id.yes); 		
		tvYes.setText("确认");
		tvYes.setOnClickListener(new ItemActionClickListener(this, position));
		final TextView btnCancel =(TextView) contentView.findViewById(R.id.no);
		btnCancel.setText("取消");
		btnCancel.setOnClickListener(new DialogCancelClickListener(this));
	}

	/**
	 * Runs ResetSettingTask for the chosen position on a new thread that is not kept, so the call
	 * returns at once.
	 */
	void resetLight(int position) {
		Runnable runnable=new ResetSettingTask(this,position);
		Thread thread=new Thread(runnable);
		thread.start();		
	}

	/**
	 * Runs SyncSettingTask on a new thread and returns without waiting for it.
	 */
	final void loadData() {
		Runnable run =new SyncSettingTask(this);
		new Thread(run).start();

	}
	
	
	/**
	 * Serializes a Wifi wrapping one WifiInfos with fixed security, SSID and password values, so
	 * every call returns the same JSON.
	 */
	final String buildWifiJson(){
		// 生成wifi配置的JSON
		com.google.gson.Gson	gson= new com.google.gson.GsonBuilder().create();
		Wifi obj= new  Wifi();
		WifiInfos wifi=new WifiInfos();
		wifi.security="WPA/WPA2 PSK";
		wifi.ssid="examplewifi";
		wifi.password="<wifi_password>";
		obj.wifi= wifi;
		return gson.toJson(obj);
		
	}
	/**
	 * Returns the index of the first entry in LightConnections.connections whose ledid matches
	 * HuatiUtils.chosenLedId. Both ids are compared as strings, so they need not share a type. It
	 * returns null when nothing matches or the list is empty, and unboxing that null into an int
	 * throws NullPointerException.
	 */
	final Integer  findLightIndex(){
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			if ((HuatiUtils.chosenLedId+"").equals(LightConnections.connections.get(i).ledid+""))
				return  i;
		}
		return null;
		
	}
	

}
