/*
 * Draws an on/off switch from three bitmaps: a background for each state and a slider drawn on
 * top. Nothing is drawn and no touches are handled until setBitmaps has loaded the images, sized
 * the view and its container, and installed the view as its own touch listener. Touches update
 * currentX. onDraw places the slider from currentX while a finger is down and from isOn otherwise.
 * On release, the side of the middle where the finger ends sets isOn and notifies the listener if
 * the value changed.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 仿ios的开关按钮控件
 */
public class SlidButton extends View implements OnTouchListener
{
	private boolean isOn = false; // 表示开关是否开启

	private Bitmap offBitmap; // 关闭开关时候需要显示的图片
	private Bitmap onBitmap; // 开启开关时候需要显示的图片
	private Bitmap slideBitmap; // 滑动块图片
	private RelativeLayout container;
	private boolean isTouching = false; // 表示是否在滑动，非点击事件
	private float currentX; // 手指触点所在坐标，比如手指按在滑动块上
	private float downX; // 一开始按下时候触点的坐标
	private Rect leftRect; // 滑动块在左边时候的区域
	private Rect rightRect; // 滑动块在右边时候的区域
	private OnChangedListener listener;
	private boolean hasListener = false;
	private int state;
	private boolean firstDraw = true;
	private boolean initialized=false;

	public SlidButton(Context context)
	{
		super(context);
	}

	public SlidButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void setBitmaps(int onRes, int offRes,int slideRes,RelativeLayout layout){
		this.offBitmap=BitmapFactory.decodeResource(getResources(), offRes);
		onBitmap=BitmapFactory.decodeResource(getResources(), onRes);
		this.slideBitmap=BitmapFactory.decodeResource(getResources(), slideRes);
		
		// The container is 19/8 of the off image's width, so a 64 px image gives 64/8*19 = 152 px.
		// Integer division drops any remainder before the multiply.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(offBitmap.getWidth()/8*19, offBitmap.getHeight());
		layout.setLayoutParams(params);
		this.initialized=true;
		this.initRects();
		invalidate();
	}
	private void initRects() {
		// The slider rests at the left edge when off and flush with the right edge of the off
		// image when on.
		leftRect = new Rect(0, 0, slideBitmap.getWidth(), slideBitmap.getHeight());
		rightRect = new Rect(offBitmap.getWidth() - slideBitmap.getWidth(), 0, offBitmap.getWidth(), slideBitmap.getHeight());
		this.setOnTouchListener(this);
		// The view is exactly as large as the off image and pinned to the right of its
		// RelativeLayout parent.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(offBitmap.getWidth(), offBitmap.getHeight());
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.setLayoutParams(param);
	}

	/**
	 * Only 1 means on; any other value is off. The state is also read again on the first draw.
	 */
	public void setState(int state) {
		this.state = state;
		if (state == 1) {
			isOn = true;
		}else {
			isOn = false;
		}
		invalidate();
	}


	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (!initialized) {
			return;
		}
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x;
		
		//onBitmap as background
		if (currentX < (onBitmap.getWidth() / 2))
			canvas.drawBitmap(offBitmap, matrix, paint);
		else
			canvas.drawBitmap(onBitmap, matrix, paint);
		
		if (isTouching)
		{// the slider follows the finger
			// While dragging, the slider is centred on the finger. Past the right edge it is held
			// half a slider in from that edge before the clamp below.
			if (currentX >= onBitmap.getWidth())
			{
				x = onBitmap.getWidth() - (slideBitmap.getWidth() / 2);
			} else
			{
				x = currentX - (slideBitmap.getWidth() / 2);
			}
		}else
		{
			if (isOn)
			{
				x = rightRect.left;
				canvas.drawBitmap(onBitmap, matrix, paint);
			} else
			{
				x = leftRect.left;
				canvas.drawBitmap(offBitmap, matrix, paint);
			}
		}
		// The clamp keeps the slider between 0 and image width minus slider width. Example: with
		// an image 100 wide, a slider 40 wide and the finger at 90, x is 70, clamped to 60.
		if (x < 0)
		{
			x = 0;
		} else if (x > onBitmap.getWidth() - slideBitmap.getWidth())
		{
			x = onBitmap.getWidth() - slideBitmap.getWidth();
		}
		
		canvas.drawBitmap(slideBitmap, x, 0, paint);

		
		// Only on the very first draw, the state from setState is drawn again over everything
		// else.
		if (firstDraw)
		{
			firstDraw = false;
			if (state == 1)
			{
				canvas.drawBitmap(onBitmap, matrix, paint);
				canvas.drawBitmap(slideBitmap, (onBitmap.getWidth()- slideBitmap.getWidth()), 0, paint);
				
			}else
			{
				canvas.drawBitmap(offBitmap, matrix, paint);
				canvas.drawBitmap(slideBitmap, 0, 0, paint);
				
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:

				// A press outside the image returns before invalidate, leaving the switch
				// unchanged.
				if (event.getX() > onBitmap.getWidth()
						|| event.getY() > onBitmap.getHeight())
				{

					return false;
				}

				isTouching = true;
				currentX = event.getX();
				downX = currentX;

				break;
			case MotionEvent.ACTION_MOVE:
				currentX = event.getX();

				break;
			case MotionEvent.ACTION_UP:
				isTouching = false;
				boolean lastStatus = isOn;
				// Only where the finger ends decides the state, not how far it was dragged.
				if (event.getX() >= (onBitmap.getWidth() / 2))
				{
					isOn = true;
				} else
				{
					isOn = false;
				}
				// The listener fires only when the state actually flips, not on every release.
				if (hasListener && lastStatus != isOn)
					listener.onChanged(isOn);
				break;
			default:
				break;
		}
		invalidate(); // 重画控件
		return true;
	}

	public void setOnChangedListener(OnChangedListener listener)
	{
		hasListener = true;
		this.listener = listener;
	}

	


	public interface OnChangedListener
	{
		void onChanged(boolean checkState);
	}
}
