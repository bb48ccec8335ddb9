/*
 * Keeps LedUpdateActivity's lights list in step with lamp-list broadcasts. On add, it copies the
 * name and id of the newest entry in LightConnections.connections, skipping entries flagged is3G.
 * On reduce, it removes the first light whose id, as text, equals the ledid extra. Each change
 * refreshes the activity's adapter.
 */
package com.evvatec.huati.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.LightInfo;

/**
 * 灯列表接收者
 */
class LedListReceiver extends BroadcastReceiver
{
    final LedUpdateActivity ledActivity;

    LedListReceiver(LedUpdateActivity pLedActivity)
    {
        ledActivity = pLedActivity;
    }

    @Override
    public void onReceive(Context pContext, Intent pIntent)
    {
        if (pIntent.getAction().equals("com.evvatec.huati.lightlistener"))
        {
            // The flag extra must be present; a missing one makes equals throw.
            if (pIntent.getStringExtra("flag").equals("add"))
            {
                // The added lamp is taken to be the last element of connections, so connections
                // must be appended before this broadcast arrives.
                if (!LightConnections.connections.get(LightConnections.connections.size() - 1).is3G)
                {
                    LightInfo vLi = new LightInfo();
                    vLi.lightname = LightConnections.connections.get(LightConnections.connections.size() - 1).lightname;
                    vLi.ledid = LightConnections.connections.get(LightConnections.connections.size() - 1).ledid;
                    ledActivity.lights.add(vLi);
                    ledActivity.adapter.notifyDataSetChanged();
                }
            }
            else if (pIntent.getStringExtra("flag").equals("reduce"))
            {
                String vLedId = pIntent.getStringExtra("ledid");
                for (int i = 0; i < ledActivity.lights.size(); i++)
                {
                    // ledid is turned into a string by concatenation so it can be compared with
                    // the extra; for example, ledid 42 matches "42".
                    if (("" + ledActivity.lights.get(i).ledid).equals(vLedId))
                    {
                        ledActivity.lights.remove(i);
                        ledActivity.adapter.notifyDataSetChanged();
                        // Stops at the first match, so at most one light is removed per broadcast.
                        break;
                    }
                }
            }
        }
    }
}
