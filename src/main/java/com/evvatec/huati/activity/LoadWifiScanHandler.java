/*
 * Checks the finished Wi-Fi scan for an SSID that contains CrashHandler.FILE_PREFIX. If one is
 * found it stops discovery, clears scanning and navigates with code 2.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.util.DiscoveryServiceHelper;

/**
 * wifi扫描返回
 */
class LoadWifiScanHandler extends Handler {
    private final LoadActivity activity;

    LoadWifiScanHandler(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A non-null scanFilter is taken to mean that scanReceiver is registered.
        if (activity.scanFilter != null)
            activity.unregisterReceiver(activity.scanReceiver);
        for (int i = 0; i < activity.wifiInfoList.size(); i++) {
            String item = activity.wifiInfoList.get(i).get("ssid");
            if (item.contains(CrashHandler.FILE_PREFIX)) {
                // This flag is never reset here, so once any scan sets it, the branch below runs
                // on every later message.
                activity.lampHotspotFound = true;
                break;
            }
        }
        if (activity.lampHotspotFound) {
            DiscoveryServiceHelper.stopScan(LoadActivity.appContext);
            activity.scanning = false;
            activity.sendNavigationMessage(2);
        }
    }
}
