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
        // An open action popup is closed first, so only one options popup is shown at a time.
        if (this.activity.actionPopup != null) {
            this.activity.actionPopup.dismiss();
            this.activity.actionPopup = null;
        }
        this.activity.showOptionsPopup(v, this.position);
    }
}
