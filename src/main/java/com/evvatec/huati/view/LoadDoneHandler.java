/*
 * Passes the layout to RefreshDoneHandler and overrides nothing, so it behaves exactly like that
 * class.
 */
package com.evvatec.huati.view;

/**
 * Runs once the load result has been shown for a moment; does what RefreshDoneHandler does, the
 * timer moving the footer back.
 */
class LoadDoneHandler extends RefreshDoneHandler
{
	LoadDoneHandler(PullToRefreshLayout layout)
	{
		super(layout);
	}
}
