/*
 * Sets a password for a phone number whose phone and code arrive as the intent extras "phone" and
 * "code". Tapping the set button runs checkInput on the two password fields. If they pass, it
 * fills a RegisterInfo with phone, password and code and runs SetPassSubmitTask on a new thread. A
 * SetPassHandler is built with this activity. Icons, button background and hint colours are chosen
 * by themeIndex - 1.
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

import com.evvatec.huati.entity.RegisterInfo;

public class SetPassActivity extends BaseActivity implements View.OnClickListener {
	private EditText passEdit;
	private EditText surePassEdit;
	private ImageView passImg;
	private ImageView surePassImg;
	private Button setButton = null;
	private Resources resources = null;
	private LinearLayout rootLayout = null;
	/**
	 * Despite the name, this holds lock icons, and both password fields use it, indexed by
	 * themeIndex - 1.
	 */
	private int[] userIcons = { R.drawable.ico_lock_pink,
			R.drawable.ico_lock_yellow, R.drawable.ico_lock_blue,
			R.drawable.ico_lock_green };
	private int[] buttonBackgrounds = { R.drawable.btn_login_pink_bg,
			R.drawable.btn_login_yellow_bg, R.drawable.btn_login_blue_bg,
			R.drawable.btn_login_green_bg };
	private int[] hintColors = new int[4];

	String password = ""; // 密码
	private String surePassword = ""; // 确认密码
	String phone = "";
	private String code = "";

	RegisterInfo registerInfo = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new SetPassHandler(this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.set_pass_layout);
		appContext = this;
		resources = getResources();
		// getStringExtra returns null for a missing extra, so phone or code can be null here and
		// reach registerInfo unchanged.
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setLeftButton("返回", 0);
		hintColors[0] = resources.getColor(R.color.loginhintpink);
		hintColors[1] = resources.getColor(R.color.loginhintyellow);
		hintColors[2] = resources.getColor(R.color.loginhintblue);
		hintColors[3] = resources.getColor(R.color.loginhintgreen);

		passImg = (ImageView) findViewById(R.id.passimg);
		surePassImg = (ImageView) findViewById(R.id.surepassimg);
		passEdit = (EditText) findViewById(R.id.pass_edit);
		surePassEdit = (EditText) findViewById(R.id.surepass_edit);
		setButton = (Button) findViewById(R.id.setbtn);
		setButton.setOnClickListener(this);
		// Like the colour lookups, every table here needs themeIndex between 1 and 4.
		passImg.setBackgroundResource(userIcons[themeIndex - 1]);
		surePassImg.setBackgroundResource(userIcons[themeIndex - 1]);
		setButton.setBackgroundResource(buttonBackgrounds[themeIndex - 1]);
		passEdit.setHintTextColor(hintColors[themeIndex - 1]);
		surePassEdit.setHintTextColor(hintColors[themeIndex - 1]);

		rootLayout = (LinearLayout) findViewById(R.id.allayout);
		rootLayout.setBackgroundColor(themeMoreColors[themeIndex - 1]);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.setbtn:
			submit(); // 提交
			break;
		}
	}

	/** 提交 */
	private void submit() {
		String result = checkInput();
		// An empty result means both fields passed; any other value is shown as a toast.
		if ("".equals(result)) {
			registerInfo = new RegisterInfo();
			registerInfo.username = phone;
			registerInfo.password = password;
			registerInfo.code = code;
			// The submit call runs off the UI thread.
			new Thread(new SetPassSubmitTask(this)).start();
		} else {
			showToast(result);
		}
	}

	/** 验证输入 */
	private String checkInput() {
		String result = "";
		password = passEdit.getText().toString().trim();
		surePassword = surePassEdit.getText().toString().trim();
		// Checks run in order: emptiness, then length, then equality. For example, "abc12" typed
		// twice fails on length (5 < 6) before the match is compared; "abcdef" against "abcdeg"
		// fails on the mismatch.
		if ("".equals(password)) {
			result = "设置密码不能为空";
		} else if ("".equals(surePassword)) {
			result = "确认密码不能为空";
		} else if (password.length() < 6) {
			result = "密码必须大于5个字节";
		} else if (!password.equals(surePassword)) {
			result = "前后密码不一致";
		}
		return result;
	}
}
