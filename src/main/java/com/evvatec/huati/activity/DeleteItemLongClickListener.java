/*
 * Handles a long press on a resource grid item by offering deletion in a full-screen popup. Titles
 * in two fixed title lists are refused with a toast and no popup. Otherwise the popup shows the
 * title without its suffix and gets two listeners: a confirm listener, which carries the item list
 * and position on to the activity's startDelete, and a cancel listener that only closes the popup.
 */
package com.evvatec.huati.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.huati.R;
import com.evvatec.huati.entity.FileInfo;

import java.util.ArrayList;

//*******************************
//普通事件监听器类
//*******************************

class DeleteItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MydownLoadActivity activity;
    /**
     * Raw list of FileInfo.FileInfoCause items, indexed directly by the long-press position.
     */
    private final ArrayList items;

    DeleteItemLongClickListener(MydownLoadActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        final View pop = activity.inflater.inflate(R.layout.update_light_name_layout, null);

        final PopupWindow window = new PopupWindow(pop,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        window.setContentView(pop);
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setFocusableInTouchMode(true);

        TextView shifoutv = (TextView) pop.findViewById(R.id.shifoutv);

        // Order matters: a title containing "_早.taste" also contains ".taste", so the longer
        // suffixes are tested first. With no match, the suffix stays empty.
        String suffix = "";
        if (((FileInfo.FileInfoCause) items.get(position)).getTitle().contains("_早.taste")) {
            suffix = "_早.taste";
        } else if (((FileInfo.FileInfoCause) items.get(position)).getTitle().contains("_晚.taste")) {
            suffix = "_晚.taste";
        } else if (((FileInfo.FileInfoCause) items.get(position)).getTitle().contains(".aac")) {
            suffix = ".aac";
        } else if (((FileInfo.FileInfoCause) this.items.get(position)).getTitle().contains(".taste")) {
            suffix = ".taste";
        }

        // Keeps the text before the first occurrence of the suffix, e.g. "rain_晚.taste" gives
        // "rain". An empty suffix has index 0 and so gives an empty title.
        String title = ((FileInfo.FileInfoCause) items.get(position)).getTitle().substring(0,
                ((FileInfo.FileInfoCause) items.get(position)).getTitle().indexOf(suffix));

        String[] defaultFiles = new String[]{
                "呼吸_早.taste", "云朵_早.taste", "日出_早.taste",
                "星空_晚.taste", "律动_晚.taste", "海洋_晚.taste",
                "蓝色海洋.taste", "蓝天白云.taste", "繁星闪烁.taste"};
        // Compares the full title, suffix included. A match stops here, after the popup was built
        // but before it is shown.
        for (int j = 0; j < defaultFiles.length; j++) {
            if (((FileInfo.FileInfoCause) items.get(position)).getTitle().equals(defaultFiles[j])) {
                activity.showToast("默认光效，不可删除");
                // Returning true consumes the long press in both refusal cases.
                return true;
            }
        }
        String[] defaultMusic = new String[]{"清晨的芬芳.aac", "森林鸟儿.aac", "夜光.aac",
                "我生命的全部.aac", "我们一起玩.aac", "许愿的星.aac"};

        for (int j = 0; j < defaultMusic.length; j++) {
            if (((FileInfo.FileInfoCause) items.get(position)).getTitle().equals(defaultMusic[j])) {
                activity.showToast("默认音乐，不可删除");
                return true;
            }
        }

        shifoutv.setText("从灯具中删除\u201C" + title + "\u201D");

        TextView yes = (TextView) pop.findViewById(R.id.yes);
        yes.setText("删除");
        // The confirm listener gets the same position, so it acts on the item whose title is
        // shown.
        yes.setOnClickListener(new DeleteConfirmListener(this, items, position, window));

        // 取消按钮
        TextView no = (TextView) pop.findViewById(R.id.no);
        no.setText("取消");
        no.setOnClickListener(new DeleteCancelListener(this, window));

        window.showAtLocation(pop, Gravity.CENTER, 0, 0);
        return true;
    }
}
