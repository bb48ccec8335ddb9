/*
 * Handles the reply to a clear request: every message hides the progress indicator, and only what
 * 200 acts further. For 200 it walks the saved preferences, and for each key that parses as a led
 * id it drops the first matching light from the activity's list, the preference and both name
 * maps, then refreshes the adapter and shows a toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.LightInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;

import java.util.Map;

/**清楚灯具Handler
 */
class ClearLightsHandler extends Handler {
    final OnOffLightAcitivity activity;

    ClearLightsHandler(OnOffLightAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.hideProgress();
        switch (msg.what) {
            case 200:
                for (Map.Entry entry : PreferenceUtil.getAll(OnOffLightAcitivity.appContext).entrySet()) {
                    try {
                        // A key that is not a number makes parseLong throw; the catch logs it and
                        // skips that entry, so other preferences are not removed.
                        Long ledid = Long.parseLong((String) entry.getKey());
                        for (LightInfo obj : this.activity.lights) {
                            if (obj.ledid == ledid.longValue()) {
                                this.activity.lights.remove(obj);
                                // The break ends the loop before the iterator is used again after
                                // the removal, and it means only the first light with that id is
                                // removed.
                                break;
                            }
                        }
                        PreferenceUtil.remove(this.activity, "" + ledid);
                        HuatiUtils.ledNames.remove(ledid);
                        HuatiUtils.ledAliases.remove(ledid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.activity.lightAdapter.notifyDataSetChanged();
                this.activity.showToast("清空成功");
                return;
            default:
                return;
        }
    }
}
