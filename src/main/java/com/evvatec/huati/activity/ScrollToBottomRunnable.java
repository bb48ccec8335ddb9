/*
 * Scrolls the activity's inputScrollView to a y offset equal to its own height; the scroll view is
 * reached through the listener that posted this task.
 */
package com.evvatec.huati.activity;

/**
 * 滚动到底部任务
 */
class ScrollToBottomRunnable implements Runnable
{
    final ScrollOnTouchListener listener;

    ScrollToBottomRunnable(ScrollOnTouchListener pListener)
    {
        listener = pListener;
    }

    @Override
    public void run()
    {
        listener.inputActivity.inputScrollView.scrollTo(0, listener.inputActivity.inputScrollView.getHeight());
    }
}
