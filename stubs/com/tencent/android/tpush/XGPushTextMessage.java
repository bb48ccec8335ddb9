// Stand-in for the XG push SDK's XGPushTextMessage (a pushed text message).
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
