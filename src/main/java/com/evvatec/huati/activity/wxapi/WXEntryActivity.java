package com.evvatec.huati.activity.wxapi;

import com.umeng.socialize.f.d.a_2;

/**
 * Has no body of its own; all behaviour comes from the superclass a_2.
 */
public class WXEntryActivity extends a_2 {
}
