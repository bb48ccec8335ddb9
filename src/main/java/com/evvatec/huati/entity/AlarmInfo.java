/*
 * Plain public-field holder for one alarm's on and off date and time parts, its repeat type,
 * indices, id and on flag.
 */
package com.evvatec.huati.entity;

public class AlarmInfo {
	public int onMonth;
	public int onDay;
	public int onSec;
	public int onWeek;
	public int onYear;
	public int offYear;
	public int offMonth;
	public int offDay;
	public int offSec;
	public int offWeek;
	public int repeatType;
	public int indexItem;
	public int indexAlarm;
	public int alarmid;
	public int isOn;
	public int onHour;
	public int onMin;
	public int offHour;
	public int offMin;
}
