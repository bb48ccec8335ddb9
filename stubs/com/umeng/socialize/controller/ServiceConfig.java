// Stand-in for the Umeng share SDK's service configuration: the platforms offered and the SSO
// handler of each request code.
package com.umeng.socialize.controller;

import android.util.SparseArray;

import com.umeng.socialize.bean.q;
import com.umeng.socialize.sso.z;

public class ServiceConfig {
	private q[] platforms = new q[0];
	private final SparseArray<z> ssoHandlers = new SparseArray<z>();

	public void setPlatforms(q... platforms) {
		this.platforms = platforms.clone();
	}

	public q[] getPlatforms() {
		return platforms.clone();
	}

	public void setSsoHandler(z handler) {
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	/** The SSO handler registered for the request code, or null. */
	public z a(int requestCode) {
		return ssoHandlers.get(requestCode);
	}
}
