/*
 * Shuts down lamp background work. It stops the service whose intent LightConnections holds, if
 * any, then the discovery and server-connection services, and finally closes all lamp connections.
 * Any exception is caught and printed, so the remaining steps are skipped after a failure.
 */
package com.evvatec.huati.activity;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.ServerConnectServiceHelper;

/**
 * 停止服务任务
 */
class StopServiceTask implements Runnable
{
    final HomePageAcitivity activity;

    StopServiceTask(HomePageAcitivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void run()
    {
        try
        {
            if (LightConnections.intent != null)
            {
                activity.stopService(LightConnections.intent);
            }
            DiscoveryServiceHelper.stop(activity.appContext);
            ServerConnectServiceHelper.stop(activity.appContext);
            LightConnections.closeAll();
        } catch (Exception pE)
        {
            System.out.println("=========strArrdp=====exce======" + pE.toString());
        }
    }
}
