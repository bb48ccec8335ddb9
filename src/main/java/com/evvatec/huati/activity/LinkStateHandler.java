/*
 * Handles link-state events for HomePageAcitivity on its thread. Message 100 exits the whole app
 * through ActivityStack. Message 200 opens LinkStateAcitivity, marks polling inactive and shuts
 * down the polling executor through HuatiUtils. Other codes are ignored.
 */
package com.evvatec.huati.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.util.ActivityStack;
import com.evvatec.huati.util.HuatiUtils;

/**
 * 连接状态信息监听器主线程处理器
 */
class LinkStateHandler extends Handler
{
    final HomePageAcitivity activity;

    LinkStateHandler(HomePageAcitivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void handleMessage(Message pMsg)
    {
        switch (pMsg.what)
        {
            case 100: // 退出应用
                ActivityStack.getInstance().exitApp();
                break;
            case 200: // 打开连接状态页面
                Intent vConfigIntent = new Intent(activity.appContext, LinkStateAcitivity.class);
                activity.startActivity(vConfigIntent);
                // active is cleared and the executor shut down so that polling stops while
                // LinkStateAcitivity is shown; message 100 on lightUpdateHandler is what restarts
                // it.
                activity.active = false;
                HuatiUtils.shutdownExecutor(activity.executor);
                break;
            default:
                break;
        }
    }
}
