/*
 * Configures Umeng sharing for one activity. configureSsoHandler stores a service and sets SINA
 * single sign-on with request code 5650. initPlatforms sets WEIXIN, WEIXIN_CIRCLE and SINA.
 * applyShareContent posts title, content and targetUrl to every configured platform and shows a
 * toast for each result.
 */
package com.evvatec.huati.util;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享配置：平台、SSO授权和分享内容，然后分享到各个平台
 * 
 */
public class ShareController implements UMSocialService.ShareListener {

	private static final int SSO_REQUEST_CODE = 5650;

	public String targetUrl;
	public String content;
	public String title;

	private final Activity activity;
	private UMSocialService service = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.huati.share");

	public ShareController(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 配置新浪微博SSO授权，授权结果由onActivityResult交给它
	 */
	public ShareController configureSsoHandler(UMSocialService service) {
		this.service = service;
		service.getConfig().setSsoHandler(new com.umeng.socialize.sso.UMSsoHandler(activity, SHARE_MEDIA.SINA, SSO_REQUEST_CODE));
		return this;
	}

	/**
	 * 可分享的平台
	 */
	public void initPlatforms() {
		// This configures the stored service field. It affects applyShareContent only when the
		// caller passes that same service there.
		service.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA);
	}

	/**
	 * 设置分享内容并分享到各个平台
	 */
	public void applyShareContent(UMSocialService service) {
		// Set the three public fields first. One post is made per platform, so with three
		// platforms up to three toasts appear.
		service.setShareContent(title, content, targetUrl);
		for (SHARE_MEDIA platform : service.getConfig().getPlatforms()) {
			service.postShare(activity, platform, this);
		}
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int code) {
		// Only result code 200 counts as success; every other code shows the failure text.
		Toast.makeText(activity, code == 200 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
	}
}
