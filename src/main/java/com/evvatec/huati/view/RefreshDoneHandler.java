/*
 * Handler that, on any message, sets its layout to STATE_DONE and then starts the layout's timer.
 */
package com.evvatec.huati.view;

import android.os.Handler;
import android.os.Message;

/**
 * Runs once the refresh (or, as LoadDoneHandler, the load) result has been shown for a moment:
 * marks the layout done and lets its timer move the header or footer back.
 */
class RefreshDoneHandler extends Handler
{
	final PullToRefreshLayout layout;

	RefreshDoneHandler(PullToRefreshLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// The state changes before the timer starts, so the first tick already sees STATE_DONE.
		layout.changeState(PullToRefreshLayout.STATE_DONE);
		layout.scheduleTimer();
	}
}
