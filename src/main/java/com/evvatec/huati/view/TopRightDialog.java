/*
 * An activity shown as a menu that dismisses itself. A tap on one of four items sets that item's
 * result code, and a touch that no view consumes sets RESULT_OK. Either way an exit animation
 * starts on the dialog layout, and a FinishRunnable is posted to run 200 ms later.
 */
package com.evvatec.huati.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;

public class TopRightDialog extends BaseActivity implements View.OnClickListener
{
	private RelativeLayout dialogLayout;
	LinearLayout sumLight;
	LinearLayout wakeupLight;
	LinearLayout sleepLight;
	LinearLayout playLight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_top_right_dialog);

		dialogLayout = (RelativeLayout) findViewById(R.id.relative_dialog_layout);
		sumLight = (LinearLayout) findViewById(R.id.sumLight);
		wakeupLight = (LinearLayout) findViewById(R.id.wakeupLight);
		sleepLight = (LinearLayout) findViewById(R.id.sleepLight);
		playLight = (LinearLayout) findViewById(R.id.playLight);
		sumLight.setOnClickListener(this);
		wakeupLight.setOnClickListener(this);
		sleepLight.setOnClickListener(this);
		playLight.setOnClickListener(this);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		dialogLayout.startAnimation(AnimationUtils.loadAnimation(appContext,
				R.anim.push_top_out2));
		setResult(RESULT_OK);
		dismissDialog();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sumLight:
			// Each item sets its own result code, which the starting activity receives in
			// onActivityResult.
			setResult(0);
			break;
		case R.id.wakeupLight:
			setResult(8);
			break;
		case R.id.sleepLight:
			setResult(9);
			break;
		case R.id.playLight:
			setResult(10);
			break;
		}
		dialogLayout.startAnimation(AnimationUtils.loadAnimation(appContext,
				R.anim.push_top_out2));
		dismissDialog();
	}
	private void dismissDialog()
	{

		// The delay lets the exit animation play before the posted runnable runs.
		new Handler().postDelayed(new FinishRunnable(this), 200);
	}	
}
