/*
 * Click handler that closes the environment screen's music popup through the musicPopup field it
 * shares with EnvironmentAcitivity. It holds nothing but the activity reference.
 */
package com.evvatec.huati.activity;

import android.view.View;

class DismissMusicPopupListener implements View.OnClickListener {
    final EnvironmentAcitivity activity;

    DismissMusicPopupListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check makes repeat clicks harmless; clearing the field lets the music popup be
        // created again.
        if (activity.musicPopup != null) {
            activity.musicPopup.dismiss();
            activity.musicPopup = null;
        }
    }

}
