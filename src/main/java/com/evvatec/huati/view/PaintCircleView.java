/*
 * Draws a hue ring with a marker, a centre disc in the current colour, and keeps a saturation from
 * an attached SeekBar. Dragging on the view moves the marker and turns its angle into a fully
 * saturated RGB colour. The RGB, white and saturation fields are shared by drawing, touch and bar
 * callbacks. A tone goes to the listener only when the finger lifts from the ring or the bar.
 * sendColorMessage sets those fields from outside and redraws without notifying the listener.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

/**
 * Colour ring for a lamp's tone: touching the ring picks the colour at that angle, the middle
 * shows it, and the saturation bar set through setSeekbar goes with it. Each picked colour or
 * released bar is handed to the ToneListener as the 13 values of a colour command.
 */
public class PaintCircleView extends View implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Receives {0,1,0,1,0,0,0,1, R, G, B, W, saturation}.
	 */
	public interface ToneListener
	{
		void onToneChanged(int[] bytes);
	}

	/**
	 * Red is first and last so the sweep closes without a seam. With null positions SweepGradient
	 * spaces the colours evenly from 3 o'clock clockwise, which matches hueAngle.
	 */
	private static final int[] HUES = new int[] { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
			Color.BLUE, Color.MAGENTA, Color.RED };

	private ToneListener toneListener;
	private SeekBar seekbar;
	/**
	 * A white tone with saturation 50 until setSeekbar or sendColorMessage replaces it.
	 */
	private int red = 255, green = 255, blue = 255, white = 0, saturation = 50;
	// angle of the marker on the ring in degrees, clockwise from 3 o'clock
	private float hueAngle = 0;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PaintCircleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setColor(Color.WHITE);
		markerPaint.setStrokeWidth(4);
	}

	public void setOnSetToneListener(ToneListener listener)
	{
		this.toneListener = listener;
	}

	public void setSeekbar(SeekBar seekbar)
	{
		this.seekbar = seekbar;
		// The bar's progress is read before the listener is registered, so a tone sent before any
		// bar change still carries the bar's value.
		this.saturation = seekbar.getProgress();
		seekbar.setOnSeekBarChangeListener(this);
	}

	/**
	 * Shows the lamp's present tone without sending it back.
	 */
	public void sendColorMessage(int w, int r, int g, int b, int saturation)
	{
		this.white = w;
		this.red = r;
		this.green = g;
		this.blue = b;
		this.saturation = saturation;
		float[] hsv = new float[3];
		// Only the hue survives the conversion, so the marker shows hue and nothing else; for
		// example, r=0, g=0, b=255 gives 240 degrees, which is up and to the left of centre on
		// screen.
		Color.RGBToHSV(r, g, b, hsv);
		hueAngle = hsv[0];
		// setProgress reaches onProgressChanged, which only stores the value; sending happens in
		// onStopTrackingTouch, so nothing goes back to the listener from here.
		if (seekbar != null)
			seekbar.setProgress(saturation);
		invalidate();
	}

	int[] getToneBytes()
	{
		// The first eight values are fixed; the colour order here is R, G, B, W, which differs
		// from sendColorMessage's W-first parameters.
		return new int[] { 0, 1, 0, 1, 0, 0, 0, 1, red, green, blue, white, saturation };
	}

	private void sendTone()
	{
		if (toneListener != null)
			toneListener.onToneChanged(getToneBytes());
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The ring stroke is centred on ringRadius so its outer edge touches the view; for a
		// 400x300 view, radius is 150, ringWidth 37.5 and ringRadius 131.25, so the ring spans
		// 112.5 to 150 and the disc has radius 93.75.
		float radius = Math.min(cx, cy);
		if (radius <= 0)
			return;
		float ringWidth = radius / 4;
		float ringRadius = radius - ringWidth / 2;
		ringPaint.setShader(new SweepGradient(cx, cy, HUES, null));
		ringPaint.setStrokeWidth(ringWidth);
		canvas.drawCircle(cx, cy, ringRadius, ringPaint);
		// A tone of pure white channel with zero RGB would otherwise paint black, so it is shown
		// as white.
		centerPaint.setColor(white > 0 && red + green + blue == 0 ? Color.WHITE : Color.rgb(red, green, blue));
		canvas.drawCircle(cx, cy, radius - ringWidth * 1.5f, centerPaint);
		double rad = Math.toRadians(hueAngle);
		// The marker sits on the ring's centre line at hueAngle, with a diameter of one ring
		// width.
		canvas.drawCircle(cx + (float) (ringRadius * Math.cos(rad)), cy + (float) (ringRadius * Math.sin(rad)),
				ringWidth / 2, markerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The angle is taken around the view centre, so a touch anywhere, not just on the ring,
		// picks a hue.
		float dx = event.getX() - getWidth() / 2f;
		float dy = event.getY() - getHeight() / 2f;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// atan2 gives -180 to 180, shifted here to 0 to 360; since screen y grows downward
				// this runs clockwise. A touch straight left of centre gives 180, which is cyan
				// (0, 255, 255).
				float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
				if (angle < 0)
					angle += 360;
				hueAngle = angle;
				// the ring runs red, yellow, green, cyan, blue, magenta clockwise, so its angle is
				// the hue
				int color = Color.HSVToColor(new float[] { angle, 1f, 1f });
				red = Color.red(color);
				green = Color.green(color);
				blue = Color.blue(color);
				// A colour picked on the ring is pure RGB, so the white channel is cleared.
				white = 0;
				invalidate();
				return true;
			// Down and move only redraw; the tone is sent once, on lifting. A cancel falls through
			// to super.
			case MotionEvent.ACTION_UP:
				sendTone();
				return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Stored on every change, including those from setProgress, but not sent.
		saturation = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// The final position is re-read and the tone sent once per release of the bar.
		saturation = seekBar.getProgress();
		sendTone();
	}
}
