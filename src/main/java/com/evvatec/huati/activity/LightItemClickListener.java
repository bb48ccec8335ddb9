package com.evvatec.huati.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evvatec.huati.entity.LightList;

import java.util.List;

class LightItemClickListener implements AdapterView.OnItemClickListener {
    final EnvironmentAcitivity activity;

    LightItemClickListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // Clears the selection on every page so that at most one item is selected across all
        // pages. position indexes the page at modePosition.
        for (int j = 0; j < activity.modePages.size(); j++) {
            for (List<LightList> gridEntities : activity.modePages) {
                for (LightList entity : gridEntities) {
                    entity.isSelect = false;
                }
            }
            activity.gridAdapters.get(j).notifyDataSetChanged();
        }
        activity.modePages.get(activity.modePosition).get(position).isSelect = true;
        activity.gridAdapters.get(activity.modePosition).notifyDataSetChanged();
    }
}
