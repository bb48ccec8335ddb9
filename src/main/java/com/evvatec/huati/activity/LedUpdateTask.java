/*
 * Sends the update request for the selected LED over PersistentMessageChannel and blocks until the
 * channel answers. Meanwhile ProgressTimerTask advances the on-screen percentage every 1800 ms. On
 * success it waits five more seconds, sets the progress to 100 and reports 200; otherwise it
 * reports 500. The result always goes to updateDoneHandler, which stops the timer and resets the
 * counters.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.util.SettingsHelper;

class LedUpdateTask implements Runnable {

    final LedUpdateActivity activity;

    LedUpdateTask(LedUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            TLVInfo tlv = new TLVInfo();
            tlv.tagvalue = new int[]{71};
            tlv.tag = new int[]{64};
            tlv.by = null;
            Messages mess = new Messages();
            mess.info = tlv;
            // Uses the same {"leds":"<ledid>"} body as LedInfoFetchTask, but with tag value 71.
            mess.info.json = "{\"leds\":\"" + LightConnections.connections.get(activity.selectedIndex).ledid + "\"}";
            mess.flags = new int[]{128};

            mess.sourceId = Long.parseLong(SettingsHelper.getPhone(activity));
            // router的id
            mess.destinationId = -1;
            PersistentMessageChannel channel = PersistentMessageChannel
                    .getInstance();
            //显示重试次数
            activity.timerTask = new ProgressTimerTask(this);
            // Scheduled with no delay and before the blocking send, so the percentage moves while
            // this thread waits. The task is stored on the activity so the done handler and the
            // tick code can cancel it.
            activity.timer.schedule(activity.timerTask, 0, 1800);
            Object[] result = channel.sendBlocking(mess, true);
            if ((Boolean) result[0]) {
                try {
                    // An interrupted sleep is ignored, so progress 100 and result 200 still
                    // follow.
                    Thread.sleep(5 * 1000);
                } catch (Exception e) {

                }
                Message msg2 = new Message();
                msg2.what = 100;
                // Posting 100 here shows a full bar until the done handler resets it to 0.
                activity.progressHandler.sendMessage(msg2);
                msg.what = 200;
            } else {
                msg.what = 500;
            }
        } catch (Exception e) {
            // Exceptions raised while building the message, such as a non-numeric stored phone,
            // end here and are reported as 500.
            System.out.println("LedUpdateActivity:" + e.toString());
            msg.what = 500;
        }
        activity.updateDoneHandler.sendMessage(msg);
    }
}
