/*
 * Gets the shared UdpBroadcaster on each start command. Its helper starts a HostConnectTask thread
 * for a host only when no socket in SocketPool already uses that host. onDestroy clears running.
 */
package com.evvatec.huati.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evvatec.huati.device.SocketPool;
import com.evvatec.huati.util.UdpBroadcaster;

public class ScanHuatiWifiService extends Service {
    private UdpBroadcaster wifiScanner;
    private boolean running = true;
    private int retryCount = 0;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        wifiScanner = UdpBroadcaster.getInstance();
        return super.onStartCommand(intent, flags, startId);
    }

    private void startHostConnect(String host) {
        boolean have = false;
        // Linear search over the pool that stops at the first socket whose host text matches.
        for (int i = 0; i < SocketPool.sockets.size(); i++) {
            if (SocketPool.sockets.get(i).host.equals(host)) {
                have = true;
                break;
            }
        }
        if (!have) {
            // Each new host gets its own connecting thread.
            new Thread(new HostConnectTask(this, host)).start();
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
