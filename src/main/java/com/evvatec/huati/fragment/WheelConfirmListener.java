/*
 * Confirms the music wheel choice. If the fragment's popup is still open, it dismisses and clears
 * it, so a second tap does nothing, then stores the wheel's current item as selectedIndex and
 * passes it to selectMusic with true.
 */
package com.evvatec.huati.fragment;

import android.view.View;

import com.evvatec.huati.wheelview.WheelViewOfMusic;

/*
 * 点击确定，关闭弹出层，并选中滚轮当前项
 */
class WheelConfirmListener implements View.OnClickListener {

	final MusicSettingFragment fragment;
	private final WheelViewOfMusic wheelMusic;

	WheelConfirmListener(MusicSettingFragment fragment, WheelViewOfMusic wheel) {
		this.fragment = fragment;
		this.wheelMusic = wheel;
	}

	@Override
	public void onClick(View view) {
		if (fragment.popup != null) {
			fragment.popup.dismiss();
			fragment.popup = null;
			fragment.selectedIndex = wheelMusic.getCurrentItem();
			fragment.selectMusic(fragment.selectedIndex, true);
		}
	}
}
