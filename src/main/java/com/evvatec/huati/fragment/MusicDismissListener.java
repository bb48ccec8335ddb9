/*
 * Click listener that closes a MusicSettingFragment's popup. It reads and clears the fragment's
 * popup field directly, so that field is the shared record of whether the popup is open.
 */
package com.evvatec.huati.fragment;

import android.view.View;

/*
 * 关闭弹出层
 */
class MusicDismissListener implements View.OnClickListener {

	final MusicSettingFragment fragment;

	MusicDismissListener(MusicSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The null check makes repeated clicks harmless, and clearing the field marks the popup as
		// closed.
		if (fragment.popup != null) {
			fragment.popup.dismiss();
			fragment.popup = null;
		}
	}
}
