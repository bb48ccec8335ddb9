/*
 * Login loop for ServerConnectService. While running, it builds a login message whose JSON carries
 * the service's phone as the username and sends it over the PersistentMessageChannel singleton, if
 * one exists. On success it parses LoginBackinfo and hands its cause list to syncLeds. Failures
 * and exceptions raise failCount, and each pass then sleeps ten seconds.
 */
package com.evvatec.huati.service;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.LoginBackinfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.SettingsHelper;

/**
 * 登陆线程
 */
class ServerLoginTask implements Runnable {
    final ServerConnectService service;

    ServerLoginTask(ServerConnectService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (service.running) {
            try {
                TLVInfo info = new TLVInfo();
                info.tagvalue = new int[]{0x28};
                info.tag = new int[]{0x40};
                // The username is the phone from the latest start command, read again on every
                // pass.
                info.json = "{\"username\":\"" + service.phone + "\"}";
                Messages msgs = new Messages();
                msgs.info = info;
                msgs.sourceId = Long.parseLong((SettingsHelper
                        .getPhone(BaseActivity.appContext)));
                msgs.destinationId = -1;
                msgs.flags = new int[]{128};
                // When there is no channel instance, nothing is sent and nothing is counted; the
                // loop only sleeps and tries again.
                if (PersistentMessageChannel.getInstance() != null) {
                    Object[] objs = PersistentMessageChannel.getInstance()
                            .sendMessage(msgs, true);
                    if ((Boolean) objs[0]) {
                        LoginBackinfo backinfo = service.gson.fromJson(
                                ((Messages) objs[1]).info.json,
                                LoginBackinfo.class);
                        if (HuatiUtils.debugLog) {
                            System.out.println("获取了服务器的数据");
                        }
                        // An exception from syncLeds, or from parsing the reply, lands in the
                        // catch below and raises failCount.
                        service.syncLeds(backinfo.cause);
                    } else {
                        service.failCount++;
                    }
                }
            } catch (Exception e) {
                service.failCount++;
            }
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    }
}
