/*
 * Turns a lamp's resource list text into LightList items. Gson reads the JSON as a Modelist, the
 * entries are filtered by parent type and, if given, by type, and each match is copied into a new
 * item.
 */
package com.evvatec.huati.util;

import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.entity.LightList;
import com.evvatec.huati.entity.Modelist;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析灯具返回的资源列表({"modelist":[...]})
 * 
 */
public class ItemListParser {

	/**
	 * Keeps the entries whose parentType is parentType ("1" light effects, "2" music) and, when
	 * type is not null, whose type is type ("8" wake, "9" sleep, "10" play). Each entry's name is
	 * its title without the file suffix, tastename the full title.
	 */
	public static List<LightList> parse(Object json, String parentType, String type) {
		List<LightList> list = new ArrayList<LightList>();
		// String.valueOf accepts any object whose toString is the JSON. A null json becomes the
		// text "null", which Gson parses to null, so an empty list comes back.
		Modelist modelist = new com.google.gson.GsonBuilder().create().fromJson(
				String.valueOf(json), Modelist.class);
		if (modelist == null || modelist.modelist == null) {
			return list;
		}
		for (FileInfo.FileInfoCause cause : modelist.modelist) {
			// parentType must not be null, because equals is called on it. For example, parentType
			// "2" with type null keeps every music entry whatever its type, while type "9" keeps
			// only the sleep ones.
			if (!parentType.equals(cause.getParentType())
					|| (type != null && !type.equals(cause.getType()))) {
				continue;
			}
			LightList item = new LightList();
			item.tastename = cause.getTitle();
			item.name = HuatiUtils.stripSuffix(cause.getTitle());
			item.select = cause.getSelectImgUrl();
			item.noselect = cause.getNoSelectImgUrl();
			list.add(item);
		}
		return list;
	}
}
