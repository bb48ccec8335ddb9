/*
 * Vertical picker wheel over the 24 strings 00 to 23. It draws seven entries at once with four
 * paints, sized and coloured by their distance from the middle row. Drags reach applyScroll
 * through the gesture detector, and flings reach it through a Scroller polled in computeScroll.
 * applyScroll adds the distance to a running offset and derives the top entry's index from offset
 * divided by itemSpacing. When a drag ends or a fling stops, snapToItem posts the distance to the
 * nearest item step through WheelScrollHandler, which applies it 100 ms later.
 */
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

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class WheelView extends View {


	private GestureDetector gestureDetector = null;
	/**
	 * Offset in pixels that equals one item step; init sets it, and applyScroll, snapToItem and
	 * onDraw all divide or take remainders by it.
	 */
	private int itemSpacing = 0;// 默认item的高度0
	private Paint centerPaint = new Paint();
	private Paint nearPaint = new Paint(); 
	private Paint farPaint = new Paint();
	private Paint edgePaint = new Paint();
	/**
	 * Accumulated scroll distance in pixels; it has no bounds and can be negative.
	 */
	private float offset = 0;
	/**
	 * Index of the top drawn row. The selected middle row is three further on. For positive
	 * offsets the value can exceed 23, and readers reduce it modulo items.length.
	 */
	private int currentIndex = 0;
	/**
	 * Scroller Y seen at the previous computeScroll, so each step applies only the change since
	 * then.
	 */
	private float lastScrollY = 0;
	/**
	 * Set when onFling starts the scroller and cleared when computeScroll sees it finish; while it
	 * is set, ACTION_UP does not snap.
	 */
	private boolean flinging = false;

	// 判断手指是在向上移动还是向下移动（true为向下移动，false为向上移动）
	private boolean scrollingDown = false;

	/**
	 * Carries snap distances from snapToItem back into applyScroll.
	 */
	Handler handler = new WheelScrollHandler(this);

	String[] items = new String[] { "00", "01", "02", "03", "04","05","06","07","08","09", "10","11","12","13","14","15","16","17","18","19","20","21","22","23" };
	
	private List<Paint> paints = new ArrayList<Paint>();
	private Scroller scroller;
	private int spacing = 0;

	public int getNoposition() {
		// Returns the middle of the seven rows, three after the top; for example, currentIndex 22
		// gives (22+3)%24 = 1.
		return (currentIndex + 3) % items.length;
	}

	public void setNoposition(int noposition) {
		// Inverts getNoposition. Adding items.length keeps the result non-negative; for example,
		// noposition 1 gives (1-3+24)%24 = 22, and offset jumps to 22 steps.
		this.currentIndex = (noposition - 3 + items.length) % items.length;
		offset = itemSpacing * currentIndex;
		invalidate();// 重绘
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When a plain drag ends, the wheel snaps to the nearest item; the detector still receives
		// the event afterwards.
		if (event.getAction() == MotionEvent.ACTION_UP && !flinging)
			snapToItem();
		return gestureDetector.onTouchEvent(event);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, new GestureListener());
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context, null);

		centerPaint.setColor(getResources().getColor(R.color.wheelone));

		Resources r = context.getResources();
		centerPaint.setColor(getResources().getColor(R.color.wheelone));
		centerPaint.setTextSize(r.getDimension(R.dimen.wheel_size_one));
		centerPaint.setAntiAlias(true);
		centerPaint.setTextAlign(Align.CENTER);
		centerPaint.setDither(true);

		nearPaint.setColor(getResources().getColor(R.color.wheeltwo));
		nearPaint.setTextSize(r.getDimension(R.dimen.wheel_size_two));
		nearPaint.setAntiAlias(true);
		nearPaint.setTextAlign(Align.CENTER);
		nearPaint.setDither(true);

		farPaint.setColor(getResources().getColor(R.color.wheelthree));
		farPaint.setTextSize(r.getDimension(R.dimen.wheel_size_three));
		farPaint.setAntiAlias(true);
		farPaint.setTextAlign(Align.CENTER);
		farPaint.setDither(true);

		edgePaint.setColor(getResources().getColor(R.color.wheelfour));
		edgePaint.setTextSize(r.getDimension(R.dimen.wheel_size_four));
		edgePaint.setAntiAlias(true);
		edgePaint.setTextAlign(Align.CENTER);
		edgePaint.setDither(true);

		paints.add(centerPaint);
		paints.add(nearPaint);
		paints.add(farPaint);
		paints.add(edgePaint);

		// One item step is the centre paint's text height minus 10 pixels.
		itemSpacing = measureTextHeight(centerPaint) - 10;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centerX = getMeasuredWidth();
		
		// Read on every draw. It is later cut to three quarters with integer division, so a
		// spacing of 10 gives 10/4*3 = 6, not 7.
		spacing = (int) getResources().getDimension(R.dimen.home_ico_space);//每个文字居中之间所占的间距
		int y;
		
		 // Places the first baseline at the part of a step already scrolled, negated when
		 // scrollingDown, minus three quarters of the gap. For example, offset 45, itemSpacing 20
		 // and spacing 8 give -5-6 = -11 when scrolling down and 5-6 = -1 otherwise.
		 if(scrollingDown){
		 y =  (int) -Math.abs(offset % itemSpacing)-spacing/4*3;//因为第一次画一半被隐藏 -spacing 调节一个的位置
		 }else{
		 y =(int) Math.abs(offset % itemSpacing)-spacing/4*3;
		 }
		// Draws rows from the top index to index+6, each taken modulo items.length so they wrap
		// from 23 to 00. The sizes run edge, far, near, centre, near, far, edge.
		canvas.drawText(items[currentIndex % items.length], centerX / 2, y, edgePaint);
		// Each baseline advances by the next paint's text height minus part of the gap, so the
		// rows bunch toward the middle.
		y += measureTextHeight(farPaint);//每个文字居中之间所占的间距
		canvas.drawText(items[(currentIndex + 1) % items.length], centerX / 2, y, farPaint);
		y += measureTextHeight(nearPaint)-spacing/4*3;//每个文字居中之间所占的间距
		canvas.drawText(items[(currentIndex + 2) % items.length], centerX / 2, y, nearPaint);
		y += measureTextHeight(centerPaint)-spacing/4*3;//每个文字居中之间所占的间距
		canvas.drawText(items[(currentIndex + 3) % items.length], centerX / 2, y, centerPaint);
		y += measureTextHeight(nearPaint)-spacing/4*3;//每个文字居中之间所占的间距
		canvas.drawText(items[(currentIndex + 4) % items.length], centerX / 2, y, nearPaint);
		y += measureTextHeight(farPaint)-spacing/2-2;//每个文字居中之间所占的间距
		canvas.drawText(items[(currentIndex + 5) % items.length], centerX / 2, y, farPaint);
		y += measureTextHeight(edgePaint)-spacing/2;//每个文字居中之间所占的间距
		canvas.drawText(items[(currentIndex + 6) % items.length], centerX / 2, y, edgePaint);

		super.onDraw(canvas);
	}

	private void drawItem(Canvas canvas, int y, String text, int centerX, Paint paint, Paint centerPaint) {
		// Uses the centre paint once the scroll is more than half a step into the current item.
		if (Math.abs(offset % itemSpacing) > itemSpacing / 2)
			canvas.drawText(text, centerX / 2, y, centerPaint);
		else
			canvas.drawText(text, centerX / 2, y, paint);
	}

	/**
	 * 测量画笔高度
	 * */
	public int measureTextHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();// 得到系统默认字体属性
		// Measures from ascent to descent, rounded up; ascent is negative, so ascent -30.2 and
		// descent 7.9 give 39.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	/**
	 * 得到文字画笔高度
	 * */
	public int getPaintHeight() {
		
		// Applies the same measure as measureTextHeight to the centre paint only.
		Paint.FontMetrics fm = centerPaint.getFontMetrics();// 得到系统默认字体属性
		
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	/**
	 * 到实际画笔区域高度
	 * */
	public int getViwHeight() {
		Paint.FontMetrics centerfm = centerPaint.getFontMetrics();// 得到系统默认字体属性
		Paint.FontMetrics nearfm = nearPaint.getFontMetrics();// 得到系统默认字体属性
		Paint.FontMetrics farfm = farPaint.getFontMetrics();// 得到系统默认字体属性
		int height = 0;
		// Adds twice the near and far spans, each measured from the centre ascent to their own
		// descent, plus the centre height. It then subtracts seven wheel_height rows and a third
		// of one. Spans of 36, 33 and 40 with wheel_height 30 give 178 - 220 = -42.
		height += 2 * (int) Math.ceil(nearfm.descent - centerfm.ascent);
		height += 2 * (int) Math.ceil(farfm.descent - centerfm.ascent);
		height += (int) Math.ceil(centerfm.descent - centerfm.ascent);
		int everyHeight = (int) getResources().getDimension(R.dimen.wheel_height);
		int regionHeight = everyHeight * 7;
		
		return height - (regionHeight + everyHeight / 3);
	}

	/**
	 * Called for drags, fling steps and snaps; a positive f moves the top index toward later
	 * items.
	 */
	void applyScroll(float f) {
		offset+=f;
		// Negative offsets wrap into the list: offset -30 with itemSpacing 20 truncates to -1,
		// giving 23. Positive offsets stay unwrapped; onDraw reduces them with % items.length.
		if (offset < 0)
			currentIndex = Math.abs((int) (offset / itemSpacing) % items.length + items.length);// 条目个数
		else
			currentIndex = (int) (offset / itemSpacing);
		System.out.println("=============onScrollonScroll======noposition========"+currentIndex);
		invalidate();//重绘
	}

	@Override
	public void computeScroll() {
		// Scroller positions are absolute, so only the difference from lastScrollY is applied.
		if (scroller.computeScrollOffset()) {
			applyScroll(scroller.getCurrY() - lastScrollY);
			lastScrollY = scroller.getCurrY();
		} else if (flinging) {
			// Once the fling ends, the wheel aligns to an item, and clearing the flag lets later
			// ACTION_UP events snap again.
			snapToItem();
			flinging = false;
		}
	}

	/**
	 * Posts the distance to the nearest multiple of itemSpacing. With 20: offset 47 posts -7 to
	 * reach 40, 55 posts +5 to reach 60, -47 (remainder -7) posts +7 to reach -40, and -55
	 * (remainder -15) posts -5 to reach -60.
	 */
	private void snapToItem() {
		
		System.out.println("=============isleaveisleave==============");
		// 自动回滚到整数倍该item高度的位置
		Message message = new Message();

		// 如果偏移量为负数
		if (offset < 0)
			// 如果偏移量的绝对值转换成item，是否偏移超过一半
			if (((Math.abs(offset % itemSpacing) > itemSpacing / 2)))
				// 往前移动上个item加上当前偏移量
				message.obj = (-(itemSpacing + (offset % itemSpacing)));
			else
				message.obj = Math.abs(offset % itemSpacing);// 返回正数
		else
		// 正数
		if ((Math.abs(offset % itemSpacing) > itemSpacing / 2))
			// 往前移动当前item减去偏移量
			message.obj = itemSpacing - (offset % itemSpacing);
		else
			message.obj = -Math.abs(offset % itemSpacing);// 返回负数
		// obj holds a boxed Float, and the handler parses its text back into a float.
		handler.sendMessageDelayed(message, 100);// 利用Handler调用applyScroll()进行移动
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Returning true claims the gesture, so the detector goes on to report scrolls and flings.
		 */
		public boolean onDown(MotionEvent e) {
			return true;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceY is the previous Y minus the current Y, so it is positive when the finger
			// moves up the screen; that case sets scrollingDown.
			if (distanceY > 0) {// 向下移动
				scrollingDown = true;
			} else {// 向上
				scrollingDown = false;
			}
			System.out.println("=============onScrollonScroll=============="+distanceY);
			// Applies three fifths of the drag; a 50 px move changes offset by 30.
			applyScroll(distanceY / 5 * 3);//比例
			return true;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastScrollY = scroller.getCurrY();
			// Slower flings start nothing here and are left to the ACTION_UP snap.
			if (Math.abs(velocityY) > 2000) {// 当速度大于2000时
				// Runs opposite to the finger at one seventh of its speed; velocity -7000 gives
				// 1000 px/s. The ±1,000,000,000 limits leave the Y range practically unbounded.
				scroller.fling(0, scroller.getCurrY(), 0, (int) -velocityY / 7, 0, 0, -1000000000, 1000000000);//速度
				flinging = true;
				System.out.println("=============MotionEvent=============" + e1.getX());
			}
			return true;
		}

		public void onLongPress(MotionEvent e) {
		}

		public void onShowPress(MotionEvent e) {
		}

		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}
	}

}
