/*
 * Timer callback on the Timer thread that passes each progress tick to the UI thread, reaching the
 * activity through its LedUpdateTask.
 */
package com.evvatec.huati.activity;

import java.util.TimerTask;

/**
 * 更新时显示进度用
 */
class ProgressTimerTask extends TimerTask {
    final LedUpdateTask task;

    ProgressTimerTask(LedUpdateTask task) {
        this.task = task;
    }


    @Override
    public void run() {  //普通工作线程

        task.activity.runOnUiThread(new ProgressTickRunnable(this));
    }
}
