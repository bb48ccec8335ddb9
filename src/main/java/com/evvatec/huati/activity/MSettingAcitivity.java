/*
 * Personal hub screen: a themed header shows the chosen lamp's name, and five rows open the
 * upload, mall, message, settings and about screens. onCreate wires the rows and sizes the header
 * through initViews, which ends by calling applyTheme for colours, icons and the back button. The
 * lamp name is found by matching HuatiUtils.chosenLedName against LightConnections, which also
 * sets HuatiUtils.chosenLedId. Result codes 900 and 300 from a child screen close this one, and
 * 300 is passed on to the caller.
 */
package com.evvatec.huati.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.activity.settingsub.MAboutAcitivity;
import com.evvatec.huati.activity.settingsub.MDetailSettingAcitivity;
import com.evvatec.huati.activity.settingsub.MDownEntranceAcitivity;
import com.evvatec.huati.activity.settingsub.MMsgAcitivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;

/**
 * 个人信息主界面
 */

public class MSettingAcitivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout topLayout = null;
	private TextView topImageView;
	RelativeLayout uploadLayout;
	RelativeLayout mallLayout;
	RelativeLayout messageLayout;
	RelativeLayout settingLayout;
	RelativeLayout aboutLayout;
	private int[] topImageResIds = { R.drawable.pic_top_pink,
			R.drawable.pic_top_yellow, R.drawable.pic_top_blue,
			R.drawable.pic_top_green };
	private int[] uploadIconResIds = { R.drawable.m_setting_upload_pink,
			R.drawable.m_setting_upload_yellow, R.drawable.m_setting_upload_blue,
			R.drawable.m_setting_upload_green };
	private int[] mallIconResIds = { R.drawable.m_setting_mall_pink,
			R.drawable.m_setting_mall_yellow, R.drawable.m_setting_mall_blue,
			R.drawable.m_setting_mall_green };
	private int[] messageIconResIds = { R.drawable.m_setting_mymsg_pink,
			R.drawable.m_setting_mymsg_yellow, R.drawable.m_setting_mymsg_blue,
			R.drawable.m_setting_mymsg_green };
	private int[] settingIconResIds = { R.drawable.my_settinglabel_pink,
			R.drawable.my_settinglabel_yellow, R.drawable.my_settinglabel_blue,
			R.drawable.my_settinglabel_green };
	private int[] aboutIconResIds = { R.drawable.m_setting_myguayu_pink,
			R.drawable.m_setting_myguayu_yellow, R.drawable.m_setting_myguayu_blue,
			R.drawable.m_setting_myguayu_green };
	/**
	 * These hold colour resource ids, not colour values, so initViews resolves them through
	 * getResources().getColor.
	 */
	private int[] titleColors = {R.color.title_pink_text,
			R.color.title_yellow_text, R.color.title_blue_text, 
			R.color.title_green_text};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_setting_layout);
		appContext = this;
		uploadLayout = (RelativeLayout)this.findViewById(R.id.myUpload);
		mallLayout = (RelativeLayout)this.findViewById(R.id.maMall);
		messageLayout = (RelativeLayout)this.findViewById(R.id.myMessage);
		settingLayout = (RelativeLayout)this.findViewById(R.id.mySetting);
		aboutLayout = (RelativeLayout)this.findViewById(R.id.myAbout);
		uploadLayout.setOnClickListener(this);
		mallLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		this.initViews();
		// Takes the first connection whose lightname equals the chosen name and stores its ledid
		// as text; with no match the header text is left unchanged.
		if(!ObjectUtil.isNullOrEmpty(HuatiUtils.chosenLedName)){
			for(int i = 0; i < LightConnections.connections.size(); i++){
				if(HuatiUtils.chosenLedName.equals(LightConnections.connections.get(i).lightname)){
					HuatiUtils.chosenLedId = LightConnections.connections.get(i).ledid + "";
					String dispName = LightConnections.connections.get(i).lightname;
					// Names longer than five characters are split after the third character, e.g.
					// "LivingRoom" becomes "Liv" over "ingRoom"; names of five or fewer stay on
					// one line.
					if(dispName.length() > 5){
						dispName = dispName.substring(0, 3) + "\n" + dispName.substring(3);
					}
					this.topImageView.setText(dispName);
					break;
				}
			}
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		topLayout = (LinearLayout)this.findViewById(R.id.toplayout);
		// Header height is two fifths of screen height with integer steps; for 1920 that is
		// 1920/5*2 = 768.
		LinearLayout.LayoutParams linLayoutParam3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight / 5 * 2);
		topLayout.setLayoutParams(linLayoutParam3);
		// This size is overwritten by applyTheme at the end of this method; for a 1080-wide screen
		// both give 600 x 480.
		RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams((int)(screenWidth / 1.8), (int)(screenWidth / 2.25));
		lay2.addRule(RelativeLayout.CENTER_IN_PARENT);
		topImageView = (TextView)this.findViewById(R.id.topimg);
		topImageView.setLayoutParams(lay2);
		topImageView.setTextColor(getResources().getColor(titleColors[themeIndex -1]));
		// applyTheme must run after topLayout and topImageView are found here, since it
		// dereferences both.
		this.applyTheme();
	}
	
	private void applyTheme(){
		this.setLeftButton("返回", 0);
		// The left button closes this screen through SettingCloseListener.
		leftLayout.setOnClickListener(new SettingCloseListener(this));
		topLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(screenWidth / 9 * 5 , screenWidth / 9 * 4);
		lay2.addRule(RelativeLayout.CENTER_IN_PARENT);
		topImageView.setLayoutParams(lay2);
		topImageView.setBackgroundResource(topImageResIds[themeIndex -1]);
		ImageView uploadIcon = (ImageView)this.findViewById(R.id.upload);
		ImageView mallIcon = (ImageView)this.findViewById(R.id.mallLabel);
		ImageView messageIcon = (ImageView)this.findViewById(R.id.myMsg);
		ImageView settingIcon = (ImageView)this.findViewById(R.id.mySettingLabel);
		ImageView aboutIcon = (ImageView)this.findViewById(R.id.myGuayu);
		uploadIcon.setBackgroundResource(uploadIconResIds[themeIndex - 1]);
		mallIcon.setBackgroundResource(mallIconResIds[themeIndex - 1]);
		messageIcon.setBackgroundResource(messageIconResIds[themeIndex - 1]);
		settingIcon.setBackgroundResource(settingIconResIds[themeIndex - 1]);
		aboutIcon.setBackgroundResource(aboutIconResIds[themeIndex - 1]);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The theme is reapplied on resume only when HuatiUtils.themeChanged is set.
		if(HuatiUtils.themeChanged){
			this.applyTheme();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing this screen always sets HuatiUtils.enabled back to true.
		HuatiUtils.enabled = true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 900 only closes this screen; 300 is also returned to whoever opened it, so it can
		// react in turn. Other codes are ignored.
		if(resultCode == 900){
			this.finish();
		}else if(resultCode == 300){
			this.setResult(300);
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.myUpload:
				this.startActivityWithExtras(MydownLoadActivity.class, null, null);
				break;
			case R.id.maMall:
				this.startActivityWithExtras(MDownEntranceAcitivity.class, null, null);
				break;
			case R.id.myMessage:
				this.startActivityWithExtras(MMsgAcitivity.class, null, null);
				break;
			case R.id.mySetting:
				// Only the settings row uses the for-result launcher, so within this class the 900
				// and 300 codes come from MDetailSettingAcitivity.
				this.startActivityForResultWithExtras(MDetailSettingAcitivity.class, null, null);
				break;
			case R.id.myAbout:
				this.startActivityWithExtras(MAboutAcitivity.class, null, null);
				break;
			default:
				break;
		}
		
	}
}
