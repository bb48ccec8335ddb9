/*
 * Formats the current time or a given Date as strings and parses the "yyyy-MM-dd HH:mm:ss" form
 * back to epoch milliseconds. Each method builds its own formatter, except formatCurrentTime,
 * which stores it in a shared static field.
 */
package com.evvatec.huati.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 日期工具类
 * 
 */
public class DateUtil {

	/*
	 * 时间格式或者获得当前时间 (yyyy-MM-dd HH:mm:ss)
	 * 
	 */
	private static SimpleDateFormat formatter;

	/**
	 * format is any SimpleDateFormat pattern, e.g. "HH:mm" gives "09:05"; a bad pattern throws
	 * IllegalArgumentException.
	 */
	public static String formatCurrentTime(String format) {
		formatter = new SimpleDateFormat(format);
		return formatter.format(new Date());
	}

	/**
	 * 获得当前时间
	 * 
	 * @return
	 */
	public static String currentDateTime() {
		return formatCurrentTime("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 把时期字符串转化为时间戳(毫秒)
	 * 
	 * @param dateTime
	 * @return
	 */
	public static long parseDateTime(String dateTime) {
		// Stays 0 when parsing fails, so a bad string returns the same value as the epoch itself.
		long longTime = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = formatter.parse(dateTime);
			longTime = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return longTime;
	}
	
	/**
	 * time转换为日期格式
	 * @param dateTime
	 * @return
	 */
	public static String formatDate(Date dateTime){
		// Returns an empty string if formatting throws, e.g. for a null date.
		String longTime="";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			longTime = formatter.format(dateTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return longTime;
	}
	/**
	 * 获得当前小时
	 * @return
	 */
	public static String currentHour(){
		SimpleDateFormat sdf=new SimpleDateFormat("HH");
		Long timecurrentTime=new Date().getTime();
		// format(Object) takes the boxed Long as milliseconds and gives a two-digit 24-hour value
		// such as "07".
		return sdf.format(timecurrentTime);
	}
	/**
	 * 获得当前分钟
	 * @return
	 */
	public static String currentMinute(){
		SimpleDateFormat sdf=new SimpleDateFormat("mm");
		Long timecurrentTime=new Date().getTime();
		return sdf.format(timecurrentTime);
	}


}
