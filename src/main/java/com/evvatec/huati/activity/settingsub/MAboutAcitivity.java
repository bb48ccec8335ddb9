/*
 * Shows an about screen tinted by the current theme. initViews finds the header, the two title
 * texts and the top image and colors them from themeIndex. setupViews then builds a four-item
 * menu, and loadData starts VersionCheckTask on a background thread. The AboutHandler, the menu
 * listener and the back listener are each given this activity, so they work through its fields.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.shelwee.uilistview.ui.UiListView;

/**
 * 
 *关于窄屏
 */
public class MAboutAcitivity  extends BaseActivity{
	private LinearLayout topLayout = null;
	private TextView centerText,centerTopText;
	private ImageView topImage;
	private LinearLayout headLayout = null;
	UiListView contentList;
	boolean updateAvailable = false;
	String[] upgradeExtras = new String[2];
	/**
	 * Color resource IDs, one per theme, looked up through getResources().getColor. With four
	 * entries and lookups at themeIndex-1, themeIndex must be 1 to 4.
	 */
	private int[] colors={R.color.huan_selesleeptopbgpink, R.color.huan_selesleeptopbgyellow,
			R.color.huan_selesleeptopbgblue, R.color.huan_selesleeptopbggreen};
	Handler handler = new AboutHandler(this);
	protected void onCreate(Bundle args) {
		super.onCreate(args);
		setContentView(R.layout.m_about);
		appContext = this;
		screenWidth=getWindowManager().getDefaultDisplay().getWidth();
		initViews();
	}
	@Override
	protected void initViews() {
		super.initViews();
		topLayout=(LinearLayout) findViewById(R.id.toplayout);
		LayoutParams topParams=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		topLayout.setLayoutParams(topParams);
		headLayout=(LinearLayout) findViewById(R.id.head);
		
		// A wrap-content size centered in its RelativeLayout parent; it is applied to topImage
		// below.
		RelativeLayout.LayoutParams imageParams=new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		centerText=(TextView) findViewById(R.id.centerText);
		centerTopText=(TextView) findViewById(R.id.centerTopText);
		centerText.setTextColor(getResources().getColor(colors[themeIndex-1]));
		centerTopText.setTextColor(getResources().getColor(colors[themeIndex-1]));
		

		topImage=(ImageView) findViewById(R.id.topimg);
		topImage.setLayoutParams(imageParams);
		topImage.setBackgroundResource(R.drawable.m_about_top);
		
		setupViews();
		loadData();
	}
	private void setupViews(){
		setLeftButton("返回", 0);
		leftLayout.setOnClickListener(new BackClickListener(this));
		// themeColors entries go straight to setBackgroundColor, so unlike colors they hold color
		// values rather than resource IDs.
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
		headLayout.setBackgroundColor(themeColors[themeIndex-1]);
		
		contentList = (UiListView) findViewById(R.id.aboutContent);
		// The order of these adds sets each item's position, from 0 for version update to 3 for
		// about us.
		contentList.addBasicItem("版本更新");
		contentList.addBasicItem("使用帮助");
		contentList.addBasicItem("意见反馈");
		contentList.addBasicItem("关于我们");
		
		contentList.commit(themeIndex);
		contentList.setClickListener(new AboutMenuListener(this));
	}
	private void loadData() 
	{
		// The version check runs off the UI thread. The thread is not kept, so nothing here stops
		// or joins it.
		Runnable runnable=new VersionCheckTask(this);
		Thread thread;
		thread=new Thread(runnable);
		thread.start();
	}
}
