package com.evvatec.huati.activity.settingsub;

import com.evvatec.huati.view.PullToRefreshLayout;

class MsgRefreshListener implements PullToRefreshLayout.PullRefreshListener {

	final MMsgAcitivity activity;

	MsgRefreshListener(MMsgAcitivity activity) {
		this.activity = activity;
	}

	/**
	 * Pulling down reloads the messages; both callbacks finish at once with status 0.
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		activity.loadMessages();
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		pullToRefreshLayout.loadFinish(0);

	}

}
