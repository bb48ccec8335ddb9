/*
 * Runs one tick of the LED update progress on the UI thread, posted there by ProgressTimerTask.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Message;

class ProgressTickTask implements Runnable {
    final ProgressTimerTask timerTask;

    ProgressTickTask(ProgressTimerTask progressTimerTask) {
        this.timerTask = progressTimerTask;
    }

    @Override
    public void run() {
        NSoftwareUpdateActivity updateActivity = this.timerTask.updateTask.activity;
        updateActivity.pollInterval -= 1;
        // Maps the countdown to a bar value. From the reset value 10, the first tick leaves 9 and
        // gives (50 - 18) * 0.8 = 25.6, cast to 25; a count of 0 gives 50 * 0.8 = 40.
        int progress = ((int) ((50 - 2 * this.timerTask.updateTask.activity.pollInterval) * 0.8));
        Message message = new Message();
        message.what = progress;
        this.timerTask.updateTask.activity.ledProgressHandler.sendMessage(message);
        // At zero the timer stops and pollInterval returns to 10, so the bar holds at 40 until the
        // result arrives.
        if (this.timerTask.updateTask.activity.pollInterval <= 0) {
            this.timerTask.updateTask.activity.timerTask.cancel();
            this.timerTask.updateTask.activity.pollInterval = 10;
        }
    }
}
