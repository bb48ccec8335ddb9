/*
 * Opens the activity's options popup for the long-pressed tile, using the view's tag as the index
 * into the light list.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * =====================================================================
 * 灯具项的长按事件。
 * =====================================================================
 */
class ItemLongClickListener implements OnLongClickListener {

	/**
	 * 所属的列表适配器。
	 */
	final OnOffLightAcitivity.LightAdapter owner;

	ItemLongClickListener(
			OnOffLightAcitivity.LightAdapter lightAdapter) {
		this.owner = lightAdapter;
	}

	public boolean onLongClick(View v) {
		int index = (Integer) v.getTag();
		owner.activity.showOptionsPopup(v, index);
		// Returning true consumes the long press, so the tile's click listener does not also fire.
		return true;
	}
}
