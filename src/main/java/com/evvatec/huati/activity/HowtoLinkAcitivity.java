/*
 * Shows a themed guide screen with an animated light picture and a button that moves on to the
 * Wi-Fi input screen. onCreate fills the hint and button colour arrays from resources before
 * calling initViews. initViews picks one entry from each theme array by themeIndex-1 and starts
 * the background animation. onDestroy stops that animation, and onClick replaces this screen with
 * InputWifiAcitivity.
 */
package com.evvatec.huati.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @ClassName: HowtoLinkAcitivity 
 * @Description: 用于指导用户的页面
 */
public class HowtoLinkAcitivity extends BaseActivity implements View.OnClickListener {

	private TextView stepOneText;
	private ImageView lightImage=null;
	private LinearLayout topLayout=null;
	private AnimationDrawable lightAnimation;
	private Button nextButton=null;
	/**
	 * The four entries of each theme array line up by index (pink, yellow, blue, green), so one
	 * themeIndex-1 selects matching drawables and colours; themeIndex must be 1 to 4 or indexing
	 * throws.
	 */
	private int[] sureBackgrounds={R.drawable.sure_wifi_shape_pink,R.drawable.sure_wifi_shape_yellow
			,R.drawable.sure_wifi_shape_blue,R.drawable.sure_wifi_shape_green};
	private int[] lightBackgrounds={R.drawable.gif_pink_bg,R.drawable.gif_yellow_bg,R.drawable.gif_blue_bg
			,R.drawable.gif_green_bg};
	private int[] hintColors=new int[4];
	private int[] sureColors=new int[4];
	private Resources resources=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.how_link_layout);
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
		// Must come after the colour arrays are filled, because initViews reads hintColors and
		// sureColors.
		initViews();
	
	}

	@Override
	protected void initViews() {
		super.initViews();
		setLeftButton("返回",0);
		setTitleText("Star Macaron", 0, 0.0F);
		topLayout=(LinearLayout) findViewById(R.id.toplayout);
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
		// Integer division runs first, so a height of 1922 gives 1922/5=384, then 768 pixels: two
		// fifths, rounded down.
		LinearLayout.LayoutParams params=
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight/5*2);
		topLayout.setLayoutParams(params);
		lightImage=(ImageView) findViewById(R.id.lightimg);
		RelativeLayout.LayoutParams lightParams=new RelativeLayout.LayoutParams((int)(screenWidth/4.044943820224719), (int)(screenWidth/3.9130434782608696));
		lightParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		lightImage.setLayoutParams(lightParams);
		lightImage.setBackgroundResource(lightBackgrounds[themeIndex-1]);
		// The cast holds only if the chosen drawable is an animation list, and the background must
		// be set before it is read back here.
		lightAnimation=(AnimationDrawable) lightImage.getBackground();
		lightAnimation.start();
		stepOneText=(TextView) findViewById(R.id.stepone);
		stepOneText.setTextColor(hintColors[themeIndex-1]);
		nextButton=(Button) findViewById(R.id.nextstep);
		nextButton.setOnClickListener(this);
		nextButton.setBackgroundResource(sureBackgrounds[themeIndex-1]);
		nextButton.setTextColor(sureColors[themeIndex-1]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (lightAnimation!=null) {
			lightAnimation.stop();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nextstep:
			startActivity(new Intent(appContext,InputWifiAcitivity.class));
			// Finishing here keeps this guide off the back stack, so pressing back on the next
			// screen does not return to it.
			finish();
			break;

		default:
			break;
		}
	}

}
