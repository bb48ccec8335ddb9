/*
 * Handles the confirm button of the clear-list popup. It shows progress, closes the popup and
 * builds a JSON request naming the account and every stored light ID. It then hands the request to
 * ClearListTask on a new thread, and the result arrives later on the activity's handler.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;

import java.util.Map;
import java.util.Map.Entry;

/**
 * =====================================================================
 * 文件描述：清空列表弹窗-确定按钮的点击事件。
 * =====================================================================
 */
class ClearConfirmListener implements OnClickListener {

	/**
	 * 所属的清空列表监听器。
	 */
	final ClearListClickListener owner;

	ClearConfirmListener(ClearListClickListener clearListClickListener) {
		this.owner = clearListClickListener;
	}

	public void onClick(View v) {
		if (owner.owner.actionPopup != null) {
			owner.owner.showProgress("正在清空...");
			owner.owner.actionPopup.dismiss();
			owner.owner.actionPopup = null;
			//组装清空消息
			StringBuilder sb = new StringBuilder("{username:\"");
			// The stored phone must parse as a long, or parseLong throws here inside the click
			// callback.
			sb.append(Long.parseLong(SettingsHelper
					.getPhone(owner.owner))).append("\", leds:[");
			Map<String, String> all = PreferenceUtil
					.getAll(OnOffLightAcitivity.appContext);
			// Example: keys "101", "abc" and "102" give leds:[{ledId:"101"},{ledId:"102"}] once
			// the trailing comma is cut. With no numeric keys the list is simply leds:[].
			for (Entry<String, String> entry : all.entrySet()) {
				try {
					Long key = Long.parseLong(entry.getKey());
					sb.append("{ledId:\"").append(key).append("\"},");
				} catch (Exception ex) {
					// 非数字的键不是灯具ID，跳过
				}
			}
			String content = sb.toString();
			// 去掉末尾多余的逗号
			if (content.endsWith(","))
				content = content.substring(0, content.length() - 1);
			content += "]}";
			System.out.println(content);
			//开始清空操作
			new Thread(new ClearListTask(this, content)).start();
		}
	}
}
