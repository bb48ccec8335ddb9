/*
 * Starts a scan for any message it gets, whatever the code; AlarmMonitorTask sends code 0.
 */
package com.evvatec.huati.service;

import android.os.Handler;
import android.os.Message;

class AlarmStartHandler extends Handler {
    final AlarmService service;

    AlarmStartHandler(AlarmService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.startScanning();
    }
}
