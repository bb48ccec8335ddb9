/*
 * Serializable playback snapshot with an initially empty music list, int counters for volume,
 * state and positions, and several status and name strings.
 */
package com.evvatec.huati.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public boolean ishandle = false;
	public List<String> musiclist = new ArrayList<String>();
	public int volume, state = 0, nowposition = 0, itemindex = 0, realstate = 0,
			itemdisplayIndex = 0;
	public String displaystate, playstate, musicname, lightname;
}
