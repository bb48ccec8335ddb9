/*
 * Closes the update popup without downloading and clears the activity's popupWindow reference.
 */
package com.evvatec.huati.activity;

import android.view.View;

/**
 * 取消更新监听器
 */
class UpdateCancelListener implements View.OnClickListener
{
    final UpdatePromptHandler handler;

    UpdateCancelListener(UpdatePromptHandler pHandler)
    {
        handler = pHandler;
    }

    @Override
    public void onClick(View v)
    {
        handler.activity.popupWindow.dismiss();
        handler.activity.popupWindow = null;
    }
}
