/*
 * Keeps a process-wide list of light connections: the shared PersistentMessageChannel for 3G
 * lights, or a P2PSocket on port 57088 otherwise. add and remove keep the list,
 * HuatiUtils.ledNames and LongConnectService in step, and announce each change on the
 * lightlistener broadcast. Callers send either by ledid or by list index, and indices shift after
 * every remove. The first Context given to add is kept and used for all later broadcasts, so add
 * must run before remove.
 */
package com.evvatec.huati.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvatec.huati.entity.BaseSocketInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.service.LongConnectService;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** 
 * 灯连接池：
 */ 
public class LightConnections { 
	 
	public static volatile List<BaseSocketInfo> connections = new ArrayList<BaseSocketInfo>(); 
	public static Intent intent=null;
	public static Context  context=null;
	/**
	 * Returns without change when the ledid is already present, so one light never gets two
	 * entries. For a local light the P2PSocket constructor connects at once, and its IOException
	 * leaves the list untouched.
	 */
	public static synchronized void add(String host,long ledid,String ssid,String lightname,boolean is3G,Context c) throws IOException { 
		if (contains(ledid)) {  
			return; 
		} 
		BaseSocketInfo si = new BaseSocketInfo();
		if(is3G){//3g长连接
			si.connect = PersistentMessageChannel.getInstance();
			si.ledid=ledid;
			si.lightname=lightname;
			si.isOnline=true;
		}else{
		si.connect = new P2PSocket(host, 57088); 
		si.host = host;
		si.lightname = lightname;
		si.ssid=ssid;
		si.ledid=ledid;
		si.isOnline=true;
		
		// If the service is already running, it gets the ledid through the xintiao broadcast;
		// otherwise it is started with the ledid as an extra.
		if (PreferenceUtil.isServiceRunning(c,LongConnectService.class.getName())) {
			Intent intent = new Intent();
			intent.putExtra("ledid", ledid+"");
			intent.setAction("com.evvatec.huati.xintiao");
			c.sendBroadcast(intent);  
		} else {
			LightConnections.intent = new Intent(c, LongConnectService.class);
			LightConnections.intent.putExtra("ledid", ledid+"");
			c.startService(intent);
		}
		}
		si.is3G=is3G;
		connections.add(si); 
		if (context == null) { 
			context = c; 
		} 
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("flag", "add");
		// The new entry is always last, so with two existing connections the broadcast position is
		// 2.
		bundle.putInt("position", connections.size() - 1);
		intent.putExtras(bundle);
		intent.setAction("com.evvatec.huati.lightlistener");
		context.sendBroadcast(intent);
		
	} 
	 
	public static Object[] sendByLedid(String ledid) throws Exception { 
		for(int i=0;i<connections.size();i++){  
			// Ids are matched as strings, so "42" finds the connection whose ledid is 42. With no
			// match, nothing is sent and the caller gets {false, null}.
			if((""+ledid).equals(""+connections.get(i).ledid)){ 
				return connections.get(i).connect.sendText(ledid); 
			} 
		}
		return new Object[] { false, null }; 
	} 
	public static Object[] sendMessage(int index,Messages m,boolean needRead) { 
		Object[] o = new Object[] { false, null }; 
		try { 
			 
			// An index beyond the list leaves the default {false, null}. Send exceptions are
			// printed and also yield that default.
			if(connections.size()>index){
			o = connections.get(index).connect.sendMessage(m,needRead); 
			}
			
		} catch (Exception e) { 
			System.out.println("========执行命令报错======= =="+e.toString());
		} 
		return o; 
	} 
	public static synchronized void remove(String ledid) { 
		for (int i = 0; i < connections.size(); i++) {
			if ((""+ledid).equals("" + connections.get(i).ledid)) {
				try {
						String lightname=connections.get(i).lightname;
						if (connections.size() > 0 && i < connections.size()) {
							connections.get(i).connect.close();
							connections.remove(i);
						}
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("flag", "reduce");
					// Position is the removed entry's former index, sent as a string, so listeners
					// that hold indices can drop that row.
					bundle.putString("position", i+"");
					bundle.putString("ledid", ledid);
					bundle.putString("lightname", lightname);
					intent.putExtras(bundle);
					intent.setAction("com.evvatec.huati.lightlistener");
					if (connections.size() == 0) {
						HuatiUtils.ledNames.clear();
					} else {
						// A non-numeric ledid throws here after the connection is already gone;
						// the catch then prints it and no broadcast is sent.
						HuatiUtils.ledNames.remove(Long.parseLong(ledid));
					}
					context.sendBroadcast(intent);
					System.out.println("========移除连接：======name====="+lightname);
				} catch (Exception e) {
					System.out.println("========sdfasdfas11212121========2=ss==" + e.toString());
				}
				break;
		 }
		}
	} 
	/*** 关闭所有连接 **/ 
	public static void closeAll() { 
		for (int i = 0; i < connections.size(); i++) { 
			try { 
				connections.get(i).connect.close(); 
			} catch (Exception e) { 
				e.printStackTrace(); 
			} 
		} 
		connections.clear(); 
	} 
	 
	/*** 是否已有该灯的连接 **/ 
	public static boolean contains(long ledid) { 
		boolean b = false; 
		for(int i=0;i<connections.size();i++){  
			if((""+ledid).equals(""+connections.get(i).ledid)){ 
				b = true; 
				break; 
			} 
		} 
		return b; 
	}
	//删除3g设备的连接
	public static void remove3G(long ledid){
		for(int i=0;i<connections.size();i++){ 
			if(ledid==connections.get(i).ledid&&connections.get(i).is3G){
				remove(ledid+"");
			}
		}
	}
}
