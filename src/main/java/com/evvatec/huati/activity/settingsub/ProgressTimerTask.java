/*
 * Timer callback that moves each tick onto the UI thread through runOnUiThread, because the tick
 * changes activity fields and sends to its progress handler.
 */
package com.evvatec.huati.activity.settingsub;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final LedUpdateTask updateTask;

    ProgressTimerTask(LedUpdateTask ledUpdateTask) {
        this.updateTask = ledUpdateTask;
    }

    @Override
    public void run() {
        this.updateTask.activity.runOnUiThread(new ProgressTickTask(this));
    }
}
