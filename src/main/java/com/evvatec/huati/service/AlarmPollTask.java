/*
 * Every three seconds while the service's polling flag is true, submits one LedStatusTask for each
 * entry in the shared lamp connection list to the service's executor.
 */
package com.evvatec.huati.service;

import com.evvatec.huati.device.LightConnections;

import java.util.concurrent.Executors;

class AlarmPollTask implements Runnable {
    final AlarmService service;

    AlarmPollTask(AlarmService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (service.polling) {
            try {
                Thread.sleep(3000);
                for (int i = 0; i < LightConnections.connections.size(); i++) {
                    // The reset handler can null the executor; a new three-thread pool is made
                    // here so the submit still has a pool.
                    if (service.executor == null) {
                        service.executor = Executors.newScheduledThreadPool(3);
                    }
                    // The task gets the list index, not the entry, and reads the list again when
                    // it runs.
                    service.executor.submit(new LedStatusTask(this, i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
