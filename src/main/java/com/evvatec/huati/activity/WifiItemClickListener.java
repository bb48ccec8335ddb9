/*
 * Fills the SSID field from the tapped scan entry, records that entry's mode value in
 * selectedSsid, then dismisses the list popup. A position past scanEntries leaves both untouched
 * but still closes the popup.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Wifi条目点击监听器
 */
class WifiItemClickListener implements AdapterView.OnItemClickListener
{
    final WifiListHandler handler;

    WifiItemClickListener(WifiListHandler pHandler)
    {
        handler = pHandler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {
        if (position < handler.inputActivity.scanEntries.size())
        {
            handler.inputActivity.ssidEdit.setText(handler.inputActivity.scanEntries.get(position).get("ssid"));
            handler.inputActivity.selectedSsid = handler.inputActivity.scanEntries.get(position).get("mode");
        }
        handler.inputActivity.listPopup.dismiss();
    }
}
