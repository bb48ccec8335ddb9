/*
 * A GridView whose height is measured with an AT_MOST limit so large that it takes the full height
 * of all its rows. The enclosing ScrollView then scrolls the whole grid, and the grid's own
 * scrolling never comes into play.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that is as tall as all its rows, so that it shows every item inside a ScrollView.
 */
public class MyGridView extends GridView
{
	public MyGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// the largest height a measure spec can carry, so no row is cut off
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The height spec given by the parent is replaced; the width is measured as asked.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
