/*
 * Background task that asks for a registration SMS to the owner's phone over the persistent
 * message channel. It wraps a PhoneMsg JSON in a TLV message sent from the numeric user id and
 * waits for the reply. It always posts one Message to the owner's codeHandler: 200 with the parsed
 * RegBackinfo, or 500 on failure or any exception.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.PhoneMsg;
import com.evvatec.huati.entity.RegBackinfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;

/**
 * =====================================================================
 * 文件描述：用于完成短信发送的内部任务。
 * =====================================================================
 */
class RegisterSmsSendTask implements Runnable {

	/**
	 * 所属的注册主动作。
	 */
	final RegisterActivity owner;

	/**
	 * 以该用户ID(用户名)向指定手机号发送短信。
	 */
	private final String userId;

	RegisterSmsSendTask(RegisterActivity registerActivity, String username) {
		this.owner = registerActivity;
		userId = username;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// 开始组装消息
			PhoneMsg pMsg = new PhoneMsg();
			pMsg.type = "reg";
			pMsg.no = owner.phone;
			Gson gson = new GsonBuilder().create();
			String json = gson.toJson(pMsg);
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 0x24 };
			info.tag = new int[] { 0x40 };
			info.json = json;
			Messages messages = new Messages();
			messages.info = info;
			messages.flags = new int[] { 0x80 };
			messages.destinationId = -1L;
			// parseLong throws for a user id that is not a number, and that ends in the 500
			// branch.
			messages.sourceId = Long.parseLong(userId);
			Object[] obj = PersistentMessageChannel.getInstance().sendMessage(
					messages, true);
			// obj[0] holds the success Boolean; only when it is true is obj[1] read as the reply
			// Messages.
			boolean isSuc = (Boolean) obj[0];
			if (isSuc) {
				msg.what = 200;
				// 得到回执
				messages = (Messages) obj[1];
				RegBackinfo backinfo = gson.fromJson(
						messages.info.json, RegBackinfo.class);
				msg.obj = backinfo;
			} else
				msg.what = 500;
			// 重置全局变量
			HuatiUtils.currentPhone = null;
			// Reached after either kind of reply, but skipped when an exception jumps to the
			// catch.
			HuatiUtils.currentPassword = "";
		} catch (Exception ex) {
			msg.what = 500;
		}
		// Sent outside the try, so the owner hears back on every path.
		owner.codeHandler.sendMessage(msg);
	}
}
