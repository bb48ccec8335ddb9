/*
 * Resets the home page logo background to the lineNoIcons drawable for the current theme;
 * themeIndex is one-based, so 1 picks the first entry.
 */
package com.evvatec.huati.activity;

/**
 * 按当前主题重置标志图片背景的 Runnable
 */
class LightBackgroundUpdater implements Runnable
{
    final HomePageAcitivity activity;

    LightBackgroundUpdater(HomePageAcitivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void run()
    {
        activity.logoImg.setBackgroundResource(activity.lineNoIcons[activity.themeIndex - 1]);
    }
}
