package com.evvatec.huati.activity.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Has no body of its own; all behaviour comes from the superclass WXCallbackActivity.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
