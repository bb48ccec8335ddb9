package com.evvatec.huati.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.huati.R;
import com.evvatec.huati.entity.LightInfo;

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

    /**
     * Does nothing unless the action popup is open. That popup is closed and replaced by a confirm
     * popup for the light at position.
     */
    @Override
    public void onClick(View arg0) {
        if (this.activity.actionPopup != null) {
            this.activity.actionPopup.dismiss();
            OnOffLightAcitivity onOffLightAcitivity = this.activity;
            OnOffLightAcitivity onOffLightAcitivity2 = this.activity;
            onOffLightAcitivity.actionPopup = null;
            // -1 is MATCH_PARENT for width and height, so the popup covers the window. true makes
            // it focusable.
            onOffLightAcitivity2.confirmPopup = new PopupWindow(this.popupView, -1, -1, true);
            this.activity.confirmPopup.setContentView(this.popupView);
            this.activity.confirmPopup.setFocusable(true);
            this.activity.confirmPopup.setOutsideTouchable(false);
            this.activity.confirmPopup.setBackgroundDrawable(new BitmapDrawable());
            // Gravity 17 is Gravity.CENTER.
            this.activity.confirmPopup.showAtLocation(this.anchorView, 17, 0, 0);
            ((TextView) this.popupView.findViewById(R.id.shifoutv)).setText("删除  " + ((LightInfo) this.activity.lights.get(this.position)).lightname + " :");
            TextView btn = (TextView) this.popupView.findViewById(R.id.yes);
            btn.setText("确认");
            // position is passed on so that the confirm step deletes the same entry named in the
            // text.
            btn.setOnClickListener(new ConfirmDeleteClickListener(this, this.position));
            btn = (TextView) this.popupView.findViewById(R.id.no);
            btn.setText("取消");
            btn.setOnClickListener(new DismissPopupClickListener(this));
        }
    }
}
