/*
 * Runs schedulePolling on the new thread that startScanning starts.
 */
package com.evvatec.huati.service;

class AlarmScanTask implements Runnable {
    final AlarmService service;

    AlarmScanTask(AlarmService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.schedulePolling();
    }

}
