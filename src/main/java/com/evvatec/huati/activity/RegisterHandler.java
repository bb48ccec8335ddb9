/*
 * Handles the registration result on the UI thread, always hiding the progress first. For what 200
 * with a RegBackinfo whose code is 0, it stores the phone and password in HuatiUtils. It then
 * saves the phone under CrashHandler.KEY_PHONE and finishes with result 100. Otherwise it shows
 * the server's cause or a network toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.entity.RegBackinfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;

/**
 * =====================================================================
 * 文件描述：注册的结果处理器。
 * =====================================================================
 */
class RegisterHandler extends Handler {

	/**
	 * 所属的注册主动作。
	 */
	final RegisterActivity owner;

	RegisterHandler(RegisterActivity registerActivity) {
		this.owner = registerActivity;
	}

	public void handleMessage(Message msg) {
		owner.hideProgress();
		switch (msg.what) {
		case 200:
			// 得到回执
			RegBackinfo backinfo = (RegBackinfo) msg.obj;
			// A null reply only hides the progress and shows no toast.
			if (backinfo != null) {
				if (backinfo.code == 0) {
					owner.showToast("注册成功");
					owner.setResult(100);
					// owner.phone must parse as a long, or this line throws before the phone
					// preference is saved.
					HuatiUtils.currentPhone = Long.parseLong(owner.phone);
					HuatiUtils.currentPassword = owner.password;
					if (owner.getIntent() != null
							&& owner.getIntent().getExtras() != null) {
						PreferenceUtil.put(RegisterActivity.appContext,
								CrashHandler.KEY_PHONE, owner.phone);
						owner.finish();
					} else {
						PreferenceUtil.put(RegisterActivity.appContext,
								CrashHandler.KEY_PHONE, owner.phone);
						owner.finish();
					}
				} else
					owner.showToast(backinfo.cause + "");
			}
			break;
		case 500:
			owner.showToast("注册失败,请检查您的网络~~");
			break;
		}
	}
}
