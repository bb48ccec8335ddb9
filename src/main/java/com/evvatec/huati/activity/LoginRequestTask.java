/*
 * Serializes the activity's loginInfo to JSON with Gson and sends it as a tag-value-34 request
 * over PersistentMessageChannel. The outcome goes to loginHandler: what is 200 when the channel
 * reports success, else 500. For 200, arg1 holds the server's "code", and obj holds a parsed
 * LoginBackinfo when that code is 0, or the "cause" string otherwise.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.evvatec.huati.entity.LoginBackinfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.PersistentMessageChannel;

import org.json.JSONObject;

/**
 * 登录请求任务
 */
class LoginRequestTask implements Runnable {

    private final LoginAcitivity activity;

    LoginRequestTask(LoginAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
            String json = gson.toJson(activity.loginInfo);
            TLVInfo tlv = new TLVInfo();
            tlv.tagvalue = new int[]{34};
            tlv.tag = new int[]{64};
            tlv.json= json;

            Messages mess = new Messages();
            mess.info = tlv;
            // A phone number that does not parse as a long throws here, and the request is
            // reported as 500 without being sent.
            mess.sourceId = Long.parseLong(activity.phoneNumber);
            mess.destinationId = -1;
            mess.flags = new int[]{128};
            PersistentMessageChannel channel = PersistentMessageChannel
                    .getInstance();
            Object[] result = channel.sendMessage(mess, true);
            if ((Boolean) result[0]) {
                msg.what = 200;
                String resultStr = ((Messages) (result[1])).info.json;
                JSONObject jsonobject = new JSONObject(resultStr);
                // A reply without an integer "code" makes getInt throw, which also ends as 500
                // even though what was already set to 200.
                msg.arg1 = jsonobject.getInt("code");
                if (jsonobject.getInt("code") == 0) {
                    msg.obj = gson.fromJson(resultStr,
                            LoginBackinfo.class);
                } else {
                    // getString throws if a nonzero reply has no "cause", which likewise ends as
                    // 500.
                    msg.obj = jsonobject.getString("cause");
                }
            } else {
                msg.what = 500;
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 500;
        }
        activity.loginHandler.sendMessage(msg);
    }
}
