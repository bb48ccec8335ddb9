/*
 * Tells the pull layout whether the list may be pulled: down only when the first item is shown
 * from its top, up only when the last item ends inside the list, and both ways when the list is
 * empty. Each direction can be switched off with its public flag.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable
{
	public PullableListView(Context context)
	{
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	public boolean pullDownEnabled = true;
	public boolean pullUpEnabled = true;

	@Override
	public boolean isReadyForPullDown()
	{
		if (pullDownEnabled)
		{
			// An empty list counts as ready, so it can still be pulled in either direction.
			if (getCount() == 0)
			{
				return true;
			}
			// the first item is shown and its top is not scrolled out
			else if (getFirstVisiblePosition() == 0
					&& getChildAt(0).getTop() >= 0)
			{
				return true;
			}
			else
				return false;
		} else
			return false;

	}

	@Override
	public boolean isReadyForPullUp()
	{
		if (pullUpEnabled)
		{
			if (getCount() == 0)
			{
				return true;
			}
			// the last item is shown and its bottom is inside the list
			else if (getLastVisiblePosition() == (getCount() - 1)
					&& getChildAt(
					getLastVisiblePosition()
							- getFirstVisiblePosition()) != null
					&& getChildAt(
					getLastVisiblePosition()
							- getFirstVisiblePosition()).getBottom() <= getMeasuredHeight())
			{
				return true;
			} else
				return false;
		} else
			return false;
	}
}
