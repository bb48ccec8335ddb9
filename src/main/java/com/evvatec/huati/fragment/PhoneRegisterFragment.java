/*
 * Builds the phone sign-up screen with the same theme tinting as the email screen. onCreateView
 * inflates the phone layout, keeps the activity and its resources, and then calls loadThemeColors.
 * That method loads the four hint colors, finds the icons, button and fields, and applies the
 * drawable and hint color at themeIndex - 1 to each.
 */
package com.evvatec.huati.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvatec.huati.activity.R;

public class PhoneRegisterFragment extends BaseFragment{
	
		private RelativeLayout freeLayout = null;
		private Button loginButton = null;
		private EditText usernameEdit;
		private EditText passEdit;
		private EditText codeEdit;
		private ImageView usernameIcon;
		private ImageView passIcon;
		private ImageView codeIcon;
		private Resources resources = null;

		/**
		 * One entry per theme, ordered pink, yellow, blue, green; themeIndex 2, for instance,
		 * reads index 1, the yellow set.
		 */
		private int[] userIconRes = new int[] { R.drawable.ico_user_pink, R.drawable.ico_user_yellow, R.drawable.ico_user_blue, R.drawable.ico_user_green };
		private int[] lockIconRes = new int[] { R.drawable.ico_lock_pink, R.drawable.ico_lock_yellow, R.drawable.ico_lock_blue, R.drawable.ico_lock_green };
		private int[] loginBgRes = new int[] { R.drawable.btn_login_pink_bg, R.drawable.btn_login_yellow_bg, R.drawable.btn_login_blue_bg, R.drawable.btn_login_green_bg };
		private int[] codeIconRes = new int[]{R.drawable.ico_code_pink,R.drawable.ico_code_yellow,R.drawable.ico_code_blue,R.drawable.ico_code_green};
		/**
		 * Hint colors in the same theme order, filled before any field is tinted.
		 */
		private int[] hintColors = new int[4];
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// resources is stored before loadThemeColors, which reads the hint colors from it first.
		View view = inflater.inflate(R.layout.phone_register_item, null);
		context = getActivity();
		resources = getActivity().getResources();
		// 加载界面颜色
		loadThemeColors(view);
		return view;
	}
	
	@Override
	protected void loadThemeColors(View view){
		super.loadThemeColors(view);
		
		hintColors[0] = resources.getColor(R.color.loginhintpink);
		hintColors[1] = resources.getColor(R.color.loginhintyellow);
		hintColors[2] = resources.getColor(R.color.loginhintblue);
		hintColors[3] = resources.getColor(R.color.loginhintgreen);
		
		usernameIcon = (ImageView) view.findViewById(R.id.usernameimg);
		passIcon = (ImageView) view.findViewById(R.id.passimg);
		codeIcon = (ImageView)view.findViewById(R.id.codeimg);
		
		freeLayout = (RelativeLayout) view.findViewById(R.id.freelayout);
		loginButton = (Button) view.findViewById(R.id.loginbtn);
		usernameEdit = (EditText) view.findViewById(R.id.username_edit);
		passEdit = (EditText) view.findViewById(R.id.pass_edit);
		codeEdit = (EditText)view.findViewById(R.id.code_edit);
		
		// themeIndex must be 1 to 4, or these lookups throw.
		usernameIcon.setBackgroundResource(userIconRes[themeIndex - 1]);
		passIcon.setBackgroundResource(lockIconRes[themeIndex - 1]);
		codeIcon.setBackgroundResource(codeIconRes[themeIndex - 1]);
		loginButton.setBackgroundResource(loginBgRes[themeIndex - 1]);
		usernameEdit.setHintTextColor(hintColors[themeIndex - 1]);
		passEdit.setHintTextColor(hintColors[themeIndex -1]);
		codeEdit.setHintTextColor(hintColors[themeIndex -1 ]);

	}

}
