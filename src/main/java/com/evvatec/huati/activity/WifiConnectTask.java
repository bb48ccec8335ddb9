/*
 * Calls connectToLight off the main thread and maps its int result to a message. A result of 0
 * becomes 200 and 1 becomes 100; any other value, or an exception, becomes 500. The message is
 * sent at once to the activity's connectHandler.
 */
package com.evvatec.huati.activity;

import android.os.Message;

/**
 * Wifi连接任务
 */
class WifiConnectTask implements Runnable
{
    final InputWifiAcitivity inputActivity;

    WifiConnectTask(InputWifiAcitivity pInputActivity)
    {
        inputActivity = pInputActivity;
    }

    @Override
    public void run()
    {
        Message vMsg = new Message();
        try
        {
            int vResult = inputActivity.connectToLight();
            if (vResult == 0)
            {
                vMsg.what = 200;
            } else if (vResult == 1)
            {
                vMsg.what = 100;
            } else
            {
                vMsg.what = 500;
            }
        } catch (Exception pE)
        {
            vMsg.what = 500;
        }
        inputActivity.connectHandler.sendMessage(vMsg);
    }
}
