/*
 * Finds lamps on the local network and routes them to LightConnections. Each start command runs
 * one UdpScanTask broadcast discovery and makes sure a UdpListenTask is listening on listenPort.
 * Both save lamp names and post their results to udpHandler, whose UdpResultHandler calls
 * connectLed on the handler's thread. connectLed either upgrades an existing connection, found by
 * host or lamp id, to a direct peer link, or starts SendLedInfoTask for an unknown lamp. onDestroy
 * clears running, which stops the listener loop.
 */
package com.evvatec.huati.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.UDPBackInfo;
import com.evvatec.huati.util.DeviceNameSaver;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.SettingsHelper;
import com.evvatec.huati.util.UdpBroadcaster;
import com.evvatec.huati.activity.BaseActivity;

public class UDPBrodcastService extends Service {

    /**
     * Receive timeout in milliseconds; the listener wakes every half second to check running.
     */
    static final int SOCKET_TIMEOUT_MS = 500;

    UdpBroadcaster wifiScanner;

    /**
     * The payload the listener decoded last; it is overwritten by every packet.
     */
    String receivedData;
    boolean running = true;
    int retryCount = 0;
    boolean scanPending = false;
    /**
     * A value of 0 makes the listener receive on its unbound send socket instead of binding this
     * port.
     */
    int listenPort = 57092;
    private Thread listenThread = null;

    @SuppressLint("HandlerLeak")
    Handler udpHandler = new UdpResultHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        wifiScanner = UdpBroadcaster.getInstance();
        startScanThread();
        startListenThread();
        return super.onStartCommand(intent, flags, startId);
    }

    private void startScanThread() {
        // A new scan thread starts on every start command.
        new Thread(new UdpScanTask(this)).start();
    }

    private void startListenThread() {
        // The listener is restarted only when no live listener thread exists, so repeated starts
        // never bind the port twice.
        if (listenThread == null || !listenThread.isAlive()) {
            listenThread = new Thread(new UdpListenTask(this));
            listenThread.start();
        }
    }

    final void saveLedName(UDPBackInfo info) {
        // Names are saved only when a phone number has been set.
        if (!"".equals(SettingsHelper.getPhone(this))) {
            // The lamp id arrives as hexadecimal text, e.g. "ff" becomes the key 255.
            Long ledid = Long.parseLong(info.info.ledid, 16);
            if (HuatiUtils.ledAliases.containsKey(ledid)) {
                // For a known id, a different name updates both the in-memory alias and the
                // preference; an unknown id is handed to DeviceNameSaver.
                if (!HuatiUtils.ledAliases.get(ledid).equals(info.info.name)) {
                    HuatiUtils.ledAliases.put(ledid, info.info.name);
                    PreferenceUtil.putString(BaseActivity.appContext, ledid
                            + "", info.info.name);
                }
            } else {
                DeviceNameSaver.saveName(ledid, info.info.name);
            }
        }
    }

    /**
     * synchronized keeps calls on this service instance from running at the same time.
     */
    final synchronized void connectLed(UDPBackInfo info) {
        boolean contains = false;
        if (info != null) {
            for (int i = 0; i < LightConnections.connections.size(); i++) {
                long ledid = Long.parseLong(info.info.ledid, 16);
                // An entry matches when its host text equals the reply's IP, or when it has no
                // host and its ledid equals the parsed lamp id.
                if (String.valueOf(LightConnections.connections.get(i).host).equals(
                        info.ip + "") ||
                        (ObjectUtil.isEmpty(LightConnections.connections.get(i).host) && ledid == LightConnections.connections
                                .get(i).ledid)) {
                    // Only a PersistentMessageChannel entry is upgraded. The break ends the search
                    // at the first match either way, so a match of another type leaves contains
                    // false and falls through to SendLedInfoTask.
                    if (LightConnections.connections.get(i).connect instanceof PersistentMessageChannel) {
                        contains = true;
                        new Thread(new ConnectPeerTask(this, i, info)).start();
                    }
                    break;
                }
            }
            if (!contains) {
                // No SendLedInfoTask is started while scanPending is true.
                if (!scanPending) {
                    new Thread(new SendLedInfoTask(this, info)).start();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
