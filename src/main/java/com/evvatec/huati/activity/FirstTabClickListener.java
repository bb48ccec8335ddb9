/*
 * Selects the first tab. The page goes back only when the second tab was active, so a repeat click
 * just restyles the titles, enlarging and brightening the left one.
 */
package com.evvatec.huati.activity;

import android.view.View;

// 第一个标签点击监听器
class FirstTabClickListener implements View.OnClickListener {

    final MydownLoadActivity activity;

    FirstTabClickListener(MydownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentTab == 2) {
            activity.showPreviousPage();
        }
        activity.currentTab = 1;
        activity.leftTitleView.setTextSize(17);
        activity.rightTitleView.setTextSize(16);
        activity.leftTitleView.setAlpha(1);
        activity.rightTitleView.setAlpha(0.3f);
    }
}
