/*
 * Drives polling and polled state on HomePageAcitivity. Message 100 marks polling active and
 * restarts the executor. Message 200 carries a light index in arg1 and a Boolean in obj, and
 * updates that light unless it is the selected one and was operated on moments ago.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 灯更新主线程处理器
 */
class LightUpdateHandler extends Handler
{
    final HomePageAcitivity activity;

    LightUpdateHandler(HomePageAcitivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void handleMessage(Message pMsg)
    {
        switch (pMsg.what)
        {
            case 100: // 重新开始轮询
                activity.active = true;
                activity.restartExecutor();
                break;
            case 200: // 更新灯状态
                int index = pMsg.arg1;
                boolean state = (Boolean) pMsg.obj;
                // Indexes at or beyond the current size are dropped, since lights can shrink while
                // a poll is in flight.
                if (index < activity.lights.size())
                {
                    // 当前灯刚被操作过的 2 秒内忽略轮询到的状态
                    if (activity.currentLedId == null || activity.lights.get(index).ledid != activity.currentLedId
                            || System.currentTimeMillis() - activity.ledId >= 2000)
                    {
                        // Reached when the light is not selected, or when the selected one was
                        // last switched at least 2000 ms ago. For example, with ledId stamped at
                        // 10000, a poll at 11500 is skipped and one at 12000 passes. The pager
                        // refreshes only on an actual change.
                        if (activity.lights.get(index).state != state)
                        {
                            activity.lights.get(index).state = state;
                            activity.pagerAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
