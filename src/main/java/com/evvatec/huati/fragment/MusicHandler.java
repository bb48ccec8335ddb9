package com.evvatec.huati.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.util.ItemListParser;

/**
 * 更新UI线程
 * 
 */
class MusicHandler extends Handler {
	final MusicSettingFragment owner;

	MusicHandler(MusicSettingFragment musicFragment) {
		this.owner = musicFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Hides progress for every message, even the startup load where none was shown.
		owner.hideProgress();
		switch (msg.what) {
		case 200:
			if (msg.what == 200) {
				// Unlike the mode list, music is parsed with type "2" and no period.
				owner.musicList = ItemListParser.parse(msg.obj, "2", null);
				if (owner.musicList.size() == 0) {
					owner.showToast("此灯具暂无音乐");
					return;
				}
				// arg1 1 is the startup load: it matches the shown name to the list, or fills an
				// empty one. Any other value opens the popup.
				if (msg.arg1 == 1) {
					// last select
					owner.showName(owner.selectedName);
				} else {
					owner.showMusicPopup();
				}
			} else {
				owner.showToast("获取歌单失败");
			}
			break;
		case 500:
			owner.showToast("获取歌单失败");
			break;
		default:
			break;
		}
	}
}
