/*
 * Selects the second tab. The page advances only when the first tab was active, so a repeat click
 * just restyles the titles, enlarging and brightening the right one.
 */
package com.evvatec.huati.activity;

import android.view.View;

// 第二个标签点击监听器
class SecondTabClickListener implements View.OnClickListener {

    final MydownLoadActivity activity;

    SecondTabClickListener(MydownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentTab == 1) {
            activity.showNextPage();
        }
        activity.currentTab = 2;
        activity.leftTitleView.setTextSize(16);
        activity.rightTitleView.setTextSize(17);
        activity.leftTitleView.setAlpha(0.3f);
        activity.rightTitleView.setAlpha(1);
    }
}
