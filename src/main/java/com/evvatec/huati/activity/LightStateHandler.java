/*
 * Applies the outcome of a lamp on/off command to HomePageAcitivity. For what 200, the Boolean in
 * obj is stored inverted as the selected light's state. The logo then switches to the
 * lineFiveIcons image with delayedReset when obj is true, or to lineOneIcons otherwise. What 500
 * shows a failure toast and calls resetState.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 灯开关状态主线程处理器
 */
class LightStateHandler extends Handler
{
    final HomePageAcitivity activity;

    LightStateHandler(HomePageAcitivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void handleMessage(Message pMsg)
    {
        switch (pMsg.what)
        {
            case 200:
                for (int i = 0; i < activity.lights.size(); i++)
                {
                    if (activity.currentLedId == activity.lights.get(i).ledid)
                    {
                        // The stored state is the opposite of obj: obj true stores state false.
                        activity.lights.get(i).state = !(Boolean) pMsg.obj;
                        break;
                    }
                }
                boolean vOpen = (Boolean) pMsg.obj;
                if (vOpen)
                {
                    // Icon arrays are indexed by themeIndex - 1, so themeIndex must be at least 1.
                    activity.logoImg.setBackgroundResource(activity.lineFiveIcons[activity.themeIndex - 1]);
                    activity.delayedReset();
                } else
                {
                    activity.logoImg.setBackgroundResource(activity.lineOneIcons[activity.themeIndex - 1]);
                }
                break;
            case 500:
                activity.showToast("操作失败，已重新加载灯具");
                activity.resetState();
                break;
            default:
                break;
        }
    }
}
