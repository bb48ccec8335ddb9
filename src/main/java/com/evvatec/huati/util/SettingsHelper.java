package com.evvatec.huati.util;

import android.content.Context;

import com.evvatec.huati.app.CrashHandler;

/**
 * 设置帮助类
 * 
 */
public class SettingsHelper {

	/**
	 * 
	 * 手机号码
	 * @param c
	 * @return
	 */
	public static String getFirstString(Context c) {
		return PreferenceUtil.getString(c, CrashHandler.KEY_PHONE);
	}

	/**
	 * 
	 * 用户密码
	 * @param c
	 * @return
	 */
	public static String getSecondString(Context c) {
		return PreferenceUtil.getString(c, CrashHandler.KEY_USER_PASS);
	}

	/**
	 * 
	 * 记住密码
	 * @param c
	 * @return
	 */
	public static boolean isFirstEnabled(Context c) {
		return PreferenceUtil.getBoolean(c, CrashHandler.KEY_PHONE);
	}
	/**
	 * 自动登陆
	 * @param c
	 * @return
	 */
	public static boolean isSecondEnabled(Context c) {
		return PreferenceUtil.getBoolean(c, CrashHandler.KEY_USER_PASS);
	}
}
