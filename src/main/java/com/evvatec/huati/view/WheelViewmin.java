package com.evvatec.huati.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.evvatec.huati.activity.R;

/**
 * The minute picker beside WheelView's hours: the same seven-row wheel over the 60 minutes
 * "00" to "59", the middle row being the selected one.
 */
@SuppressWarnings("deprecation")
public class WheelViewmin extends View {

	private GestureDetector gestureDetector = null;
	private int itemSpacing = 0;
	private Paint centerPaint = new Paint();
	private Paint nearPaint = new Paint();
	private Paint farPaint = new Paint();
	private Paint edgePaint = new Paint();
	private float offset = 0;
	private float lastScrollY = 0;
	private int currentIndex = 0;
	private boolean flinging = false;
	// true while the finger moves up
	private boolean scrollingDown = false;

	/**
	 * Delivers the delayed snap correction back into applyScroll.
	 */
	private Handler handler = new WheelMinScrollHandler(this);

	private String[] items = new String[60];

	private Scroller scroller;

	public WheelViewmin(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The centered row is drawn at currentIndex + 3, so this is the selected minute.
	 */
	public int getNoposition() {
		return (currentIndex + 3) % items.length;
	}

	public void setNoposition(int noposition) {
		this.currentIndex = (noposition - 3 + items.length) % items.length;
		offset = itemSpacing * currentIndex;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !flinging)
			snapToItem();
		return gestureDetector.onTouchEvent(event);
	}

	private void init(Context context) {
		for (int i = 0; i < items.length; i++) {
			items[i] = i < 10 ? "0" + i : "" + i;
		}
		gestureDetector = new GestureDetector(context, new GestureListener());
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context, null);

		Resources r = context.getResources();
		initPaint(centerPaint, r.getColor(R.color.wheelone), r.getDimension(R.dimen.wheel_size_one));
		initPaint(nearPaint, r.getColor(R.color.wheeltwo), r.getDimension(R.dimen.wheel_size_two));
		initPaint(farPaint, r.getColor(R.color.wheelthree), r.getDimension(R.dimen.wheel_size_three));
		initPaint(edgePaint, r.getColor(R.color.wheelfour), r.getDimension(R.dimen.wheel_size_four));

		itemSpacing = measureTextHeight(centerPaint) - 10;
	}

	private void initPaint(Paint paint, int color, float textSize) {
		paint.setColor(color);
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.CENTER);
		paint.setDither(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centerX = getMeasuredWidth() / 2;
		int spacing = (int) getResources().getDimension(R.dimen.home_ico_space);
		int y;
		if (scrollingDown) {
			y = (int) -Math.abs(offset % itemSpacing) - spacing / 4 * 3;
		} else {
			y = (int) Math.abs(offset % itemSpacing) - spacing / 4 * 3;
		}
		// rows edge, far, near, center, near, far, edge
		canvas.drawText(items[currentIndex % items.length], centerX, y, edgePaint);
		y += measureTextHeight(farPaint);
		canvas.drawText(items[(currentIndex + 1) % items.length], centerX, y, farPaint);
		y += measureTextHeight(nearPaint) - spacing / 4 * 3;
		canvas.drawText(items[(currentIndex + 2) % items.length], centerX, y, nearPaint);
		y += measureTextHeight(centerPaint) - spacing / 4 * 3;
		canvas.drawText(items[(currentIndex + 3) % items.length], centerX, y, centerPaint);
		y += measureTextHeight(nearPaint) - spacing / 4 * 3;
		canvas.drawText(items[(currentIndex + 4) % items.length], centerX, y, nearPaint);
		y += measureTextHeight(farPaint) - spacing / 2 - 2;
		canvas.drawText(items[(currentIndex + 5) % items.length], centerX, y, farPaint);
		y += measureTextHeight(edgePaint) - spacing / 2;
		canvas.drawText(items[(currentIndex + 6) % items.length], centerX, y, edgePaint);

		super.onDraw(canvas);
	}

	public int measureTextHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	void applyScroll(float f) {
		offset += f;
		// negative offsets wrap into the list, positive ones are wrapped when drawn
		if (offset < 0)
			currentIndex = Math.abs((int) (offset / itemSpacing) % items.length + items.length);
		else
			currentIndex = (int) (offset / itemSpacing);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			applyScroll(scroller.getCurrY() - lastScrollY);
			lastScrollY = scroller.getCurrY();
		} else if (flinging) {
			snapToItem();
			flinging = false;
		}
	}

	/**
	 * Moves offset to the nearest multiple of itemSpacing, 100 ms later through the handler.
	 */
	private void snapToItem() {
		Message message = new Message();
		float rest = offset % itemSpacing;
		if (offset < 0)
			message.obj = Math.abs(rest) > itemSpacing / 2 ? -(itemSpacing + rest) : Math.abs(rest);
		else
			message.obj = Math.abs(rest) > itemSpacing / 2 ? itemSpacing - rest : -Math.abs(rest);
		handler.sendMessageDelayed(message, 100);
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		public boolean onDown(MotionEvent e) {
			return true;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			scrollingDown = distanceY > 0;
			applyScroll(distanceY / 5 * 3);
			return true;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastScrollY = scroller.getCurrY();
			if (Math.abs(velocityY) > 2000) {
				scroller.fling(0, scroller.getCurrY(), 0, (int) -velocityY / 7, 0, 0, -1000000000, 1000000000);
				flinging = true;
			}
			return true;
		}

		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}
	}
}
