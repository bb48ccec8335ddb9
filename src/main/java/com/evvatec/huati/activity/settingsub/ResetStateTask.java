/*
 * Delayed runnable posted by UpdateResultHandler after a successful update; when run, it calls
 * startUpdateAfterDelay on the update activity.
 */
package com.evvatec.huati.activity.settingsub;

class ResetStateTask implements Runnable {
    final UpdateResultHandler handler;

    ResetStateTask(UpdateResultHandler updateResultHandler) {
        this.handler = updateResultHandler;
    }

    @Override
    public void run() {
        this.handler.activity.startUpdateAfterDelay();
    }
}
