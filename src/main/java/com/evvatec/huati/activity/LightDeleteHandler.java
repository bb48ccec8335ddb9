/*
 * Applies light-deletion results on the handler's thread. What 200 only redraws the list. What 201
 * removes the light from the live connections, the activity list, the preferences and the name and
 * alias maps. What 400 and 501 only show toasts.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.BaseSocketInfo;
import com.evvatec.huati.entity.LightInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;

/**
 * =====================================================================
 * 文件描述：删除灯具的结果处理器。
 * =====================================================================
 */
class LightDeleteHandler extends Handler {

	/**
	 * 所属的灯具主动作Activity。
	 */
	final OnOffLightAcitivity owner;

	LightDeleteHandler(OnOffLightAcitivity onOffLightAcitivity) {
		this.owner = onOffLightAcitivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:// 刷新列表
			owner.lightAdapter.notifyDataSetChanged();
			break;
		case 201:// 删除成功
			// For 201 and 501, msg.obj must be a BaseSocketInfo, or the cast throws.
			BaseSocketInfo info = (BaseSocketInfo) msg.obj;
			owner.showToast("[" + info.lightname + "]删除成功");
			LightConnections.remove(info.ledid + "");
			for (LightInfo item : owner.lights) {
				if (item.ledid == info.ledid) {
					owner.lights.remove(item);
					// 从本地缓存中删除
					PreferenceUtil.remove(owner, item.ledid + "");
					HuatiUtils.ledNames.remove(item.ledid);
					HuatiUtils.ledAliases.remove(item.ledid);
					// The break comes right after removing from the list being iterated, so the
					// for-each never advances past that change. Only the first match is removed.
					break;
				}
			}
			owner.lightAdapter.notifyDataSetChanged();
			break;
		case 400:
			owner.showToast("没有网络信号!");
			break;
		case 501:// 删除失败
			info = (BaseSocketInfo) msg.obj;
			owner.showToast("[" + info.lightname + "]删除失败");
			break;
		}
	}
}
