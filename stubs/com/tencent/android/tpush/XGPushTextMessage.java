// Stand-in for the XG push SDK's XGPushTextMessage (a pushed text message).
package com.tencent.android.tpush;

public class XGPushTextMessage {
	final String title;
	final String content;

	XGPushTextMessage(String title, String content) {
		this.title = title;
		this.content = content;
	}
}
