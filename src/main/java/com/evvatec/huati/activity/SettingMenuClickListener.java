/*
 * Handles taps on the settings grid according to the Integer tag on each cell. Tags 0 and 3 open
 * the theme and software-update screens for a result with request code 100, and tag 2 opens the
 * help guide. Tag 1 closes settings with result 200, tag 4 shows the feedback popup, and tag 5
 * asks for logout confirmation. Any other tag does nothing.
 */
package com.evvatec.huati.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class SettingMenuClickListener implements View.OnClickListener {
  final SettingAcitivity.GridAdapter controller;
  SettingMenuClickListener(SettingAcitivity.GridAdapter controller){this.controller=controller;}
        @Override
        public void onClick(View v) {
            // Every clicked cell must carry an Integer tag. A missing tag fails on unboxing, and a
            // tag of another type throws ClassCastException.
            int tag = (Integer) v.getTag();

            switch (tag) {

                case 0:
                    Intent intent = new Intent(SettingAcitivity.appContext,
                            ChangeThemeAcitivity.class);
                    controller.settingActivity.startActivityForResult(intent, 100);
                    break;
                case 1:
                    controller.settingActivity.setResult(200);
                    controller.settingActivity.finish();
                    break;
                // The braces give case 2 its own scope, so its variable i does not clash with the
                // i declared in case 3.
                case 2: {
                    Intent i = new Intent(SettingAcitivity.appContext,
                            HelpGuideAcitivity.class);
                    controller.settingActivity.startActivity(i);
                    break;
                }
                case 3:
                    Intent i = new Intent(SettingAcitivity.appContext,
                            SoftwareUpdateAcitivity.class);
                    controller.settingActivity.startActivityForResult(i, 100);
                    break;
                case 4:
                    controller.settingActivity.showFeedbackPopup();
                    break;
                case 5: {
                    // Both dialog listeners receive this listener so they can reach the settings
                    // screen through controller.
                    new AlertDialog.Builder(
                            SettingAcitivity.appContext)
                            .setTitle("\u9000\u51fa\u767b\u5f55")
                            .setMessage("\u662f\u5426\u9000\u51fa\u767b\u5f55?")
                            .setNegativeButton("\u786e\u5b9a", new LogoutConfirmListener(this))
                            .setPositiveButton("\u53d6\u6d88", new LogoutCancelListener(this))
                            .show();
                    break;
                }
                default:
                    break;
            }
        }
    };
