/*
 * Opens a full-screen confirmation popup for clearing the light list when the title button is
 * tapped. It reuses the rename layout and relabels its message and both buttons. It stores the
 * popup in the activity's actionPopup field, which ClearConfirmListener and CancelClickListener
 * later dismiss and set to null.
 */
package com.evvatec.huati.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.huati.R;

/**
 * =====================================================================
 * 文件描述：标题上清空列表按钮的点击事件。
 * =====================================================================
 */
class ClearListClickListener implements OnClickListener {

	/**
	 * 所属的灯具主动作Activity。
	 */
	final OnOffLightAcitivity owner;

	ClearListClickListener(OnOffLightAcitivity onOffLightAcitivity) {
		this.owner = onOffLightAcitivity;
	}

	public void onClick(View v) {
		View layout = owner.inflater.inflate(R.layout.update_light_name_layout, null);
		// Each tap builds a new popup and overwrites actionPopup. The true argument makes the
		// window focusable, so its buttons receive input.
		owner.actionPopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		owner.actionPopup.setContentView(layout);
		owner.actionPopup.setFocusable(true);
		owner.actionPopup.setOutsideTouchable(false);
		owner.actionPopup.setBackgroundDrawable(new BitmapDrawable());
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		owner.actionPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
		// The views are looked up in the inflated layout the popup is already showing. Relabeling
		// them after showAtLocation therefore still updates the visible popup.
		TextView content = (TextView) layout.findViewById(R.id.shifoutv);
		content.setText("您确定要清空列表吗？");
		TextView yes = (TextView) layout.findViewById(R.id.yes);
		yes.setText("清空");
		yes.setOnClickListener(new ClearConfirmListener(this));
		TextView no = (TextView) layout.findViewById(R.id.no);
		no.setText("取消");
		no.setOnClickListener(new CancelClickListener(this));
	}
}
