package com.evvatec.huati.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.util.Log;
import android.util.TypedValue;

import com.evvatec.huati.activity.R;

/**
 * Util class which managing typeface, size and colors.
 * 
 */
public class FlatUtils {

	/* Android namespace and default color array */
	public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
	public static final int defaultColorArray = R.array.blood;

	/**
	 * Converts the predefined font sizes from dp to pixels.
	 */
	public static void initFontSizes(Context context) {
		// Must run before the FontSpec pixel sizes are read; results are truncated, so 14 dp at
		// density 1.5 gives 21 px.
		FontSpec.primaryFontSizePx = (int) toPixels(context, FontSpec.primaryFontSizeDp);
		FontSpec.secondaryFontSizePx = (int) toPixels(context, FontSpec.secondaryFontSizeDp);
		FontSpec.tertiaryFontSizePx = (int) toPixels(context, FontSpec.tertiaryFontSizeDp);
	}

	/**
	 * Creates the typeface from the matching font file in assets.
	 * 
	 * @return Typeface, or null if the font file cannot be loaded
	 */
	public static Typeface createTypeface(Context context, FontSpec fontSpec) {

		// Resolved under assets as fonts/name_variant.extension.
		String fontRealPath = "fonts/" + fontSpec.getFontName() + "_" + fontSpec.getFontVariant()+ "." + fontSpec.getFontExtension();
		Typeface typeface = null;

		// Failure is logged, not thrown; callers get null and must handle it.
		try {
			typeface = Typeface.createFromAsset(context.getAssets(), fontRealPath);
		} catch (Exception e) {
			Log.e("FlatUI", "Font file at " + fontRealPath + " cannot be found or the file is not a valid font file. Please be sure that library assets are included to project. If not, copy assets/fonts folder of the library to your projects assets folder.");
		}

		return typeface;
	}

	/**
	 * Creates a layered drawable with a colored bottom shadow.
	 * 
	 * @return LayerDrawable, with colorful bottom shadow
	 */
	public static Drawable createLayerDrawable(Activity activity, int colorArrayId, boolean reverseDirection) {
		return createLayerDrawable(activity, colorArrayId, reverseDirection, 0);
	}

	/**
	 * Creates a layered drawable with a colored bottom shadow.
	 * 
	 * @param shadowSize
	 *            (dp)
	 * @return LayerDrawable, with colorful bottom shadow
	 */
	public static Drawable createLayerDrawable(Activity activity, int colorArrayId, boolean reverseDirection, float shadowSize) {

		// The array needs at least three entries; index 2 is read even when reverseDirection then
		// uses indices 1 and 0.
		int[] colors = activity.getResources().getIntArray(colorArrayId);

		int bgColor = colors[2];
		int shadowColor = colors[1];

		if (reverseDirection) {
			bgColor = colors[1];
			shadowColor = colors[0];
		}

		// Converted from dp to pixels, so 3 dp at density 2 gives 6.
		float shadowSizePx = toPixels(activity, shadowSize);

		PaintDrawable shapePainter = new PaintDrawable(bgColor);
		PaintDrawable shadowPainter = new PaintDrawable(shadowColor);

		// Shadow goes first so it is drawn underneath; the shape is inset from the bottom by the
		// shadow height, leaving that strip of shadow colour visible. A size of 0 shows no shadow.
		Drawable[] layers = new Drawable[2];
		layers[0] = shadowPainter;
		layers[1] = shapePainter;

		LayerDrawable ldrawable = new LayerDrawable(layers);
		ldrawable.setLayerInset(1, 0, 0, 0, (int) shadowSizePx);

		return ldrawable;
	}

	/**
	 * Sets the default color array which will be using by shaped drawables
	 */
	public static void setDefaultColorArray(int colorArray) {
		// Stored in a static field, so it applies process-wide.
		FontSpec.colorArray = colorArray;
	}

	private static float toPixels(Context context, float size) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
	}
}
