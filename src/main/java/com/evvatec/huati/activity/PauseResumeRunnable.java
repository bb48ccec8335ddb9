/*
 * Sends music play, pause or continue commands to the current lamp and reports to
 * playResultHandler. A tap on the track already recorded in indexPlayItemName toggles between
 * pause and continue, using activity.pausedTitle to choose which one to send. Any other track is
 * started with a channel message followed by a dispatchtab message. Play flags in the group list
 * and the two shared StringBuilders change only after positive replies. The result message carries
 * the group's type name and index so the handler can refresh that grid.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.SettingsHelper;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

//*******************************
//播放/暂停/继续音乐 Runnable
//*******************************

class PauseResumeRunnable implements Runnable {

    final MydownLoadActivity activity;
    /**
     * Shared buffer naming the track last started. It is updated in place, so the caller sees the
     * change.
     */
    private final StringBuilder indexPlayItemName;
    private final String playContent;
    /**
     * Group list of FileInfo.FileInfoCause items; indexPlayIndex is the tapped item's position in
     * it.
     */
    private final ArrayList lists;
    private final int indexPlayIndex;

    PauseResumeRunnable(MydownLoadActivity activity, StringBuilder indexPlayItemName,
                        String playContent, ArrayList lists, int indexPlayIndex) {
        this.activity = activity;
        this.indexPlayItemName = indexPlayItemName;
        this.playContent = playContent;
        this.lists = lists;
        this.indexPlayIndex = indexPlayIndex;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Integer position = activity.findCurrentIndex();
            // With no current lamp the catch below reports the failure (500) to playResultHandler.
            if (position == null)
                throw new IllegalStateException("no current lamp");

            Object[] musicFlags = null, indexFlags = null;

            // An empty buffer never counts as a match, so the first tap after nothing was started
            // always starts playback. E.g. with buffer "A", a tap on "A" pauses or continues,
            // while a tap on "B" starts B.
            if (!ObjectUtil.isEmpty(indexPlayItemName.toString())
                    && this.playContent
                            .equals(indexPlayItemName.toString())) {
                // 暂停或者继续操作
                Messages messages = new Messages();
                TLVInfo tlvInfo = new TLVInfo();
                // Pause and continue share tag 64 and tag value 86, both on index item 1000; only
                // the JSON key differs.
                tlvInfo.tagvalue = new int[]{86};
                tlvInfo.tag = new int[]{64};
                // pausedTitle empty means playing, so pause is sent. Non-empty means paused, so
                // continue is sent.
                if (ObjectUtil.isEmpty(activity.pausedTitle.toString())) {
                    tlvInfo.json = "{\"pause\":{\"indexItem\":1000}}";
                } else {
                    tlvInfo.json = "{\"continue\":{\"indexItem\":1000}}";
                }
                messages.info = tlvInfo;
                messages.flags = new int[]{0x80};
                // A phone setting that does not parse as a long throws and is reported as 500.
                messages.sourceId = Long.parseLong(SettingsHelper
                        .getPhone(BaseActivity.appContext));
                messages.destinationId = LightConnections.connections
                        .get(position).ledid;
                // Element 0 of the reply array is read as the success flag.
                indexFlags = LightConnections.sendMessage(position, messages,
                        true);
                // Flags and pausedTitle change only after the device confirms.
                if ((boolean) indexFlags[0]) {
                    if (!ObjectUtil.isEmpty(activity.pausedTitle
                            .toString())) {
                        // For continue, only the tapped item is flagged as playing, and clearing
                        // pausedTitle makes the next tap send pause.
                        for (int i = 0; i < this.lists.size(); i++) {
                            FileInfo.FileInfoCause file = (FileInfo.FileInfoCause) this.lists.get(i);
                            if (this.indexPlayIndex != i) {
                                file.setPlay(false);
                            } else {
                                file.setPlay(true);
                            }
                        }
                        activity.pausedTitle.setLength(0);
                    } else {
                        ((FileInfo.FileInfoCause) this.lists.get(this.indexPlayIndex)).setPlay(false);
                        // After pause, pausedTitle holds the track name. The next tap on the
                        // same item then sends continue.
                        activity.pausedTitle.setLength(0);
                        activity.pausedTitle.append(playContent);

                    }
                }
            } else {
                // 开始播放操作
                Messages messages = new Messages();
                TLVInfo tlvInfo = new TLVInfo();
                tlvInfo.tagvalue = new int[]{100};
                tlvInfo.tag = new int[]{64};
                // JsonPrimitive writes the name as a quoted, escaped JSON string, e.g. A"B becomes
                // "A\"B".
                tlvInfo.json = "{\"channel\":{\"indexItem\":1000,\"musicname\":"
                        + new JsonPrimitive(playContent) + "}}";
                messages.info = tlvInfo;
                messages.flags = new int[]{0x80};
                messages.sourceId = Long.parseLong(SettingsHelper
                        .getPhone(BaseActivity.appContext));
                messages.destinationId = LightConnections.connections
                        .get(position).ledid;
                musicFlags = LightConnections
                        .sendMessage(position, messages, true);
                // dispatchtab with [1000,0,1] is sent only after the channel message is accepted.
                if ((boolean) musicFlags[0]) {
                    Messages messages2 = new Messages();
                    TLVInfo tlvInfo2 = new TLVInfo();
                    tlvInfo2.tagvalue = new int[]{78};
                    tlvInfo2.tag = new int[]{64};
                    tlvInfo2.json = "{\"dispatchtab\":[1000,0,1]}";
                    messages2.info = tlvInfo2;
                    messages2.flags = new int[]{0x80};
                    messages2.sourceId = Long
                            .parseLong(SettingsHelper.getPhone(BaseActivity.appContext));
                    messages2.destinationId = LightConnections.connections
                            .get(position).ledid;
                    indexFlags = LightConnections.sendMessage(position,
                            messages2, true);
                    if ((boolean) indexFlags[0]) {
                        for (int i = 0; i < this.lists.size(); i++) {
                            FileInfo.FileInfoCause file = (FileInfo.FileInfoCause) this.lists.get(i);
                            if (this.indexPlayIndex != i) {
                                file.setPlay(false);
                            } else {
                                file.setPlay(true);
                            }
                        }
                        // Clearing pausedTitle here means a pause left over from another track
                        // does not make the next tap on the new track send continue.
                        activity.pausedTitle.setLength(0);// 清空
                        // Recording the track makes the next tap on it take the pause branch.
                        indexPlayItemName.setLength(0);
                        indexPlayItemName.append(playContent);
                    }
                }

            }
            // The result is 200 when any reply was positive, e.g. an accepted channel with a
            // refused dispatchtab still gives 200. It is 500 only when nothing was accepted.
            if ((musicFlags != null && (boolean) musicFlags[0])
                    || (indexFlags != null && (boolean) indexFlags[0]))
                msg.what = 200;
            else
                msg.what = 500;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 500;
        }
        // obj and arg1 are set for success and failure alike. An empty type name leaves obj null,
        // and the handler then skips the grid refresh.
        if (!ObjectUtil.isEmpty(((FileInfo.FileInfoCause) this.lists.get(this.indexPlayIndex))
                .getTypeName())) {
            msg.obj = ((FileInfo.FileInfoCause) this.lists.get(this.indexPlayIndex))
                    .getTypeName();
            msg.arg1 = this.indexPlayIndex;
        }
        activity.playResultHandler.sendMessage(msg);
    }
}
