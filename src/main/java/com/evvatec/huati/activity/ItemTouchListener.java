/*
 * Gives a light tile a press effect by resizing it: touch-down sets a larger square size and
 * release sets a smaller one.
 */
package com.evvatec.huati.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;

/**
 * =====================================================================
 * 列表项被触碰时的事件。
 * =====================================================================
 */
class ItemTouchListener implements OnTouchListener {

	/**
	 * 所属的列表适配器。
	 */
	final OnOffLightAcitivity.LightAdapter owner;

	ItemTouchListener(
			 OnOffLightAcitivity.LightAdapter lightAdapter) {
		this.owner = lightAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int index = (Integer) v.getTag();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Example with screenWidth 1080 and itemSpace 10: down gives (1080-80)/3 = 333 px and
			// up gives (1080-100)/3 = 326 px, both after integer division.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					(owner.activity.screenWidth - owner.activity.itemSpace * 8) / 3,
					(owner.activity.screenWidth - owner.activity.itemSpace * 8) / 3);
			v.setLayoutParams(layoutParams);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					(owner.activity.screenWidth - owner.activity.itemSpace * 10) / 3,
					(owner.activity.screenWidth - owner.activity.itemSpace * 10) / 3);
			v.setLayoutParams(layoutParams);
		}
		// Returning false leaves the event unconsumed, so the click and long-click listeners still
		// receive it.
		return false;
	}
}
