/*
 * Receives the outcome of LedUpdateTask. Both 200 and 500 close the popup and the progress
 * indicator. Success also shows a toast and, 500 ms later, calls startUpdateAfterDelay through
 * DelayedFinishRunnable. For any code it then stops the progress timer, resets the tick counter to
 * 10 and sets the progress display to 0%.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 升级完成回调信息
 */
class LedUpdateDoneHandler extends Handler {

    final LedUpdateActivity activity;

    LedUpdateDoneHandler(LedUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                    // Cleared so a later result does not try to dismiss a window that is already
                    // gone.
                    activity.popupWindow = null;
                }
                activity.hideProgress();
                // A Handler created here binds to the current thread's looper, so the delayed
                // runnable runs on the same thread as this method.
                Handler handler = new Handler();
                handler.postDelayed(new DelayedFinishRunnable(this), 500);
                activity.showToast("更新成功");
                break;
            case 500:
                if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                    activity.popupWindow = null;
                }
                activity.hideProgress();
                break;
            default:
                break;
        }
        // The timer task may already have cancelled itself after ten ticks; calling
        // TimerTask.cancel again just returns false.
        if (activity.timerTask != null) {
            activity.timerTask.cancel();
        }
        // 10 is the count that ProgressTickRunnable counts down from.
        activity.retryCount = 10;
        Message msg2 = new Message();
        msg2.what = 0;
        activity.progressHandler.sendMessage(msg2);
    }
}
