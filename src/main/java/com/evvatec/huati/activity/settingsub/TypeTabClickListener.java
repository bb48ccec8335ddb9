package com.evvatec.huati.activity.settingsub;

import android.view.View;

class TypeTabClickListener implements View.OnClickListener {

	final NDownActivity.TextGridAdapter owner;

	TypeTabClickListener(NDownActivity.TextGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int k = (Integer) v.getTag();
		String[] keys = { "downType" };

		switch (k) {
		case 0:
			this.owner.activity.imageBackgroundList = this.owner.activity.imageBackgrounds;
			this.owner.activity.currentKey = this.owner.activity.tabIcons.length - 1;
			break;
		case 1:
			this.owner.activity.imageBackgroundList = this.owner.activity.gridRowsBuffer;
			this.owner.activity.currentKey = 0;
			break;
		case 2:
			this.owner.activity.imageBackgroundList = this.owner.activity.gridColsBuffer;
			this.owner.activity.currentKey = 1;
			break;
		case 3:
			this.owner.activity.imageBackgroundList = this.owner.activity.gridCellBuffer;
			this.owner.activity.currentKey = 2;
			break;
		default:
		}

		this.owner.activity.selectedType = k;
		this.owner.activity.imageAdapter.notifyDataSetChanged();
	}

}
