package com.evvatec.huati.activity;

/**
 * 显示设置进度任务
 */
class InputWifiRefreshTask implements Runnable
{
    final InputWifiAcitivity inputActivity;

    InputWifiRefreshTask(InputWifiAcitivity pInputActivity)
    {
        inputActivity = pInputActivity;
    }

    @Override
    public void run()
    {
        inputActivity.showSetupProgress();
    }
}
