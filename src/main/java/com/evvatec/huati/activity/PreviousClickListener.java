package com.evvatec.huati.activity;

import android.view.View;

import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

// 上一首点击监听器
class PreviousClickListener implements View.OnClickListener {

    final MydownLoadActivity activity;

    PreviousClickListener(MydownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentKey selects the group to step through. An empty key only shows the toast.
        if (!ObjectUtil.isEmpty(activity.currentKey)) {
            List<FileInfo.FileInfoCause> files = activity.groupedFiles.get(activity.currentKey);
            String targetTitle = "";
            boolean toggleEffect = false;
            boolean isMusic = false;
            int targetPos = 0;

            // The current entry is the first title matching effectTitle or musicTitle. With
            // no match, or an empty list, targetTitle stays empty and nothing happens.
            for (int i = 0; i < files.size(); i++) {
                FileInfo.FileInfoCause file = files.get(i);
                if (file.getTitle().equals(activity.effectTitle.toString())
                        || file.getTitle().equals(activity.musicTitle.toString())) {
                    // At the first item the toast shows, but targetTitle stays empty, so no
                    // request follows.
                    if (i == 0) {
                        activity.showToast("已经是第一个资源");
                        toggleEffect = true;
                    } else {
                        targetPos = i - 1;
                        targetTitle = files.get(targetPos).getTitle();
                        // A match on musicTitle takes the startMusicToggle branch. A match on
                        // effectTitle takes the startEffectToggle branch.
                        isMusic = file.getTitle().equals(activity.musicTitle.toString());
                        toggleEffect = !isMusic;
                    }
                    break;
                }
            }

            if (toggleEffect && !ObjectUtil.isEmpty(targetTitle)) {
                for (FileInfo.FileInfoCause file : files) {
                    // Play flags are set locally before the request, whatever its outcome.
                    file.setPlay(false);
                }
                files.get(targetPos).setPlay(true);
                activity.startEffectToggle(targetTitle, activity.effectTitle,
                        (ArrayList) activity.groupedFiles.get(activity.currentKey), targetPos);
            } else if (!ObjectUtil.isEmpty(targetTitle)) {
                activity.startMusicToggle(targetTitle, activity.effectTitle,
                        (ArrayList) activity.groupedFiles.get(activity.currentKey), targetPos);
                // musicTitle follows the new title so the next click finds it.
                activity.musicTitle.setLength(0);
                activity.musicTitle.append(targetTitle);
            }
        } else {
            activity.showToast("请选择一个资源");
        }
    }
}
