package com.evvatec.huati.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final EnvironmentAcitivity activity;

    PageChangeListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps modePosition in step with the shown page, so later reads use that page's mode list and
     * dot.
     */
    @Override
    public void onPageSelected(int page) {
        activity.modePosition = page;
        activity.selectDot(page);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
