/*
 * Keeps the screen in step with the lamp list. On each lamp broadcast it stops polling, then
 * either appends a page for an added lamp or drops the page of a lost one. When no lamp remains,
 * it closes the screen. It then schedules the polling restart.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.device.LightConnections;

class WakeupLightReceiver extends BroadcastReceiver {

    final WakeupAcitivity activity;

    WakeupLightReceiver(WakeupAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any change stops polling first. It restarts through lightHandler message 100 after 1000
        // ms unless the screen closes.
        if (intent.getAction().equals("com.evvatec.huati.lightlistener")) {
            activity.statusExecutor.shutdown();
            activity.running = false;
            // "add" carries the position as an int extra. "reduce" carries it as a string that is
            // parsed.
            if (intent.getStringExtra("flag").equals("add")) {
                // A missing position extra gives -1, and nothing is added.
                int index = intent.getIntExtra("position", -1);
                if (index != -1) {
                    // addLightName appends at the end, so the lists stay aligned only when index
                    // equals the current page count.
                    activity.addLightName(LightConnections.connections.get(index).lightname);
                    activity.loadLightData(index);
                    activity.showToast("检测到新灯具");
                }


            } else if (intent.getStringExtra("flag").equals("reduce")) {
                // When no lights are left, the screen closes.
                if (LightConnections.connections.size() == 0) {
                    // The return skips the lightHandler restart message below, so polling stays
                    // stopped while the screen closes.
                    activity.finish();
                    activity.showToast("灯具已全部断开连接，请检查您的网络或灯具开关情况");
                    return;
                } else {
                    activity.showToast(intent.getStringExtra("lightname") + "失去联系");
                    String positionText = intent.getStringExtra("position");
                    System.out.println("========sdfasdfas11212121=======3333====" + positionText);
                    // A missing or non-numeric position makes parseInt throw, which leaves
                    // onReceive before the restart message.
                    int index = Integer.parseInt(positionText);

                    // pageViews, alarms and musicFragments are removed at the same index so they
                    // stay aligned. The view then returns to page 0.
                    if (index != -1 && index < activity.pageViews.size()) {
                        activity.pageViews.remove(index);

                        activity.alarms.remove(index);
                        activity.currentIndex = 0;
                        activity.musicFragments.remove(index);

                        activity.pagerAdapter.refresh();
                        activity.viewPager.setCurrentItem(activity.currentIndex);
                        activity.refreshPlayUi();
                    }


                    // The arrows are updated even when the index was out of range.
                    activity.updateArrows();

                }


            }
            // Sent after an add, and after a loss while lamps remain.
            activity.lightHandler.sendEmptyMessageDelayed(100, 1000);
        }


    }
}
