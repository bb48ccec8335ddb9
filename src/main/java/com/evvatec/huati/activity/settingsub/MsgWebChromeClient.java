/*
 * Shows a loading indicator while the page loads and hides it once progress reaches 100.
 */
package com.evvatec.huati.activity.settingsub;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MsgWebChromeClient extends WebChromeClient {
	final NMsgActivity activity;

	MsgWebChromeClient(NMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			this.activity.hideProgress();
		} else {
			this.activity.showProgress("正在加载");
		}
	}
}
