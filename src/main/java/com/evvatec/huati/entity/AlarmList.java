/*
 * Holds a playing flag, an initially empty alarm list and channel info.
 */
package com.evvatec.huati.entity;

import java.util.ArrayList;
import java.util.List;

public class AlarmList {
	public boolean isPlay = false;
	public List<AlarmInfo> alarmList = new ArrayList<AlarmInfo>();
	public ChannelInfo info = null;

}
