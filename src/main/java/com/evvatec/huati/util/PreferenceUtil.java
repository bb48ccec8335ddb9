/*
 * Wraps one private SharedPreferences file named "huati". Values are written as strings and
 * committed at once. They are read back through getAll, so a value stored as another type becomes
 * text instead of throwing. The class also carries unrelated helpers: a phone number check, the
 * weekday, the version name, a running-service check and byte conversion, most of them with alias
 * methods.
 */
package com.evvatec.huati.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地配置工具类：所有值以字符串存于同一个配置文件
 * 
 */
public class PreferenceUtil {

	public static final String PREFERENCES_NAME = "huati";

	private static SharedPreferences getPreferences(Context c) {
		return c.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存字符串
	 */
	public static void putString(Context c, String key, String value) {
		// commit writes synchronously, so a read that follows sees the value. Its boolean result
		// is ignored.
		getPreferences(c).edit().putString(key, value).commit();
	}

	public static void put(Context c, String key, String value) {
		putString(c, key, value);
	}

	public static void saveString(Context c, String key, String value) {
		putString(c, key, value);
	}

	/**
	 * 读取字符串，没有保存时为""
	 */
	public static String getString(Context c, String key) {
		// Reading through getAll instead of getString means a value stored as another type, e.g.
		// the Integer 3, comes back as "3" instead of throwing ClassCastException.
		Object value = getPreferences(c).getAll().get(key);
		return value == null ? "" : value.toString();
	}

	public static String getPreference(Context c, String key) {
		return getString(c, key);
	}

	/**
	 * A saved Boolean is returned as it is; any other saved value counts as true when it is not
	 * empty, so a flag read under a key that holds text tells whether that text is saved.
	 */
	public static boolean getBoolean(Context c, String key) {
		Object value = getPreferences(c).getAll().get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		// Any non-empty text counts as true. For example, the saved strings "0" and "false" both
		// return true, and only a missing key or "" returns false.
		return value != null && !"".equals(value.toString());
	}

	public static void remove(Context c, String key) {
		getPreferences(c).edit().remove(key).commit();
	}

	/**
	 * 所有保存的键值
	 */
	public static Map<String, String> getAll(Context c) {
		Map<String, String> all = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : getPreferences(c).getAll().entrySet()) {
			// String.valueOf turns stored numbers, booleans and sets into their text form.
			all.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return all;
	}

	public static Map<String, String> getAllPreferences(Context c) {
		return getAll(c);
	}

	/**
	 * 手机号码格式：1开头的11位数字
	 */
	public static boolean isPhoneNumber(String phone) {
		// matches needs the whole string to fit. A 1 followed by ten digits passes, but a leading
		// "+" or a twelfth digit fails.
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * 今天是星期几：星期一为1，星期日为7
	 */
	public static int currentWeekDay() {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday 1 through Saturday 7. Subtracting one gives Monday 1 through
		// Saturday 6, and Sunday is mapped to 7.
		return day == Calendar.SUNDAY ? 7 : day - 1;
	}

	/**
	 * 本应用的版本名
	 */
	public static String getVersionName(Context c) {
		return AppInfo.getVersionName(c);
	}

	public static String getVersion(Context c) {
		return getVersionName(c);
	}

	/**
	 * 服务是否在运行
	 */
	public static boolean isServiceRunning(Context c, String className) {
		ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for the whole list. className must be the fully qualified class
		// name, compared exactly.
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				if (info.service.getClassName().equals(className)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 大端字节转为无符号整数
	 */
	public static int bytesToInt(byte[] bytes) {
		return PacketChecksum.bytesToInt(bytes);
	}

	public static int byteArrayToInt(byte[] bytes) {
		return bytesToInt(bytes);
	}
}
