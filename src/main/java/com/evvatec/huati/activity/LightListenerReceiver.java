/*
 * Reacts to lamp-list broadcasts on HomePageAcitivity by pausing polling, updating the pager, then
 * scheduling polling to resume. Every broadcast shuts down the executor and clears active. An add
 * loads a page for the given position; a reduce drops the matching light and page and, when
 * needed, clears the selection and the shared HuatiUtils state. Both paths post message 100 to
 * lightUpdateHandler after one second, which sets active again and restarts the executor.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.HuatiUtils;

/**
 * 灯监听接收者
 */
class LightListenerReceiver extends BroadcastReceiver
{
    final HomePageAcitivity activity;

    LightListenerReceiver(HomePageAcitivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onReceive(Context pContext, Intent pIntent)
    {
        /* 灯列表发生变化 */
        if (pIntent.getAction().equals("com.evvatec.huati.lightlistener"))
        {
            // Polling is halted before any list is edited and is resumed only by the delayed
            // message 100 sent further down.
            if (activity.executor != null)
            {
                activity.executor.shutdown();
            }
            activity.active = false;
            if (pIntent.getStringExtra("flag").equals("add"))
            { // 增加灯
                int position = pIntent.getIntExtra("position", -1);
                // A missing position extra defaults to -1 and the add is skipped. A position
                // beyond connections is skipped too, and in either case polling is not
                // rescheduled.
                if (position != -1)
                {
                    if (LightConnections.connections.size() > position)
                    {
                        activity.loadLightPage(position, LightConnections.connections.get(position).lightname);
                        activity.lightUpdateHandler.sendEmptyMessageDelayed(100, 1000);
                    }
                }
            } else if (pIntent.getStringExtra("flag").equals("reduce"))
            { // 减少灯
                // When no connections remain, the home page falls back to its default layout and
                // all shared lamp selection state is cleared, before the per-light loop below
                // runs.
                if (LightConnections.connections.size() == 0)
                {
                    activity.showToast("灯具已全部断开连接，请检查您的网络或灯具开关情况~~");
                    activity.currentLedId = null;
                    HuatiUtils.chosenLedName = null;
                    activity.defaultLayout.setVisibility(View.VISIBLE);
                    activity.viewPager.setVisibility(View.GONE);
                    activity.logoImg.setBackgroundResource(activity.lineFiveIcons[activity.themeIndex - 1]);
                    activity.delayedReset();
                    HuatiUtils.ledIdList.clear();
                    HuatiUtils.ledStates.clear();
                    activity.brightness = 0;
                }
                String ledid = pIntent.getStringExtra("ledid");
                for (int i = 0; i < activity.lights.size(); i++)
                {
                    // pageViews and lights are kept index-aligned, so the same index is removed
                    // from both.
                    if (("" + activity.lights.get(i).ledid).equals(ledid))
                    {
                        activity.pageViews.remove(i);
                        activity.lights.remove(i);
                    }
                    // If the removed lamp was the selected one, the selection, its shared id and
                    // state entries, and the brightness are cleared and the logo is reset.
                    if (activity.currentLedId != null)
                    {
                        if (("" + activity.currentLedId).equals(ledid))
                        {
                            HuatiUtils.chosenLedName = null;
                            HuatiUtils.ledIdList.remove(activity.currentLedId);
                            HuatiUtils.ledStates.remove(activity.currentLedId);
                            activity.currentLedId = null;
                            activity.brightness = 0;
                            activity.logoImg.setBackgroundResource(activity.lineFiveIcons[activity.themeIndex - 1]);
                            activity.delayedReset();
                        }
                    }
                }
                // The pager is notified once after all removals, then updateArrows is called for
                // the new page count.
                activity.pagerAdapter.notifyDataSetChanged();
                activity.updateArrows();
                // An empty lights list hides the pager even when connections is not empty.
                if (activity.lights.size() == 0)
                {
                    activity.defaultLayout.setVisibility(View.VISIBLE);
                    activity.viewPager.setVisibility(View.GONE);
                    activity.currentLedId = null;
                }
                activity.lightUpdateHandler.sendEmptyMessageDelayed(100, 1000);
            }

        }
    }
}
