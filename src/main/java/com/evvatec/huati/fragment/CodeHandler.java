/*
 * Receives the display-list result on the looper thread the handler was bound to, and passes a
 * successful reply to the fragment for parsing.
 */
package com.evvatec.huati.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.Messages;

class CodeHandler extends Handler {
    final LightCodeFragment fragment;

    CodeHandler(LightCodeFragment fragment) {

        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only 200 is handled here; a message with the failure code 500 is ignored.
            case 200:
                fragment.parseDisplayList((Messages) msg.obj);
                break;
        }

    }
}
