/*
 * Starts downloading the APK from the URL in the activity's updateInfo and shows a toast saying
 * the download is in progress. It then closes the popup and clears the activity's popupWindow
 * reference.
 */
package com.evvatec.huati.activity;

import android.view.View;

/**
 * 更新确认监听器
 */
class UpdateConfirmListener implements View.OnClickListener
{
    final UpdatePromptHandler handler;

    UpdateConfirmListener(UpdatePromptHandler pHandler)
    {
        handler = pHandler;
    }

    @Override
    public void onClick(View v)
    {
        handler.activity.downloadApk(handler.activity.appContext, handler.activity.updateInfo.cause.url);
        handler.activity.showToast("正在下载");
        handler.activity.popupWindow.dismiss();
        handler.activity.popupWindow = null;
    }
}
