/*
 * Shows the app update prompt once an update check reports back. Every message first hides the
 * progress indicator. Only what 200, with a non-null updateInfo whose code is 8, builds a
 * full-screen PopupWindow from update_app_layout, fills in the content text and wires the yes and
 * no buttons. The popup is stored in the activity's popupWindow field, where UpdateConfirmListener
 * and UpdateCancelListener read it back through this handler's activity to dismiss it.
 */
package com.evvatec.huati.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.huati.util.ObjectUtil;

/**
 * 更新提示处理器
 */
class UpdatePromptHandler extends Handler
{
    final HomePageAcitivity activity;

    UpdatePromptHandler(HomePageAcitivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void handleMessage(Message pMsg)
    {
        // Progress is hidden before the switch, so it happens for every result, including ones
        // that show no popup.
        activity.hideProgress();
        switch (pMsg.what)
        {
            case 200: // 有更新
                if (activity.updateInfo != null)
                {
                    if (activity.updateInfo.code == 8) // code 为 8 表示 App 更新
                    {
                        View vUpdateApp = activity.inflater
                                .inflate(R.layout.update_app_layout, null);
                        // The final true makes the window focusable; setFocusable below sets the
                        // same thing again.
                        activity.popupWindow = new PopupWindow(vUpdateApp, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
                        activity.popupWindow.setContentView(vUpdateApp);
                        activity.popupWindow.setFocusable(true);
                        activity.popupWindow.setOutsideTouchable(false);
                        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        TextView vContent = (TextView) vUpdateApp.findViewById(R.id.content);
                        StringBuffer vSb = new StringBuffer("更新内容:\n");
                        // An empty description falls back to a generic line, so the text is never
                        // just the heading.
                        if (ObjectUtil.isEmpty(activity.updateInfo.cause.description))
                        {
                            vSb.append("优化app");
                        } else
                        {
                            vSb.append(activity.updateInfo.cause.description);
                        }
                        vContent.setText(vSb.toString());
                        // 更新App
                        TextView vYes = (TextView) vUpdateApp.findViewById(R.id.yes);
                        // Passing this handler gives the listeners access to activity, from which
                        // they read updateInfo and popupWindow.
                        vYes.setOnClickListener(new UpdateConfirmListener(this));
                        // 不更新App
                        TextView vNo = (TextView) vUpdateApp.findViewById(R.id.no);
                        vNo.setOnClickListener(new UpdateCancelListener(this));
                        activity.popupWindow.showAtLocation(vUpdateApp, Gravity.CENTER, 0, 0);
                    }
                }
                break;
            default:
                break;
        }
    }
}
