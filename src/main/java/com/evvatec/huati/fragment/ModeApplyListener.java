/*
 * Confirms the popup choice by asking the owner's selectLight to commit the flagged item, and
 * closes the popup only when that succeeds.
 */
package com.evvatec.huati.fragment;

import android.view.View;

/**
 * 确定选择光效
 * 
 */
class ModeApplyListener implements View.OnClickListener {
	final ModeSettingFragment owner;

	ModeApplyListener(ModeSettingFragment modeFragment) {
		this.owner = modeFragment;
	}

	@Override
	public void onClick(View view) {
		if (owner.popup != null) {
			if (owner.selectLight(owner.selectedIndex, true)) {
				owner.popup.dismiss();
				owner.popup = null;
			}
		}
	}
}
