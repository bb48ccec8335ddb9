/*
 * Shows a full-screen guide overlay at most once per screen key, using the value stored through
 * PreferenceUtil under one of four keys as the record that it was shown. The popup is kept in a
 * package-visible static field so GuideDismissListener, attached to the overlay's button, can
 * dismiss and clear it.
 */
package com.evvatec.huati.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvatec.huati.activity.R;

public class GuidePopup {
    /**
     * Indexes 0 to 3 are the valid keyindex values; any other index throws, the catch in
     * showGuideOnce swallows it, and nothing is shown.
     */
    private static String[] GUIDE_KEYS = new String[] { "guide_home",
            "guide_wake", "guide_sleep", "guide_enveriment" };
    static PopupWindow guidePopupWindow = null;

    public static void showGuideOnce(int keyindex, LayoutInflater inflater,
                                     int backgroundid, View guideTarget, Context context) {
        try {
            String guideTime = getGuideFlag(keyindex, context);
            if ("".equals(guideTime)) {
                showGuide(inflater, backgroundid, guideTarget);
                // Saved only after showGuide returns, so if showing fails the flag stays unset and
                // the guide is tried again on the next call.
                PreferenceUtil.saveString(context,
                        GUIDE_KEYS[keyindex], "guide");
                return;
            }
        } catch (Exception e) {
        }

    }

    private static String getGuideFlag(int keyindex, Context context) {
        return PreferenceUtil.getString(context, GUIDE_KEYS[keyindex]);
    }

    private static void showGuide(LayoutInflater inflater, int backgroundid,
                                  View guideTarget) {
        View popupContentView = inflater.inflate(R.layout.guide_layout, null);// 引用我们定义好的xml界面

        // Replaces any earlier reference in the shared field; the true argument makes the popup
        // focusable.
        guidePopupWindow = new PopupWindow(popupContentView,
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);

        guidePopupWindow.setContentView(popupContentView);
        guidePopupWindow.setFocusable(true);
        guidePopupWindow.setOutsideTouchable(false);
        guidePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupContentView.setFocusable(true);
        popupContentView.setFocusableInTouchMode(true);
        RelativeLayout guideLayout = (RelativeLayout) popupContentView
                .findViewById(R.id.backlayout);
        guideLayout.setBackgroundResource(backgroundid);
        Button knowButton = (Button) popupContentView.findViewById(R.id.know);
        knowButton.setOnClickListener(new GuideDismissListener());
        guidePopupWindow.showAtLocation(guideTarget, Gravity.CENTER, 0, 0);

    }
}
