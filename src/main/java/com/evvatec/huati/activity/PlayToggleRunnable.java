/*
 * Drives index item 1001 of the current lamp. Stop uses tag value 87. Start sends channel (tag
 * value 100) with the item's tastename, then dispatchtab (tag value 78). All messages use tag 64
 * and go from the user's phone number to the lamp's ledid. After a successful start it rewrites
 * activity.effectTitle and indexPlayItemName, which the previous and next listeners and the next
 * tap read. The result message carries the group's type name and index.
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
//播放/停止 Runnable
//*******************************

class PlayToggleRunnable implements Runnable {

    /**
     * Toggles playback of title. If it is the item recorded in indexPlayItemName, it sends
     * stop. Otherwise it sends channel, then dispatchtab. Items are marked as playing only when
     * both replies succeed.
     */
    final MydownLoadActivity activity;
    /**
     * Shared buffer naming the item last started. A tap on that same title sends stop instead of
     * start.
     */
    private final StringBuilder indexPlayItemName;
    private final String title;
    private final ArrayList lists;
    /**
     * Position of the tapped item in lists. It is used to set that item's play flag and is passed
     * back as arg1.
     */
    private final int indexPlayIndex;

    PlayToggleRunnable(MydownLoadActivity activity, StringBuilder indexPlayItemName,
                       String title, ArrayList lists, int indexPlayIndex) {
        this.activity = activity;
        this.indexPlayItemName = indexPlayItemName;
        this.title = title;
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

            // An empty buffer never matches, so a tap always starts playback when nothing is
            // recorded.
            if (!ObjectUtil.isEmpty(indexPlayItemName.toString())
                    && this.title.equals(indexPlayItemName.toString())) {
                // 停止播放操作
                Messages messages = new Messages();
                TLVInfo tlvInfo = new TLVInfo();
                tlvInfo.tagvalue = new int[]{87};
                tlvInfo.tag = new int[]{64};
                tlvInfo.json = "{\"stop\":{\"indexItem\":1001}}";
                messages.info = tlvInfo;
                messages.flags = new int[]{0x80};
                messages.sourceId = Long.parseLong(SettingsHelper
                        .getPhone(BaseActivity.appContext));
                messages.destinationId = LightConnections.connections
                        .get(position).ledid;
                indexFlags = LightConnections.sendMessage(position, messages,
                        true);
                if ((boolean) indexFlags[0]) {
                    ((FileInfo.FileInfoCause) this.lists.get(this.indexPlayIndex)).setPlay(false);
                    this.indexPlayItemName.setLength(0);
                }
            } else {
                // 开始播放操作
                Messages messages = new Messages();
                TLVInfo tlvInfo = new TLVInfo();
                tlvInfo.tagvalue = new int[]{100};
                tlvInfo.tag = new int[]{64};
                // A position of -1 sends an empty tastename instead of the title.
                if (position == -1) {
                    tlvInfo.json = "{\"channel\":{\"indexItem\":1001,\"tastename\":\"\"}}";
                } else {
                    // JsonPrimitive quotes and escapes the title, e.g. A"B is written as "A\"B".
                    tlvInfo.json = "{\"channel\":{\"indexItem\":1001,\"tastename\":"
                            + new JsonPrimitive(title) + "}}";
                }

                System.out.println(tlvInfo.json);

                messages.info = tlvInfo;
                messages.flags = new int[]{0x80};
                // A phone setting that does not parse as a long throws and is reported as 500.
                messages.sourceId = Long.parseLong(SettingsHelper
                        .getPhone(BaseActivity.appContext));
                messages.destinationId = LightConnections.connections
                        .get(position).ledid;
                // Element 0 of the reply array is read as the success flag.
                musicFlags = LightConnections
                        .sendMessage(position, messages, true);
                if ((boolean) musicFlags[0]) {
                    Messages messages2 = new Messages();
                    TLVInfo tlvInfo2 = new TLVInfo();
                    tlvInfo2.tagvalue = new int[]{78};
                    tlvInfo2.tag = new int[]{64};

                    // Sent only after the channel message is accepted. Its first value, 1001,
                    // matches the channel's index item.
                    tlvInfo2.json = "{\"dispatchtab\":[1001,0,0]}";

                    messages2.info = tlvInfo2;
                    messages2.flags = new int[]{0x80};
                    messages2.sourceId = Long
                            .parseLong(SettingsHelper.getPhone(BaseActivity.appContext));
                    messages2.destinationId = LightConnections.connections
                            .get(position).ledid;
                    indexFlags = LightConnections.sendMessage(position,
                            messages2, true);
                    if ((boolean) indexFlags[0]) {
                        // Exactly one item, the one at indexPlayIndex, ends up flagged as playing,
                        // and each item's flag is printed.
                        for (int i = 0; i < this.lists.size(); i++) {
                            FileInfo.FileInfoCause file = (FileInfo.FileInfoCause) this.lists.get(i);
                            if (this.indexPlayIndex != i) {
                                file.setPlay(false);
                            } else {
                                file.setPlay(true);
                            }
                            System.out.println("当前--continue-------" + file.getTitle()
                                    + "----" + file.getPlay());
                        }
                        // The previous and next listeners find the current entry by comparing
                        // effectTitle with item titles.
                        activity.effectTitle.setLength(0);
                        activity.effectTitle.append(title);

                        // Recording the title makes the next tap on this item take the stop
                        // branch.
                        indexPlayItemName.setLength(0);
                        indexPlayItemName.append(title);
                    }
                }

            }
            // The result is 200 when any reply was positive, so an accepted channel with a refused
            // dispatchtab still gives 200 without changing any flags.
            if ((musicFlags != null && (boolean) musicFlags[0])
                    || (indexFlags != null && (boolean) indexFlags[0]))
                msg.what = 200;
            else
                msg.what = 500;
        } catch (Exception e) {
            // Unlike the pause/resume runnable, this one does not print the exception.
            msg.what = 500;
        }
        // obj and arg1 are set on success and failure alike. With an empty type name, obj stays
        // null and the handler skips the refresh.
        if (!ObjectUtil.isEmpty(((FileInfo.FileInfoCause) this.lists.get(this.indexPlayIndex))
                .getTypeName())) {
            msg.obj = ((FileInfo.FileInfoCause) this.lists.get(this.indexPlayIndex))
                    .getTypeName();
            msg.arg1 = this.indexPlayIndex;
        }
        activity.playResultHandler.sendMessage(msg);
    }
}
