/*
 * Runs 500 ms after a successful update, as posted by LedUpdateDoneHandler, and calls the
 * activity's startUpdateAfterDelay through that handler's activity reference.
 */
package com.evvatec.huati.activity;

/**
 * 延迟操作
 */
class DelayedFinishRunnable implements Runnable {
    private final LedUpdateDoneHandler handler;

    DelayedFinishRunnable(LedUpdateDoneHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.startUpdateAfterDelay();
    }
}
