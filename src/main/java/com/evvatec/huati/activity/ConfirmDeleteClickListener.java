/*
 * Handles the yes button of the delete dialog. With a network connection it copies the name and id
 * of the light at position into a BaseSocketInfo and runs DeleteLightTask on a new thread, which
 * fills and posts the same Message. Either way the dialog is dismissed and its reference cleared.
 */
package com.evvatec.huati.activity;

import android.os.Message;
import android.view.View;

import com.evvatec.huati.entity.BaseSocketInfo;
import com.evvatec.huati.util.NetworkUtils;

/**确定删除监听器
 */
class ConfirmDeleteClickListener implements View.OnClickListener {
    final DeleteLightClickListener parent;
    private final int position;

    ConfirmDeleteClickListener(DeleteLightClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // A click after the dialog is gone does nothing, so a second tap cannot start a second
        // delete.
        if (this.parent.activity.confirmPopup != null) {
            Message msg = new Message();
            // Without wifi or mobile data no task starts, and 400 goes to lightListHandler.
            if (NetworkUtils.isWifiConnected(this.parent.activity) || NetworkUtils.isMobileConnected(this.parent.activity)) {
                BaseSocketInfo info = new BaseSocketInfo();
                info.lightname = this.parent.activity.lights.get(this.position).lightname;
                info.ledid = this.parent.activity.lights.get(this.position).ledid;
                new Thread(new DeleteLightTask(this, info, msg)).start();
            } else {
                msg.what = 400;
                this.parent.activity.lightListHandler.sendMessage(msg);
            }
            this.parent.activity.confirmPopup.dismiss();
            this.parent.activity.confirmPopup = null;
        }
    }
}
