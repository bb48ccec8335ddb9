/*
 * Draws rows from a StringWheelAdapter around the centre, offset by scrollingOffset while moving.
 * Drags go through the gesture listener into doScroll, which turns whole rows of offset into
 * changes of currentItem. Flings and settling both run on the Scroller; computeScroll turns its
 * positions into doScroll deltas. When a fling ends, justify starts a second scroll that brings
 * the offset to 0. justifying tells the two phases apart.
 */
package com.evvatec.huati.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Vertical wheel of song names: the middle row is the current item, drawn in the theme colour;
 * dragging or flinging turns the wheel and it settles on the nearest row with the given
 * interpolator.
 */
public class WheelViewOfMusic extends View {

	/**
	 * Rows asked for when the height is not fixed.
	 */
	private static final int VISIBLE_ITEMS = 5;
	/**
	 * Duration of the settle in milliseconds.
	 */
	private static final int SCROLLING_DURATION = 400;
	/**
	 * Offsets this small count as settled.
	 */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	private StringWheelAdapter adapter = null;
	private int currentItem = 0;
	private boolean isCyclic = false;

	private final TextPaint itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final TextPaint selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private float textSize;
	private int itemHeight = 0;

	// pixels the rows are moved down from their rest place; always less than a row after doScroll
	private int scrollingOffset = 0;
	/**
	 * Set while the finger drags and cleared by justify; onDown uses it to stop motion.
	 */
	private boolean isScrollingPerformed = false;
	/**
	 * True while the Scroller runs a settle rather than a fling.
	 */
	private boolean justifying = false;
	/**
	 * Last Scroller position seen, so computeScroll can pass differences to doScroll.
	 */
	private int lastScrollY;
	private GestureDetector gestureDetector;
	private Scroller scroller;

