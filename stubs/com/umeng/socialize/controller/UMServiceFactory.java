// Stand-in for the Umeng share SDK's service factory, UMServiceFactory: one share
// service per key.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	/** The share service of the key, made on first use. */
	public static synchronized UMSocialService getUMSocialService(String key) {
		UMSocialService service = services.get(key);
		if (service == null) {
			service = new Service(key);
			services.put(key, service);
		}
		return service;
	}

	private static class Service implements UMSocialService {
		private final String key;
		private final SocializeConfig config = new SocializeConfig();
		private String title;
		private String text;
		private String targetUrl;

		Service(String key) {
			this.key = key;
		}

		@Override
		public SocializeConfig getConfig() {
			return config;
		}

		@Override
		public void setShareContent(String title, String text, String targetUrl) {
			this.title = title;
			this.text = text;
			this.targetUrl = targetUrl;
		}

		@Override
		public void postShare(Context context, final SHARE_MEDIA platform, final ShareListener listener) {
			// Unlike the Umeng SDK, which sends the content to the chosen platform, this stub
			// never shares: it only logs, then always posts ERROR_UNREACHABLE to the listener on
			// the main thread.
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
