/*
 * Application subclass that makes itself the process-wide uncaught-exception handler when the app
 * is created, keeping the previous handler. On a crash it writes one log entry per stack frame
 * through ErrorLogger. Then, for any non-null throwable, it shows an exit toast on one thread,
 * starts CleanupTask on another, waits two seconds and exits the activities through ActivityStack.
 * The context field set in onCreate is read by CleanupTask and ExitToastThread from their own
 * threads. It also holds constants and mutable static state shared across the app.
 */
package com.evvatec.huati.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.util.Log;

import com.evvatec.huati.entity.ServerLedInfo;
import com.evvatec.huati.util.ActivityStack;
import com.evvatec.huati.util.DateUtil;
import com.evvatec.huati.util.ErrorLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * APP启动入口
 *
 */
public class CrashHandler extends Application implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";
	public static final boolean DEBUG = true;

	public static final String SERVER_HOST = "server.example";
	public static final int SERVER_PORT = 8002;
	public static final String SERVER_PATH = ":80/SmartHome/";
	private Thread.UncaughtExceptionHandler defaultHandler;
	
    public static boolean isExiting = false;

    public static List<ServerLedInfo> ledInfoList = null;
    
    public static final int PORT_MIN = 57088;
    
    public static final int PORT_MAX = 57088;
    
	public static String KEY_PHONE = "phone";
    public static String KEY_USER_PASS = "userPass";
    public static final int TIMEOUT_SHORT = 200;
    public static final int TIMEOUT_LONG = 500;
    public static final String DEFAULT_PASSWORD = "12345678";
	public static int retryCount = 0;
	public static int sleepCount = 0;
	
	
	Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored here so CleanupTask and ExitToastThread can reach a Context from other threads.
		context = getApplicationContext();
		// Kept so a null throwable can still be handed to the handler that was installed before
		// this one.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Any failure while logging is swallowed so the exit steps below still run.
		try {
			StackTraceElement[] arr = ex.getStackTrace();
			StringBuffer report = new StringBuffer();
			ErrorLogger.writeLog(DateUtil.currentDateTime().toString()
					+ "=======errorEXCEPTION=========");
			for (int i = 0; i < arr.length; i++) {
				 report.append("class: ").append(arr[i].getClassName())
						 .append("; method: ").append(arr[i].getMethodName())
						 .append("; line: ").append(arr[i].getLineNumber())
						 .append(";  Exception: ");
				// The report buffer is never cleared, so each write holds every frame so far: with
				// three frames the log gets entries of one, two and three frames.
				ErrorLogger.writeLog(report.toString());
			}
		} catch (Exception e) {

		}
		// handleException returns false only for a null throwable, so the previous handler is
		// reached only then, and only if one existed.
		if (!handleException(ex) && defaultHandler != null) {
			System.out.println(ex.toString());
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);

		} else {

			try {
				startCleanup();
				// The two-second sleep gives the toast time to show and the cleanup thread time to
				// run before the activities are exited.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			//结束进程
			ActivityStack.getInstance().exitApp();
		}
	}

	/**
	 * Joins the device fields as key = value lines, appends the full stack trace and prints the
	 * text to standard output.
	 */
	private String buildErrorReport(Context context, Throwable ex) {
		StringBuffer info = new StringBuffer();

		for (Map.Entry<String, String> entry : collectDeviceInfo(context)
				.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			info.append(key + " = " + value + "\n");
		}
		info.append(saveCrashInfo(ex));
		System.out.println("============obtainExceptionInfo=============" + info);

		return null;
	}

	/**
	 * Reads this package's version name and code plus the device model, SDK level and product name
	 * into a map whose iteration order is not fixed.
	 */
	private HashMap<String, String> collectDeviceInfo(Context context) {
		HashMap<String, String> infos = new HashMap<String, String>();
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		infos.put("versionName", pi.versionName);
		infos.put("versionCode", pi.versionCode + "");
		infos.put("MODEL", Build.MODEL + "");
		infos.put("SDK_INT", Build.VERSION.SDK_INT + "");
		infos.put("PRODUCT", Build.PRODUCT + "");
		return infos;
	}

	/**
	 * Renders the full stack trace, including any causes, into a string and also sends it to the
	 * Android error log.
	 */
	private String saveCrashInfo(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		printWriter.close();
		String result = writer.toString();
		Log.e(TAG, result);
		return result;
	}

	private void startCleanup() {
		new Thread(new CleanupTask(this)).start();
	}

	/**
	 * Shows the exit toast on a new thread and reports the crash as handled.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		new ExitToastThread(this).start();
		return true;
	}

	public static final int TYPE_LED = 1;
	public static final int TYPE_HEARTBEAT = 2;
	public static final int TYPE_ALARM = 3;
	public static final int TYPE_SERVER = 4;
	public static final String ACTION_EXIT = "com.evvatec.huati.exit";
	public static final String ACTION_LED = "com.evvatec.huati.led";
	public static final String ACTION_HEARTBEAT = "com.evvatec.huati.xintiao";
	public static final String ACTION_ALARM = "com.evvatec.huati.alarm";
	public static final String ACTION_SERVER = "com.evvatec.huati.server";
	public static final String ACTION_LIGHT_LISTENER = "com.evvatec.huati.lightlistener";
	public static final int REQUEST_CODE = 599;
	public static String serverAddress = null;
	public static String FILE_PREFIX = "Huati_";
}
