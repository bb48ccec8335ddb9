// Stand-in for the Umeng share SDK's SSO handler (shortened name z): keeps the access token that
// a platform's sign-in screen hands back to onActivityResult.
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.q;
import com.umeng.socialize.utils.l;

public class z {
	private static final String EXTRA_ACCESS_TOKEN = "access_token";

	private final Context context;
	private final q platform;
	private final int requestCode;

	public z(Context context, q platform, int requestCode) {
		this.context = context.getApplicationContext();
		this.platform = platform;
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	/** The sign-in answer: a token that came back with RESULT_OK authorizes the platform. */
	public void a(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		String token = data.getStringExtra(EXTRA_ACCESS_TOKEN);
		if (token != null && token.length() > 0) {
			l.b(context, platform, token);
		}
	}
}
