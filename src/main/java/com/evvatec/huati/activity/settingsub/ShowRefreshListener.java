/*
 * Ends every pull-down refresh and every pull-up load at once with code 0 and fetches nothing, so
 * the list in NShowActivity stays as it is.
 */
package com.evvatec.huati.activity.settingsub;

import com.evvatec.huati.view.PullToRefreshLayout;

class ShowRefreshListener implements PullToRefreshLayout.PullRefreshListener {
    final NShowActivity activity;

    ShowRefreshListener(NShowActivity showActivity) {
        this.activity = showActivity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.loadFinish(0);
    }
}
