/*
 * Shows a dialog over the lock screen when alarms fire, titled with the names of the lights in the
 * alarm list passed in the intent. Names come from matching each entry's id against
 * LightConnections.connections, and ids in the shared ignoredAlarmIds list are left out. If no
 * name remains, the activity finishes at once. The receiver registered in onCreate is unregistered
 * in onDestroy, which also releases the wake lock.
 */
package com.evvatec.huati.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.evvatec.huati.R;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.WakeLockHelper;

import java.util.ArrayList;

public class showactivity extends Activity {
	ArrayList<String[]> alarmList = new ArrayList<String[]>();
	Dialog alarmDialog = null;
	/**
	 * Static, so ids added to it persist across instances of this activity.
	 */
	public static volatile ArrayList<String> ignoredAlarmIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    Window window = this.getWindow();
		window.setContentView(R.layout.sdf);
        // 这句代码会去掉应用程序原有的锁屏程序
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        
        // The screen is turned on and kept on unless the intent sets screen_off to true.
        if (!getIntent().getBooleanExtra("screen_off", false))
        {
		    window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evvatec.huati.alarm");
        // alarmReceiver is set by a field initialiser, so it already exists here; registering
        // before any finish call keeps the unregister in onDestroy matched.
        registerReceiver(this.alarmReceiver, intentFilter);
		alarmList = (ArrayList<String[]>) getIntent().getSerializableExtra("alarmlist");
		StringBuffer sb = new StringBuffer();
		// Entries whose id is in ignoredAlarmIds are skipped. The names shown are joined with "、".
		for (int i = 0; i < alarmList.size(); i++) {
			
			if (ignoredAlarmIds.contains(alarmList.get(i)[0]))
			{
				continue;
			}
			
			if (sb.length() > 0)
				sb.append("、");
			// An id with no matching connection adds an empty name, so a single unknown id leaves
			// sb empty and the activity finishes.
			sb.append(getLightName(alarmList.get(i)[0]));
		}
		
		if (ObjectUtil.isEmpty(sb.toString()))
		{
			this.finish();
		}
		else
		{
			// The count includes ignored entries; a single entry gets the alarm suffix only when
			// its second field equals "900".
			if (alarmList.size() > 1) {
				sb.append("的闹钟响了");
			} else if (alarmList.size() > 0) {
				if (alarmList.get(0)[1].equals("900"))
					sb.append("的闹钟响了");
				else
					sb.append("的伴睡开始了");
			}
			
	
			try {
				alarmDialog = new AlertDialog.Builder(this)
				.setTitle(sb.toString()).setMessage("一键停止?")
						.setNegativeButton("是", new DialogConfirmListener(this))
						.setPositiveButton("否", new DialogSaveListener(this)).create();
				alarmDialog.show();
				alarmDialog.setOnCancelListener(new DialogCancelListener(this));
			} catch (Exception e) {
				System.out.println("asdfasdfasdfasdfasdfasdf===exception==="
						+ e.toString());
			}
		}
	}

	final void finishActivity() {
		finish();
		new Thread(new StopAllTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		WakeLockHelper.releaseWakeLock();
		unregisterReceiver(this.alarmReceiver);
		super.onDestroy();
	}

	public BroadcastReceiver alarmReceiver = new AlarmReceiver(this);

	/**
	 * Compares ledId with each connection's ledid as text and returns the first match's lightname,
	 * or an empty string when none matches.
	 */
	private String getLightName(String ledId) {
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			if (ledId.equals(LightConnections.connections.get(i).ledid + ""))
				return LightConnections.connections.get(i).lightname;
		}
		return "";
	}
}
