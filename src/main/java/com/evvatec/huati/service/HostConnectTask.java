/*
 * Opens a socket to one host on port 57088 through SocketPool, passing the service along. If the
 * pool then holds any socket, it broadcasts "com.evvatec.huati.led" with flag 1. An IOException is
 * printed, and no broadcast is sent.
 */
package com.evvatec.huati.service;

import android.content.Intent;

import com.evvatec.huati.device.SocketPool;

import java.io.IOException;

class HostConnectTask implements Runnable {
    final ScanHuatiWifiService service;
    private final String host;

    HostConnectTask(ScanHuatiWifiService service, String host) {
        this.service = service;
        this.host = host;
    }

    @Override
    public void run() {
        try {
            SocketPool.add(host, 57088, service);
            // This checks the size of the whole pool, so it does not by itself show that this
            // host's socket was the one added.
            if (SocketPool.sockets.size() > 0) {
                Intent intent = new Intent();
                intent.setAction("com.evvatec.huati.led");
                intent.putExtra("flag", 1);
                service.sendBroadcast(intent);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
