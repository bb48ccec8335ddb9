/*
 * Fires the loading screen's timeout on the UI thread: sends navigation code 300, then cancels
 * both the task and its Timer so it fires only once.
 */
package com.evvatec.huati.activity;

import android.os.Message;

/**
 * 定时返回 Runnable
 */
class LoadTimerTickRunnable implements Runnable {
    private final LoadTimerTask task;

    LoadTimerTickRunnable(LoadTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {  //UI线程
        Message msg = new Message();
        msg.what = 300;
        task.activity.messageHandler.sendMessage(msg);
        task.activity.timerTask.cancel();
        task.activity.timer.cancel();
    }
}
