/*
 * Handles the set-password result on the UI thread, after hiding progress. A RegBackinfo with code
 * 0 copies the new password into registerInfo and HuatiUtils and sets the current phone. It then
 * finishes with result 1000. Any other code shows its cause, and what 500 shows a failure toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.RegBackinfo;
import com.evvatec.huati.util.HuatiUtils;

/**
 * =====================================================================
 * 设置密码的结果处理器。
 * =====================================================================
 */
class SetPassHandler extends Handler {

	/**
	 * 所属的设置密码主动作。
	 */
	final SetPassActivity owner;

	SetPassHandler(SetPassActivity setPassActivity) {
		this.owner = setPassActivity;
	}

	public void handleMessage(Message msg) {
		owner.hideProgress();
		switch (msg.what) {
		case 200:
			// 得到回执
			RegBackinfo backinfo = (RegBackinfo) msg.obj;
			if (backinfo != null) {
				if (backinfo.code == 0) {
					owner.showToast("设置密码成功");
					owner.registerInfo.password = owner.password;
					HuatiUtils.currentPhone = Long.parseLong(owner.phone);
					HuatiUtils.currentPassword = owner.password;
					owner.setResult(1000);
					owner.finish();
				} else
					owner.showToast(backinfo.cause + "");
			}
			break;
		case 500:
			owner.showToast("设置密码失败~~");
			break;
		}
	}
}
