package com.evvatec.huati.app;

import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a long crash toast from a worker thread; Looper.prepare is needed for Toast, and loop()
 * keeps the thread alive.
 */
class ExitToastThread extends Thread {

	// The caller Application class
	final CrashHandler app;

	ExitToastThread(CrashHandler app) {
		this.app = app;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(app.context, "抱歉，程序异常错误，即将退出应用！",
				Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
