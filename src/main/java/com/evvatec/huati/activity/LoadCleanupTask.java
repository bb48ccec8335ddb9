/*
 * Stops the stored connection service, the discovery scan and the server connection helper, then
 * closes every light connection, in that order.
 */
package com.evvatec.huati.activity;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.ServerConnectServiceHelper;

/**
 * 清理任务
 */
class LoadCleanupTask implements Runnable {

    private final LoadActivity activity;

    LoadCleanupTask(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // All steps share one try, so an exception in any step skips the steps after it and is
        // only printed.
        try {
            // Skipped when LightConnections.intent is null, so no service is stopped.
            if (LightConnections.intent != null)
                activity.stopService(LightConnections.intent);
            DiscoveryServiceHelper.stopScan(LoadActivity.appContext);
            ServerConnectServiceHelper.stop(LoadActivity.appContext);
            LightConnections.closeAll();
        } catch (Exception e) {
            System.out.println("=========strArrdp=====exce======" + e.toString());
        }
    }
}
