/*
 * Marks the tapped theme as the only selected one and refreshes the list. It then saves the
 * matching theme id as a string preference, flags that the theme changed and applies it at once.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.util.HuatiUtils;

/**
 * 主题列表子项目单击事件
 */
class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    private final ChangeThemeAcitivity activity;

    ThemeItemClickListener(ChangeThemeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        for (int i = 0; i < activity.themes.size(); i++) {
            activity.themes.get(i).select = false;
        }
        activity.themes.get(position).select = true;
        activity.adapter.notifyDataSetChanged();
        //将用户选择的主题，储存起来，这个是点击选择事件同时完成
        if (position < 2) {
            activity.themeIndex = position + 1;//在列表前面的是顺序的：就是1,2
        } else if (position == 2) {
            activity.themeIndex = 4;
        } else {
            activity.themeIndex = 3;
        }
        PreferenceUtil.putString(ChangeThemeAcitivity.appContext, HuatiUtils.THEME_ID_KEY, activity.themeIndex + "");
        HuatiUtils.themeChanged = true;//主题改变
        activity.applyTheme();
    }
}
