/*
 * Every start command registers HeartbeatReceiver for the heartbeat action and starts a
 * HeartbeatTask for the ledid extra. Broadcasts can start more heartbeat threads later. onDestroy
 * clears running, which every heartbeat thread checks, and unregisters the receiver.
 */
package com.evvatec.huati.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 心跳服务
 */
public class LongConnectService extends Service {

    /**
     * Shared with every HeartbeatTask; once it is false, each loop exits after its current sleep.
     */
    boolean running = true;

    public BroadcastReceiver heartbeatReceiver = new HeartbeatReceiver(this);

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.evvatec.huati.xintiao");
            // Registration runs on every start command, always with the same receiver object.
            registerReceiver(heartbeatReceiver, filter);
            startHeartbeat(intent.getStringExtra("ledid"));
        } catch (Exception e) {
        }
        return super.onStartCommand(intent, flags, startId);
    }

    final void startHeartbeat(String ledId) {
        new Thread(new HeartbeatTask(this, ledId)).start();
    }

    @Override
    public void onDestroy() {
        running = false;
        unregisterReceiver(heartbeatReceiver);
        super.onDestroy();
    }
}
