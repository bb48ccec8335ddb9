/*
 * Handles a tap on an LED row. It maps the row position, stored as the view's tag, to the index of
 * the connection with the same ledid, stores that index in selectedIndex and starts the update
 * check.
 */
package com.evvatec.huati.activity;

import android.view.View;

import com.evvatec.huati.entity.LightInfo;
import com.evvatec.huati.device.LightConnections;

/**
 * led显示选择方案点击事件
 */
class LedItemClickListener implements View.OnClickListener {
    private final LedUpdateActivity.LightAdapter adapter;

    LedItemClickListener(LedUpdateActivity.LightAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();

        // If no connection matches, selectedIndex keeps its previous value and the check still
        // runs for that earlier light.
        for (int i = 0; i < LightConnections.connections.size(); i++) {
            LightInfo lightinfo = adapter.activity.lights.get(position);
            if (lightinfo.ledid == LightConnections.connections.get(i).ledid) {
                adapter.activity.selectedIndex = i;
                break;
            }
        }
        adapter.activity.startUpdateCheck();
    }
}
