/*
 * Logs the user out from the confirmation dialog of the settings menu. It deletes the saved phone
 * number and password from preferences, sets result code 300 on the settings screen and closes
 * that screen.
 */
package com.evvatec.huati.activity;

import android.content.DialogInterface;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.util.PreferenceUtil;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
  final SettingMenuClickListener menuListener;
  LogoutConfirmListener(SettingMenuClickListener menuListener){this.menuListener=menuListener;}
                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                            PreferenceUtil.remove(SettingAcitivity.appContext, CrashHandler.KEY_PHONE);
                            PreferenceUtil.remove(SettingAcitivity.appContext, CrashHandler.KEY_USER_PASS);
                            // The result has to be set before finish() for the caller to receive
                            // code 300.
                            menuListener.controller.settingActivity.setResult(300);
                            menuListener.controller.settingActivity.finish();
                        }
                    };
