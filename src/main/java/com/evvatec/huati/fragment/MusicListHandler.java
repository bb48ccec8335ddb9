package com.evvatec.huati.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.util.ItemListParser;

/**
 * Applies fetch results to the dialog. Progress is hidden for every message, then 200 parses the
 * list and 500 reports failure.
 */
class MusicListHandler extends Handler {
	final MusicSettingDialog owner;

	MusicListHandler(MusicSettingDialog owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.hideProgress();
		switch (msg.what) {
		case 200:
			if (msg.what == 200) {
				owner.musicList = ItemListParser.parse(msg.obj, "2",
						null);
				if (owner.musicList.size() == 0) {
					owner.showToast("此灯具暂无音乐");
					return;
				} else {
					// arg1 1 matches the shown name to the list, or fills an empty one; other
					// values open the popup.
					if (msg.arg1 == 1) {
						owner.setMusicName(owner.musicName);
					} else {
						owner.showMusicPopup();
					}
				}
			} else {
				owner.showToast("获取歌单失败");
			}
			break;
		case 500:
			owner.showToast("获取歌单失败");
			break;

		}
	}

}
