/*
 * Switches the category grid to the tapped age tab. The view tag is the tab position, which
 * chooses both the background list and the ageTypeIds index, and then the image grid is refreshed.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class TypeTabClickListener implements View.OnClickListener {

	final NDownActivity.TextGridAdapter owner;

	TypeTabClickListener(NDownActivity.TextGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();

		switch (position) {
		// Tab 0 shows every image and uses the last ageTypeIds entry. With four ids, tabs 0 to 3
		// give indexes 3, 0, 1 and 2.
		case 0:
			this.owner.activity.imageBackgroundList = this.owner.activity.imageBackgrounds;
			this.owner.activity.ageTypeIndex = this.owner.activity.ageTypeIds.length - 1;
			break;
		case 1:
			this.owner.activity.imageBackgroundList = this.owner.activity.oneAgeTypeBgs;
			this.owner.activity.ageTypeIndex = 0;
			break;
		case 2:
			this.owner.activity.imageBackgroundList = this.owner.activity.twoAgeTypeBgs;
			this.owner.activity.ageTypeIndex = 1;
			break;
		case 3:
			this.owner.activity.imageBackgroundList = this.owner.activity.thirdAgeTypeBgs;
			this.owner.activity.ageTypeIndex = 2;
			break;
		default:
		}

		// Positions outside 0 to 3 change neither list nor index but still become selectedType.
		this.owner.activity.selectedType = position;
		this.owner.activity.imageAdapter.notifyDataSetChanged();
	}

}
