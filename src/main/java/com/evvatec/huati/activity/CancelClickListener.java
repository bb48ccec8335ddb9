/*
 * Closes the clear-list confirmation popup. It reaches the light activity through two owner links,
 * dismisses the popup and clears the activity's actionPopup field.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * =====================================================================
 * 文件描述：清空列表弹窗-取消按钮的点击事件。
 * =====================================================================
 */
class CancelClickListener implements OnClickListener {

	/**
	 * 所属的清空列表监听器。
	 */
	final ClearListClickListener owner;

	CancelClickListener(ClearListClickListener clearListClickListener) {
		this.owner = clearListClickListener;
	}

	public void onClick(View v) {
		// The null check makes a second tap do nothing, as it does a tap after the confirm button
		// has already closed the popup.
		if (owner.owner.actionPopup != null) {
			owner.owner.actionPopup.dismiss();
			owner.owner.actionPopup = null;
		}
	}
}
