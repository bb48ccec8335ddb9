/*
 * Holds shared static font sizes and the default colour array, plus an immutable record of a
 * font's name, variant and extension. The px sizes are 0 until they are filled in. colorArray is
 * copied from FlatUtils.defaultColorArray when this class loads, and FlatSeekBar reads it in its
 * constructor, so a later change only affects seek bars built afterwards.
 */
package com.evvatec.huati.view;

/**
 * Font and colour settings of the flat views: the shared font sizes (dp, and px once
 * FlatUtils.initFontSizes has run), the default colour array, and one font file's name parts.
 */
public class FontSpec {

	public static float primaryFontSizeDp = 18;
	public static float secondaryFontSizeDp = 14;
	public static float tertiaryFontSizeDp = 11;

	public static int primaryFontSizePx;
	public static int secondaryFontSizePx;
	public static int tertiaryFontSizePx;

	public static int colorArray = FlatUtils.defaultColorArray;

	private final String fontName;
	private final String fontVariant;
	private final String fontExtension;

	public FontSpec(String fontName, String fontVariant, String fontExtension) {
		this.fontName = fontName;
		this.fontVariant = fontVariant;
		this.fontExtension = fontExtension;
	}

	public String getFontName() {
		return fontName;
	}

	public String getFontVariant() {
		return fontVariant;
	}

	public String getFontExtension() {
		return fontExtension;
	}
}
