/*
 * Shows a themed about screen. initViews sizes the header to two fifths of the screen height, then
 * setupViews wires the back button and colors the header, head bar and QR code caption by
 * themeIndex.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;

public class NAboutActivity  extends BaseActivity{
	private LinearLayout topLayout = null;
	private TextView qrCodeText;
	private LinearLayout headLayout = null;
	/**
	 * Color resource IDs looked up through getResources().getColor, unlike themeColors. There are
	 * four entries, so themeIndex must be 1 to 4.
	 */
	private int[] colors={R.color.surewifi_pink, R.color.surewifi_yellow,
			R.color.surewifi_blue, R.color.surewifi_green};
	protected void onCreate(Bundle args) {
		super.onCreate(args);
		setContentView(R.layout.n_about);
		appContext = this;
		screenWidth=getWindowManager().getDefaultDisplay().getWidth();
		initViews();
	}
	@Override
	protected void initViews() {
		super.initViews();
		topLayout=(LinearLayout) findViewById(R.id.toplayout);
		// Integer math: screenHeight 1920 gives 1920/5*2 = 768 pixels.
		LayoutParams topParams=new LayoutParams(LayoutParams.FILL_PARENT, screenHeight/5*2);
		topLayout.setLayoutParams(topParams);
		headLayout=(LinearLayout) findViewById(R.id.head);
		qrCodeText=(TextView) findViewById(R.id.qRcode);
		
		setupViews();
	}
	private void setupViews(){
		setLeftButton("返回", 0);
		leftLayout.setOnClickListener(new AboutBackListener(this));
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
		headLayout.setBackgroundColor(themeColors[themeIndex-1]);
		qrCodeText.setTextColor(getResources().getColor(colors[themeIndex-1]));
	}
	
}
