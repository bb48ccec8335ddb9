/*
 * Handles volume results on the settings screen. For 200 it passes the index in arg1 and the
 * VolumeInfo in obj to addVolumeView. Any other code is ignored, so a failure shows nothing.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.entity.VolumeInfo;

class VolumeUpdateHandler extends Handler {
  final SettingAcitivity activity;
  VolumeUpdateHandler(SettingAcitivity activity){this.activity=activity;}
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    activity.addVolumeView(msg.arg1,
                            (VolumeInfo) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };
