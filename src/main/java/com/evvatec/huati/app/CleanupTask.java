/*
 * Runs on a background thread started by CrashHandler after a crash, stopping the service,
 * discovery and server connections and closing all light connections, in that order.
 */
package com.evvatec.huati.app;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.ServerConnectServiceHelper;

/**
 * 线程的方式释放资源
 * 
 * @see Thread
 * 
 */
class CleanupTask implements Runnable {

	// The caller Application class
	final CrashHandler app;

	CleanupTask(CrashHandler app) {
		this.app = app;
	}

	@Override
	public void run() {
		// A failure in any step skips the later steps and is only printed, never thrown from the
		// thread.
		try {
			if (LightConnections.intent != null) {
				app.stopService(LightConnections.intent);
			}
			DiscoveryServiceHelper.release(app.context);
			ServerConnectServiceHelper.stop(app.context);
			LightConnections.closeAll();
		} catch (Exception e) {
			System.out.println("=========strArrdpexce======"
					+ e.toString());
		}
	}
}
