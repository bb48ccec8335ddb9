/*
 * Click handler on the settings screen that closes the activity's shared feedPopup and clears the
 * field. Later clicks, and any other code that checks the field, then find no popup.
 */
package com.evvatec.huati.activity;

import android.view.View;

/**
 * Closes the feedback popup if one is open.
 */
class DismissFeedbackPopupListener implements View.OnClickListener {
  final SettingAcitivity activity;
  DismissFeedbackPopupListener(SettingAcitivity activity){this.activity=activity;}
        @Override
        public void onClick(View v) {
            if (activity.feedPopup != null) {
                activity.feedPopup.dismiss();
                // Nulling it lets the reply handler's null check skip a second dismiss.
                activity.feedPopup = null;
            }
        }
    };
