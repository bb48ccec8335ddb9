/*
 * Handles the result posted by LoadMsgTask. It hides the progress indicator, and on 200 with a
 * parsed reply copies every cause into a fresh messages list. It then binds a new
 * SysMessageAdapter to msgList, turns off pull-up loading and installs the item click listener.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.adapter.SysMessageAdapter;
import com.evvatec.huati.entity.SysMessage;

import java.util.ArrayList;

class MsgHandler extends Handler {

	final MMsgAcitivity activity;

	MsgHandler(MMsgAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideProgress();
		switch (msg.what) {
		case 200:
			if (activity.sysMessage != null) {
				// A new list replaces the old one on each successful load, so a refresh shows only
				// the latest reply and never appends.
				activity.messages = new ArrayList<SysMessage.SysCause>();
				for (int i = 0; i < activity.sysMessage.cause.size(); i++) {
					SysMessage.SysCause cause = activity.sysMessage.cause.get(i);
					activity.messages.add(cause);
				}
				activity.msgAdapter = new SysMessageAdapter(activity,
						activity.messages, activity.msgList);
				activity.msgList.setAdapter(activity.msgAdapter);

				activity.msgList.pullUpEnabled = false;
				// The listener keeps this handler to reach activity.messages when a row is tapped.
				activity.msgList.setOnItemClickListener(new MsgItemClickListener(this));
			}
			break;

		}
	}

}
