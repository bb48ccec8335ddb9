/*
 * Runs in the background. It serialises the activity's registerInfo to JSON and sends it as a
 * 0x40/0x23 message over the shared persistent channel. It posts 200 with the parsed RegBackinfo
 * reply, or 500, to the activity's handler.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RegBackinfo;
import com.evvatec.huati.entity.TLVInfo;

class SetPassSubmitTask implements Runnable {
  final SetPassActivity activity;
  SetPassSubmitTask(SetPassActivity activity){this.activity=activity;}
        @Override
        public void run() {
            Message msg = new Message();
            try {
                com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                String info = gson.toJson(activity.registerInfo);
                TLVInfo tlvInfo = new TLVInfo();
                tlvInfo.tagvalue = new int[]{0x23};
                tlvInfo.tag = new int[]{0x40};
                tlvInfo.json = info;
                Messages messages = new Messages();
                messages.info = tlvInfo;
                messages.flags=new int[]{128};
                // The destination id is a literal with all bits set to one, unlike the senders
                // that address a single light's ledid.
                messages.destinationId = 0xffffffff;
                // parseLong throws for a non-numeric or null username, and the catch turns that
                // into 500.
                messages.sourceId = Long.parseLong(activity.registerInfo.username);

                Object[] result = PersistentMessageChannel.getInstance().sendMessage(
                        messages, true);

                if ((Boolean) result[0]) {
                    msg.what = 200;
                    Messages m = (Messages) result[1];
                    msg.obj = gson.fromJson(m.info.json,
                            RegBackinfo.class);
                } else {
                    msg.what = 500;
                }
            } catch (Exception e) {
                msg.what = 500;
            }
            // Exactly one message is posted per run, whatever path was taken.
            activity.handler.sendMessage(msg);
        }
    }
