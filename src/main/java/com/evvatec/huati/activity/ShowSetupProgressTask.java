/*
 * Runnable that only calls showSetupProgress on the Wi-Fi input activity. The call can therefore
 * be handed to a thread or handler.
 */
package com.evvatec.huati.activity;

/**
 * 显示设置进度任务
 */
class ShowSetupProgressTask implements Runnable
{
    final InputWifiAcitivity inputActivity;

    ShowSetupProgressTask(InputWifiAcitivity pInputActivity)
    {
        inputActivity = pInputActivity;
    }

    @Override
    public void run()
    {
        inputActivity.showSetupProgress();
    }
}
