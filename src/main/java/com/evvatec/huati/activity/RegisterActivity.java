/*
 * Registers a new account from a phone number, password and SMS verification code, with the form
 * themed by themeIndex. Tapping the code area checks the phone number and starts a
 * RegisterSmsSendTask thread. Tapping the login button runs checkInput, builds a RegisterInfo from
 * the refreshed fields and starts a RegisterTask thread. The three handlers are each built with
 * this activity. startCountdown disables the code area and schedules a CountdownTimerTask on the
 * activity's single Timer.
 */
package com.evvatec.huati.activity;

import android.annotation.SuppressLint;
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

import com.evvatec.huati.entity.RegisterInfo;
import com.evvatec.huati.util.PreferenceUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证手机号
 */
public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView userImg;
	private ImageView passImg;
	private ImageView codeImg;
	private EditText usernameEdit;
	private EditText passEdit;
	private EditText codeEdit;
	private int[] lineColors = new int[4];

	private LinearLayout rootLayout = null;
	RelativeLayout freeLayout = null;

	TextView codeText = null;

	private Button loginButton = null;

	/**
	 * The theme tables have four entries in pink, yellow, blue, green order and are indexed by
	 * themeIndex - 1, so themeIndex must be 1 to 4 or the lookups throw.
	 */
	private int[] userIcons = { R.drawable.ico_user_pink,
			R.drawable.ico_user_yellow, R.drawable.ico_user_blue,
			R.drawable.ico_user_green };

	private int[] lockIcons = { R.drawable.ico_lock_pink,
			R.drawable.ico_lock_yellow, R.drawable.ico_lock_blue,
			R.drawable.ico_lock_green };

	private int[] buttonBackgrounds = { R.drawable.btn_login_pink_bg,
			R.drawable.btn_login_yellow_bg, R.drawable.btn_login_blue_bg,
			R.drawable.btn_login_green_bg };

	private int[] codeIcons = { R.drawable.ico_code_pink,
			R.drawable.ico_code_yellow, R.drawable.ico_code_blue,
			R.drawable.ico_code_green };

	/**
	 * Filled in initViews in the same pink, yellow, blue, green order as the icon tables, so one
	 * themeIndex - 1 picks matching entries.
	 */
	private int[] hintColors = new int[4];

	private Resources resources = null;

	/**
	 * checkInput rewrites all three fields, while requestCode rewrites only phone.
	 */
	String phone = "";
	String password = "";
	private String code = "";

	/**
	 * A new instance replaces this one on every tap that passes validation.
	 */
	RegisterInfo registerInfo = null;

	@SuppressLint("HandlerLeak")
	Handler registerHandler = new RegisterHandler(this);

	@SuppressLint("HandlerLeak")
	Handler codeHandler = new SmsHandler(this);

	@SuppressLint("HandlerLeak") private Handler timerHandler = new CodeTextHandler(this);

	/**
	 * One Timer serves the whole activity, and each startCountdown call schedules another task on
	 * it.
	 */
	Timer timer = new Timer();

	int countdown = 60;

	TimerTask countdownTask = null;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.register_layout);
		appContext = this;
		// resources must be set before initViews, which reads every theme colour through it.
		resources = getResources();
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setLeftButton("返回", 0);
		lineColors[0] = resources.getColor(R.color.registerline_pink);
		lineColors[1] = resources.getColor(R.color.registerline_yellow);
		lineColors[2] = resources.getColor(R.color.registerline_blue);
		lineColors[3] = resources.getColor(R.color.registerline_green);

		rootLayout = (LinearLayout) findViewById(R.id.allayout);
		// themeMoreColors is indexed the same way as the local tables, by themeIndex - 1.
		rootLayout.setBackgroundColor(themeMoreColors[themeIndex - 1]);

		hintColors[0] = resources.getColor(R.color.loginhintpink);
		hintColors[1] = resources.getColor(R.color.loginhintyellow);
		hintColors[2] = resources.getColor(R.color.loginhintblue);
		hintColors[3] = resources.getColor(R.color.loginhintgreen);

		userImg = (ImageView) findViewById(R.id.usernameimg);
		passImg = (ImageView) findViewById(R.id.passimg);
		codeImg = (ImageView) findViewById(R.id.codeimg);

		freeLayout = (RelativeLayout) findViewById(R.id.freelayout);
		codeText = (TextView) findViewById(R.id.codetext);

		// freeLayout is the tappable area that requests the SMS code; startCountdown disables it.
		freeLayout.setOnClickListener(this);

		loginButton = (Button) findViewById(R.id.loginbtn);
		loginButton.setOnClickListener(this);

		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passEdit = (EditText) findViewById(R.id.pass_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);

		userImg.setBackgroundResource(userIcons[themeIndex - 1]);
		passImg.setBackgroundResource(lockIcons[themeIndex - 1]);
		codeImg.setBackgroundResource(codeIcons[themeIndex - 1]);
		loginButton.setBackgroundResource(buttonBackgrounds[themeIndex - 1]);
		usernameEdit.setHintTextColor(hintColors[themeIndex - 1]);
		passEdit.setHintTextColor(hintColors[themeIndex - 1]);
		codeEdit.setHintTextColor(hintColors[themeIndex - 1]);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.loginbtn:
			register();
			break;
		case R.id.freelayout:
			requestCode();// 获取验证码
			break;
		}
	}

	/** 注册 **/
	private void register() {
		// An empty string means every check passed; any other value is the message shown to the
		// user.
		String result = checkInput();
		if ("".equals(result)) {
			showProgress("正在注册");
			registerInfo = new RegisterInfo();
			registerInfo.username = phone;
			registerInfo.password = password;
			registerInfo.code = code;
			// The request runs on a worker thread so the UI thread stays free while the progress
			// indicator shows.
			new Thread(new RegisterTask(this)).start();
		} else {
			showToast(result);
		}
	}

	/** 验证输入是否合法 **/
	private String checkInput() {
		String result = "";
		phone = usernameEdit.getText().toString().trim();
		password = passEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		// The first failing check wins, and emptiness is checked before format. For example, phone
		// "123" with an empty password yields the empty-password message, not the format one.
		if ("".equals(phone)) {
			result = "手机号不能为空";
		} else if ("".equals(password)) {
			result = "密码不能为空";
		} else if ("".equals(code)) {
			result = "验证码不能为空";
		} else if (!PreferenceUtil.isPhoneNumber(phone)) {
			result = "手机号格式不正确";
		} else if (password.length() < 6) {
			result = "密码必须大于6个字节";
		}
		return result;
	}

	/** 请求验证码 */
	private void requestCode() {
		// Only the phone number is read and checked here; the password and code fields are
		// ignored.
		phone = usernameEdit.getText().toString().trim();
		if ("".equals(phone)) {
			showToast("手机号不能为空");
		} else if (!PreferenceUtil.isPhoneNumber(phone)) {
			showToast("手机号格式不正确");
		} else {
			String phoneNum = phone;
			new Thread(new RegisterSmsSendTask(RegisterActivity.this, phoneNum)).start();
		}
	}

	/** 开始倒计时 **/
	final void startCountdown() {
		// Disabled first so the code cannot be requested again while the countdown runs.
		freeLayout.setEnabled(false);
		countdown = 60;
		countdownTask = new CountdownTimerTask(this);
		// The first run happens at once (delay 0), then the task repeats every 1200 ms.
		timer.schedule(countdownTask, 0, 1200);
	}

}
