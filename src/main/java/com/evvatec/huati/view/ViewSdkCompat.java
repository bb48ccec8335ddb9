/*
 * Static helpers that decide from Build.VERSION.SDK_INT whether to call a newer View method or an
 * older one. The newer methods are reached through nested classes annotated with the API level
 * they target.
 */
package com.evvatec.huati.view;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

@SuppressWarnings("deprecation")
public class ViewSdkCompat {

	public static void postOnAnimation(View view, Runnable runnable) {
		if (android.os.Build.VERSION.SDK_INT >= 1) {
			ViewApi16.postOnAnimationApi16(view, runnable);
		}
		else {
			// Posting after 16 ms is roughly one frame at 60 frames per second.
			view.postDelayed(runnable, 16);
		}
	}

	public static void setBackgroundCompat(View view, Drawable drawable) {
		if (Build.VERSION.SDK_INT >= 1) {
			ViewApi16.setBackgroundApi16(view, drawable);
		}
		else {
			view.setBackgroundDrawable(drawable);
		}
	}

	public static void setLayerTypeCompat(View view, int layerType) {
		// Below API 11 the call does nothing, because View.setLayerType only exists from that
		// level.
		if (Build.VERSION.SDK_INT >= 11) {
			LayerTypeApi11.setLayerType(view, layerType);
		}
	}

	@TargetApi(16)
	static class ViewApi16 {

		public static void postOnAnimationApi16(View v, Runnable r) {
			v.postOnAnimation(r);
		}

		public static void setBackgroundApi16(View v, Drawable d) {
			v.setBackground(d);
		}
	}
	


	@TargetApi(11)
	static class LayerTypeApi11 {
		public static void setLayerType(View v, int layerType) {
			// A null paint makes the layer use its default paint.
			v.setLayerType(layerType, null);
		}
	}
}
