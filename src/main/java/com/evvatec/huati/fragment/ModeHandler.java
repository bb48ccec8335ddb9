package com.evvatec.huati.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.util.ItemListParser;

/**
 * 更新UI线程
 * 
 */
class ModeHandler extends Handler {
	/**
	 * Runs on the thread that created the fragment, so views are changed only there.
	 */
	final ModeSettingFragment owner;

	ModeHandler(ModeSettingFragment modeFragment) {
		this.owner = modeFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Called for every message, including startup loads where no progress was shown.
		owner.hideProgress();
		switch (msg.what) {
		case 200:
			if (msg.what == 200) {
				owner.lightList = ItemListParser.parse(msg.obj, "1", owner.period);
				if (owner.lightList.size() == 0) {
					owner.showToast("此灯具暂无光效");
					return;
				}
				// arg1 1 comes from the startup load: it matches the shown name to the list, or fills
				// an empty one. Any other value opens the popup.
				if (msg.arg1 == 1) {
					// last select
					owner.showName(owner.selectedName);
				} else {
					owner.showModePopup();
				}
			} else {
				owner.showToast("获取光效失败");
			}
			break;
		// Sent by ModeLoadTask on a failed send or any exception.
		case 500:
			owner.showToast("获取光效失败");
			break;
		default:
			break;
		}
	}
}
