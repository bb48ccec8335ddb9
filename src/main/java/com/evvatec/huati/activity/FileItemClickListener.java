/*
 * Reacts to a tap on a file row in one category list of MydownLoadActivity. items is that list's
 * data and groupKey is its key in groupedFiles. A tap makes groupKey the current key, clears the
 * play flags of related groups and hands the title, items and position to the activity's effect or
 * music toggle. The first three categoryNames are treated as effect groups, and every other group
 * as music.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evvatec.huati.entity.FileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**文件点击监听器
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {
    final MydownLoadActivity activity;
    private final ArrayList items;
    private final String groupKey;

    FileItemClickListener(MydownLoadActivity activity, ArrayList items, String groupKey) {
        this.activity = activity;
        this.items = items;
        this.groupKey = groupKey;
    }

    /**
     * A .taste title clears the play flag in the three tab groups and then toggles the effect. An
     * .aac title clears it in all other groups and then toggles the music. A title with neither
     * only changes currentKey, and one with both takes the .taste path.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
        String path = ((FileInfo.FileInfoCause) this.items.get(position)).getTitle();
        // Set first, so the loops below skip notifying the adapter of the tapped group.
        this.activity.currentKey = this.groupKey;
        if (path.contains(".taste")) {
            for (Map.Entry<String, List<FileInfo.FileInfoCause>> entry : this.activity.groupedFiles.entrySet()) {
                // Clears every item in each effect group, the tapped one included if its group is
                // among them; only the tapped item is flagged again after the loop.
                if (entry.getKey().equals(this.activity.categoryNames[0]) || entry.getKey().equals(this.activity.categoryNames[1]) || entry.getKey().equals(this.activity.categoryNames[2])) {
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        entry.getValue().get(i).setPlay(false);
                    }
                    if (!this.activity.currentKey.equals(entry.getKey())) {
                        this.activity.adapters.get(entry.getKey()).notifyDataSetChanged();
                    }
                }
            }
            ((FileInfo.FileInfoCause) this.items.get(position)).setPlay(true);
            this.activity.startEffectToggle(path, this.activity.effectTitle, this.items, position);
        } else if (path.contains(".aac")) {
            for (Map.Entry<String, List<FileInfo.FileInfoCause>> entry : this.activity.groupedFiles.entrySet()) {
                // This branch clears the groups outside the three effect names but does not set
                // the tapped item's flag; startMusicToggle receives items and position instead.
                if (!entry.getKey().equals(this.activity.categoryNames[0]) && !entry.getKey().equals(this.activity.categoryNames[1]) && !entry.getKey().equals(this.activity.categoryNames[2])) {
                    for (int j = 0; j < entry.getValue().size(); j++) {
                        entry.getValue().get(j).setPlay(false);
                    }
                    if (!this.activity.currentKey.equals(entry.getKey())) {
                        this.activity.adapters.get(entry.getKey()).notifyDataSetChanged();
                    }
                }
            }
            this.activity.startMusicToggle(path, this.activity.musicTitle, this.items, position);
        }
    }
}
