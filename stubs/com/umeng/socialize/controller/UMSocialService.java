// Stand-in for the Umeng share SDK's share service: holds what is to be shared and its
// platforms; the share servers are not reachable from here, so every share reports an error.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public interface UMSocialService {
	/** Code a share listener gets when the share server could not be reached. */
	int ERROR_UNREACHABLE = -104;

	interface ShareListener {
		void onComplete(SHARE_MEDIA platform, int code);
	}

	/** The service's configuration: its platforms and SSO handlers. */
	SocializeConfig getConfig();

	void setShareContent(String title, String text, String targetUrl);

	/** Shares the content to the platform; the listener gets the answer on the main thread. */
	void postShare(Context context, SHARE_MEDIA platform, ShareListener listener);
}
