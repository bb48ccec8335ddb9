/*
 * Back button handler that finishes MAboutAcitivity, returning to the previous screen.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MAboutAcitivity activity;

    BackClickListener(MAboutAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
