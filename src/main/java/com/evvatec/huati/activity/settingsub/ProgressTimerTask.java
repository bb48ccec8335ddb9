package com.evvatec.huati.activity.settingsub;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final LedUpdateTask task;

    ProgressTimerTask(LedUpdateTask ledUpdateTask) {
        this.task = ledUpdateTask;
    }

    @Override
    public void run() {
        this.task.activity.runOnUiThread(new ProgressTickTask(this));
    }
}
