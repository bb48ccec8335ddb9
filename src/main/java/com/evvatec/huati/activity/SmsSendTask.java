/*
 * Builds a PhoneMsg with type "pwd" and the activity's phone and sends it as JSON over the shared
 * persistent message channel. On success it posts what=200 with the reply parsed into RegBackinfo
 * as obj. Refused sends and exceptions post 500 with no obj, so the activity's handler gets
 * exactly one message per run.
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

class SmsSendTask implements Runnable {
	final FindPassFristActivity activity;

	SmsSendTask(FindPassFristActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Message msg = new Message();
		try {
			/* no是手机号 */
			PhoneMsg con = new PhoneMsg();
			con.type = "pwd";
			con.no = this.activity.phone;
			Gson gson = new GsonBuilder().create();
			String json = gson.toJson(con);

			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 0x24 };
			info.tag = new int[] { 0x40 };
			info.json = json;

			Messages messages = new Messages();
			messages.info = info;
			messages.flags = new int[] { 0x80 };
			messages.destinationId = -1;
			// The phone is parsed as a long, so a non-numeric phone throws before any send and
			// ends as 500.
			messages.sourceId = Long.parseLong(this.activity.phone);

			/* 发送获取验证码的消息。得到Json包 */
			Object[] res = PersistentMessageChannel.getInstance().sendMessage(
					messages, true);
			if ((Boolean) res[0]) {
				msg.what = 200;
				msg.obj = gson.fromJson(((Messages) res[1]).info.json,
						RegBackinfo.class);
			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			msg.what = 500;
		}
		this.activity.handler.sendMessage(msg);
	}
}
