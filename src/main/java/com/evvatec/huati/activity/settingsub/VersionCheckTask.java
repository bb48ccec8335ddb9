/*
 * Asks the server, in two requests, whether the app or the chosen LED firmware has an update, and
 * records the answers on MAboutAcitivity for AboutMenuListener. The app check sets updateAvailable
 * and the download URL in upgradeExtras[0]. The LED check sits in finally, so it runs even if the
 * app check throws; it can only turn updateAvailable on, and it sets upgradeExtras[1]. One message
 * then goes to activity.handler.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Message;

import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.AppUpdaInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.RegBackinfo;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;

class VersionCheckTask implements Runnable {
    final MAboutAcitivity activity;

    VersionCheckTask(MAboutAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        TLVInfo info = new TLVInfo();
        Messages messages = new Messages();
        try {
            info.tagvalue = new int[]{42};
            info.tag = new int[]{64};
            // The version name comes from the static appContext rather than from this.activity.
            info.json = ("{\"version\":\"" + PreferenceUtil.getVersionName(MAboutAcitivity.appContext) + "\"}");
            messages.info = info;
            messages.flags = new int[]{128};
            messages.sourceId = Long.parseLong(SettingsHelper.getPhone(this.activity));
            messages.destinationId = -1L;
            Object[] result = PersistentMessageChannel.getInstance().sendMessage(
                    messages, true);
            if ((Boolean) result[0]) {
                message.what = 200;
                com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                AppUpdaInfo updateInfo = gson
                        .fromJson(((Messages) result[1]).info.json,
                                AppUpdaInfo.class);
                // A reply code of 8 sets the flag; any other code clears it.
                this.activity.updateAvailable = (updateInfo.code == 8);
                if (updateInfo.cause.url.startsWith("http://")) {
                    this.activity.upgradeExtras[0] = updateInfo.cause.url;

                } else {
                    this.activity.upgradeExtras[0] = "";
                }

            } else {
                // A failed send clears the flag, while an exception leaves whatever value it had.
                this.activity.updateAvailable = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The LED firmware state is always queried and the result reported
            try {
                TLVInfo ledInfo = new TLVInfo();
                ledInfo.tagvalue = new int[]{43};
                ledInfo.tag = new int[]{64};
                ledInfo.by = null;

                Messages ledMessages = new Messages();
                ledMessages.info = ledInfo;
                ledMessages.flags = new int[]{128};
                // Unlike LedUpdateTask, the LED id is sent here as a quoted string.
                ledMessages.info.json = ("{\"leds\":\"" + HuatiUtils.chosenLedId + "\"}");
                ledMessages.sourceId = Long.parseLong(SettingsHelper
                        .getPhone(this.activity));
                ledMessages.destinationId = -1L;
                Object[] ledResult = PersistentMessageChannel.getInstance()
                        .sendMessage(ledMessages, true);
                if ((Boolean) ledResult[0]) {
                    message.what = 200;
                    com.google.gson.Gson ledGson = new com.google.gson.GsonBuilder().create();
                    RegBackinfo backInfo = ledGson.fromJson(
                            ((Messages) ledResult[1]).info.json,
                            RegBackinfo.class);
                    // The LED result may add an update but never cancels an app update, since the
                    // menu uses one flag for both.
                    if (!this.activity.updateAvailable) {
                        this.activity.updateAvailable = (backInfo.code == 8);

                    }
                    // Set from the LED reply alone: "true" for code 8, otherwise empty.
                    this.activity.upgradeExtras[1] = (backInfo.code == 8) ? "true" : "";

                }
                // Sent even if only the app check succeeded or neither did; what is then 200 or
                // left at 0.
                this.activity.handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
