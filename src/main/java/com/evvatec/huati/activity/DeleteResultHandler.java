/*
 * Applies a finished delete on the Handler's thread. The progress view is hidden for every
 * message; then 200 removes the item and 500 shows a failure toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;

// ==================== Handler 事件处理器 ====================

// 删除结果处理器
class DeleteResultHandler extends Handler {

    final MydownLoadActivity activity;

    DeleteResultHandler(MydownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final android.os.Message msg) {
        activity.hideProgress();
        switch (msg.what) {
            case 200:
                String type = msg.obj.toString();
                // arg2 is an int, so this removes by index.
                activity.groupedFiles.get(type).remove(msg.arg2);
                activity.adapters.get(type).notifyDataSetChanged();
                activity.showToast("删除成功");
                break;
            case 500:
                activity.showToast("删除失败");
                break;
        }
    }
}
