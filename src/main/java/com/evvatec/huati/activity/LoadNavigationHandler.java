/*
 * Picks the screen that follows the loading activity, based on the message's what code, and
 * finishes the loading activity after starting that screen. Messages that arrive once the activity
 * is no longer alive are dropped. Every message handled while alive clears scanning, so the
 * broadcast receivers stop acting.
 */
package com.evvatec.huati.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.util.SettingsHelper;

/**
 * 跳转handler
 */
class LoadNavigationHandler extends Handler {
    private final LoadActivity activity;

    LoadNavigationHandler(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.alive) {
            activity.scanning = false;
            Intent intent = null;
            switch (msg.what) {
                // 10 opens the link-state screen with flag 2, reordered to the front if it is
                // already in the task.
                case 10:
                    intent = new Intent(activity, LinkStateAcitivity.class);
                    intent.putExtra("flag", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                // 100 always opens login with flag 1, whatever phone is stored.
                case 100:
                    intent = new Intent(activity, LoginAcitivity.class);
                    intent.putExtra("flag", 1);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                // 200 goes straight to the home page with islogin 2.
                case 200:
                    intent = new Intent(activity, HomePageAcitivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("islogin", 2);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case 300:
                    // An empty stored phone counts as logged out. LoadTimerTickRunnable sends 300
                    // without setting arg1, so the flag here is 0, which LoginResultHandler later
                    // treats as 1.
                    if ("".equals(SettingsHelper.getPhone(LoadActivity.appContext))) {
                        intent = new Intent(activity, LoginAcitivity.class);
                        intent.putExtra("flag", msg.arg1);
                    } else {
                        intent = new Intent(activity, HomePageAcitivity.class);
                    }
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case 400:
                    // arg1 2 chooses login or home by the stored phone and passes flag 2 either
                    // way; any other arg1 opens the home page reordered to the front.
                    if (msg.arg1 == 2) {
                        if ("".equals(SettingsHelper.getPhone(LoadActivity.appContext))) {
                            intent = new Intent(activity, LoginAcitivity.class);
                        } else {
                            intent = new Intent(activity, HomePageAcitivity.class);
                        }
                        intent.putExtra("flag", msg.arg1);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        intent = new Intent(activity, HomePageAcitivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    break;

                // Unknown codes still clear scanning but start nothing and leave the activity
                // open.
                default:
                    break;
            }
        }
    }
}
