/*
 * Opens NShowActivity for the tapped category. The view's tag is the type name, mapped to its id
 * through HuatiUtils.typeIndexMap, and it is sent with the ageTypeId of the current age tab.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

import com.evvatec.huati.util.HuatiUtils;

class TypeItemClickListener implements View.OnClickListener {

	final NDownActivity.ImageGridAdapter owner;

	TypeItemClickListener(NDownActivity.ImageGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String typeName = (String) v.getTag();
		String[] keys = { "showType", "typeName", "ageTypeId" };

		// A tag missing from typeIndexMap makes get return null, and toString then throws.
		String[] values = { HuatiUtils.typeIndexMap.get(typeName).toString(), typeName,
				this.owner.activity.ageTypeIds[this.owner.activity.ageTypeIndex] + "" };
		this.owner.activity.startActivityWithExtras(NShowActivity.class, keys,
				values);
	}

}
