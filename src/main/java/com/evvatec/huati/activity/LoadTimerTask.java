/*
 * Timer callback on the Timer's own thread that passes the timeout work to the UI thread through
 * LoadTimerTickRunnable.
 */
package com.evvatec.huati.activity;

import java.util.TimerTask;

/**
 * 定时返回任务
 */
class LoadTimerTask extends TimerTask {
    final LoadActivity activity;

    LoadTimerTask(LoadActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {  //普通工作线程

        activity.runOnUiThread(new LoadTimerTickRunnable(this));
    }
}
