/*
 * Calls the activity's sendPacket with 100 when run; the activity decides what that value does.
 */
package com.evvatec.huati.activity;

/**
 * 完成
 */
class ProgressCompleteRunnable implements Runnable {
    private final LedUpdateActivity activity;

    ProgressCompleteRunnable(LedUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendPacket(100);
    }
}
