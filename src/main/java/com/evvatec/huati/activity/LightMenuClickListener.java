package com.evvatec.huati.activity;

import android.view.View;

/**灯具菜单点击监听
 */
class LightMenuClickListener implements View.OnClickListener {
    final OnOffLightAcitivity activity;
    private final int position;

    LightMenuClickListener(OnOffLightAcitivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The options popup is closed first, then the rename popup is shown over the screen.
        if (this.activity.actionPopup != null) {
            this.activity.actionPopup.dismiss();
            this.activity.actionPopup = null;
        }
        this.activity.showRenamePopup(this.activity.getWindow().getDecorView(), this.position);
    }
}
