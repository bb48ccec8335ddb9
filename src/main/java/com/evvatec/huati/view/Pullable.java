/*
 * Implemented by the content of a PullToRefreshLayout so the layout can ask at which edge a pull
 * may start.
 */
package com.evvatec.huati.view;

/**
 * Content of a PullToRefreshLayout: tells whether it is at its top (pull down may start) or at
 * its bottom (pull up may start).
 */
public interface Pullable
{
	boolean isReadyForPullDown();

	boolean isReadyForPullUp();
}
