/*
 * Runs the same teardown as the loading screen's cleanup, but for the login activity. It stops the
 * stored service, the discovery scan and the server connection helper, then closes all light
 * connections.
 */
package com.evvatec.huati.activity;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.ServerConnectServiceHelper;

/**
 * 后台注销任务
 */
class LoginCleanupTask implements Runnable {

    private final LoginAcitivity activity;

    LoginCleanupTask(LoginAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // All steps share one try, so the first exception skips the steps after it and is only
        // printed.
        try {
            if (LightConnections.intent != null)
                activity.stopService(LightConnections.intent);
            DiscoveryServiceHelper.stopScan(LoginAcitivity.appContext);
            ServerConnectServiceHelper.stop(LoginAcitivity.appContext);
            LightConnections.closeAll();
        } catch (Exception e) {
            System.out.println("=========strArrdp=====exce======" + e.toString());
        }
    }
}
