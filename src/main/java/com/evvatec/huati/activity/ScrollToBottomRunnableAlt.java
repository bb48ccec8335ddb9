package com.evvatec.huati.activity;

/**
 * 滚动到底部任务
 */
class ScrollToBottomRunnableAlt implements Runnable
{
    final ScrollOnTouchListenerAlt listener;

    ScrollToBottomRunnableAlt(ScrollOnTouchListenerAlt pListener)
    {
        listener = pListener;
    }

    @Override
    public void run()
    {
        listener.inputActivity.inputScrollView.scrollTo((int) 0, listener.inputActivity.inputScrollView.getHeight());
    }
}
