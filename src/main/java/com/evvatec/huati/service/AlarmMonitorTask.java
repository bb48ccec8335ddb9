/*
 * Checks every five seconds, while the service's running flag stays true, whether the alarm store
 * holds an entry for the current minute. When one is due, Wi-Fi is connected and no scan is
 * listening yet, it clears the shown flag and asks the start handler to begin a scan.
 */
package com.evvatec.huati.service;

import com.evvatec.huati.util.NetworkUtils;

class AlarmMonitorTask implements Runnable {

    final AlarmService service;

    AlarmMonitorTask(AlarmService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (service.running) {
            try {
                Thread.sleep(5000);
                // The current time is cut down to the start of its minute before the lookup, e.g.
                // 125,000 ms becomes 120,000 ms.
                if (service.alarmDao.hasAlarmAt(System.currentTimeMillis()
                        / (60 * 1000) * (60 * 1000))) {
                    if (NetworkUtils.isNetworkAvailable(service)
                            && NetworkUtils.isWifiConnected(service)) {
                        // startScanning sets listening to true, so later five-second ticks start
                        // no second scan while one cycle is active.
                        if (!service.listening) {
                            service.alarmShown = false;
                            service.startHandler.sendEmptyMessage(0);
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is printed and the loop goes on to its next tick.
                System.out.println(e.toString());
            }
        }
    }
}
