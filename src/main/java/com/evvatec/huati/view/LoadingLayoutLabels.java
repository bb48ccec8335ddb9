/*
 * Lists the setters a loading layout offers for its state labels, its text typeface and its
 * loading drawable.
 */
package com.evvatec.huati.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface LoadingLayoutLabels {
	public void setLastUpdatedLabel(CharSequence label);

	public void setLoadingDrawable(Drawable drawable);

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setTextTypeface(Typeface tf);
}
