/*
 * Each timer tick moves PullToRefreshLayout's header or footer offset one step toward rest. The
 * step grows with how far it is pulled. When not holding, a refresh or load stops the movement at
 * its trigger distance and cancels the timer. Reaching zero clears the icon animation, returns to
 * STATE_INIT unless refreshing or loading, and cancels the timer.
 */
package com.evvatec.huati.view;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the ticks of PullToRefreshLayout's timer: moves the header or footer back, stops at the
 * trigger distance while refreshing or loading, and back to rest otherwise.
 */
class TimerHandler extends Handler
{
	final PullToRefreshLayout layout;

	TimerHandler(PullToRefreshLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// the further it is pulled, the faster it springs back
		layout.springBackStep = (float) (8 + 5 * Math.tan(Math.PI / 2 / layout.getMeasuredHeight()
				* (layout.headerOffset + Math.abs(layout.footerOffset))));
		// The hold below applies only while holdingState is false.
		if (!layout.holdingState)
		{
			// refreshing or loading: hold the header or footer open at its trigger distance
			if (layout.state == PullToRefreshLayout.STATE_REFRESHING && layout.headerOffset <= layout.refreshDist)
			{
				layout.headerOffset = layout.refreshDist;
				layout.timer.cancel();
				layout.requestLayout();
				return;
			} else if (layout.state == PullToRefreshLayout.STATE_LOADING && -layout.footerOffset <= layout.loadmoreDist)
			{
				layout.footerOffset = -layout.loadmoreDist;
				layout.timer.cancel();
				layout.requestLayout();
				return;
			}
		}
		// The header (positive offset) is moved first; the footer (negative offset) only when the
		// header is at rest.
		if (layout.headerOffset > 0)
			layout.headerOffset -= layout.springBackStep;
		else if (layout.footerOffset < 0)
			layout.footerOffset += layout.springBackStep;
		// A step overshooting zero is clamped to exactly 0.
		if (layout.headerOffset < 0)
		{
			layout.headerOffset = 0;
			layout.pullIcon.clearAnimation();
			if (layout.state != PullToRefreshLayout.STATE_REFRESHING && layout.state != PullToRefreshLayout.STATE_LOADING)
				layout.changeState(PullToRefreshLayout.STATE_INIT);
			layout.timer.cancel();
		}
		if (layout.footerOffset > 0)
		{
			layout.footerOffset = 0;
			layout.pullupIcon.clearAnimation();
			if (layout.state != PullToRefreshLayout.STATE_REFRESHING && layout.state != PullToRefreshLayout.STATE_LOADING)
				layout.changeState(PullToRefreshLayout.STATE_INIT);
			layout.timer.cancel();
		}
		layout.requestLayout();
		// Once both offsets are at rest the timer stops.
		if (layout.headerOffset + Math.abs(layout.footerOffset) == 0)
			layout.timer.cancel();
	}
}
