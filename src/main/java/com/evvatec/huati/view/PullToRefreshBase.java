/*
 * Hosts a content view between two loading layouts and turns a drag at the content's edge into a
 * pull that scrolls this layout. onInterceptTouchEvent takes over a drag only when the content is
 * at the configured end. onTouchEvent then feeds pullEvent, which scrolls through setHeaderScroll
 * and moves state between pull and release. On lifting, setState either starts a refresh or
 * resets. For a refresh, a smooth scroll shows the loading layout and then calls the listener;
 * onRefreshComplete scrolls it away again. Flings past the content's edge reach onOverScroll,
 * which scrolls the same way while state is STATE_OVERSCROLLING.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvatec.huati.activity.R;

/**
 * A layout holding a scrollable content view with a loading layout before it (pull from start)
 * and after it (pull from end). The loading layouts are hidden by negative padding and shown by
 * scrolling this layout; a pull past the header's own size and a release starts a refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Finger travel is divided by this, and the furthest pull is the view's size divided by it.
	 */
	static final float FRICTION = 2.0f;
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	/**
	 * setState acts on the first four; STATE_OVERSCROLLING is entered only through onOverScroll
	 * and is just stored there.
	 */
	static final int STATE_RESET = 0;
	static final int STATE_PULL_TO_REFRESH = 1;
	static final int STATE_RELEASE_TO_REFRESH = 2;
	static final int STATE_REFRESHING = 3;
	static final int STATE_OVERSCROLLING = 4;

	/**
	 * Which end the content may be pulled from.
	 */
	public static enum Mode {
		PULL_FROM_START, PULL_FROM_END
	}

	public static enum Orientation {
		VERTICAL, HORIZONTAL
	}

	public static interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Told how far the content is shown beyond its end after a fling runs past it.
	 */
	public static interface OverScrollListener {
		void onOverScroll(PullToRefreshBase<?> refreshView, int overScroll);
	}

	protected T refreshableView;

	private Mode mode = Mode.PULL_FROM_START;
	/**
	 * Set when a drag or overscroll begins and used to choose the loading layout that setState
	 * drives; while still null, setState uses the header.
	 */
	private Mode currentMode;
	private int state = STATE_RESET;
	private boolean overScrollEnabled = true;
	private boolean scrollingWhileRefreshingEnabled = false;

	/**
	 * Distance in pixels a finger must travel before a move counts as a pull.
	 */
	private int touchSlop;
	private float lastMotionX, lastMotionY;
	/**
	 * Recorded on a down event; pullEvent measures the pull from these to the last position.
	 */
	private float initialMotionX, initialMotionY;
	private boolean isBeingDragged = false;

	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;

	private OnRefreshListener<T> onRefreshListener;
	private OverScrollListener overScrollListener;

	private SmoothScrollRunnable currentSmoothScrollRunnable;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, Mode mode, OverScrollListener overScrollListener) {
		super(context);
		this.mode = mode;
		this.overScrollListener = overScrollListener;
		init(context, null);
	}

	public abstract Orientation getPullToRefreshScrollDirection();

	protected abstract T createContentView(Context context, AttributeSet attrs);

	protected abstract boolean isScrolledToTop();

	protected abstract boolean isScrolledToBottom();

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return state == STATE_REFRESHING;
	}

	/**
	 * Ends a refresh: the loading layout resets and scrolls back out of view.
	 */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(STATE_RESET);
		}
	}

	private void init(Context context, AttributeSet attrs) {
		// Runs inside the constructor, before subclass fields are set, so the overriding method
		// must not depend on them.
		setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
		setGravity(Gravity.CENTER);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
			// A ptrMode of 2 means pull from end; any other value means pull from start.
			mode = a.getInteger(R.styleable.PullToRefresh_ptrMode, 1) == 2 ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
		}
		overScrollEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrOverScroll, true);
		scrollingWhileRefreshingEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);

		refreshableView = createContentView(context, attrs);
		// super.addView is used because this class's addView forwards into the content view; index
		// -1 appends.
		super.addView(refreshableView, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
		footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);
		// The header goes at index 0 and the footer last, giving the order header, content,
		// footer.
		super.addView(headerLayout, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(footerLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		headerLayout.setVisibility(mode == Mode.PULL_FROM_START ? View.VISIBLE : View.GONE);
		footerLayout.setVisibility(mode == Mode.PULL_FROM_END ? View.VISIBLE : View.GONE);

		Drawable background = null;
		if (a.hasValue(R.styleable.PullToRefresh_ptrRefreshableViewBackground)) {
			background = a.getDrawable(R.styleable.PullToRefresh_ptrRefreshableViewBackground);
		} else if (a.hasValue(R.styleable.PullToRefresh_ptrAdapterViewBackground)) {
			DeprecatedAttrLogger.logDeprecatedAttr("ptrAdapterViewBackground", "ptrRefreshableViewBackground");
			background = a.getDrawable(R.styleable.PullToRefresh_ptrAdapterViewBackground);
		}
		if (null != background) {
			ViewSdkCompat.setBackgroundCompat(refreshableView, background);
		}
		// Recycled only after the loading layouts have read their attributes from the same array.
		a.recycle();
	}

	/**
	 * Views given to this layout, as the children written inside it in a layout file, go into the
	 * content view.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Also runs for children inflated from XML, which is why they land in the content view.
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("The content view is no ViewGroup, so it takes no child");
		}
	}

	/**
	 * ptrAnimationStyle 1 turns the image over, anything else spins it.
	 */
	private LoadingLayout createLoadingLayout(Context context, Mode end, TypedArray a) {
		if (a.getInteger(R.styleable.PullToRefresh_ptrAnimationStyle, 0) == 1) {
			return new FlipLoadingLayout(context, end, getPullToRefreshScrollDirection(), a);
		}
		return new RotateLoadingLayout(context, end, getPullToRefreshScrollDirection(), a);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Each loading layout is as large as the furthest pull, and the content exactly fills this
		// layout; negative padding hides the loading layouts.
		final int maximumPullScroll = getMaximumPullScroll();
		final LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) refreshableView.getLayoutParams();
		if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
			headerLayout.getLayoutParams().width = maximumPullScroll;
			footerLayout.getLayoutParams().width = maximumPullScroll;
			contentParams.width = w;
			setPadding(mode == Mode.PULL_FROM_START ? -maximumPullScroll : 0, 0,
					mode == Mode.PULL_FROM_END ? -maximumPullScroll : 0, 0);
		} else {
			headerLayout.getLayoutParams().height = maximumPullScroll;
			footerLayout.getLayoutParams().height = maximumPullScroll;
			contentParams.height = h;
			setPadding(0, mode == Mode.PULL_FROM_START ? -maximumPullScroll : 0,
					0, mode == Mode.PULL_FROM_END ? -maximumPullScroll : 0);
		}
		// This runs within a layout pass, so the changed sizes are applied in a later pass by
		// posting the request.
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	private int getMaximumPullScroll() {
		if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
			// For example, a height of 800 allows a pull of at most 400 px.
			return Math.round(getWidth() / FRICTION);
		}
		return Math.round(getHeight() / FRICTION);
	}

	private boolean isReadyForPull() {
		// Only the edge for the configured mode is asked about.
		return mode == Mode.PULL_FROM_START ? isScrolledToTop() : isScrolledToBottom();
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		// A finished gesture clears the drag, and this layout never intercepts it.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		// Once a pull has started, every later event of the gesture is taken.
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_MOVE: {
				// While refreshing, with scrolling disabled, moves are intercepted so the content
				// cannot scroll.
				if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
					return true;
				}
				if (isReadyForPull()) {
					final float x = event.getX(), y = event.getY();
					final float diff, oppositeDiff;
					if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
						diff = x - lastMotionX;
						oppositeDiff = y - lastMotionY;
					} else {
						diff = y - lastMotionY;
						oppositeDiff = x - lastMotionX;
					}
					// The move must exceed the slop and be larger along the pull axis than across
					// it. With a slop of 16 in a vertical layout, dy 20 and dx 5 qualifies; dy 20
					// and dx 25 does not.
					if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
						// A pull from start needs movement toward positive (down or right); a pull
						// from end needs movement toward negative.
						if ((mode == Mode.PULL_FROM_START && diff >= 1f) || (mode == Mode.PULL_FROM_END && diff <= -1f)) {
							// Only the last position moves; the initial one stays at the down
							// point, so the pull distance includes the slop already travelled.
							lastMotionX = x;
							lastMotionY = y;
							isBeingDragged = true;
							currentMode = mode;
						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				if (isReadyForPull()) {
					// Positions are recorded only when a pull could start; otherwise the old
					// values are kept.
					lastMotionX = initialMotionX = event.getX();
					lastMotionY = initialMotionY = event.getY();
					isBeingDragged = false;
				}
				break;
			}
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
			return true;
		}
		// A down event touching a screen edge is refused.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				if (isBeingDragged) {
					lastMotionX = event.getX();
					lastMotionY = event.getY();
					pullEvent();
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				// Returning true on down keeps the rest of the gesture coming to this view.
				if (isReadyForPull()) {
					lastMotionX = initialMotionX = event.getX();
					lastMotionY = initialMotionY = event.getY();
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				if (isBeingDragged) {
					isBeingDragged = false;
					// A refresh starts only if the pull was past the threshold and a listener
					// exists; otherwise the release resets.
					if (state == STATE_RELEASE_TO_REFRESH && null != onRefreshListener) {
						setState(STATE_REFRESHING);
						return true;
					}
					// Lifting during a refresh that allowed scrolling hides the loading layout
					// again, but the state stays refreshing.
					if (isRefreshing()) {
						smoothScrollTo(0, false);
						return true;
					}
					setState(STATE_RESET);
					return true;
				}
				break;
			}
		}
		return false;
	}

	/**
	 * Moves the loading layout with the finger, at half its speed, and switches between "pull"
	 * and "release" at the loading layout's own size.
	 */
	private void pullEvent() {
		final float initialMotionValue, lastMotionValue;
		if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
			initialMotionValue = initialMotionX;
			lastMotionValue = lastMotionX;
		} else {
			initialMotionValue = initialMotionY;
			lastMotionValue = lastMotionY;
		}
		final int newScrollValue;
		final LoadingLayout layout;
		if (currentMode == Mode.PULL_FROM_END) {
			// The pull is clamped to its own direction and halved. In a vertical layout, a down at
			// y 100 dragged to y 400 gives -150 for the header; with a header content size of 120,
			// that is past the threshold.
			newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
			layout = footerLayout;
		} else {
			newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
			layout = headerLayout;
		}
		final int itemDimension = layout.getContentSize();
		setHeaderScroll(newScrollValue);
		// While refreshing the layout still follows the finger, but progress and state are left
		// alone.
		if (newScrollValue != 0 && !isRefreshing()) {
			// Pull progress as a fraction of the loading layout's own size; it goes above 1 past
			// the threshold.
			float scale = Math.abs(newScrollValue) / (float) itemDimension;
			layout.onPullProgress(scale);
			// Within the size the state is pull; beyond it, reached from pull, it becomes release;
			// coming back within it returns to pull.
			if (state != STATE_PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
				setState(STATE_PULL_TO_REFRESH);
			} else if (state == STATE_PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
				setState(STATE_RELEASE_TO_REFRESH);
			}
		}
	}

	final void setState(int newState) {
		state = newState;
		LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
		switch (state) {
			case STATE_RESET:
				// Both layouts are reset and the scroll returns to 0, whichever end was pulled.
				isBeingDragged = false;
				headerLayout.reset();
				footerLayout.reset();
				smoothScrollTo(0, false);
				break;
			case STATE_PULL_TO_REFRESH:
				layout.pullToRefresh();
				break;
			case STATE_RELEASE_TO_REFRESH:
				layout.releaseToRefresh();
				break;
			case STATE_REFRESHING:
				layout.refreshing();
				// the listener is called once the loading layout has scrolled fully into view
				smoothScrollTo(currentMode == Mode.PULL_FROM_END ? footerLayout.getContentSize()
						: -headerLayout.getContentSize(), true);
				break;
		}
	}

	/**
	 * Called after the refreshing scroll arrives, by smoothScrollTo or SmoothScrollRunnable.
	 */
	final void callRefreshListener() {
		if (null != onRefreshListener) {
			onRefreshListener.onRefresh(this);
		}
	}

	/**
	 * Scrolls this layout so that value pixels of a loading layout show: negative for the header,
	 * positive for the footer.
	 */
	final void setHeaderScroll(int value) {
		final int maximumPullScroll = getMaximumPullScroll();
		// Clamped to the furthest pull; with a maximum of 400, -550 becomes -400.
		value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
		// a hardware layer while the content moves, none at rest
		ViewSdkCompat.setLayerTypeCompat(refreshableView, value != 0 ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE);
		if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
			scrollTo(value, 0);
		} else {
			scrollTo(0, value);
		}
	}

	final int getCurrentScroll() {
		// The scroll on the pull axis: negative shows the header, positive the footer.
		return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? getScrollX() : getScrollY();
	}

	private void smoothScrollTo(int newScrollValue, boolean refreshWhenDone) {
		// Any running animation is stopped first, so two of them never move the layout at once.
		if (null != currentSmoothScrollRunnable) {
			currentSmoothScrollRunnable.stop();
		}
		final int oldScrollValue = getCurrentScroll();
		// When already at the target there is nothing to animate, and the listener, if asked for,
		// is called at once.
		if (oldScrollValue != newScrollValue) {
			currentSmoothScrollRunnable = new SmoothScrollRunnable(this, oldScrollValue, newScrollValue,
					SMOOTH_SCROLL_DURATION_MS, refreshWhenDone);
			post(currentSmoothScrollRunnable);
		} else if (refreshWhenDone) {
			callRefreshListener();
		}
	}

	/**
	 * Called by OverScrollHelper when a fling runs the content past its start (negative) or end
	 * (positive); zero puts the loading layout back.
	 */
	final void onOverScroll(int overScroll, boolean fromStart) {
		// Ignored when disabled or while refreshing.
		if (!overScrollEnabled || isRefreshing()) {
			return;
		}
		// Zero ends an overscroll by resetting, which scrolls back to 0.
		if (overScroll == 0) {
			if (state == STATE_OVERSCROLLING) {
				setState(STATE_RESET);
			}
			return;
		}
		// Only the end matching the mode may show its loading layout.
		if ((fromStart && mode != Mode.PULL_FROM_START) || (!fromStart && mode != Mode.PULL_FROM_END)) {
			return;
		}
		// currentMode is set on entering the state so setState and later resets use the right
		// layout.
		if (state != STATE_OVERSCROLLING) {
			currentMode = mode;
			setState(STATE_OVERSCROLLING);
		}
		// Moves directly with the fling, without animation.
		setHeaderScroll(overScroll);
		if (null != overScrollListener) {
			overScrollListener.onOverScroll(this, overScroll);
		}
	}

	final boolean isOverScrolling() {
		return state == STATE_OVERSCROLLING;
	}
}
