/*
 * Watches for due alarms and, while one is due, polls the connected lamps and shows a popup. The
 * monitor thread checks the alarm store every five seconds and, through startHandler, calls
 * startScanning. That marks the service as listening and runs schedulePolling on a new thread,
 * which starts the poll loop on a three-thread pool and schedules a reset after 150 seconds. Lamp
 * replies reach popupHandler, which calls addAlarm. Fields without private are shared with the
 * helper classes in this package.
 */
package com.evvatec.huati.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.evvatec.huati.db.AlarmDao;
import com.evvatec.huati.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AlarmService extends Service {
    ScheduledExecutorService executor;
    /**
     * Only onDestroy clears this flag; it ends the monitor loop.
     */
    boolean running = true;
    AlarmDao alarmDao = null;
    boolean listening = false;
    boolean polling = true;
    /**
     * Each entry is [ledid as a decimal string, music index as a string]. A ledid is stored once
     * per cycle, and the list is emptied on reset and on every start command.
     */
    ArrayList<String[]> alarmList = new ArrayList<>();
    boolean alarmShown = false;
    Handler startHandler = new AlarmStartHandler(this);
    @SuppressLint("HandlerLeak")
    Handler popupHandler = new AlarmPopupHandler(this);
    private Handler resetHandler = new AlarmResetHandler(this);
    private Thread monitorThread = null;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each start command first clears cycle state in the same way the reset handler does,
            // then creates a new AlarmDao.
            listening = false;
            polling = false;
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
            alarmList.clear();
            alarmDao = new AlarmDao(this);
            // The monitor thread is created only once; later start commands leave the running
            // thread alone.
            startMonitorThread();
        } catch (Exception e) {
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    private void startMonitorThread() {
        if (monitorThread == null) {
            monitorThread = new Thread(new AlarmMonitorTask(this));
            monitorThread.start();
        }
    }

    final void startScanning() {
        listening = true;
        new Thread(new AlarmScanTask(this)).start();
    }

    final void schedulePolling() {
        polling = true;
        // The 150,000 ms reset bounds each cycle; it clears polling, which ends the poll loop.
        resetHandler.sendEmptyMessageDelayed(102, 150000);
        executor = Executors.newScheduledThreadPool(3);
        executor.submit(new AlarmPollTask(this));
    }

    final void addAlarm(String ledid, int musicIndex) {
        // No alarm is recorded while the "ishere" preference equals "2".
        if (!"2".equals(PreferenceUtil.getString(this, "ishere"))) {
            boolean have = false;
            // Duplicates are matched on the first element; the loop scans the whole list.
            for (int i = 0; i < alarmList.size(); i++) {
                if (alarmList.get(i)[0].equals(ledid)) {
                    have = true;
                }
            }
            if (!have) {
                String[] list = new String[2];
                list[0] = "" + ledid;
                list[1] = "" + musicIndex;
                alarmList.add(list);
                // When a popup has already been shown, the next 1003 waits 200 ms; otherwise it is
                // posted at once.
                if (alarmShown) {
                    popupHandler.sendEmptyMessageDelayed(1003, 200);
                } else {
                    popupHandler.sendEmptyMessageDelayed(1003, 0);
                }
            }
        }
    }
}
