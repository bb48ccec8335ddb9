/*
 * Closes the light activity. It first sets result code 1005 when resultPending is true, which
 * RenameHandler sets after a successful rename, so the caller receives 1005 only after a rename
 * has succeeded.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * =====================================================================
 * 关闭按钮的点击事件(关闭本页面)。
 * =====================================================================
 */
class CloseClickListener implements OnClickListener {

	/**
	 * 所属的灯具主动作Activity。
	 */
	final OnOffLightAcitivity owner;

	CloseClickListener(OnOffLightAcitivity onOffLightAcitivity) {
		this.owner = onOffLightAcitivity;
	}

	public void onClick(View v) {
		if (owner.resultPending)
			owner.setResult(1005);
		owner.finish();
	}
}
