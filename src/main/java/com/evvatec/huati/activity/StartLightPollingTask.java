/*
 * Starts status polling for the known lights. It creates a three-thread scheduled pool, stores it
 * in the activity's scheduler and submits one LightStatusPoller for each index of
 * LightConnections.connections at that moment.
 */
package com.evvatec.huati.activity;

import com.evvatec.huati.device.LightConnections;

import java.util.concurrent.Executors;

/**开启灯当前状态
 */
class StartLightPollingTask implements Runnable {
    final OnOffLightAcitivity activity;

    StartLightPollingTask(OnOffLightAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scheduler = Executors.newScheduledThreadPool(3);
        for (int i = 0; i < LightConnections.connections.size(); i++) {
            this.activity.scheduler.submit(new LightStatusPoller(this, i));
        }
    }
}
