/*
 * Handles the "com.evvatec.huati.lightlistener" broadcast in EnvironmentAcitivity when a light
 * connects or drops. Both flags first stop polling by shutting the scheduler and clearing running.
 * On "add" it adds a play page for the new connection. On "reduce" it either closes the activity
 * when no connection remains, or removes that light's page and returns to the first page. Paths
 * that keep the activity open post message 100 to lightHandler one second later.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.HuatiUtils;

@SuppressWarnings("deprecation")
class LightReceiver extends BroadcastReceiver {
	final EnvironmentAcitivity activity;

	LightReceiver(EnvironmentAcitivity environmentacitivity) {
		super();
		activity = environmentacitivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.evvatec.huati.lightlistener"))
		{
			if(activity.scheduler!=null)
				activity.scheduler.shutdown();
			activity.running = false;
			if(intent.getStringExtra("flag").equals("add"))
			{
				// The add broadcast carries position as an int extra, and -1 or an index past the
				// end of connections is ignored.
				int ledposition =intent.getIntExtra("position",-1);
				if(ledposition!=-1 && LightConnections.connections.size()>ledposition)
				{
					activity.addPlayInfo(ledposition, LightConnections.connections.get(ledposition));
					activity.lightHandler.sendEmptyMessageDelayed(100, 1000);
					activity.showToast("\u68c0\u6d4b\u5230\u65b0\u706f\u5177");
				}
				
			}else if(intent.getStringExtra("flag").equals("reduce"))
			{
				if(LightConnections.connections.size()==0)
				{
					activity.running = false;
					HuatiUtils.shutdownExecutor(activity.scheduler);
					activity.finish();
					activity.showToast("\u706f\u5177\u5df2\u5168\u90e8\u65ad\u5f00\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u6216\u706f\u5177\u5f00\u5173\u60c5\u51b5");
				}
				else
				{
					activity.showToast(intent.getStringExtra("lightname")+"\u5931\u53bb\u8054\u7cfb");
					// The reduce broadcast carries position as a string extra, so it is parsed,
					// and a missing or non-numeric value throws out of onReceive.
					int unpos=Integer.parseInt(intent.getStringExtra("position"));
					if(unpos!=-1 && unpos<activity.playInfos.size())
					{
						// playInfos and pageViews are removed at the same index to stay aligned,
						// but the bound is checked against playInfos only.
						activity.playInfos.remove(unpos);
						activity.pageViews.remove(unpos);
						// After removal the pager goes back to page 0, since the old index may no
						// longer exist.
						activity.currentPosition=0;
						activity.pageAdapter.notifyDataSetChanged();
						activity.viewPager.setCurrentItem(activity.currentPosition);
						activity.updatePlayUi(activity.currentPosition);
					}
					activity.updateArrows();
					activity.lightHandler.sendEmptyMessageDelayed(100, 1000);
				}
					
			}
		}
		
	}

}
