/*
 * Logs the user out when the dialog's confirm button is pressed. It drops the in-memory phone and
 * password and removes the saved phone and password preferences. It then stops push delivery, sets
 * result 300 on the settings activity, resets the persistent message channel singleton and
 * finishes the activity.
 */
package com.evvatec.huati.activity.settingsub;

import android.content.DialogInterface;

import cn.jpush.android.api.JPushInterface;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;

/**
 * On confirmation this clears the current LED id and name and the saved login, sets result 300 and
 * closes the settings screen.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final SettingsClickListener parent;

	LogoutConfirmListener(SettingsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HuatiUtils.currentPhone = null;
		HuatiUtils.currentPassword = null;
		PreferenceUtil.remove(MDetailSettingAcitivity.appContext, CrashHandler.KEY_PHONE);
		PreferenceUtil.remove(MDetailSettingAcitivity.appContext, CrashHandler.KEY_USER_PASS);
		JPushInterface.stopPush(parent.adapter.activity.getApplicationContext());
		// The result is set before finish so that the activity that started settings receives code
		// 300.
		parent.adapter.activity.setResult(300);
		PersistentMessageChannel.getInstance();
		PersistentMessageChannel.resetInstance();
		parent.adapter.activity.finish();
	}

}
