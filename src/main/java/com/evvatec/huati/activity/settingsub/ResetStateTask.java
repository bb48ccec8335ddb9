package com.evvatec.huati.activity.settingsub;

class ResetStateTask implements Runnable {
    final UpdateResultHandler task;

    ResetStateTask(UpdateResultHandler updateResultHandler) {
        this.task = updateResultHandler;
    }

    @Override
    public void run() {
        this.task.activity.startUpdateAfterDelay();
    }
}
