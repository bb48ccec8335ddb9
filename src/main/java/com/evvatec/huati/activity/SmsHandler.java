/*
 * Handles the result of the SMS code request, after hiding progress. A RegBackinfo with code 0
 * shows a sent toast and starts the registration screen's countdown. Another code shows the cause,
 * and what 500 shows a retry toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.RegBackinfo;

/**
 * =====================================================================
 * 获取短信的结果处理器。
 * =====================================================================
 */
class SmsHandler extends Handler {

	/**
	 * 所属的注册主动作。
	 */
	final RegisterActivity owner;

	SmsHandler(RegisterActivity registerActivity) {
		this.owner = registerActivity;
	}

	public void handleMessage(Message msg) {
		owner.hideProgress();
		switch (msg.what) {
		case 200:
			// 得到回执(验证码只发到手机上，由服务器在注册时核对)
			RegBackinfo backinfo = (RegBackinfo) msg.obj;
			// A null reply shows nothing.
			if (backinfo != null) {
				if (backinfo.code == 0) {
					owner.showToast("短信已发送，请注意查收");
					owner.startCountdown();
				} else
					owner.showToast(backinfo.cause + "");
			}
			break;
		case 500:
			owner.showToast("短信发送失败，请稍后再试~~");
			break;
		}
	}

}
