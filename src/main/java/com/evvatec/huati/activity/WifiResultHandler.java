/*
 * Handles the result of the Wi-Fi connect step on InputWifiAcitivity, and always hides progress
 * first. What 200 opens LinkStateAcitivity with connectedSsid as the ssid extra and finishes this
 * screen. What 500 shows a failure toast, and other codes, such as 100, only hide progress.
 */
package com.evvatec.huati.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Wifi结果处理器
 */
class WifiResultHandler extends Handler
{
    final InputWifiAcitivity inputActivity;

    WifiResultHandler(InputWifiAcitivity pInputActivity)
    {
        inputActivity = pInputActivity;
    }

    @Override
    public void handleMessage(Message pMsg)
    {
        inputActivity.hideProgress();
        switch (pMsg.what)
        {
            case 200:
                Intent vIntent = new Intent(inputActivity.appContext, LinkStateAcitivity.class);
                vIntent.putExtra("ssid", inputActivity.connectedSsid);
                inputActivity.startActivity(vIntent);
                inputActivity.finish();
                break;
            case 500:
                inputActivity.showToast("设置失败,请稍后再试");
                break;
            default:
                break;
        }
    }
}
