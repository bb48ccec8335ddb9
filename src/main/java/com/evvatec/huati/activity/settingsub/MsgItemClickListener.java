/*
 * Opens the detail screen for a tapped system message. It reads the cause id from the row's view
 * holder and finds the message with that id in the activity's list. That message is passed to
 * NMsgActivity as JSON under the extra msgContext.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;
import android.widget.AdapterView;

import com.evvatec.huati.adapter.SysMessageAdapter;
import com.evvatec.huati.entity.SysMessage;

class MsgItemClickListener implements AdapterView.OnItemClickListener {

	final MsgHandler handler;

	MsgItemClickListener(MsgHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		SysMessageAdapter.ViewHolder holder = (SysMessageAdapter.ViewHolder) view.getTag();
		// Only the first message with a matching id is opened; if none matches, the tap does
		// nothing.
		for (SysMessage.SysCause cause : handler.activity.messages) {
			if (cause.getId() == holder.causeId.intValue()) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				handler.activity.startActivityWithExtras(
						NMsgActivity.class, new String[] { "msgContext" },
						new String[] { gson.toJson(cause) });
				break;
			}
		}

	}

}
