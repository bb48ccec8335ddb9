/*
 * Static helper for scrollable content views. overScrollBy picks the axis and works out where a
 * non-touch scroll would land. It tells the PullToRefreshBase how far past an end that is: a
 * negative amount at the start, the distance beyond scrollRange at the end, or 0 inside the range.
 */
package com.evvatec.huati.view;

/**
 * Turns a content view's over-scroll into a pull of its PullToRefreshBase: a fling that runs past
 * either end shows that end's loading layout, which goes back once the content is at rest there.
 */
final class OverScrollHelper {

	/**
	 * Factor from over-scroll pixels to pull distance; at 1 they are equal.
	 */
	static final float DEFAULT_OVERSCROLL_SCALE = 1f;

	/**
	 * Called from the content view's overScrollBy, after it has scrolled. Touch-driven scrolls are
	 * left to the pull itself; a touch while over-scrolled puts the loading layout back.
	 */
	static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
			int scrollRange, boolean isTouchEvent) {
		final int deltaValue, scrollValue;
		if (view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.HORIZONTAL) {
			deltaValue = deltaX;
			scrollValue = scrollX;
		} else {
			deltaValue = deltaY;
			scrollValue = scrollY;
		}
		if (!isTouchEvent) {
			// For example, scrollY 10 with deltaY -25 lands at -15, passed as -15 for the start.
			// With scrollRange 500, scrollY 490 and deltaY 30 lands at 520, passed as 20 for the
			// end.
			final int newScrollValue = deltaValue + scrollValue;
			if (newScrollValue < 0) {
				view.onOverScroll((int) (DEFAULT_OVERSCROLL_SCALE * newScrollValue), true);
			} else if (newScrollValue > scrollRange) {
				view.onOverScroll((int) (DEFAULT_OVERSCROLL_SCALE * (newScrollValue - scrollRange)), false);
			} else {
				view.onOverScroll(0, true);
			}
		} else if (view.isOverScrolling()) {
			view.onOverScroll(0, true);
		}
	}
}
