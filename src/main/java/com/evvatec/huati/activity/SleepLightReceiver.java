/*
 * Does the same connect and drop handling for SleepAcitivity. It stops polling first. On "add" it
 * adds the new light's name and loads its data. On "reduce" it closes the activity when no
 * connection remains, or else removes that light's page, alarm list and music dialog at one index
 * and selects the first page. Unless the activity is closing, message 100 is posted to
 * lightHandler one second later.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.device.LightConnections;

@SuppressWarnings("deprecation")
class SleepLightReceiver extends BroadcastReceiver {
	final SleepAcitivity activity;

	SleepLightReceiver(SleepAcitivity sleepacitivity) {
		super();
		activity = sleepacitivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.evvatec.huati.lightlistener"))
		{
			// scheduler is shut down with no null check, so it must exist before this broadcast
			// arrives.
			activity.scheduler.shutdown();
			activity.running = false;
			if(intent.getStringExtra("flag").equals("add"))
			{
				int ledposition =intent.getIntExtra("position",-1);
				// Only -1 is filtered out, so the index must already be within connections.
				if(ledposition!=-1 )
				{
					activity.addLightName(LightConnections.connections.get(ledposition).lightname);
					activity.loadLightData(ledposition);
					activity.showToast("\u68c0\u6d4b\u5230\u65b0\u706f\u5177");
				}
				
			}else if(intent.getStringExtra("flag").equals("reduce"))
			{
				if(LightConnections.connections.size()==0)
				{
					
					activity.finish();
					activity.showToast("\u706f\u5177\u5df2\u5168\u90e8\u65ad\u5f00\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u6216\u706f\u5177\u5f00\u5173\u60c5\u51b5");
					// Returning here skips the delayed message 100 for a finishing activity.
					return;
				}
				else
				{
					activity.showToast(intent.getStringExtra("lightname")+"\u5931\u53bb\u8054\u7cfb");
					int unpos=Integer.parseInt(intent.getStringExtra("position"));
					if(unpos!=-1 && unpos<activity.pageViews.size())
					{
						// The three lists are removed at the same index to stay aligned, and the
						// bound is checked against pageViews only.
						activity.pageViews.remove(unpos);
						activity.alarmLists.remove(unpos);
						activity.selectedIndex=0;
						activity.musicDialogs.remove(unpos);
						activity.pageAdapter.refresh();
						activity.viewPager.setCurrentItem(activity.selectedIndex);
						activity.refreshView();
					}
					activity.updateArrows();
				}
			}
			activity.lightHandler.sendEmptyMessageDelayed(100, 1000);
		}
		
	}

}
