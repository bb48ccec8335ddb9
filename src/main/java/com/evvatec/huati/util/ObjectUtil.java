/*
 * Offers two emptiness tests. isNull knows only null and the empty String. isEmpty also looks
 * inside character sequences, collections, maps and arrays. isNullOrEmpty is the same as isEmpty.
 */
package com.evvatec.huati.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象判空工具类
 * 
 */
public class ObjectUtil {

	/** null, or an empty string. */
	public static boolean isNull(Object obj) {
		// "".equals is true only for a String, so an empty StringBuilder is not null here, even
		// though isEmpty calls it empty.
		return obj == null || "".equals(obj);
	}

	/**
	 * null, a string of length 0, an empty collection, map or array count as empty; any other
	 * object is not empty.
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		// Array.getLength also covers primitive arrays, e.g. new int[0] counts as empty.
		if (obj.getClass().isArray()) {
			return Array.getLength(obj) == 0;
		}
		return false;
	}

	public static boolean isNullOrEmpty(Object obj) {
		return isEmpty(obj);
	}
}
