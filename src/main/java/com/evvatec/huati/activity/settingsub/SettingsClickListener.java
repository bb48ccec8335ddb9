/*
 * Routes taps on the settings grid by the Integer in each cell's tag. 0 opens the theme screen
 * with request code 100, and 1 opens the link state screen with request code 1. 2 shows the
 * options popup anchored at topLayout, and 3 asks for logout confirmation.
 */
package com.evvatec.huati.activity.settingsub;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.evvatec.huati.activity.ChangeThemeAcitivity;
import com.evvatec.huati.activity.LinkStateAcitivity;

class SettingsClickListener implements View.OnClickListener {

	final MDetailSettingAcitivity.SettingGridAdapter adapter;

	SettingsClickListener(MDetailSettingAcitivity.SettingGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		switch (position) {
		case 0:
			Intent themeIntent = new Intent(MDetailSettingAcitivity.appContext,
					ChangeThemeAcitivity.class);
			adapter.activity.startActivityForResult(themeIntent, 100);
			break;
		case 1:
			Intent wifiIntent = new Intent(MDetailSettingAcitivity.appContext,
					LinkStateAcitivity.class);
			adapter.activity.startActivityForResult(wifiIntent, 1);
			break;
		case 2:
			adapter.activity.showOptionsPopup(adapter.activity.topLayout);
			break;
		case 3:
			// Confirm is wired to the negative button and cancel to the positive one, so 确定 runs
			// LogoutConfirmListener and 取消 the empty cancel handler.
			new AlertDialog.Builder(adapter.activity)
					.setTitle("退出登录")
					.setMessage("是否退出登录?")
					.setNegativeButton("确定",
							new LogoutConfirmListener(this))
					.setPositiveButton("取消",
							new CancelDialogListener(this))
					.show();
			break;
		}
	}

}
