/*
 * On click, passes the Share activity's controller to its helper's applyShareContent. Both fields
 * must be set before the first click.
 */
package com.evvatec.huati.util;

import android.view.View;

/**
 * 分享按钮：分享当前设置的内容
 */
class ShareClickListener implements View.OnClickListener {
	final Share activity;

	ShareClickListener(Share activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.helper.applyShareContent(activity.controller);
	}
}
