/*
 * Configures a lamp with two TLV round trips and then joins the phone to the chosen Wi-Fi network,
 * running off the main thread. The first request sends the escaped light name. Only if the first
 * element of its reply is true does a second connection send the caller's JSON payload, after
 * which Wi-Fi is enabled and a profile is added from the activity's ssid, password and
 * securityType. A false reply or any exception yields what 500, success yields 200, and the result
 * always reaches setupHandler five seconds later.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.TlvSocket;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;
import com.evvatec.huati.util.WifiConnector;
import com.evvatec.huati.util.HuatiUtils;

/**
 * 灯配置任务
 */
class LedConfigTask implements Runnable
{
    final InputWifiAcitivity inputActivity;
    private final String payload;
    /**
     * Security kind passed to createWifiInfo; WifiSetupHandler supplies 1, 2 or 3 based on the
     * scanned mode.
     */
    private final int securityType;

    LedConfigTask(InputWifiAcitivity pInputActivity, String pPayload, int pSecurityType)
    {
        inputActivity = pInputActivity;
        payload = pPayload;
        securityType = pSecurityType;
    }

    @Override
    public void run()
    {
        Message vMsg = new Message();
        try
        {
            TlvSocket vSocket = TlvSocket.connect(HuatiUtils.lampHost("192.168.0.1"), 57088);
            Messages vTlvRequest = new Messages();
            TLVInfo vTlvInfo = new TLVInfo();
            vTlvInfo.tagvalue = new int[]{98};
            vTlvInfo.tag = new int[]{64};
            // 转义名字中的反斜杠和引号，避免破坏 JSON
            String vName = String.valueOf(inputActivity.lightName).replace("\\", "\\\\").replace("\"", "\\\"");
            // With lightName my "lamp", the JSON becomes {"ledinfo":{"name":"my \"lamp\""}}.
            // String.valueOf turns a null name into the text null.
            vTlvInfo.json = "{\"ledinfo\":{\"name\":\"" + vName + "\"}}";
            vTlvRequest.info = vTlvInfo;
            // Long.parseLong throws if the stored phone is missing or not numeric; that lands in
            // the catch and reports 500.
            vTlvRequest.sourceId = Long.parseLong(SettingsHelper.getPhone(inputActivity));
            vTlvRequest.destinationId = -1;
            vTlvRequest.flags = new int[]{128};
            // 向灯发送名字设置请求
            if ((Boolean) vSocket.sendAndRead(vTlvRequest, true)[0])
            {
                // A fresh connection is opened for the second request rather than reusing the
                // first socket.
                TlvSocket vSocket2 = TlvSocket.connect(HuatiUtils.lampHost("192.168.0.1"), 57088);
                Messages vTlvRequest2 = new Messages();
                TLVInfo vTlvInfo2 = new TLVInfo();
                vTlvInfo2.tagvalue = new int[]{99};
                vTlvInfo2.tag = new int[]{64};
                vTlvInfo2.json = payload;
                vTlvRequest2.info = vTlvInfo2;
                vTlvRequest2.sourceId = Long.parseLong(SettingsHelper.getPhone(inputActivity));
                vTlvRequest2.destinationId = -1;
                // The second request sends a single zero flag. Its reply is read but not
                // inspected, so reaching 200 does not depend on what the lamp answers.
                vTlvRequest2.flags = new int[1];
                vSocket2.sendAndRead(vTlvRequest2, false);
                vMsg.what = 200;
                WifiConnector vConnector = new WifiConnector(inputActivity);
                vConnector.openWifi();
                vConnector.addNetwork(vConnector.createWifiInfo(
                        inputActivity.ssid, inputActivity.password,
                        securityType));
            } else
            {
                vMsg.what = 500;
            }
        } catch (Exception pE)
        {
            vMsg.what = 500;
        }
        // The five-second delay applies to failures as well, so the caller always waits before the
        // outcome is handled.
        inputActivity.setupHandler.sendMessageDelayed(vMsg, 5000);
    }
}
