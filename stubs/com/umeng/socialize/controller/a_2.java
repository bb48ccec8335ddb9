// Stand-in for the Umeng share SDK's service factory (shortened name a_2): one share service
// per key.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.q;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	/** The share service of the key, made on first use. */
	public static synchronized UMSocialService a(String key) {
		UMSocialService service = services.get(key);
		if (service == null) {
			service = new Service(key);
			services.put(key, service);
		}
		return service;
	}

	private static class Service implements UMSocialService {
		private final String key;
		private final ServiceConfig config = new ServiceConfig();
		private String title;
		private String text;
		private String targetUrl;

		Service(String key) {
			this.key = key;
		}

		@Override
		public ServiceConfig c() {
			return config;
		}

		@Override
		public void setShareContent(String title, String text, String targetUrl) {
			this.title = title;
			this.text = text;
			this.targetUrl = targetUrl;
		}

		@Override
		public void postShare(Context context, final q platform, final ShareListener listener) {
			Log.w("UMSocialService", key + ": cannot share \"" + title + "\" (" + text + ", " + targetUrl
					+ ") to " + platform + ": share server not reachable");
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onComplete(platform, ERROR_UNREACHABLE);
				}
			});
		}
	}
}
