package com.evvatec.huati.activity.settingsub;

import android.os.Message;

class ProgressTickTask implements Runnable {
    final ProgressTimerTask task;

    ProgressTickTask(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public void run() {
        NSoftwareUpdateActivity updateActivity = this.task.task.activity;
        updateActivity.pollInterval -= 1;
        int progress = ((int) ((50 - 2 * this.task.task.activity.pollInterval) * 0.8));
        Message message = new Message();
        message.what = progress;
        this.task.task.activity.ledProgressHandler.sendMessage(message);
        if (this.task.task.activity.pollInterval <= 0) {
            this.task.task.activity.timerTask.cancel();
            this.task.task.activity.pollInterval = 10;
        }
    }
}
