/*
 * Supplies a vertical ScrollView as the content of a PullToRefreshBase and answers the base's top
 * and bottom checks from its scroll position. On API 9 and later the scroll view is an inner
 * subclass that, after each over-scroll, calls OverScrollHelper with this layout, the deltas, the
 * scroll positions and its scroll range.
 */
package com.evvatec.huati.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.evvatec.huati.activity.R;

public class PullToRefreshScrollView extends PullToRefreshBase
{
	@Override
	public final Orientation getPullToRefreshScrollDirection()
	{
		return Orientation.VERTICAL;
	}

	@Override
	protected View createContentView(Context context,
								AttributeSet attrs)
	{
		return createRefreshableView(context, attrs);
	}

	public PullToRefreshScrollView(Context context)
	{
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PullToRefreshScrollView(Context context, Mode mode)
	{
		super(context, mode);
	}

	public PullToRefreshScrollView(Context context, Mode mode,
								   OverScrollListener overScrollListener)
	{
		super(context, mode, overScrollListener);
	}

	protected ScrollView createRefreshableView(Context context,
											   AttributeSet attrs)
	{
		ScrollView scrollView;
		// overScrollBy exists only from API 9, so older devices get a plain ScrollView.
		if (Build.VERSION.SDK_INT >= 9)
		{
			scrollView = new OverScrollView(context, attrs);
		} else
		{
			scrollView = new ScrollView(context, attrs);
		}

		// A fixed id lets the framework save and restore the scroll view's state.
		scrollView.setId(R.id.scrollview);
		return scrollView;
	}

	@TargetApi(9)
	final class OverScrollView extends ScrollView
	{

		public OverScrollView(Context context, AttributeSet attrs)
		{
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
									   int scrollY, int scrollRangeX, int scrollRangeY,
									   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
		{
			// The super call does the actual scrolling; the helper call only adds reporting, and
			// the result is returned unchanged.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY,
					scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			OverScrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaX,
					scrollX, deltaY, scrollY, getScrollRange(), isTouchEvent);

			return returnValue;
		}

		/**
		 * @return The maximum amount this scroll view will scroll in the y
		 *         direction
		 */
		private int getScrollRange()
		{
			// Example: a 1500 px child in a 1000 px view with 20 px of top and bottom padding
			// gives 1500 - 960 = 540. The range is 0 when the child fits or there is no child.
			int scrollRange = 0;
			if (getChildCount() > 0)
			{
				View child = getChildAt(0);
				scrollRange = Math.max(
						0,
						child.getHeight()
								- (getHeight() - getPaddingBottom() - getPaddingTop()));
			}
			return scrollRange;
		}
	}

	@Override
	protected boolean isScrolledToTop()
	{
		return ((ScrollView) refreshableView).getScrollY() == 0;

	}

	@Override
	protected boolean isScrolledToBottom()
	{
		View scrollViewChild = ((ScrollView) refreshableView).getChildAt(0);
		if (null != scrollViewChild)
		{
			// The check compares against this layout's height, not the scroll view's, and is true
			// once scrollY reaches the child's height minus that height. It is false when there is
			// no child.
			return ((ScrollView) refreshableView).getScrollY() >= (scrollViewChild
					.getHeight() - getHeight());
		}
		return false;
	}
}
