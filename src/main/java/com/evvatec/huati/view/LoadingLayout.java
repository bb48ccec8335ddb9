/*
 * Base header or footer of a pull-to-refresh view. The constructor inflates one layout, finds the
 * image, progress view and two labels, and picks gravity and labels for its mode. It then applies
 * colours and a drawable from the attributes and resets. The owning view drives it through
 * pullToRefresh, releaseToRefresh, refreshing and reset. Each of these sets the main label and
 * calls one abstract hook, which a subclass implements to animate headerImage.
 */
package com.evvatec.huati.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.view.PullToRefreshBase.Mode;
import com.evvatec.huati.view.PullToRefreshBase.Orientation;

/**
 * Header or footer of a PullToRefreshBase: an image, a progress indicator and a label that follow
 * the pull state. Subclasses animate the image.
 */
@SuppressLint("ViewConstructor")
public abstract class LoadingLayout extends FrameLayout implements LoadingLayoutLabels {

	/**
	 * One linear interpolator shared by subclasses, so their animations run at an even speed.
	 */
	static final Interpolator animationInterpolator = new LinearInterpolator();

	/**
	 * The fl_inner frame that holds the visible parts. Its size, not this view's, is the content
	 * size.
	 */
	private FrameLayout innerLayout;

	protected final ImageView headerImage;
	protected final View headerProgress;

	private final TextView headerText;
	private final TextView subHeaderText;

	protected final Mode mode;
	protected final Orientation scrollDirection;

	private CharSequence pullLabel;
	private CharSequence refreshingLabel;
	private CharSequence releaseLabel;

	public LoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context);
		this.mode = mode;
		this.scrollDirection = scrollDirection;

		// Inflated into this view, so this FrameLayout is the root and fl_inner its child. The
		// same vertical layout is used for both orientations.
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);

		innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
		headerText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
		headerProgress = innerLayout.findViewById(R.id.pull_to_refresh_progress);
		subHeaderText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_sub_text);
		headerImage = (ImageView) innerLayout.findViewById(R.id.pull_to_refresh_image);

		// The inner layout sits against the content: at the bottom of a header, the top of a footer.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerLayout.getLayoutParams();
		// PULL_FROM_END means a footer. Any other mode gets the header gravity and labels.
		if (mode == Mode.PULL_FROM_END) {
			lp.gravity = scrollDirection == Orientation.VERTICAL ? Gravity.TOP : Gravity.LEFT;
			pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
			refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
			releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
		} else {
			lp.gravity = scrollDirection == Orientation.VERTICAL ? Gravity.BOTTOM : Gravity.RIGHT;
			pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
			refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
			releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
		}

		// hasValue is checked first, so a missing attribute leaves the inflated look as it is. A
		// background that resolves to null is also ignored.
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
			Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
			if (null != background) {
				ViewSdkCompat.setBackgroundCompat(this, background);
			}
		}
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
			headerText.setTextColor(attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor));
		}
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderSubTextColor)) {
			subHeaderText.setTextColor(attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderSubTextColor));
		}

		// The last match wins: first ptrDrawable, then the start or end attribute for this mode.
		// The deprecated name is read, with a logged warning, only when the new name is absent.
		// For example, a footer with ptrDrawableBottom but no ptrDrawableEnd uses the bottom
		// drawable.
		Drawable imageDrawable = null;
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
			imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
		}
		if (mode == Mode.PULL_FROM_END) {
			if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableEnd)) {
				imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableEnd);
			} else if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableBottom)) {
				DeprecatedAttrLogger.logDeprecatedAttr("ptrDrawableBottom", "ptrDrawableEnd");
				imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableBottom);
			}
		} else {
			if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableStart)) {
				imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableStart);
			} else if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawableTop)) {
				DeprecatedAttrLogger.logDeprecatedAttr("ptrDrawableTop", "ptrDrawableStart");
				imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawableTop);
			}
		}
		if (null == imageDrawable) {
			// Used only when no attribute gave a drawable.
			imageDrawable = context.getResources().getDrawable(getDefaultDrawableResId());
		}
		setLoadingDrawable(imageDrawable);

		// reset calls onReset, and setLoadingDrawable above calls onDrawableChanged, while this
		// superclass constructor is still running. So these subclass hooks run before the
		// subclass's own fields are initialised and must not rely on them.
		reset();
	}

	/**
	 * Height of the part that shows (width when horizontal); the layout itself is stretched to
	 * the whole pull distance.
	 */
	public final int getContentSize() {
		// For example, a header stretched to 300 px whose fl_inner is 60 px tall reports 60.
		return scrollDirection == Orientation.HORIZONTAL ? innerLayout.getWidth() : innerLayout.getHeight();
	}

	public final void pullToRefresh() {
		headerText.setText(pullLabel);
		// back under the trigger distance: an image turned at the release point turns back
		onReleaseAnimate();
	}

	public final void releaseToRefresh() {
		headerText.setText(releaseLabel);
		// past the trigger distance: the image turns to say that letting go refreshes
		onPullStart();
	}

	public final void refreshing() {
		headerText.setText(refreshingLabel);
		onRefreshing();
	}

	public final void reset() {
		headerText.setText(pullLabel);
		// Shows the image again in case a subclass hid it while refreshing.
		headerImage.setVisibility(View.VISIBLE);
		onReset();
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		subHeaderText.setText(label);
		// A null or empty label hides the sub text as GONE, so it takes no space.
		subHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	@Override
	public final void setLoadingDrawable(Drawable drawable) {
		headerImage.setImageDrawable(drawable);
		onDrawableChanged(drawable);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		// The label setters only store the text. The new label appears at the next state change
		// that sets the label, not at once.
		this.pullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		// Only the main label gets the typeface; the sub label keeps its own.
		headerText.setTypeface(tf);
	}

	protected abstract int getDefaultDrawableResId();

	protected abstract void onDrawableChanged(Drawable drawable);

	/**
	 * Never called by this class itself; the pull scale comes from the owner.
	 */
	protected abstract void onPullProgress(float scaleOfLayout);

	protected abstract void onPullStart();

	protected abstract void onRefreshing();

	protected abstract void onReleaseAnimate();

	protected abstract void onReset();
}
