/*
 * Loading indicator for pull-to-refresh that flips its arrow image by a half turn instead of
 * tracking pull progress. onPullStart starts a 150 ms rotation that stays at its end angle, and
 * onReleaseAnimate turns it back only if that rotation is still attached. onRefreshing hides the
 * arrow behind the progress view, and onReset restores it. The drawable's base orientation for
 * each mode and direction is set once through the image matrix whenever the drawable changes. The
 * hooks work on headerImage, headerProgress, mode, scrollDirection and the interpolator inherited
 * from LoadingLayout.
 */
package com.evvatec.huati.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.view.PullToRefreshBase.Mode;
import com.evvatec.huati.view.PullToRefreshBase.Orientation;

@SuppressLint("ViewConstructor")
public class FlipLoadingLayout extends LoadingLayout {

	static final int ANIMATION_DURATION = 150;

	private final Animation rotateUpAnimation, rotateDownAnimation;

	public FlipLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		// Pulling from the start turns the arrow counter-clockwise (-180) and any other mode turns
		// it clockwise (180); the release animation mirrors the same angle back to 0.
		int rotateAngle = mode == Mode.PULL_FROM_START ? -180 : 180;

		rotateDownAnimation = new RotateAnimation(0, rotateAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(animationInterpolator);
		rotateDownAnimation.setDuration(ANIMATION_DURATION);
		// Fill-after keeps the arrow at its flipped angle once the 150 ms run ends, until another
		// animation replaces it or it is cleared.
		rotateDownAnimation.setFillAfter(true);

		rotateUpAnimation = new RotateAnimation(rotateAngle, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(animationInterpolator);
		rotateUpAnimation.setDuration(ANIMATION_DURATION);
		rotateUpAnimation.setFillAfter(true);
	}

	@Override
	protected void onDrawableChanged(Drawable drawable) {
		if (null != drawable) {
			final int dHeight = drawable.getIntrinsicHeight();
			final int dWidth = drawable.getIntrinsicWidth();

			final ViewGroup.LayoutParams lp = headerImage.getLayoutParams();
			// Makes the view square, sized to the drawable's longer side, so a 90 or 270 degree
			// turn is not clipped; for example, a 40x60 drawable gets a 60x60 view.
			lp.width = lp.height = Math.max(dHeight, dWidth);
			headerImage.requestLayout();

			headerImage.setScaleType(ImageView.ScaleType.MATRIX);
			Matrix matrix = new Matrix();
			// Centres the drawable in the square first and then rotates about the square's centre;
			// for 40x60 inside 60x60, the shift is (10, 0).
			matrix.postTranslate((lp.width - dWidth) / 2f, (lp.height - dHeight) / 2f);
			matrix.postRotate(getDrawableRotationAngle(), lp.width / 2f, lp.height / 2f);
			headerImage.setImageMatrix(matrix);
		}
	}

	/**
	 * Left empty because this layout reacts only to the start and release of a pull.
	 */
	@Override
	protected void onPullProgress(float scaleOfLayout) {
	}

	@Override
	protected void onPullStart() {
		headerImage.startAnimation(rotateDownAnimation);
	}

	@Override
	protected void onReleaseAnimate() {

		// The view should only be animated if currently 'down'
		if (rotateDownAnimation == headerImage.getAnimation()) {
			headerImage.startAnimation(rotateUpAnimation);
		}
	}

	@Override
	protected void onReset() {
		// Clearing the animation also drops the fill-after flip, so the arrow goes back to the
		// base angle held in the image matrix.
		headerImage.clearAnimation();
		headerProgress.setVisibility(View.GONE);
		headerImage.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onRefreshing() {
		headerImage.clearAnimation();
		headerImage.setVisibility(View.INVISIBLE);
		headerProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.pull_icon_big;
	}

	/**
	 * Gives the base angle: 0 for a vertical pull from the start, 270 for a horizontal pull from
	 * the start, 180 for a vertical pull from the end, 90 for a horizontal pull from the end, and
	 * 0 for any other mode.
	 */
	private float getDrawableRotationAngle() {
		float angle = 0f;
		switch (mode) {
			case PULL_FROM_START:
				if (scrollDirection == Orientation.HORIZONTAL) {
					angle = 270f;
				}
				break;
			case PULL_FROM_END:
				if (scrollDirection == Orientation.HORIZONTAL) {
					angle = 90f;
				}
				else {
					angle = 180;
				}
				break;
			default:
				break;
		}

		return angle;
	}
}
