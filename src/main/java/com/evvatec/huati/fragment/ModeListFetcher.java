/*
 * Asks the light at the fragment's ledIndex for its mode list on a worker thread and posts the
 * result to MusicSettingFragment's handler. A successful send posts what 200 with only the reply's
 * JSON string. A failed send or any exception posts 500, and arg1 records whether the request came
 * from the startup load.
 */
package com.evvatec.huati.fragment;

import android.os.Message;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

/*
 * 获取模式列表
 */
class ModeListFetcher implements Runnable {

	final MusicSettingFragment fragment;
	private final boolean startupLoad;

	ModeListFetcher(MusicSettingFragment fragment, boolean startupLoad) {
		this.fragment = fragment;
		this.startupLoad = startupLoad;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Messages m = new Messages();
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 74 };
			info.tag = new int[] { 64 };
			info.json = "{\"get\":\"modelist\"}";
			m.info = info;
			m.flags = new int[]{128};
			m.sourceId = Long.parseLong(SettingsHelper
					.getPhone(BaseActivity.appContext));
			// ledIndex selects both the destination id and the connection used for sending, so the
			// two always refer to the same light; an index out of range throws and becomes 500.
			m.destinationId = LightConnections.connections.get(fragment.ledIndex).ledid;
			Object[] obj = LightConnections.sendMessage(fragment.ledIndex, m, true);
			if ((boolean) obj[0]) {
				msg.what = 200;
				msg.obj = ((Messages) obj[1]).info.json;
			} else {
				msg.what = 500;
			}
			// arg1 tells the handler which load answered: 1 for startup, 2 otherwise. If an
			// exception is thrown first, arg1 stays 0.
			if(startupLoad){
				msg.arg1 = 1;
			}else{
				msg.arg1 = 2;
			}
		} catch (Exception e) {
			msg.what = 500;
		}
		fragment.handler.sendMessage(msg);
	}
}
