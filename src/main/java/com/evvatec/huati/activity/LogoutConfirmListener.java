package com.evvatec.huati.activity;

import android.content.DialogInterface;

import com.evvatec.huati.util.SettingsHelper;

/**
 * Confirms logout. The activity finishes with result 300 so the caller can react.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
  final SettingMenuClickListener menuListener;
  LogoutConfirmListener(SettingMenuClickListener menuListener){this.menuListener=menuListener;}
                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                            SettingsHelper.isFirstEnabled(SettingAcitivity.appContext);
                            SettingsHelper.isSecondEnabled(SettingAcitivity.appContext);
                            // The result must be set before finish() for the caller to receive it.
                            menuListener.controller.settingActivity.setResult(300);
                            menuListener.controller.settingActivity.finish();
                        }
                    };
