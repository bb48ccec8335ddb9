package com.evvatec.huati.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.f {
    final EnvironmentAcitivity activity;

    PageChangeListener(EnvironmentAcitivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps selectedMode in step with the shown page, so later reads use that page's mode list and
     * dot.
     */
    @Override
    public void a(int page) {
        activity.selectedMode = page;
        activity.selectDot(page);
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {

    }

    @Override
    public void b(int state) {

    }


}
