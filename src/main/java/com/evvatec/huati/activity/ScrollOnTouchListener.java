/*
 * On any touch, schedules a ScrollToBottomRunnable on the activity's mainHandler 100 ms later. It
 * returns false so the touch still reaches the view.
 */
package com.evvatec.huati.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸后滚动到底部的监听器
 */
class ScrollOnTouchListener implements View.OnTouchListener
{
    final InputWifiAcitivity inputActivity;

    ScrollOnTouchListener(InputWifiAcitivity pInputActivity)
    {
        inputActivity = pInputActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent sEvent)
    {
        inputActivity.mainHandler.postDelayed(new ScrollToBottomRunnable(this), 100);
        return false;
    }
}
