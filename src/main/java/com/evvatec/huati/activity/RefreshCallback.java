/*
 * Handles the pull-to-refresh gesture on the home scroll view. It stops discovery and the server
 * connection service through their helpers, then waits 1500 ms before RefreshDoneTask ends the
 * refresh.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.widget.ScrollView;

import com.evvatec.huati.util.DiscoveryServiceHelper;
import com.evvatec.huati.util.ServerConnectServiceHelper;
import com.evvatec.huati.view.PullToRefreshBase;
import com.evvatec.huati.view.PullToRefreshBase.OnRefreshListener;

class RefreshCallback implements OnRefreshListener<ScrollView> {
	final HomePageAcitivity activity;

	RefreshCallback(HomePageAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		DiscoveryServiceHelper.finishAll(HomePageAcitivity.appContext);
		ServerConnectServiceHelper.stop(HomePageAcitivity.appContext);
		// new Handler() binds to the looper of the thread calling onRefresh, so RefreshDoneTask
		// later runs on that same thread.
		new Handler().postDelayed(new RefreshDoneTask(this), 1500);
	}
}
