/*
 * Keeps one shared list of lamp records, decides whether a newly fetched list differs from it, and
 * splits the current list into online and offline lamps. The list is a static field, so the static
 * setter, updateLeds and both getters on the getInstance object all read and replace the same
 * list.
 */
package com.evvatec.huati.device;

import com.evvatec.huati.entity.ServerLedInfo;

import java.util.ArrayList;
import java.util.List;

public class LedStateHolder {
	private static LedStateHolder instance = null;
	public static List<ServerLedInfo> ledList = new ArrayList<ServerLedInfo>();// 存放互联网灯的列表
	
	public static LedStateHolder getInstance(){
		if (instance == null) {
			instance = new LedStateHolder();
		}
		return instance;
	}
	
	/**
	 * Replaces the list without any change check, and turns null into an empty list so the getters
	 * never see null.
	 */
	public static void setLedList(List<ServerLedInfo> ledLists){
		ledList = ledLists != null ? ledLists : new ArrayList<ServerLedInfo>();
	}
	public boolean updateLeds(List<ServerLedInfo> newLeds){
		boolean hasUpdate = false;
		// A null list or a different length counts as a change without comparing entries.
		// Otherwise entries are compared by position on isOnline only, so [A online, B offline]
		// against [B offline, A online] is reported as a change.
		if (newLeds==null || newLeds.size()!=ledList.size()) {
			hasUpdate = true;
		}else{
			for (int i = 0; i < ledList.size(); i++) {
				if (newLeds.get(i).isOnline!=ledList.get(i).isOnline) {
					hasUpdate = true;
					break;
				}
			}
		}
		if (hasUpdate) {
			ledList.clear();
			ledList = null;
			ledList = newLeds != null ? newLeds : new ArrayList<ServerLedInfo>();
		}
		return hasUpdate;
	}
	
	/**
	 * Both getters build a new list on each call, holding the stored objects in their stored
	 * order.
	 */
	public List<ServerLedInfo> getOnlineLeds(){
		List<ServerLedInfo> onlineLeds = new ArrayList<ServerLedInfo>();
		for (int i = 0; i < ledList.size(); i++) {
			if (ledList.get(i).isOnline) {
				onlineLeds.add(ledList.get(i));
			}
		}
		return onlineLeds;
	}
	
	public List<ServerLedInfo> getOfflineLeds(){
		List<ServerLedInfo> offlineLeds = new ArrayList<ServerLedInfo>();
		for (int i = 0; i < ledList.size(); i++) {
			if (!ledList.get(i).isOnline) {
				offlineLeds.add(ledList.get(i));
			}
		}
		return offlineLeds;
	}
	
}
