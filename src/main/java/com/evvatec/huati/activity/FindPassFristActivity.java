/*
 * First step of password recovery: it collects a phone number and an SMS code and colors the
 * screen by themeIndex. Tapping freeLayout checks the phone and starts SmsSendTask on a background
 * thread. startCountdown then locks that button and runs CountdownTask on the shared timer.
 * Tapping the login button checks both fields and opens SetPassActivity with the phone and code.
 * The phone, handler, timer and countdown fields are package-visible, so the helper tasks and
 * handler can read and update them.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.util.PreferenceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class FindPassFristActivity extends BaseActivity implements View.OnClickListener {

	private Resources resources = null;
	private LinearLayout rootLayout = null;
	RelativeLayout freeLayout = null;
	TextView codeText = null;
	private Button loginButton = null;
	private ImageView usernameImage = null;
	private ImageView codeImage = null;
	private EditText phoneEdit = null;
	private EditText codeEdit = null;
	/**
	 * The three icon arrays and hintColors share one order (pink, yellow, blue, green), indexed by
	 * themeIndex-1.
	 */
	private int[] userIcons = new int[]{R.drawable.ico_user_pink, R.drawable.ico_user_yellow, R.drawable.ico_user_blue, R.drawable.ico_user_green};
	private int[] loginBackgrounds = new int[]{R.drawable.btn_login_pink_bg, R.drawable.btn_login_yellow_bg, R.drawable.btn_login_blue_bg, R.drawable.btn_login_green_bg};
	private int[] codeIcons = new int[]{R.drawable.ico_code_pink, R.drawable.ico_code_yellow, R.drawable.ico_code_blue, R.drawable.ico_code_green};
	private int[] hintColors = new int[4];
	/**
	 * Refilled from the edit box by both validateInput and requestCode, so it always holds the
	 * last trimmed input.
	 */
	String phone = "";
	private String code = "";
	@SuppressLint("HandlerLeak")
	Handler handler = new SmsCodeHandler(this);
	Timer timer = new Timer();
	/**
	 * Reset to 60 by each startCountdown.
	 */
	int countdownSeconds = 60;
	TimerTask countdownTask = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pass_frist_layout);
		appContext = this;
		resources = getResources();
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setLeftButton("返回", 0);
		rootLayout = (LinearLayout)findViewById(R.id.allayout);
		rootLayout.setBackgroundColor(themeMoreColors[themeIndex-1]);

		hintColors[0] = resources.getColor(R.color.loginhintpink);
		hintColors[1] = resources.getColor(R.color.loginhintyellow);
		hintColors[2] = resources.getColor(R.color.loginhintblue);
		hintColors[3] = resources.getColor(R.color.loginhintgreen);

		usernameImage = (ImageView)findViewById(R.id.usernameimg);
		codeImage = (ImageView)findViewById(R.id.codeimg);
		freeLayout = (RelativeLayout)findViewById(R.id.freelayout);
		freeLayout.setOnClickListener(this);
		loginButton = (Button)findViewById(R.id.loginbtn);
		loginButton.setOnClickListener(this);
		phoneEdit = (EditText)findViewById(R.id.username_edit);
		codeEdit = (EditText)findViewById(R.id.code_edit);
		codeText = (TextView)findViewById(R.id.codetext);
		usernameImage.setBackgroundResource(userIcons[themeIndex-1]);
		codeImage.setBackgroundResource(codeIcons[themeIndex-1]);
		loginButton.setBackgroundResource(loginBackgrounds[themeIndex-1]);
		phoneEdit.setHintTextColor(hintColors[themeIndex-1]);
		codeEdit.setHintTextColor(hintColors[themeIndex-1]);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.loginbtn:
			submit();
			break;
		case R.id.freelayout:
			requestCode();
			break;
		}
	}

	private void submit() {
		String error = validateInput();
		// An empty string from validateInput means every check passed.
		if ("".equals(error)) {
			Intent intent = new Intent(appContext, SetPassActivity.class);
			intent.putExtra("phone", phone);
			intent.putExtra("code", code);
			startActivityForResult(intent, 1000);
			finish();
		} else {
			showToast(error);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1000 from the next step also closes this screen.
		if (resultCode == 1000) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Checks run in order and only the first failure is reported. For example, an empty phone and
	 * an empty code give only the empty-phone message. The code is only checked for being
	 * non-empty.
	 */
	private String validateInput() {
		String error = "";
		phone = phoneEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		if ("".equals(phone)) {
			error = "手机号不能为空";
		} else if ("".equals(code)) {
			error = "验证码有误";
		} else if (!PreferenceUtil.isPhoneNumber(phone)) {
			error = "手机号格式不正确";
		}
		return error;
	}

	/**
	 * Rejects an empty or badly formatted phone with a toast. Otherwise the SMS request runs on a
	 * new thread, off the UI thread.
	 */
	private void requestCode() {
		phone = phoneEdit.getText().toString().trim();
		if ("".equals(phone)) {
			showToast("手机号不能为空");
		} else if (!PreferenceUtil.isPhoneNumber(phone)) {
			showToast("手机号格式不正确");
		} else {
			new Thread(new SmsSendTask(FindPassFristActivity.this)).start();
		}		
	}
	
	/**
	 * Disables freeLayout so a second request cannot start while counting. The task runs at once
	 * and then every 1200 ms on the shared timer.
	 */
	final void startCountdown() {
		freeLayout.setEnabled(false);
		countdownSeconds = 60;
		countdownTask = new CountdownTask(this);
		timer.schedule(countdownTask, 0, 1200);
	}

}
