/*
 * Handles message 102, which schedulePolling posts 150 seconds after it starts, and ends that
 * alarm cycle: it clears listening and polling, shuts down and nulls the executor, and empties the
 * alarm list.
 */
package com.evvatec.huati.service;

import android.os.Handler;
import android.os.Message;

class AlarmResetHandler extends Handler {

    final AlarmService service;

    AlarmResetHandler(AlarmService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                try {
                    service.listening = false;
                    service.polling = false;
                    if (service.executor != null) {
                        service.executor.shutdown();
                        // Nulling the field lets the poll task or a later schedulePolling create a
                        // fresh pool.
                        service.executor = null;
                    }
                    service.alarmList.clear();
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }
}
