/*
 * Keeps a static list of P2PSocket connections keyed by host. It adds one per new host with an
 * "add" broadcast on the lightlistener action, and sends or closes by list index.
 */
package com.evvatec.huati.device;

import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.SocketInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** 
 * 连接池：
 */ 
public class SocketPool { 
	 
	public static List<SocketInfo> sockets = new ArrayList<SocketInfo>(); 
	public static Intent intent=null;
	public static Context context=null;
	public static void add(String host,int port,Context c) throws IOException { 
		// A host already in the list is skipped, so repeated adds open no new socket.
		if(contains(host)) return; 
		SocketInfo si = new SocketInfo(); 
		si.connect = new P2PSocket(host, port); 
		si.host = host; 
		sockets.add(si); 
		if (context == null) {
			context = c;
		}
		Intent intent = new Intent();
		intent.putExtra("flag", "add");
		intent.setAction("com.evvatec.huati.lightlistener");
		context.sendBroadcast(intent); 
	} 
	 
	public static Object[] sendMessage(int index,Messages m,boolean needRead) { 
		Object[] o = null; 
		try { 
			// A bad index throws inside the try, so it and any send failure both give {false,
			// null}.
			o = sockets.get(index).connect.sendMessage(m,needRead); 
		} catch (Exception e) { 
			o = new Object[] { false, null }; 
		} 
		return o; 
	} 
	 
	/*** 关闭所有连接 **/ 
	public static void closeAll() { 
		for (int i = 0; i < sockets.size(); i++) { 
			try { 
				sockets.get(i).connect.close(); 
			} catch (Exception e) { 
				e.printStackTrace(); 
			} 
		} 
		sockets.clear(); 
	} 
	 
	/*** 是否已有该地址的连接 **/ 
	public static boolean contains(String host) { 
		boolean b = false; 
		for(int i=0;i<sockets.size();i++){ 
			if(host.equals(sockets.get(i).host)){ 
				b = true; 
				break; 
			} 
		} 
		return b; 
	} 
	
	/**
	 * Closes without clearing the list, and the first failing close stops the loop and leaves the
	 * rest open.
	 */
	public void disconnect() throws Exception { 
		for (int i = 0; i < sockets.size(); i++) { 
			sockets.get(i).connect.close(); 
		} 
	} 

	
}
