/*
 * Applies polled on/off states to LedUpdateActivity's light list on the handler thread. A what-200
 * message carries the list index in arg1 and a Boolean state in obj. Out-of-range indexes are
 * dropped, and the adapter is refreshed only when the stored state actually changes.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 灯状态主线程处理器
 */
class LedStateHandler extends Handler
{
    final LedUpdateActivity ledActivity;

    LedStateHandler(LedUpdateActivity pLedActivity)
    {
        ledActivity = pLedActivity;
    }

    @Override
    public void handleMessage(Message pMsg)
    {
        switch (pMsg.what)
        {
            case 200:
                int vIndex = pMsg.arg1;
                boolean vState = (Boolean) pMsg.obj;
                // The list may shrink between the poll and delivery, so an index at or above size
                // is ignored.
                if (vIndex < ledActivity.lights.size())
                {
                    if (ledActivity.lights.get(vIndex).state != vState)
                    {
                        ledActivity.lights.get(vIndex).state = vState;
                        ledActivity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
}
