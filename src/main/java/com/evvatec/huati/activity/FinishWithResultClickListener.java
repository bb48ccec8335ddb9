/*
 * Ends ChangeThemeAcitivity with result code 100, which the starting activity receives as
 * resultCode in onActivityResult.
 */
package com.evvatec.huati.activity;

import android.view.View;

/**完成监听回传数据
 */
class FinishWithResultClickListener implements View.OnClickListener {
    final ChangeThemeAcitivity activity;

    FinishWithResultClickListener(ChangeThemeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(100);
        this.activity.finish();
    }
}
