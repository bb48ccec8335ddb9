/*
 * Closes the mode popup without committing a choice and clears owner.popup, so a second tap finds
 * null and does nothing.
 */
package com.evvatec.huati.fragment;

import android.view.View;

/**
 * 点击返回按钮关闭弹窗
 * 
 */
class ModeDismissListener implements View.OnClickListener {
	final ModeSettingFragment owner;

	ModeDismissListener(ModeSettingFragment modeFragment) {
		this.owner = modeFragment;
	}

	@Override
	public void onClick(View view) {
		if (owner.popup != null) {
			owner.popup.dismiss();
			owner.popup = null;
		}
	}
}
