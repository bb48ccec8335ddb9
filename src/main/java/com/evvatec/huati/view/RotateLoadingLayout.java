/*
 * Loading indicator that turns its image with the pull. During a pull, onPullProgress rotates the
 * image matrix about the drawable's centre. While refreshing, a repeating two-turn animation spins
 * the image. onReset clears both the animation and the matrix, so the next pull starts at 0
 * degrees.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.view.PullToRefreshBase.Mode;
import com.evvatec.huati.view.PullToRefreshBase.Orientation;

public class RotateLoadingLayout extends LoadingLayout {

	static final int ANIMATION_DURATION = 1200;

	private final Animation rotateAnimation;
	private final Matrix rotateMatrix;

	private final boolean rotateWhilePulling;

	private float centerX, centerY;
	

	public RotateLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		// The attribute defaults to true, which turns the image in step with the pull instead of
		// only in its second half.
		rotateWhilePulling = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

		headerImage.setScaleType(ImageView.ScaleType.MATRIX);
		rotateMatrix = new Matrix();
		headerImage.setImageMatrix(rotateMatrix);

		// Makes two full turns per 1200 ms cycle and restarts forever until onReset clears it.
		rotateAnimation = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(animationInterpolator);
		rotateAnimation.setDuration(ANIMATION_DURATION);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void onDrawableChanged(Drawable drawable) {
		if (null != drawable) {
			// Sets the pivot for the matrix rotation in drawable pixels; for example, a 48x48
			// drawable gives (24, 24).
			centerX = Math.round(drawable.getIntrinsicWidth() / 2.0f);
			centerY = Math.round(drawable.getIntrinsicHeight() / 2.0f);
		}
	}

	@Override
	protected void onPullProgress(float scale) {
		float angle;
		// When rotating while pulling, scale 1 gives 90 degrees. Otherwise the angle stays 0 up to
		// scale 0.5 and then rises to 180 at scale 1; for example, scale 0.75 gives 0.75*360-180 =
		// 90.
		if (rotateWhilePulling) {
			angle = 90.0f * scale;
		}
		else {
			angle = Math.max(0, Math.min(180, scale * 360 - 180));
		}

		rotateMatrix.setRotate(angle, centerX, centerY);
		headerImage.setImageMatrix(rotateMatrix);
	}

	@Override
	protected void onReleaseAnimate() {
		// NO-OP
	}

	@Override
	protected void onPullStart() {
		// NO-OP
	}

	@Override
	protected void onRefreshing() {
		headerImage.startAnimation(rotateAnimation);
	}

	@Override
	protected void onReset() {
		headerImage.clearAnimation();
		resetMatrix();
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_rotate;
	}

	private void resetMatrix() {
		if (null != rotateMatrix) {
			// Resetting to identity removes the pull rotation set by onPullProgress.
			rotateMatrix.reset();
			headerImage.setImageMatrix(rotateMatrix);
		}
	}
}
