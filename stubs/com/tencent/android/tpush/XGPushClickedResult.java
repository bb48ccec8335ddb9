// Stand-in for the XG push SDK's XGPushClickedResult (a notification that was tapped).
package com.tencent.android.tpush;

public class XGPushClickedResult {
	final String title;
	final String content;

	XGPushClickedResult(String title, String content) {
		this.title = title;
		this.content = content;
	}
}
