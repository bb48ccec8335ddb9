// Stand-in for the Umeng share SDK's platform list, SHARE_MEDIA.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, WEIXIN, WEIXIN_CIRCLE
}
