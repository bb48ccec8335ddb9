// Stand-in for the XG push SDK's XGPushRegisterResult (the device token of a registration).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
