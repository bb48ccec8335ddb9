/*
 * Back click handler for the environment screen. It holds only the activity reference and hands
 * every click to that activity, whichever view was clicked.
 */
package com.evvatec.huati.activity;

import android.view.View;

class EnvironmentBackClickListener implements View.OnClickListener {

    final EnvironmentAcitivity activity;

    EnvironmentBackClickListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the environment screen through finishWithResult.
        activity.finishWithResult();
    }
}
