/*
 * Static readers for the saved phone number, password and two login flags, all read through
 * PreferenceUtil with keys held in CrashHandler.
 */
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
	public static String getPhone(Context c) {
		// Whatever PreferenceUtil returns for a missing key is passed straight through to the
		// caller.
		return PreferenceUtil.getString(c, CrashHandler.KEY_PHONE);
	}

	/**
	 * 
	 * 用户密码
	 * @param c
	 * @return
	 */
	public static String getPassword(Context c) {
		return PreferenceUtil.getString(c, CrashHandler.KEY_USER_PASS);
	}

	/**
	 * 
	 * 记住密码
	 * @param c
	 * @return
	 */
	public static boolean isPasswordRemembered(Context c) {
		return PreferenceUtil.getBoolean(c, CrashHandler.KEY_PHONE);
	}
	/**
	 * 自动登陆
	 * @param c
	 * @return
	 */
	public static boolean isAutoLogin(Context c) {
		return PreferenceUtil.getBoolean(c, CrashHandler.KEY_USER_PASS);
	}
}
