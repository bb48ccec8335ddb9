/*
 * Loads the mode list of the current light for MydownLoadActivity from a worker thread. It sends a
 * request to the light at findCurrentIndex over LightConnections and parses the reply JSON into
 * the activity's modelist with Gson. After a mode list arrives it fills HuatiUtils.typeIndexMap if
 * the map is empty: first from preference keys of the form typePrefix_<id>, and if still empty
 * from the server over PersistentMessageChannel, storing each type back into preferences. The
 * result code, with the JSON on success, goes to loadResultHandler.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.DownType;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.Modelist;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;

import java.util.Map;

/**
 * 获取模式列表线程
 */
class ModelistFetchTask implements Runnable {
    final MydownLoadActivity activity;

    ModelistFetchTask(MydownLoadActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on a worker thread. Sends 200 with the reply JSON in obj, or 500, to loadResultHandler.
     * When no current index is found it sends 500.
     */
    @Override
    public void run() {
        int i;
        Message msg = new Message();
        try {
            TLVInfo tlvInfo = new TLVInfo();
            tlvInfo.tagvalue = new int[]{74};
            tlvInfo.tag = new int[]{64};
            tlvInfo.json = "{\"get\":\"modelist\"}";
            Messages messages = new Messages();
            messages.info = tlvInfo;
            messages.flags = new int[]{128};
            // A non-numeric saved phone number makes parseLong throw, which ends in 500.
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(this.activity));
            Integer index = this.activity.findCurrentIndex();
            if (index != null) {
                // The same index chooses both the destination led id and the connection used by
                // sendMessage.
                messages.destinationId = LightConnections.connections.get(index.intValue()).ledid;
                Object[] results = LightConnections.sendMessage(index.intValue(), messages, true);
                if (((Boolean) results[0]).booleanValue()) {
                    msg.what = 200;
                    msg.obj = ((Messages) results[1]).info.json;
                    // Parsed after what and obj are set; a Gson error here reaches the outer catch
                    // and turns the code into 500, while obj still holds the JSON.
                    this.activity.modelist = new com.google.gson.GsonBuilder().create().fromJson(msg.obj.toString(), Modelist.class);
                    // Errors while filling the type map are only logged, so they never change the
                    // 200 result.
                    try {
                        // restore the type map from preferences first
                        if (HuatiUtils.typeIndexMap.size() == 0) {
                            for (Map.Entry entry : PreferenceUtil.getAll(this.activity).entrySet()) {
                                if (((String) entry.getKey()).startsWith("typePrefix_")) {
                                    // Reverses the stored pair: a preference typePrefix_7 with
                                    // value Lamp becomes the map entry Lamp → 7. A suffix that is
                                    // not a number throws, and the logged catch stops the restore
                                    // partway.
                                    HuatiUtils.typeIndexMap.put((String) entry.getValue(), Integer.parseInt(((String) entry.getKey()).substring("typePrefix_".length())));
                                }
                            }
                        }
                        // nothing stored yet: ask the server for the types
                        if (HuatiUtils.typeIndexMap.size() == 0) {
                            TLVInfo tlvInfo2 = new TLVInfo();
                            tlvInfo2.tagvalue = new int[]{72};
                            // tag is a one-element array holding 0, unlike the 64 used in the mode
                            // list request.
                            tlvInfo2.tag = new int[1];
                            Messages messages2 = new Messages();
                            messages2.info = tlvInfo2;
                            messages2.flags = new int[]{128};
                            messages2.sourceId = Long.parseLong(SettingsHelper.getPhone(this.activity));
                            messages2.destinationId = -1L;
                            PersistentMessageChannel channel = PersistentMessageChannel.getInstance();
                            // With no channel, results becomes null, and the check below tests
                            // channel before it reads results.
                            if (channel != null) {
                                results = channel.sendMessage(messages2, true);
                            } else {
                                results = null;
                            }
                            if (channel != null && ((Boolean) results[0]).booleanValue()) {
                                DownType downType;
                                // A reply containing "code":9 is not parsed, which leaves the map
                                // empty so the next run asks again.
                                if (!((Messages) results[1]).info.json.contains("\"code\":9")) {
                                    downType = new com.google.gson.GsonBuilder().create().fromJson(((Messages) results[1]).info.json, DownType.class);
                                    // Only the last cause of the reply is used; an empty cause
                                    // list makes get(-1) throw into the logged catch.
                                    DownType.Cause lastCause = downType.cause.get(downType.cause.size() - 1);
                                    for (i = 0; i < lastCause.getTypes().size(); i++) {
                                        String type = lastCause.getTypes().get(i).getName();
                                        Integer value = lastCause.getTypes().get(i).getId();
                                        HuatiUtils.typeIndexMap.put(type, value);
                                        // Each type is stored as typePrefix_<id> with the name as
                                        // value, the form the restore loop reads.
                                        PreferenceUtil.put(this.activity, "typePrefix_" + value, type);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    msg.what = 500;
                }
            } else {
                msg.what = 500;
            }
        } catch (Exception e2) {
            msg.what = 500;
        }
        // Sent on every path, including failures caught above.
        this.activity.loadResultHandler.sendMessage(msg);
    }
}
