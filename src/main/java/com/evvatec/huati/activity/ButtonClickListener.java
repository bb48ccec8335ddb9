package com.evvatec.huati.activity;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final EnvironmentAcitivity activity;

    ButtonClickListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the environment screen through finishWithResult.
        activity.finishWithResult();
    }
}
