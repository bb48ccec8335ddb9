/*
 * Second, delayed half of a pull-to-refresh: marks the refresh view complete, then calls the
 * activity's resetState.
 */
package com.evvatec.huati.activity;

class RefreshDoneTask implements Runnable {
	final RefreshCallback listener;

	RefreshDoneTask(RefreshCallback listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.refreshScroll.onRefreshComplete();
		this.listener.activity.resetState();
	}
}
