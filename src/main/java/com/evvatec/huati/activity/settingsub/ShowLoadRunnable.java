/*
 * Loads the downloadable catalogue from the server, then asks the selected LED for its modelist.
 * Both results are stored on the activity before one message goes to pageHandler. The catalogue
 * goes over PersistentMessageChannel and the LED request goes through LightConnections at the
 * index from findLedIndex. A failed catalogue request or any exception gives 500. A failed or
 * skipped LED request still gives 200 with modelist left as it was.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.device.PersistentMessageChannel;
import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.entity.Messages;
import com.evvatec.huati.entity.Modelist;
import com.evvatec.huati.entity.TLVInfo;
import com.evvatec.huati.util.SettingsHelper;

class ShowLoadRunnable implements Runnable {
	private final String typeId;
	private final String ageTypeId;
	final NShowActivity activity;

	ShowLoadRunnable(NShowActivity activity, String typeId,String ageTypeId) {
		this.activity = activity;
		this.typeId = typeId;
		this.ageTypeId = ageTypeId;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			TLVInfo info = new TLVInfo();
			info.tagvalue = new int[] { 0x49 };
			info.tag = new int[] { 0x40 };
			
			// typeId "1" selects light and any other value selects voice. For example, typeId 3
			// with ageTypeId 2 gives {"type":"voice","typeId":"3","ageTypeId":"2"}.
			if("1".equals(typeId)){
				info.json = "{\"type\":\"light\",\"typeId\":\""+typeId+"\",\"ageTypeId\":\""+ageTypeId+"\"}";
			}else{
				info.json = "{\"type\":\"voice\",\"typeId\":\""+typeId+"\",\"ageTypeId\":\""+ageTypeId+"\"}";
			}
			Messages message = new Messages();
			message.info = info;
			message.flags = new int[] { 0x80 };
			message.sourceId = Long.parseLong(SettingsHelper
					.getPhone(this.activity));
			message.destinationId = -1;

			PersistentMessageChannel channel = PersistentMessageChannel
					.getInstance();

			Object[] objs = channel.sendMessage(message, true);
			boolean status = (Boolean) objs[0];

			if (status) {

				Gson fileInfoGson = new GsonBuilder().create();
				Messages rtn = (Messages) objs[1];
				// fileInfo is written on this worker thread and read by the handler, so it is set
				// before any message is sent.
				this.activity.fileInfo = fileInfoGson.fromJson(rtn.info.json, FileInfo.class);
				msg.what = 200;
				// mod only holds the reply JSON for parsing and is never sent.
				Message mod = new Message();
				TLVInfo info_1 = new TLVInfo();
				info_1.tagvalue = new int[] { 0x4a };
				info_1.tag = new int[] { 0x40 };
				info_1.json = "{\"get\":\"modelist\"}";
				Messages mess = new Messages();
				mess.info = info_1;
				mess.flags = new int[] { 0x80 };
				mess.sourceId = Long.parseLong(SettingsHelper
						.getPhone(this.activity));
				Integer ledIndex = this.activity.findLedIndex();
				// With no matching connection, the catalogue result goes out at once as 200 and
				// modelist is left untouched.
				if (ledIndex == null) {
					this.activity.pageHandler.sendMessage(msg);
					return;
				}
				mess.destinationId = LightConnections.connections.get(ledIndex).ledid;

				// The result has the same shape as the channel's: a Boolean status at 0 and the
				// reply at 1 when the status is true.
				Object[] modeResult = LightConnections.sendMessage(ledIndex, mess, true);
				boolean modeStatus = (Boolean) modeResult[0];
				if (modeStatus) {

					Gson gson = new GsonBuilder().create();
					mod.obj = ((Messages) modeResult[1]).info.json;
					this.activity.modelist = gson.fromJson(mod.obj.toString(),
							Modelist.class);

				}
			} else {
				msg.what = 500;
			}
		} catch (Exception e) {
			msg.what = 500;
		}
		// Reached on every path except the early return, which sends the same msg itself, so
		// exactly one message goes out.
		this.activity.pageHandler.sendMessage(msg);
	}
}