	public WheelViewOfMusic(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, new WheelGestureListener());
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		// 18 sp until setThemeColors sizes the text to the screen.
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		itemPaint.setTextAlign(Paint.Align.CENTER);
		selectedPaint.setTextAlign(Paint.Align.CENTER);
		setTextColors(Color.BLACK);
	}

	private void setTextColors(int color) {
		selectedPaint.setColor(color);
		// the other rows in the same colour, half transparent
		itemPaint.setColor((color & 0x00FFFFFF) | 0x88000000);
	}

	/**
	 * Takes the colour of theme themeIndex (1 to 4) from colors, and sizes the text to the
	 * screen height.
	 */
	public void setThemeColors(int themeIndex, int[] colors, int screenHeight) {
		// themeIndex must lie between 1 and colors.length. With a screen height of 1920, the text
		// size becomes 60 px.
		setTextColors(colors[themeIndex - 1]);
		if (screenHeight > 0) {
			textSize = screenHeight / 32f;
		}
		// Cleared so getItemHeight recomputes from the new text size; the paints take the size
		// only in onMeasure, so the layout is requested.
		itemHeight = 0;
		requestLayout();
		invalidate();
	}

	public void setAdapter(StringWheelAdapter adapter) {
		this.adapter = adapter;
		// The current item is kept; only the partial offset is dropped.
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	/**
	 * Used when the wheel settles on a row.
	 */
	public void setInterpolator(Interpolator interpolator) {
		// Any fling or settle still running is ended before the Scroller is replaced.
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the list wraps round on a cyclic wheel and is ignored otherwise.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps into range for either sign: with 10 items, -1 becomes 9.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			// doScroll depends on this reset and saves the offset before calling here.
			scrollingOffset = 0;
			currentItem = index;
			invalidate();
		}
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		if (itemHeight == 0) {
			// Computed lazily as twice the text size, for example 72 px at a text size of 36.
			itemHeight = (int) (textSize * 2);
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		itemPaint.setTextSize(textSize);
		// The middle row is drawn 20 percent larger.
		selectedPaint.setTextSize(textSize * 1.2f);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = (int) (textSize * 10);
		}
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// Five rows plus padding when the parent does not fix the height; with 72 px rows that
			// is 360 plus padding, capped by an AT_MOST limit.
			int wanted = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int rowHeight = getItemHeight();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// Rows on each side of the centre, plus one for the scroll offset. A 500 px view with 72
		// px rows gives 500 / 72 = 6, then 3, then 4, so rows -4 to 4 are drawn.
		int half = getHeight() / rowHeight / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				// A cyclic wheel repeats the list above and below; a non-cyclic one leaves those
				// places empty.
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			TextPaint paint = i == 0 ? selectedPaint : itemPaint;
			float rowCenter = centerY + i * rowHeight + scrollingOffset;
			// Shifts the baseline by half of ascent plus descent, so the text is centred
			// vertically on the row.
			float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(text, centerX, baseline, paint);
		}
		// lines above and below the chosen row
		canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, selectedPaint);
		canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, selectedPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An empty wheel swallows touches and never reaches doScroll.
		if (getItemsCount() == 0) {
			return true;
		}
		// A lift the detector does not consume, such as the end of a slow drag, settles at once; a
		// fling settles later in computeScroll.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/**
	 * Moves the rows by delta pixels (positive: down, to earlier items); whole rows change the
	 * current item. A non-cyclic wheel stops at its first and last items.
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int rowHeight = getItemHeight();
		// Integer division truncates toward zero, so only whole rows count. With 100 px rows, an
		// offset of 250 moves two items earlier and -250 two items later.
		int count = scrollingOffset / rowHeight;
		int pos = currentItem - count;
		int itemsCount = getItemsCount();
		boolean pastEnd = false;
		if (isCyclic) {
			// Cyclic positions wrap with the same modulo as setCurrentItem.
			pos = ((pos % itemsCount) + itemsCount) % itemsCount;
		} else if (pos < 0) {
			// Stops at the first item. At item 2 with 100 px rows, an offset of 350 gives count 2,
			// leaves 150, and is clamped to 50 below.
			count = currentItem;
			pos = 0;
			pastEnd = true;
		} else if (pos >= itemsCount) {
			count = currentItem - itemsCount + 1;
			pos = itemsCount - 1;
			pastEnd = true;
		}
		// Saved because setCurrentItem sets scrollingOffset to 0.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		}
		// Only the whole rows taken as item changes are removed, so the remainder keeps the
		// finger's exact position.
		scrollingOffset = offset - count * rowHeight;
		if (pastEnd) {
			// past either end the rows follow the finger for at most half a row
			scrollingOffset = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, scrollingOffset));
		}
		invalidate();
	}

	/**
	 * Settles on the nearest row: the next or previous one when more than half of a row away.
	 */
	private void justify() {
		isScrollingPerformed = false;
		int offset = scrollingOffset;
		int rowHeight = getItemHeight();
		// Moving to a neighbour is allowed only if one exists in that direction.
		boolean canMove = offset > 0 ? (isCyclic || currentItem > 0)
				: (isCyclic || currentItem < getItemsCount() - 1);
		if (canMove && Math.abs(offset) > rowHeight / 2) {
			if (offset < 0) {
				// One pixel beyond a row makes the division in doScroll count the full row. With
				// 100 px rows and offset 70, the target becomes -31; the scroll adds 31 to reach
				// 101, which moves one item earlier, and the rest is zeroed at the end.
				offset += rowHeight + MIN_DELTA_FOR_SCROLLING;
			} else {
				offset -= rowHeight + MIN_DELTA_FOR_SCROLLING;
			}
		}
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			lastScrollY = 0;
			justifying = true;
			// The Scroller runs from 0 to offset, and computeScroll feeds doScroll the negated
			// steps, bringing scrollingOffset toward 0.
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
		} else {
			scrollingOffset = 0;
			justifying = false;
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int currY = scroller.getCurrY();
			// Scroller positions are absolute, so only the change since the last frame is applied,
			// with its sign reversed to move the rows the other way.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			if (scroller.isFinished() || Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
				scroller.forceFinished(true);
				// The end of a settle zeroes the offset; the end of a fling starts a settle.
				if (justifying) {
					justifying = false;
					scrollingOffset = 0;
				} else {
					justify();
				}
			}
			invalidate();
		}
	}

	private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// A touch stops a running fling or settle so the finger catches the wheel.
			if (isScrollingPerformed || justifying) {
				scroller.forceFinished(true);
				justifying = false;
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			isScrollingPerformed = true;
			// Finger motion is applied directly; distanceY is positive upward, so it is negated.
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			int rowHeight = getItemHeight();
			// The fling runs in list pixels: the current item's top position minus the offset,
			// bounded to the rows of a non-cyclic list. The velocity is halved and negated so the
			// rows follow the finger.
			lastScrollY = currentItem * rowHeight - scrollingOffset;
			int maxY = isCyclic ? 0x7FFFFFFF : (getItemsCount() - 1) * rowHeight;
			int minY = isCyclic ? -maxY : 0;
			justifying = false;
			scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
			invalidate();
			return true;
		}
	}
}
