/*
 * Click handler that ends the software update screen by calling finish on NSoftwareUpdateActivity.
 * It keeps no state besides that activity reference.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NSoftwareUpdateActivity activity;

    /**
     * Constructor for CloseClickListener.
     */
    CloseClickListener(NSoftwareUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles close button clicks to exit the activity.
     */
    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
