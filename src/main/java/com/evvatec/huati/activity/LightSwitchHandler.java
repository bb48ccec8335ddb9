/*
 * Applies a brightness result to the selected light on HomePageAcitivity. Message 200 carries an
 * Integer brightness in obj. The handler finds the light matching currentLedId, marks it on when
 * the value is above zero and off otherwise, refreshes the pager and stamps ledId with the current
 * time. It then passes the value to updateBrightnessIcon.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 灯开关主线程处理器
 */
class LightSwitchHandler extends Handler
{
    final HomePageAcitivity activity;

    LightSwitchHandler(HomePageAcitivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void handleMessage(Message pMsg)
    {
        switch (pMsg.what)
        {
            case 200:
                Integer vValue = (Integer) pMsg.obj;
                // xPos stays 0 when there is no selection or no match, so the first light is
                // updated in that case.
                int xPos = 0;
                for (int i = 0; i < activity.lights.size(); i++)
                {
                    if (activity.currentLedId != null)
                    {
                        if (activity.currentLedId == activity.lights.get(i).ledid)
                        {
                            xPos = i;
                            break;
                        }
                    }
                }
                if (activity.lights.size() > xPos)
                {
                    // A null or zero value counts as off: 0 stores false and 35 stores true.
                    if (vValue != null && vValue > 0)
                    {
                        activity.lights.get(xPos).state = true;
                    } else
                    {
                        activity.lights.get(xPos).state = false;
                    }
                    activity.pagerAdapter.notifyDataSetChanged();
                    // ledId holds a timestamp here; LightUpdateHandler ignores polled states for
                    // the selected light for 2000 ms after it.
                    activity.ledId = System.currentTimeMillis();
                }
                activity.updateBrightnessIcon(vValue);
                break;
            default:
                break;
        }
    }
}
