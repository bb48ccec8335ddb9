/*
 * Shows a SeekBar turned on its side. Measuring and sizing pass swapped dimensions to the SeekBar,
 * and drawing rotates the canvas so the bar grows from bottom to top. Touches are ignored, so the
 * bar only displays progress.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalProgressBar extends SeekBar
{

	public VerticalProgressBar(Context context)
	{
		super(context);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public VerticalProgressBar(Context context,
			AttributeSet attrs)
	{
		super(context, attrs);

	}

	// width and height are swapped because the bar is drawn rotated
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// The SeekBar measured itself with swapped specs, so its width and height are swapped back
		// to give the view its tall shape.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	protected void onDraw(Canvas c)
	{
		// After the -90 degree rotation the x axis points up, and shifting by minus the height
		// moves the origin to the bottom edge, so the bar starts at the bottom.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		Log.i("getHeight()", getHeight()+"");
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false leaves every touch unhandled here, so the thumb cannot be dragged.
		return false;
	}
}
