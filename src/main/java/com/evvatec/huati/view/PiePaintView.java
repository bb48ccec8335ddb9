/*
 * Draws a pie of used against available amounts inside the largest square that fits the padded
 * area, centred in it; setters store values and redraw.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie of a lamp's storage: the used part in the deep colour, the available part in the shadow
 * colour.
 */
public class PiePaintView extends View
{
	private double available = 0;
	private double used = 0;
	private int shdowColor = Color.LTGRAY;
	private int deepColor = Color.DKGRAY;
	private final Paint paint = new Paint();
	private final RectF oval = new RectF();

	public PiePaintView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setAntiAlias(true);
	}

	/**
	 * Both in the same unit (GB as the setting screen passes them).
	 */
	public void setValues(double available, double used)
	{
		this.available = available;
		this.used = used;
		invalidate();
	}

	public void setShdow(int color)
	{
		this.shdowColor = color;
		invalidate();
	}

	public void setDeep(int color)
	{
		this.deepColor = color;
		invalidate();
	}

	/**
	 * Degrees of the used part: 0 with nothing used, 360 with nothing available.
	 */
	float getUsedSweep()
	{
		double total = available + used;
		// With nothing in either value the pie is all shadow colour and there is no division by
		// zero.
		if (total <= 0)
			return 0;
		// For example, available 24 and used 8 give 360 × 8 / 32 = 90 degrees.
		return (float) (360 * used / total);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The side of the square is the smaller of the padded width and height; the left and top
		// offsets below centre it in the longer dimension.
		int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		if (size <= 0)
			return;
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
		oval.set(left, top, left + size, top + size);
		float usedSweep = getUsedSweep();
		// the available part fills the whole circle, the used part is drawn over it from 12 o'clock
		paint.setColor(shdowColor);
		canvas.drawArc(oval, 0, 360, true, paint);
		paint.setColor(deepColor);
		canvas.drawArc(oval, -90, usedSweep, true, paint);
	}
}
