/*
 * Runs off the UI thread to fetch two replies from the light at a given index in
 * LightConnections.connections: its alarm list and its item list. It merges them into one
 * AlarmList and stores that in the activity's alarms at the same index. Both requests use the same
 * tags and flag and differ only in the JSON "get" value, and the item list is asked for only after
 * the alarm list succeeds. The outcome goes to alarmHandler with what 200 on success or 500 on any
 * failure.
 */
package com.evvatec.huati.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.entity.AlarmInfo;
import com.evvatec.huati.entity.AlarmList;
import com.evvatec.huati.entity.ChannelInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.SettingsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AlarmListLoadTask implements Runnable {
	final WakeupAcitivity activity;
	private final int position;

	AlarmListLoadTask(WakeupAcitivity activity,
			int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			Messages msg=new Messages();
			TLVInfo info=new TLVInfo();
			info.tagvalue=new int[]{74};
			info.tag=new int[]{64};
			info.json="{\"get\":\"alarmlist\"}";
			msg.info=info;
			// The stored phone string is parsed as a long, so a non-numeric value throws and ends
			// in the catch as 500.
			msg.sourceId=Long.parseLong(SettingsHelper.getPhone(activity));
			msg.destinationId=LightConnections.connections.get(position).ledid;
			msg.flags=new int[]{128};
			// Index 0 of the returned array is read as a Boolean success flag and index 1 as the
			// reply Messages.
			Object[] alarmList= LightConnections.sendMessage(position, msg, true);
			if((Boolean)alarmList[0])
			{
				Messages msgs=new Messages();
				TLVInfo tlv=new TLVInfo();
				tlv.tagvalue=new int[]{74};
				tlv.tag=new int[]{64};
				tlv.json="{\"get\":\"itemlist\"}";
				msgs.info=tlv;
				msgs.sourceId=Long.parseLong(SettingsHelper.getPhone(activity));
				msgs.destinationId=LightConnections.connections.get(position).ledid;
				msgs.flags=new int[]{128};
				Object[] itemlist= LightConnections.sendMessage(position, msgs, true);
				if((Boolean)itemlist[0])
				{
					// what is set to 200 before parsing, but any later exception lands in the
					// catch and becomes 500, so alarms is only changed when every step completes.
					message.what = 200;
					Gson gson=new GsonBuilder().create();
					AlarmList aList= gson.fromJson(((Messages)alarmList[1]).info.json, AlarmList.class);
					// Keeps only alarms whose indexAlarm is 1 through 7; e.g. indices [0,3,9,7]
					// become [3,7]. A null or empty list is left as it is.
					if(aList!=null && aList.alarmList!=null && aList.alarmList.size()>0){
						List<AlarmInfo> tempList=new ArrayList<AlarmInfo>();
						int i=0;
						while(i<aList.alarmList.size()){
							int index=aList.alarmList.get(i).indexAlarm;
							if(index==1 || index==2 || index==3 || index==4 || index==5 || index==6 || index==7)
							{
								tempList.add(aList.alarmList.get(i));
							}
							i++;
						}
						aList.alarmList=tempList;
					}

					// The reply must hold an "itemList" array; each element is read as a string
					// and parsed by Gson as a ChannelInfo, and a missing array throws into the 500
					// path.
					JSONObject jsonObject=new JSONObject(((Messages)itemlist[1]).info.json);

					JSONArray jsonArray=jsonObject.getJSONArray("itemList");
					List<ChannelInfo> channelList =new ArrayList<ChannelInfo>();

					for(int i=0;i<jsonArray.length();i++){
						ChannelInfo item=gson.fromJson(jsonArray.getString(i), ChannelInfo.class);
						channelList.add(item);
					}

					// The first ChannelInfo whose indexItem is 900 becomes aList.info; if none
					// matches, info keeps whatever Gson gave it.
					for(int i=0;i<channelList.size();i++)
					{
						if(channelList.get(i).indexItem==900)	
						{
							aList.info =channelList.get(i);
							break;
						}
					}
					
					// Remove then add at the same index keeps every other light's entry in place,
					// and relies on an entry already existing at position.
					activity.alarms.remove(position);
					activity.alarms.add(position, aList);
				}	
				else
				{
					message.what = 500;
				}
				
				
			
			}
			else
			{
				message.what = 500;
			}
		} catch (Exception e) {
			message.what = 500;
		}
		// arg1 is set on every path so the handler can tell which light the 200 or 500 belongs to.
		message.arg1 = position;
		activity.alarmHandler.sendMessage(message);
	}
}
