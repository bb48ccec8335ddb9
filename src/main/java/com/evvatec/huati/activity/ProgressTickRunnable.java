/*
 * Advances the update progress by one tick on the UI thread, once for each ProgressTimerTask run.
 */
package com.evvatec.huati.activity;

import android.os.Message;

/**
 * 显示进度运行
 */
class ProgressTickRunnable implements Runnable {
    private final ProgressTimerTask task;

    ProgressTickRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {  //UI线程
        task.task.activity.retryCount--;  //递减
        // Each tick shows (50 - 2 * retryCount) * 0.8, truncated: from 10, the first tick gives 9
        // → 32 → 25% and the tenth gives 0 → 50 → 40%.
        int count = (50 - task.task.activity.retryCount * 2);
        int percent = (int) (count * 0.8);
        Message msg = new Message();
        msg.what = percent;
        task.task.activity.progressHandler.sendMessage(msg);
        // After the tenth tick the task cancels itself and resets the count, so the bar stays at
        // 40% until the update finishes.
        if (task.task.activity.retryCount <= 0) {
            task.task.activity.timerTask.cancel();
            task.task.activity.retryCount = 10;
        }
    }
}
