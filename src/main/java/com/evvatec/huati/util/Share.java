/*
 * Test screen for social sharing. onCreate configures the share controller's sign-in handlers and
 * platforms, then wires the test button to a click listener. Sign-in flows come back through
 * onActivityResult, which forwards the result to the handler registered for that request code.
 */
package com.evvatec.huati.util;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.umeng.socialize.controller.UMSocialService;

public class Share extends BaseActivity {
	public final String appKey = "com.huati.share";
	/**
	 * Keyed by appKey; this one controller serves both the setup and the result callback.
	 */
	UMSocialService controller = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService(this.appKey);
	ShareController helper = new ShareController(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		helper.configureSsoHandler(controller).initPlatforms();
		Button button = (Button) findViewById(R.id.test);
		button.setOnClickListener(new ShareClickListener(this));
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = this.controller.getConfig()
				.getSsoHandler(requestCode);
		// Request codes with no registered handler are ignored.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
