// Stand-in for the XG push SDK's XGPushClickedResult (a notification that was tapped).
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
