/*
 * Handles the "com.evvatec.huati.xintiao" broadcast that LongConnectService registers for. A ledid
 * extra of "-1" stops that service; any other value starts another heartbeat thread for that lamp.
 */
package com.evvatec.huati.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeartbeatReceiver extends BroadcastReceiver {
    final LongConnectService service;

    HeartbeatReceiver(LongConnectService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.evvatec.huati.xintiao")) {
            String ledid = intent.getStringExtra("ledid");
            // The stop signal is compared as the string "-1", not as a number.
            if (ledid.equals("-1")) {
                Intent in = new Intent(context, LongConnectService.class);
                context.stopService(in);
            } else {
                service.startHeartbeat(ledid);
            }
        }
    }
}
