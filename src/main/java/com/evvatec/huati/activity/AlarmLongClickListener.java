/*
 * On a long click, presets WakeupAcitivity's alarm editor to one minute from now. It ticks the
 * weekday checkbox for the day that minute falls on, turns the alarm switch and alarmState on,
 * moves the hour and minute wheels and refreshes the shown time.
 */
package com.evvatec.huati.activity;

import android.view.View;

import com.evvatec.huati.util.DateUtil;
import com.evvatec.huati.util.PreferenceUtil;

import java.util.Calendar;
import java.util.Date;

class AlarmLongClickListener implements View.OnLongClickListener {
	final WakeupAcitivity activity;

	AlarmLongClickListener(WakeupAcitivity activity) {
		super();
		this.activity = activity;
	}
	
	public boolean onLongClick(View view) {
		    int hour=Integer.parseInt(DateUtil.currentHour());
		    // Adding one minute can reach 60; e.g. 13:59 becomes 14:00, and 23:59 wraps through
		    // the modulo to 00:00.
		    int minute=Integer.parseInt(DateUtil.currentMinute())+1;
		    if(minute==60)
		    {
		    	hour=(hour+1)%24;
		    	minute=0;
		    }
		    Calendar c = Calendar.getInstance();   
	        c.setTime(new Date(System.currentTimeMillis()));//设置参数时间 
		    Calendar calendar = Calendar.getInstance();
	        calendar.set(c.get(Calendar.YEAR),   
	                c.get(Calendar.MONTH),        
	                c.get(Calendar.DAY_OF_MONTH),  
	                hour,
	                minute,
	                0); 
		 int currentweek=PreferenceUtil.currentWeekDay();
		 if(hour==0 && minute==0) currentweek=currentweek%7+1; // 23:59 的下一分钟在明天
		 // currentWeekDay is used as 1-based, so day n ticks checkbox n-1, and the rollover maps 7
		 // to 1.
		 activity.weekCheckBoxes.get(currentweek-1).setChecked(true);
		 activity.showWeekDays();
		 activity.alarmSwitch.setState(1);
		 activity.alarmState=1;
		 activity.hourWheel.setNoposition(hour);
		 activity.minuteWheel.setNoposition(minute);
		 activity.refreshTime();		
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
