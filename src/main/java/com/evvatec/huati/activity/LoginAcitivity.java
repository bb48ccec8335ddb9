/*
 * Login screen: it themes its views from themeIndex on every resume and refills the fields from
 * the credentials kept in HuatiUtils. On the login button it validates phone and password, stores
 * them in HuatiUtils, then runs LoginRequestTask on a new thread while a progress message shows.
 * Register and forgot-password rows open their own activities. Back runs LoginCleanupTask on a
 * thread and exits the whole app through ActivityStack.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.callback.MessageListener;
import com.evvatec.huati.entity.LoginInfo;
import com.evvatec.huati.util.ActivityStack;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.PreferenceUtil;

/**
 * 登录界面
 */
public class LoginAcitivity extends BaseActivity implements View.OnClickListener,
		MessageListener {

	private LinearLayout topLayout;
	private LinearLayout bottomLayout;
	private ImageView usernameIcon;
	private ImageView passwordIcon;
	private ImageView logoImage = null;
	private RelativeLayout registerLayout = null;
	private Button loginButton = null;
	private TextView forgetPassView = null;
	private Resources resources = null;
	EditText usernameEdit;
	EditText passwordEdit;
	private int[] logoResIds = { R.drawable.pic_logo_pink,
			R.drawable.pic_logo_yellow, R.drawable.pic_logo_blue,
			R.drawable.pic_logo_green };
	private int[] userIconResIds = { R.drawable.ico_user_pink,
			R.drawable.ico_user_yellow, R.drawable.ico_user_blue,
			R.drawable.ico_user_green };
	private int[] lockIconResIds = { R.drawable.ico_lock_pink,
			R.drawable.ico_lock_yellow, R.drawable.ico_lock_blue,
			R.drawable.ico_lock_green };
	private int[] loginBgResIds = { R.drawable.btn_login_pink_bg,
			R.drawable.btn_login_yellow_bg, R.drawable.btn_login_blue_bg,
			R.drawable.btn_login_green_bg };
	/**
	 * Filled from resources in initLoginViews, in the same pink, yellow, blue, green order as the
	 * drawable arrays above.
	 */
	private int[] hintColors = new int[4];
	String phoneNumber = "";
	String password = "";
	LoginInfo loginInfo = null;
	@SuppressLint("HandlerLeak")
	Handler loginHandler = new LoginResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.login_layout);
		resources = this.getResources();
	}

	private void initLoginViews() {
		hintColors[0] = resources.getColor(R.color.loginhintpink);
		hintColors[1] = resources.getColor(R.color.loginhintyellow);
		hintColors[2] = resources.getColor(R.color.loginhintblue);
		hintColors[3] = resources.getColor(R.color.loginhintgreen);
		logoImage = (ImageView) this.findViewById(R.id.logoimg);
		// Logo height is 28% of screen height and width keeps a 19:31 ratio, with integer steps
		// left to right; for screenHeight 1920: 1920*28/100 = 537, then 537*19/31 = 329, giving
		// 329 x 537.
		LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(
				screenHeight * 28 / 100 * 19 / 31, screenHeight * 28 / 100);
		logoImage.setLayoutParams(linLayoutParams);
		topLayout = (LinearLayout) findViewById(R.id.top);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom);
		usernameIcon = (ImageView) findViewById(R.id.usernameimg);
		passwordIcon = (ImageView) findViewById(R.id.passimg);
		registerLayout = (RelativeLayout) findViewById(R.id.registlayout);
		registerLayout.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.loginbtn);
		loginButton.setOnClickListener(this);
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (EditText) findViewById(R.id.pass_edit);
		forgetPassView = (TextView) findViewById(R.id.forgetpass);
		forgetPassView.setOnClickListener(this);
		// Every themed lookup uses themeIndex - 1, so themeIndex must be 1 to 4 to stay inside
		// these four-entry arrays.
		logoImage.setBackgroundResource(logoResIds[themeIndex - 1]);
		topLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		bottomLayout.setBackgroundColor(themeMoreColors[themeIndex - 1]);
		usernameIcon.setBackgroundResource(userIconResIds[themeIndex - 1]);
		passwordIcon.setBackgroundResource(lockIconResIds[themeIndex - 1]);
		loginButton.setBackgroundResource(loginBgResIds[themeIndex - 1]);
		usernameEdit.setHintTextColor(hintColors[themeIndex - 1]);
		passwordEdit.setHintTextColor(hintColors[themeIndex - 1]);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.loginbtn:
			// 登入处理
			attemptLogin();
			break;
		case R.id.registlayout:
			// 注册处理
			intent = new Intent(appContext, RegisterActivity.class);
			// Request code 100 marks the registration screen's result; the forgot-password screen
			// below is started without one.
			startActivityForResult(intent, 100);
			break;
		case R.id.forgetpass:
			// 找回密码
			intent = new Intent(appContext, FindPassFristActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		appContext = this;
		// Views are found, sized and themed here rather than in onCreate, so a theme chosen
		// elsewhere shows when this screen comes back to the front.
		initLoginViews();
		if (!ObjectUtil.isNullOrEmpty(HuatiUtils.currentPhone)) {
			// currentPhone is stored as a Long in attemptLogin, so appending "" turns it back into
			// text.
			usernameEdit.setText(HuatiUtils.currentPhone + "");
		}
		if (!ObjectUtil.isNullOrEmpty(HuatiUtils.currentPassword)) {
			passwordEdit.setText(HuatiUtils.currentPassword + "");
		}
		HuatiUtils.hideKeyboardForView(this, usernameEdit);
	}

	// 登录请求数据处理
	private void attemptLogin() {
		// An empty string from validateInput means every check passed.
		String errorMessage = validateInput();
		if ("".equals(errorMessage)) {
			this.showProgress("正在登录...");
			loginInfo = new LoginInfo();
			loginInfo.username = phoneNumber;
			loginInfo.password = password;
			// Long.parseLong throws NumberFormatException for a non-digit value, so this depends
			// on isPhoneNumber rejecting such input.
			HuatiUtils.currentPhone = Long.parseLong(phoneNumber);
			// The credentials are stored before the request starts, so onResume can refill the
			// fields even if the login fails.
			HuatiUtils.currentPassword = password;
			// The request runs off the main thread; this method returns right after starting it.
			new Thread(new LoginRequestTask(this)).start();
		} else {
			this.showToast(errorMessage);
		}
	}

	private String validateInput() {
		String msg = "";

		// Both values are trimmed and kept in fields so attemptLogin can use them after
		// validation.
		phoneNumber = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		// Checks run in order and only the first failure is reported; for example, a blank phone
		// with a three-character password yields only the empty-phone message.
		if ("".equals(phoneNumber)) {
			msg = "手机号不能为空";
		} else if ("".equals(password)) {
			msg = "密码不能为空";
		} else if (!PreferenceUtil.isPhoneNumber(phoneNumber)) {
			msg = "手机号格式不正确";
		} else if (password.length() < 6) {
			// A password of 6 characters passes and one of 5 is rejected.
			msg = "密码必须大于6个字节";
		}
		return msg;
	}

	@Override
	public void onMessage(String msg) {
		// Non-null messages are only printed to standard output.
		if (msg != null) {
			System.out.println("msg==== " + msg);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Cleanup runs on its own thread while exitApp closes the activity stack at once, so
			// the two are not ordered.
			exitInBackground();
			ActivityStack.getInstance().exitApp();
		}
		// Returning false for every key means no key, Back included, reaches the default handling.
		return false;
	}

	private void exitInBackground() {
		new Thread(new LoginCleanupTask(this)).start();
	}
}
