/*
 * Replaces a light's options popup with a delete confirmation dialog. When the options popup is
 * open it is dismissed, and a full-screen, focusable PopupWindow built from popupView is shown
 * centred over anchorView, titled with the light's name. The yes button gets a
 * ConfirmDeleteClickListener for the same position and the no button a DismissPopupClickListener;
 * both reach confirmPopup through this listener's activity.
 */
package com.evvatec.huati.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.huati.R;

/**删除灯具监听器
 */
class DeleteLightClickListener implements View.OnClickListener {
    final OnOffLightAcitivity activity;
    private final View anchorView;
    private final int position;
    private final View popupView;

    DeleteLightClickListener(OnOffLightAcitivity activity, View popupView, View anchorView, int position) {
        this.activity = activity;
        this.popupView = popupView;
        this.anchorView = anchorView;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // If the options popup is already gone, the click is ignored, so the dialog is not opened
        // twice.
        if (this.activity.actionPopup != null) {
            this.activity.actionPopup.dismiss();
            this.activity.actionPopup = null;
            this.activity.confirmPopup = new PopupWindow(this.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            this.activity.confirmPopup.setContentView(this.popupView);
            this.activity.confirmPopup.setFocusable(true);
            this.activity.confirmPopup.setOutsideTouchable(false);
            // Older Android versions only let a PopupWindow react to the back key when it has a
            // background, so an empty one is set.
            this.activity.confirmPopup.setBackgroundDrawable(new BitmapDrawable());
            this.activity.confirmPopup.showAtLocation(this.anchorView, Gravity.CENTER, 0, 0);
            ((TextView) this.popupView.findViewById(R.id.shifoutv)).setText("删除  " + this.activity.lights.get(this.position).lightname + " :");
            TextView btn = (TextView) this.popupView.findViewById(R.id.yes);
            btn.setText("确认");
            btn.setOnClickListener(new ConfirmDeleteClickListener(this, this.position));
            btn = (TextView) this.popupView.findViewById(R.id.no);
            btn.setText("取消");
            btn.setOnClickListener(new DismissPopupClickListener(this));
        }
    }
}
