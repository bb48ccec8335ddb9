/*
 * Turns a finished resource load into the grid pages. On 200 it maps each category name to one of
 * the activity's nine lists, sorts the loaded items into them by type code and binds each list to
 * its grid. An empty type map is reported as a load error, and nothing is bound.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.widget.GridView;

import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.util.HuatiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadResultHandler extends Handler {

    final MydownLoadActivity activity;

    LoadResultHandler(MydownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final android.os.Message msg) {
        activity.hideProgress();
        switch (msg.what) {
            // Only 200 is handled; any other what value just hides the progress view.
            case 200:
                // 检查资源是否有效
                if (HuatiUtils.typeIndexMap.size() == 0) {
                    activity.showToast("加载资源错误!");
                } else {
                    // 创建分组数据
                    ArrayList[] groupLists = {
                            activity.sunList, activity.moonList, activity.playList,
                            activity.musicList, activity.songList, activity.englishList,
                            activity.storyList, activity.habitList, activity.poetryList
                    };
                    
                    // 初始化分组Map
                    activity.groupedFiles = new HashMap<>();
                    // groupLists and the grids array below are indexed in step with categoryNames.
                    // categoryNames must have at most nine entries, in the same order as both arrays.
                    for (int i = 0; i < activity.categoryNames.length; i++) {
                        // groupedFiles holds the activity's own list objects, so removals through
                        // it, as in the delete handler, change the lists bound below.
                        activity.groupedFiles.put(activity.categoryNames[i], groupLists[i]);
                    }
                    
                    // 填充数据到对应分组
                    if (activity.modelist != null && activity.modelist.modelist != null) {
                        // With no loaded list, every group keeps its current contents and is still
                        // bound.
                        for (FileInfo.FileInfoCause item : activity.modelist.modelist) {
                            for (Map.Entry<String, List<FileInfo.FileInfoCause>> entry : activity.groupedFiles.entrySet()) {
                                // An item joins a group when its type string equals the decimal
                                // form of that category's code, e.g. code 3 matches type "3".
                                if (item.getType().equals(String.valueOf(HuatiUtils.typeIndexMap.get(entry.getKey())))) {
                                    entry.getValue().add(item);
                                    // Each item goes into at most one group. Items whose type
                                    // matches no category are left out.
                                    break;
                                }
                            }
                        }
                    }
                    
                    // 绑定GridView
                    GridView[] grids = {
                            activity.sunGrid, activity.moonGrid, activity.playGrid,
                            activity.musicGrid, activity.songGrid, activity.englishGrid,
                            activity.storyGrid, activity.habitGrid, activity.poetryGrid
                    };
                    for (int i = 0; i < activity.categoryNames.length; i++) {
                        activity.bindGrid(activity.categoryNames[i], grids[i], groupLists[i]);
                    }
                }
                break;
        }
    }
}
