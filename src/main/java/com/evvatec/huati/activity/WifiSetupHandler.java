/*
 * Turns the name-check result into the Wi-Fi payload sent to the lamp. For what 200, it looks up
 * the chosen ssid in scanEntries, maps the entry's mode to a security label and type number,
 * serializes a Wifi object with Gson, and hands the JSON and type to startLedConfig. What 100
 * reports that the lamp name already exists and 500 reports a failure; both hide progress first.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.Wifi;
import com.evvatec.huati.entity.WifiInfos;

/**
 * Wifi配置处理器
 */
class WifiSetupHandler extends Handler
{
    final InputWifiAcitivity inputActivity;

    WifiSetupHandler(InputWifiAcitivity pInputActivity)
    {
        inputActivity = pInputActivity;
    }

    @Override
    public void handleMessage(Message pMsg)
    {
        String vJsonStr = "";
        com.google.gson.Gson vGson = null;
        // Defaults to 3 and keeps that value when no scan entry matches.
        int vSecurityType = 3;
        switch (pMsg.what)
        {
            case 100:
                inputActivity.hideProgress();
                inputActivity.showToast("灯具名已经存在，请重新取名");
                break;
            case 200:
                // 是否在扫描结果中找到了所选的 ssid
                boolean vFlag = false;
                vGson = new com.google.gson.GsonBuilder().create();
                Wifi vWifi = new Wifi();
                WifiInfos vWifiInfos = new WifiInfos();
                for (int i = 0; i < inputActivity.scanEntries.size(); i++)
                {
                    // Only the first entry with exactly this ssid is used, and its mode string
                    // decides the security.
                    if (inputActivity.scanEntries.get(i).get("ssid").equals(inputActivity.ssid))
                    {
                        vFlag = true;
                        vWifiInfos.security = inputActivity.scanEntries.get(i).get("mode");
                        // 安全模式为：WEP、WPA/WPA2
                        if (vWifiInfos.security.contains("WPA"))
                        {
                            // WPA is checked before WEP, so a mode naming both, such as
                            // [WPA2-PSK][WEP], maps to type 3 and "WPA/WPA2 PSK". A mode with
                            // neither maps to type 1 and "NONE".
                            vSecurityType = 3;
                            vWifiInfos.security = "WPA/WPA2 PSK";
                        } else if (vWifiInfos.security.contains("WEP"))
                        {
                            vSecurityType = 2;
                            vWifiInfos.security = "WEP";
                        } else
                        {
                            vSecurityType = 1;
                            vWifiInfos.security = "NONE";
                        }
                        vWifiInfos.ssid = inputActivity.scanEntries.get(i).get("ssid");
                        vWifiInfos.password = inputActivity.password;
                        vWifi.wifi = vWifiInfos;
                        break;
                    }
                }
                // With no match vWifi keeps a null field, which Gson omits by default, giving {}.
                vJsonStr = vGson.toJson(vWifi);
                if ("{}".equals(vJsonStr))
                {
                    if (!vFlag)
                    {
                        inputActivity.hideProgress();
                        inputActivity.showToast("设置失败,请稍后再试");
                        break;
                    }
                }
                // Progress is left visible on this path while LedConfigTask runs.
                inputActivity.startLedConfig(vJsonStr, vSecurityType);
                break;
            case 500:
                inputActivity.hideProgress();
                inputActivity.showToast("设置失败,请稍后再试");
                break;
            default:
                break;
        }
    }
}
