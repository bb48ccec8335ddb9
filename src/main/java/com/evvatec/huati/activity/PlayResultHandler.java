/*
 * Applies a play result on the Handler's thread. 200 refreshes the group's adapter and loads the
 * played item's image into the play button, and 500 shows a retry toast.
 */
package com.evvatec.huati.activity;

import android.os.Handler;

import com.evvatec.huati.util.ImageLoaderConfig;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.HuatiUtils;

// 播放结果处理器
class PlayResultHandler extends Handler {

    final MydownLoadActivity activity;

    PlayResultHandler(MydownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final android.os.Message msg) {
        switch (msg.what) {
            case 200:
                // A null obj, which comes from an empty type name, skips the refresh. Other what
                // values are ignored.
                if (!ObjectUtil.isEmpty(msg.obj)) {
                    String type = msg.obj.toString();
                    activity.adapters.get(type).notifyDataSetChanged();
                    // The image URL joins the cloud host, port 80, the SmartHome path and the
                    // item's getNoSelectImgUrl value; arg1 picks the item within the group.
                    ImageLoaderConfig.getImageLoader(MydownLoadActivity.appContext)
                            .displayImage("http://" + HuatiUtils.cloudHost("lamp.example") + ":80/SmartHome/"
                                    + activity.groupedFiles.get(type).get(msg.arg1)
                                    .getNoSelectImgUrl(),
                                    activity.playButton,
                                    ImageLoaderConfig.buildDisplayOptions());
                }
                break;
            case 500:
                activity.showToast("播放失败，请重试");
                break;
        }
    }
}
