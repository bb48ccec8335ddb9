/*
 * When messaged, starts device discovery on the loading screen: it prepares the scan, registers
 * the activity's receiver for the LED broadcast action, then starts the Wi-Fi scan.
 */
package com.evvatec.huati.activity;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.util.DiscoveryServiceHelper;

/**
 * 开始扫描
 */
class LoadReceiverHandler extends Handler {
    private final LoadActivity activity;

    LoadReceiverHandler(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 初始化wifi扫描
        DiscoveryServiceHelper.initScan(LoadActivity.appContext);
        // 初始化广播接收相关
        activity.receiverFilter = new IntentFilter();
        activity.receiverFilter.addAction("com.evvatec.huati.led");
        // The receiver is registered before the scan starts, so a broadcast sent early in the scan
        // is still received; each message registers again with a new filter object.
        activity.registerReceiver(activity.receiver, activity.receiverFilter);
        // 开启wifi扫描
        activity.startWifiScan(LoadActivity.appContext);
    }
}
