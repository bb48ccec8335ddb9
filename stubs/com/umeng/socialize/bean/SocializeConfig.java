// Stand-in for the Umeng share SDK's service configuration, SocializeConfig: the platforms
// offered and the SSO handler of each request code.
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
	private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<UMSsoHandler>();

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = platforms.clone();
	}

	public SHARE_MEDIA[] getPlatforms() {
		return platforms.clone();
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	/** The SSO handler registered for the request code, or null. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}
}
