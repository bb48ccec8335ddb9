/*
 * Runs the registration request off the UI thread. It serializes the activity's registerInfo with
 * Gson and sends it through the PersistentMessageChannel singleton to destination -1. It decodes
 * the reply JSON into a RegBackinfo and posts it to registerHandler as what 200, or posts 500.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RegBackinfo;
import com.evvatec.huati.entity.TLVInfo;

/**
 * =====================================================================
 * 文件描述：用于完成注册的内部任务。
 * =====================================================================
 */
class RegisterTask implements Runnable {

	/**
	 * 所属的注册主动作。
	 */
	final RegisterActivity owner;

	RegisterTask(RegisterActivity registerActivity) {
		this.owner = registerActivity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// 开始组装消息
			Gson gson = new GsonBuilder().create();
			String json = gson.toJson(owner.registerInfo);
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 0x21 };
			info.tag = new int[] { 0x40 };
			info.json = json;
			Messages messages = new Messages();
			messages.info = info;
			messages.flags = new int[] { 0x80 };
			messages.destinationId = -1L;
			// The username must be numeric. A parse failure, a failed send or an unreadable reply
			// all end as 500 through the catch.
			messages.sourceId = Long.parseLong(owner.registerInfo.username);
			Object[] obj = PersistentMessageChannel.getInstance().sendMessage(
					messages, true);
			boolean isSuc = (Boolean) obj[0];
			if (isSuc) {
				msg.what = 200;
				messages = (Messages) obj[1];
				RegBackinfo backinfo = gson.fromJson(
						messages.info.json, RegBackinfo.class);
				msg.obj = backinfo;
			} else
				msg.what = 500;
		} catch (Exception ex) {
			msg.what = 500;
		}
		// This send sits outside the try, so RegisterHandler always gets one message and can hide
		// its progress.
		owner.registerHandler.sendMessage(msg);
	}
}
