/*
 * Builds the SeekBar look in code. The constructor reads a colour array and a thickness, then
 * makes rounded PaintDrawables from the array's first four colours. It stacks track, secondary
 * progress and progress into one LayerDrawable with the ids SeekBar looks for, and adds a round
 * thumb three times as thick.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.SeekBar;

import com.evvatec.huati.activity.R;

/**
 * A flat SeekBar in the colours of a colour array (fl_theme, default FontSpec.colorArray): the
 * track in the lightest colour, progress and thumb in the darker ones; fl_size sets its thickness.
 */
public class FlatSeekBar extends SeekBar {

	private int colorArray = FontSpec.colorArray;
	private int size;

	public FlatSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The 5dp default is converted to pixels before the attribute can replace it, e.g. 10 px
		// at a density of 2.
		size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fl_FlatSeekBar);
		colorArray = a.getResourceId(R.styleable.fl_FlatSeekBar_fl_theme, colorArray);
		size = a.getDimensionPixelSize(R.styleable.fl_FlatSeekBar_fl_size, size);
		a.recycle();
		// darkest, dark, primary, light
		int[] colors = getResources().getIntArray(colorArray);

		PaintDrawable track = new PaintDrawable(colors[3]);
		track.setCornerRadius(size);
		track.setIntrinsicHeight(size);
		PaintDrawable progress = new PaintDrawable(colors[1]);
		progress.setCornerRadius(size);
		progress.setIntrinsicHeight(size);
		PaintDrawable secondary = new PaintDrawable(colors[2]);
		secondary.setCornerRadius(size);
		secondary.setIntrinsicHeight(size);

		// The two progress layers are clipped from the left, so only the filled fraction shows.
		// Layer order draws progress over secondary progress over the track.
		LayerDrawable layers = new LayerDrawable(new Drawable[] { track,
				new ClipDrawable(secondary, Gravity.LEFT, ClipDrawable.HORIZONTAL),
				new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL) });
		// SeekBar finds its layers by these ids and sets the clip levels through them.
		layers.setId(0, android.R.id.background);
		layers.setId(1, android.R.id.secondaryProgress);
		layers.setId(2, android.R.id.progress);
		setProgressDrawable(layers);

		PaintDrawable thumb = new PaintDrawable(colors[0]);
		// A corner radius of half the side makes a circle, e.g. size 10 gives a 30 by 30 thumb
		// with radius 15.
		thumb.setCornerRadius(size * 3 / 2);
		thumb.setIntrinsicWidth(size * 3);
		thumb.setIntrinsicHeight(size * 3);
		setThumb(thumb);
	}
}
