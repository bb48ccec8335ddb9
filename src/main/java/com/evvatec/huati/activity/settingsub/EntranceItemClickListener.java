/*
 * Dispatches taps on the entrance grid by the Integer stored in each cell's tag. Position 0 opens
 * NShowActivity with showType 1 and ageTypeId 0, and position 1 opens NDownActivity with no
 * extras.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class EntranceItemClickListener implements View.OnClickListener {

	final MDownEntranceAcitivity.EntranceGridAdapter adapter;

	EntranceItemClickListener(MDownEntranceAcitivity.EntranceGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		String[] keys = { "showType", "ageTypeId" };
		String[] values = null;
		// Any other position falls through the switch and does nothing.
		switch (pos) {
		case 0:
			values = new String[] { "1", "0" };
			adapter.activity.startActivityWithExtras(NShowActivity.class, keys,
					values);
			break;
		case 1:
			adapter.activity.startActivityWithExtras(NDownActivity.class, null,
					null);
			break;
		}

	}

}
