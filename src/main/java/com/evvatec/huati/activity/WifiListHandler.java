/*
 * Runs once a Wi-Fi scan has filled scanEntries. It unregisters and clears the scan receiver,
 * builds a themed WifiListAdapter over the entries, and attaches that adapter and a
 * WifiItemClickListener to the list view.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.adapter.WifiListAdapter;

/**
 * Wifi列表处理器
 */
class WifiListHandler extends Handler
{
    final InputWifiAcitivity inputActivity;

    WifiListHandler(InputWifiAcitivity pInputActivity)
    {
        inputActivity = pInputActivity;
    }

    @Override
    public void handleMessage(Message pMsg)
    {
        // Any message triggers this, and scanReceiver is set to null here, so one message is
        // expected per receiver registration.
        inputActivity.unregisterReceiver(inputActivity.scanReceiver);
        inputActivity.scanReceiver = null;
        final WifiListAdapter vAdapter = new WifiListAdapter(
                inputActivity.appContext, inputActivity.scanEntries,
                inputActivity.themeColors, inputActivity.themeMoreColors, inputActivity.themeIndex);
        vAdapter.notifyDataSetChanged();
        inputActivity.wifiListView.setAdapter(vAdapter);
        inputActivity.wifiListView.setOnItemClickListener(new WifiItemClickListener(this));
    }
}
