/*
 * Click handler that closes the environment screen's mode popup through the modePopup field it
 * shares with EnvironmentAcitivity. It keeps no state of its own.
 */
package com.evvatec.huati.activity;

import android.view.View;

class DismissModePopupListener implements View.OnClickListener {
    final EnvironmentAcitivity activity;

    DismissModePopupListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// The null check makes repeat clicks harmless; clearing the field lets the mode popup be
    	// created again.
    	if (activity.modePopup != null) {
    		activity.modePopup.dismiss();
    		activity.modePopup = null;
    	}
    }

}
