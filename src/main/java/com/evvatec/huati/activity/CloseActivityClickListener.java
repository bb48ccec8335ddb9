/*
 * Closes the settings screen. If the theme was changed, it first sets result code 100; otherwise
 * the result is left as it was.
 */
package com.evvatec.huati.activity;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
  final SettingAcitivity activity;
  CloseActivityClickListener(SettingAcitivity activity){this.activity=activity;}
        @Override
        public void onClick(View v) {
            if (activity.themeChanged) {
                activity.setResult(100);
            }
            activity.finish();
        }
    };
