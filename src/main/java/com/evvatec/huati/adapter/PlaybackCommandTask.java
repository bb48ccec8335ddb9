/*
 * Toggles playback of a taste file on the chosen lamp from a background thread. If the shared
 * title buffer already holds this title, it sends one stop message. Otherwise it sends a channel
 * message naming the file and, only if that succeeds, a dispatchtab message. The buffer is cleared
 * on a successful stop and set to the title only after both play messages succeed. The outcome
 * goes to the adapter's statusHandler with the tapped view.
 */
package com.evvatec.huati.adapter;

import android.os.Message;
import android.view.View;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.SettingsHelper;

class PlaybackCommandTask implements Runnable {

	final DownloadAdapter adapter;

	private final StringBuilder textBuffer;

	private final String text;

	private final View view;

	PlaybackCommandTask(DownloadAdapter downloadAdapter, StringBuilder buffer,
			String title, View view) {
		this.adapter = downloadAdapter;
		this.textBuffer = buffer;
		this.text = title;
		this.view = view;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			Integer index = adapter.findLedIndex();
			if (index == null) {
				// With no matching connection nothing is sent and no status message is posted.
				return;
			}
			if (!ObjectUtil.isEmpty(textBuffer.toString())
					&& text.equals(textBuffer.toString())) {
				// 发送停止命令
				Messages messages = new Messages();
				TLVInfo info = new TLVInfo();
				info.tagvalue = new int[] { 87 };
				info.tag = new int[] { 64 };
				info.json = "{\"stop\":{\"indexItem\":1001}}";
				messages.info = info;
				messages.flags = new int[] { 128 };
				messages.sourceId = Long.parseLong(SettingsHelper
						.getPhone(BaseActivity.appContext));
				// 设置目标ID为ledid号
				messages.destinationId = LightConnections.connections
						.get(index).ledid;
				// The first element of sendMessage's result is the success flag; if it is false,
				// what stays 0, which StatusHandler ignores.
				Boolean results = (Boolean) LightConnections.sendMessage(index,
						messages, true)[0];
				if (results) {
					message.what = 200;
					message.arg1 = 0; // 为0表示已停止
					textBuffer.setLength(0);
				}
			} else {
				Messages messages = new Messages();
				TLVInfo info = new TLVInfo();
				info.tagvalue = new int[] { 100 };
				info.tag = new int[] { 64 };
				if (index == -1) {
					info.json = "{\"channel\":{\"indexItem\":1001,\"tastename\":\"\"}}";
				} else {
					// 转义标题中的反斜杠和引号，保证json格式正确
					info.json = "{\"channel\":{\"indexItem\":1001,\"tastename\":\""
							+ text.replace("\\", "\\\\").replace("\"", "\\\"")
							+ "\"}}";
				}
				System.out.println(info.json);
				messages.info = info;
				messages.flags = new int[] { 128 };
				messages.sourceId = Long.parseLong(SettingsHelper
						.getPhone(BaseActivity.appContext));
				// 设置目标ID为ledid号
				messages.destinationId = LightConnections.connections
						.get(index).ledid;
				Boolean results = (Boolean) LightConnections.sendMessage(index,
						messages, true)[0];
				if (results) {
					Messages messages1 = new Messages();
					TLVInfo info1 = new TLVInfo();
					info1.tagvalue = new int[] { 78 };
					info1.tag = new int[] { 64 };
					info1.json = "{\"dispatchtab\":[1001,0,0]}";
					messages1.info = info1;
					messages1.flags = new int[] { 128 };
					messages1.sourceId = Long.parseLong(SettingsHelper
							.getPhone(BaseActivity.appContext));
					messages1.destinationId = LightConnections.connections
							.get(index).ledid;
					results = (Boolean) LightConnections.sendMessage(index,
							messages1, true)[0];
					if (results) {
						message.arg1 = 1; // 为1表示正在播放
						message.what = 200;
						textBuffer.setLength(0);
						textBuffer.append(text);
					}
				}
			}
			message.obj = view;
		} catch (Exception e) {
			// Any exception, including a phone setting that Long.parseLong cannot read, yields 500
			// with no view attached.
			message.what = 500;
		}
		adapter.statusHandler.sendMessage(message);
	}
}
