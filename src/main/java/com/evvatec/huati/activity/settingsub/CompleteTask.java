/*
 * Runnable that, when run, calls sendUpdateRequest with 100 on the update activity.
 */
package com.evvatec.huati.activity.settingsub;

class CompleteTask implements Runnable {
    final NSoftwareUpdateActivity activity;

    CompleteTask(NSoftwareUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.sendUpdateRequest(100);
    }
}
