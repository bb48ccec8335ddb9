/*
 * Keeps link navigation inside the same WebView: it loads each requested URL itself and returns
 * true so the system does not handle it.
 */
package com.evvatec.huati.activity.settingsub;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MsgWebViewClient extends WebViewClient {
	final NMsgActivity activity;

	MsgWebViewClient(NMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
