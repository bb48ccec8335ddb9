// Stand-in for the XG push SDK's XGPushShowedResult (a notification that was shown).
package com.tencent.android.tpush;

public class XGPushShowedResult {
	final String title;
	final String content;

	XGPushShowedResult(String title, String content) {
		this.title = title;
		this.content = content;
	}
}
