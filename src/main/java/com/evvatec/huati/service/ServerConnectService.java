/*
 * Keeps the lamp list in step with a server. Each start command stores the phone extra and starts,
 * or wakes, a ServerLoginTask thread, which every ten seconds sends a login and passes the lamp
 * list from the reply to syncLeds. syncLeds reconciles names with HuatiUtils.ledAliases and the
 * preferences, then adds online lamps to LightConnections and removes offline ones through
 * remove3G. onDestroy clears running, which ends the login loop.
 */
package com.evvatec.huati.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.ServerLedInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;

import java.util.List;

public class ServerConnectService extends Service {

    int failCount = 0;
    /**
     * The login loop runs while this is true; only onDestroy clears it.
     */
    boolean running = true;
    private Intent lastIntent = null;
    Gson gson = null;
    /**
     * Read by each login pass, so a new start command's phone is used from the next pass on.
     */
    String phone = "";
    private Thread loginThread = null;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            phone = intent.getStringExtra("phone");
            System.out.println("===========LoginBackinfo===========" + phone);
            startLoginThread();
            gson = new GsonBuilder().create();
        } catch (Exception e) {
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开启登陆线程
     */
    private void startLoginThread() {
        // Only one login thread is ever created for a service instance.
        if (loginThread == null) {
            loginThread = new Thread(new ServerLoginTask(this));
            loginThread.start();
        } else {
            // wakes the running thread from its 10 s sleep, so a start still loads the lamps at once
            loginThread.interrupt();
        }
    }

    public void syncLeds(List<ServerLedInfo> list) throws Exception {
        for (int i = 0; i < list.size(); i++) {
            // 保存灯名
            if (!HuatiUtils.ledAliases.containsKey(list.get(i).ledId)) {
                HuatiUtils.ledAliases.put(list.get(i).ledId, list.get(i).name);
                PreferenceUtil.putString(BaseActivity.appContext, list.get(i).ledId
                        + "", list.get(i).name);
            } else {
                // For a known id the local alias wins: the list entry's name is replaced before it
                // is used below.
                if (!list.get(i).name.equals(
                        HuatiUtils.ledAliases.get(list.get(i).ledId))) {
                    list.get(i).name = HuatiUtils.ledAliases.get(list.get(i).ledId);
                }
            }
            // Online lamps go to LightConnections.add with the reconciled name; offline ones are
            // removed through remove3G.
            if (list.get(i).isOnline) {
                LightConnections.add("", list.get(i).ledId, "",
                        list.get(i).name, true, this);
            } else {
                LightConnections.remove3G(list.get(i).ledId);
            }
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
