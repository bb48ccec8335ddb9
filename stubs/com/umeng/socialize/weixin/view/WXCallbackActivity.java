// Stand-in for the Umeng share SDK's WeChat callback activity, WXCallbackActivity: WeChat
// is not reachable from here, so the answer it is started with is logged and the screen closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {
	private static final String EXTRA_ERR_CODE = "errCode";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.w("WXCallback", "WeChat answer " + getIntent().getIntExtra(EXTRA_ERR_CODE, -1) + ": WeChat not reachable");
		finish();
	}
}
