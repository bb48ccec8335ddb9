// Stand-in for the Umeng share SDK's SSO handler, UMSsoHandler: keeps the access token that a
// platform's sign-in screen hands back to onActivityResult.
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthHelper;

public class UMSsoHandler {
	private static final String EXTRA_ACCESS_TOKEN = "access_token";

	private final Context context;
	private final SHARE_MEDIA platform;
	private final int requestCode;

	public UMSsoHandler(Context context, SHARE_MEDIA platform, int requestCode) {
		this.context = context.getApplicationContext();
		this.platform = platform;
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	/** The sign-in answer: a token that came back with RESULT_OK authorizes the platform. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		String token = data.getStringExtra(EXTRA_ACCESS_TOKEN);
		if (token != null && token.length() > 0) {
			OauthHelper.saveAccessToken(context, platform, token);
		}
	}
}
