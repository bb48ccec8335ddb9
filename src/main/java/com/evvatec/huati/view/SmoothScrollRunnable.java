/*
 * Animates a pull layout's scroll from one value to another, one animation frame at a time. The
 * first run records the start time, and each later run places the layout by elapsed time through a
 * decelerating curve. It reposts itself until the target is reached and then optionally calls the
 * refresh listener. stop cancels it.
 */
package com.evvatec.huati.view;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Moves a PullToRefreshBase from one scroll value to another over a fixed time, one animation
 * frame at a time; optionally tells its refresh listener when it arrives.
 */
class SmoothScrollRunnable implements Runnable {
	final PullToRefreshBase<?> view;
	private final Interpolator interpolator = new DecelerateInterpolator();
	private final int scrollFrom;
	private final int scrollTo;
	private final long duration;
	private final boolean refreshWhenDone;

	private boolean running = true;
	private long startTime = -1;

	SmoothScrollRunnable(PullToRefreshBase<?> view, int fromY, int toY, long duration, boolean refreshWhenDone) {
		this.view = view;
		this.scrollFrom = fromY;
		this.scrollTo = toY;
		this.duration = duration;
		this.refreshWhenDone = refreshWhenDone;
	}

	@Override
	public void run() {
		if (!running) {
			return;
		}
		int current;
		if (startTime == -1) {
			// The first frame only records the start and shows the starting value.
			startTime = System.currentTimeMillis();
			current = scrollFrom;
		} else {
			// Elapsed time in thousandths of the duration, clamped to 0 to 1000. For a scroll from
			// -300 to 0 over 200 ms, at 100 ms this gives 500; the decelerate curve 1-(1-t)² gives
			// 0.75, so deltaY is -225 and the scroll is at -75.
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
			final int deltaY = Math.round((scrollFrom - scrollTo)
					* interpolator.getInterpolation(normalizedTime / 1000f));
			current = scrollFrom - deltaY;
		}
		view.setHeaderScroll(current);
		// The curve reaches exactly 1 at the end, so current equals scrollTo once the duration has
		// passed, and the loop ends.
		if (current != scrollTo) {
			ViewSdkCompat.postOnAnimation(view, this);
		} else {
			running = false;
			if (refreshWhenDone) {
				view.callRefreshListener();
			}
		}
	}

	void stop() {
		running = false;
		// Removing the pending callback as well as clearing the flag keeps an already posted frame
		// from moving the view.
		view.removeCallbacks(this);
	}
}
