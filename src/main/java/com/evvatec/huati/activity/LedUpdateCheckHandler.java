/*
 * Runs after LedInfoFetchTask finishes: hides the progress indicator and turns the result code
 * into an update prompt or a toast.
 */
package com.evvatec.huati.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * 查询版本号的回调处理
 */
class LedUpdateCheckHandler extends Handler {
    final LedUpdateActivity activity;

    LedUpdateCheckHandler(LedUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideProgress();
        switch (msg.what) {
            case 200:
                // Only reply code 8 offers the update, any other code shows the no-update toast,
                // and a null regInfo shows nothing.
                if (activity.regInfo != null) {
                    if (activity.regInfo.code == 8) {
                        // The "是" label is on the negative button and leads to
                        // LedUpdateConfirmListener, while "否" on the positive button leads to
                        // LedUpdateCancelListener; both listeners receive this handler.
                        new AlertDialog.Builder(LedUpdateActivity.appContext)
                                .setTitle("检测到新版本")
                                .setMessage("是否进行更新?")
                                .setNegativeButton("是",
                                        new LedUpdateConfirmListener(this))
                                .setPositiveButton("否",
                                        new LedUpdateCancelListener(this))
                                .show();
                    } else {
                        activity.showToast("暂无更新");
                    }
                }
                break;
            case 500:
                // 500 covers both a failed send and any exception in the fetch task, so every
                // failure shows the same network message.
                activity.showToast("网络出错，请检查您的网络");
                break;

            default:
                break;
        }
    }
}
