/*
 * Handles the rename result and dismisses the rename popup for every result. On what 200 it also
 * clears the popup field, redraws the list and sets resultPending, so CloseClickListener later
 * returns result 1005. What 500 shows a no-server toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * =====================================================================
 * 重命名灯具的结果处理器。
 * =====================================================================
 */
class RenameHandler extends Handler {

	/**
	 * 所属的灯具主动作Activity。
	 */
	final OnOffLightAcitivity owner;

	RenameHandler(OnOffLightAcitivity onOffLightAcitivity) {
		this.owner = onOffLightAcitivity;
	}

	public void handleMessage(Message msg) {
		if (owner.renamePopup != null)
			owner.renamePopup.dismiss();
		switch (msg.what) {
		case 200:// 保存成功
			if (owner.renamePopup != null) {
				owner.renamePopup.dismiss();
				owner.renamePopup = null;
			}
			owner.showToast("修改成功");
			owner.lightAdapter.notifyDataSetChanged();
			owner.resultPending = true;
			break;
		case 500:// 保存失败
			owner.showToast("未连接服务器，不能重命名！");
			break;
		}
	}
}
