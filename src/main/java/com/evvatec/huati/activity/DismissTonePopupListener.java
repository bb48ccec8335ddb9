/*
 * Click handler that closes the environment screen's tone popup through the tonePopup field it
 * shares with EnvironmentAcitivity. It holds nothing but the activity reference.
 */
package com.evvatec.huati.activity;

import android.view.View;

class DismissTonePopupListener implements View.OnClickListener {
    final EnvironmentAcitivity activity;

    DismissTonePopupListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check makes repeat clicks harmless; clearing the field lets the tone popup be
        // created again.
        if (activity.tonePopup != null) {
            activity.tonePopup.dismiss();
            activity.tonePopup = null;
        }
    }

}
