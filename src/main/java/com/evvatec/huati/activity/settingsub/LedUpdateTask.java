/*
 * Runs the LED firmware update request on a background thread. It builds a message naming the
 * chosen LED and starts a repeating ProgressTimerTask so the bar advances while the blocking send
 * waits. It then reports 200 or 500 to updateResultHandler, which also stops that timer.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Message;

import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.SettingsHelper;

class LedUpdateTask implements Runnable {
    final NSoftwareUpdateActivity activity;

    /**
     * Constructor for LedUpdateTask.
     */
    LedUpdateTask(NSoftwareUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the firmware update request for the LED and reports the result.
     */
    @Override
    public void run() {

        Message message = new Message();
        try {
            TLVInfo info = new TLVInfo();
            info.tagvalue = new int[]{71};
            info.tag = new int[]{64};
            info.by = null;
            Messages messages = new Messages();
            messages.info = info;
            // messages.info is the same TLVInfo object as info, so this sets its json payload.
            messages.info.json = ("{\"leds\":" + HuatiUtils.chosenLedId + "}");
            messages.flags = new int[]{128};
            // parseLong throws on a missing or non-numeric phone, which lands in the catch and
            // reports 500.
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(this.activity));
            messages.destinationId = -1L;
            PersistentMessageChannel persistentMessageChannel = PersistentMessageChannel.getInstance();

            // Started before the blocking send so progress keeps moving while it waits; ticks run
            // immediately and then every 1800 ms.
            this.activity.timerTask = new ProgressTimerTask(this);
            this.activity.timer.schedule(this.activity.timerTask, 0L, 1800L);
            // Element 0 of the returned array is the success flag.
            Boolean result = (Boolean) persistentMessageChannel.sendBlocking(messages, true)[0];
            if (result) {
                try {
                    // After success, waits 5 s, then pushes the bar to 100 before the 200 result
                    // goes out.
                    Thread.sleep(5000L);
                } catch (Exception ignored) {
                }
                Message progressMessage = new Message();
                progressMessage.what = 100;
                this.activity.ledProgressHandler.sendMessage(progressMessage);
                message.what = 200;
            } else {
                message.what = 500;
            }
        } catch (Exception e) {
            System.out.println("LedUpdateActivity:" + e.toString());
            message.what = 500;
        }
        this.activity.updateResultHandler.sendMessage(message);
    }
}
