/*
 * Builds a TLV message with tag 64, tag value 102 and a JSON body listing one resource id. The
 * message is addressed from the user's phone number to the ledid of the current connection.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

//*******************************
//删除资源 Runnable
//*******************************

class DeleteResourceRunnable implements Runnable {

    /**
     * Sends a delete request for one resource id to the current device and reports to
     * deleteResultHandler. It sends 200 with obj = name and arg2 = position on a positive reply, and
     * 500 on any exception.
     */
    final MydownLoadActivity activity;
    private final int resId;
    private final String name;
    private final int position;

    DeleteResourceRunnable(MydownLoadActivity activity, int id, String name, int position) {
        this.activity = activity;
        this.resId = id;
        this.name = name;
        this.position = position;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            TLVInfo tlvInfo = new TLVInfo();
            tlvInfo.tagvalue = new int[]{102};
            tlvInfo.tag = new int[]{64};
            // For id 42 the body is {"delResId":[42]}.
            tlvInfo.json = "{\"delResId\":[" + resId + "]}";

            Messages messages = new Messages();
            messages.info = tlvInfo;
            messages.flags = new int[]{0x80};
            // A phone setting that does not parse as a long throws and is reported as 500.
            messages.sourceId = Long.parseLong(SettingsHelper
                    .getPhone(activity));
            Integer index = activity.findCurrentIndex();
            // Returning here still runs the finally block, so a message with what 0 is sent and
            // the handler then only hides the progress view.
            if (index == null)
                return;
            messages.destinationId = LightConnections.connections.get(index).ledid;
            Object[] replyMsg = LightConnections.sendMessage(index, messages, true);
            // A negative reply also leaves what at 0 and is handled the same way.
            if ((boolean) replyMsg[0]) {
                msg.what = 200;
                msg.obj = name;
                msg.arg2 = position;
            }
        } catch (Exception e) {
            msg.what = 500;
        } finally {
            activity.deleteResultHandler.sendMessage(msg);
        }
    }
}
