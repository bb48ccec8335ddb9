// Stand-in for the Umeng share SDK's platform list (shortened name q).
package com.umeng.socialize.bean;

public enum q {
	SINA, WEIXIN, WEIXIN_CIRCLE
}
