/*
 * Marks the tapped grid item as the only selected light. Every flag on every page is cleared, then
 * the item at pos on owner.currentPage is flagged, and only that page's adapter is refreshed.
 */
package com.evvatec.huati.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evvatec.huati.entity.LightList;

import java.util.List;

/**
 * 选中项
 * 
 */
class ModeItemClickListener implements AdapterView.OnItemClickListener {
	final ModeSettingFragment owner;

	ModeItemClickListener(ModeSettingFragment modeFragment) {
		this.owner = modeFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		for (int i = 0; i < owner.pageLists.size(); i++) {
			for (List<LightList> pageList : owner.pageLists) {
				for (LightList light : pageList) {
					light.isSelect = false;
				}
			}
		}
		owner.pageLists.get(owner.currentPage).get(pos).isSelect = true;
		owner.adapters.get(owner.currentPage).notifyDataSetChanged();
	}
}
