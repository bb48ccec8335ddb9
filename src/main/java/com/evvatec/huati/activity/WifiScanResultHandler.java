/*
 * After a Wi-Fi scan on the link-state screen, shows the add-more text only when the scan holds an
 * SSID that contains CrashHandler.FILE_PREFIX and that no existing light connection already uses.
 * The scan receiver is unregistered and its reference cleared first.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.device.LightConnections;

/**
 * WIFI扫描结果
 */
class WifiScanResultHandler extends Handler {

    private final LinkStateAcitivity activity;

    WifiScanResultHandler(LinkStateAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.unregisterReceiver(activity.scanReceiver);
        activity.scanReceiver = null;
        boolean add = false;
        for (int i = 0; i < activity.wifiList.size(); i++) {
            String item = activity.wifiList.get(i).get("ssid");
            // Each matching SSID sets add to true again, and add is cleared if a connection has
            // that ssid; the loop stops at the first match with no connection. For a scan of one
            // connected match followed by one new match the text becomes visible, while a scan
            // with only connected matches hides it.
            if (item.contains(CrashHandler.FILE_PREFIX)) {
                System.out.println("匹配上了--ap------------------------------------");
                add = true;
                for (int j = 0; j < LightConnections.connections.size(); j++) {
                    if (item.equals(LightConnections.connections.get(j).ssid)) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    break;
                }
            }
        }
        if (add) {
            activity.addMoreText.setVisibility(View.VISIBLE);
        } else {
            activity.addMoreText.setVisibility(View.INVISIBLE);
        }
    }
}
